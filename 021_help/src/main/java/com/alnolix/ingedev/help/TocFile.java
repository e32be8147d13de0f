/*
 * Holds the description of one help file on disk: its category and label, the ids used to register
 * it, and the File itself. getNomalizedName derives a book name from the file name.
 */
package com.alnolix.ingedev.help;

import java.io.File;

public class TocFile {

	private String category;
	private String label;
	private String categoryID;
	private String id;
	private String contributorID;
	private File file;

	public TocFile(String category, String label, File file,
			String categoryID, String id, String contributorID) {
		this.category = category;
		this.label = label;
		this.file = file;
		this.categoryID = categoryID;
		this.id = id;
		this.contributorID = contributorID;
	}

	public String getCategoryID() {
		return categoryID;
	}

	public void setCategoryID(String category) {
		this.categoryID = category;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public String getContributorID() {
		return contributorID;
	}

	public void setContributorID(String contributorID) {
		this.contributorID = contributorID;
	}

	/**
	 * Strips a trailing ".chm" in any letter case, so "Guide.CHM" gives "Guide" and "notes.txt" is
	 * returned unchanged. A name that is just ".chm" becomes empty, and file must be non-null.
	 */
	public String getNomalizedName() {
		String nn = file.getName();

		if (nn.toLowerCase().endsWith(".chm"))
			nn = nn.substring(0, nn.length() - 4);
		return (nn);
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

}
