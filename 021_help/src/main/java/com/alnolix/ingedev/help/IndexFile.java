package com.alnolix.ingedev.help;

import java.io.File;

/**
 * A .hhk file to parse, with its contribution id such as "docs.a.chm" and the contributor id of
 * its element.
 */
public class IndexFile {
	private File file;
	private String id;
	private String contributorID;
	
		
	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	
	public IndexFile(File file, String id, String contributorID) {
		this.file = file;
		this.id = id;
		this.contributorID = contributorID;
	}
	public File getFile() {
		return file;
	}
	/**
	 * @return the contributorID
	 */
	public String getContributorID() {
		return contributorID;
	}
	/**
	 * @param contributorID the contributorID to set
	 */
	public void setContributorID(String contributorID) {
		this.contributorID = contributorID;
	}
	
	
}
