/*
 * Registers help books with the help system. Each instance pairs a Toc, rooted at a named chapter,
 * with the identifiers that the ITocContribution interface reports. All instances share one static
 * list: addNewBook appends to it, getBook looks a book up by root chapter, getContributions hands
 * the list out as an array and clearContributions empties it. Content reaches a book through
 * addContent, which files each topic under a chapter label in the book's Toc.
 */
package com.alnolix.ingedev.help;

import java.util.ArrayList;

import org.eclipse.help.IToc;
import org.eclipse.help.ITocContribution;

public class TocContribution implements ITocContribution {

	static ArrayList<TocContribution> allIngeDevContribs = new ArrayList<TocContribution>();

	/**
	 * Linear scan that returns the first book whose root chapter equals name, skipping null
	 * entries and books without a root chapter. It returns null when none matches.
	 */
	static TocContribution getBook(String name) {
		for (TocContribution contrib : allIngeDevContribs)
			if ((contrib != null && contrib.rootChapter != null)
					&& (contrib.rootChapter.equals(name)))
				return (contrib);
		return (null);
	}

	/**
	 * There is no duplicate check, so a book added twice appears twice in getContributions.
	 */
	static void addNewBook(TocContribution contrib) {
		allIngeDevContribs.add(contrib);
	}

	private Toc toc;
	private String categoryId;
	private String contributorId = "com.alnolix.ingedev.help";
	private boolean isPrimary = true;
	private String[] extraDocuments = new String[0];
	private String id = "com.alnolix.ingedev.help.";
	private String linkTo = null;
	private String locale = "fr_FR";
	private String rootChapter;

	public TocContribution(String rootChapter, String id, String categoryId,
			String contributorId) {
		this.rootChapter = rootChapter;
		this.contributorId = contributorId;
		this.categoryId = categoryId;
		// The id is appended to the package prefix, e.g. "sdk" becomes
		// "com.alnolix.ingedev.help.sdk". setId replaces the whole value, prefix included.
		this.id += id;
		toc = new Toc(rootChapter);
	}

	public void addContent(String chapter, Topic t) {
		toc.addTopic(chapter, t);
	}

	public String getCategoryId() {
		return categoryId;
	}

	public String getContributorId() {
		return contributorId;
	}

	public String[] getExtraDocuments() {
		return extraDocuments;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLinkTo() {
		return linkTo;
	}

	public String getLocale() {
		return locale;
	}

	public IToc getToc() {
		return toc;
	}

	/**
	 * Only a Toc is accepted; any other IToc implementation fails the cast with
	 * ClassCastException.
	 */
	public void setToc(IToc toc) {
		this.toc = (Toc) toc;

	}

	public boolean isPrimary() {
		return isPrimary;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setContributorId(String contributorId) {
		this.contributorId = contributorId;
	}

	public void setExtraDocuments(String[] extraDocuments) {
		this.extraDocuments = extraDocuments;
	}

	public void setLinkTo(String linkTo) {
		this.linkTo = linkTo;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public void setPrimary(boolean isPrimary) {
		this.isPrimary = isPrimary;
	}

	public String getRootChapter() {
		return this.rootChapter;
	}

	/**
	 * This changes only the name that getBook matches on; the Toc keeps the label it was built
	 * with.
	 */
	public void setRootChapter(String rootChapter) {
		this.rootChapter = rootChapter;
	}

	public static ITocContribution[] getContributions() {

		return (allIngeDevContribs
				.toArray(new ITocContribution[allIngeDevContribs.size()]));
	}

	public static void clearContributions() {
		allIngeDevContribs.clear();
	}
}
