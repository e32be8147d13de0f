/*
 * Turns the hhk keyword index of each chm file into a help index contribution, either by parsing
 * the hhk HTML with Tidy or by reading the iix file that an earlier parse wrote beside it. parse()
 * loops over xFiles, picks the source for each file, wraps each Index in an IndexContribution
 * carrying the file's id, then hands the whole array to IndexProvider and refreshes it. Parsing
 * walks the top-level ul lists under body and converts each li with elt2IndexEntry, which recurses
 * into nested ul lists. The static dirPath must hold the hhk's directory before elt2IndexEntry
 * runs, because every href is built from it, so parseHhkIndex and parseIndexFile set it first.
 */
package com.alnolix.ingedev.help;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;

import org.eclipse.help.IIndexContribution;
import org.eclipse.help.IIndexEntry;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.tidy.Tidy;

/**
 * Used to parse the index(hhk) file of a chm file and create an
 * InputStream that can be used to display its contents. Can be run
 * asynchronously.
 */
public class ChmIndexParser extends Thread implements IHTMLTags {

	String hhkName;

	File hhkFile;

	/** os-dependent path built using the File.separator. */
	static String dirPath;

	/**
	 * Prefix that replaces the cache-directory part of dirPath in topic hrefs; ContentProducer
	 * maps hrefs starting with virtual/ back to files under the base cache directory.
	 */
	protected static String virtPathBase = "/com.alnolix.ingedev.help/virtual/";

	ArrayList<IndexFile> xFiles;

	ArrayList<IndexContribution> contribs;

	/**
	 * @param  xFiles - the chm index files to be parsed and displayed
	 */
	public ChmIndexParser(ArrayList<IndexFile> xFiles) {
		this.xFiles = xFiles;
	}

	/**
	 * Runs the full parse on this thread, so starting the thread builds the index asynchronously.
	 */
	public void run() {
		parse();
	}

	/**
	 * Parses all index files and sets the IndexProvider index contributions.
	 */
	public void parse() {
		System.out.println("The transformation thread is running!");
		// A fresh list on each call keeps a repeated parse from adding contributions twice.
		contribs = new ArrayList<IndexContribution>();
		for (IndexFile f : xFiles) {
			/* First check if the hhk file has been transformed. */
			String fName = f.getFile().getAbsolutePath();
			// The extension match ignores case, so /x/b/Index.HHK maps to /x/b/Index.iix.
			String fTrName = iixName(fName);
			Index index = null;

			try {
				// An existing iix file means an earlier parse already wrote it, so Tidy parsing is
				// skipped; its lines are read back as top-level entries.
				if (new File(fTrName).exists()) /* File transformed! */
					index = readTransformedIndex(f);
				else
					index = parseHhkIndex(f);
			} catch (FileNotFoundException e) {
				System.out.println("IndexFile " + f.getFile().getAbsolutePath()
						+ " was not found");
			} catch (IOException e) {
				e.printStackTrace();
			}

			// Null comes from a missing body or a caught exception; only this file is skipped and
			// the loop goes on.
			if (index == null) {
				System.out.println("Problem occured with index file: "
						+ f.getFile().getAbsolutePath());
				continue;
			}

			IndexContribution icontrib = new IndexContribution(index);
			icontrib.setId(f.getId());
			contribs.add(icontrib);
		}

		// Replaces the provider's contributions with this run's set, even when it is empty.
		IndexProvider.setIndexContributions(contribs
				.toArray(new IndexContribution[contribs.size()]));
		IndexProvider.refresh();
	}

	/**
	 * Parses the hhk file of f and writes its transformed (iix) form next to it.
	 * 
	 * @param f IndexFile containing an hhk - to be parsed only
	 * @return Index to be added to contribution, or null if the hhk has no body
	 * @throws FileNotFoundException
	 */
	Index parseHhkIndex(IndexFile f) throws FileNotFoundException {
		File file = f.getFile();
		String fullPath = file.getAbsolutePath();
		// Keeps the trailing separator, e.g. C:\a\cache\b\idx.hhk gives C:\a\cache\b\.
		dirPath = fullPath.substring(0, fullPath.lastIndexOf(File.separator) + 1);
		String dir;
		dir = dirPath.substring(0, dirPath.length() - 1);
		// For that example, dir ends up as b, the name of the last directory.
		dir = dir.substring(dir.lastIndexOf(File.separator) + 1);

		Document document = null;
		Tidy tidy = new Tidy(); // obtain a new Tidy instance
		tidy.setQuiet(true);
		InputStream in = new BufferedInputStream(new FileInputStream(file));
		// Tidy accepts the loosely formed HTML of hhk files and returns a DOM.
		document = tidy.parseDOM(in, null);
		Index index = new Index();
		IndexEntry indexEntry = null;
		Element docElt = document.getDocumentElement();
		NodeList nodes = docElt.getElementsByTagName("body");
		if (nodes.getLength() < 1) {
			System.out.println("ERROR: chm with no <body> element!");
			return null;
		}
		Element body = (Element) nodes.item(0);

		/* Each top-level <ul></ul> contains the li index entries */
		Node child, inner;
		// Only ul elements that are direct children of body are scanned; non-li children inside
		// them are dropped because elt2IndexEntry returns null for them.
		for (child = body.getFirstChild(); child != null; child = child
				.getNextSibling()) {

			if (child.getNodeName().equals("ul"))
				/* 0-th level ul list element */
				for (inner = child.getFirstChild(); inner != null; inner = inner
						.getNextSibling())
					if ((inner instanceof Element)
							&& ((indexEntry = elt2IndexEntry((Element) inner)) != null))
						index.addIndexEntry(indexEntry);
		}
		// Writing the iix file lets the next parse use readTransformedIndex instead of Tidy.
		writeTransformedIndex(iixName(fullPath), index);
		return index;
	}

	/**
	 * Returns the path of the transformed (iix) file for an hhk path.
	 */
	private static String iixName(String hhkPath) {
		// The pattern is anchored at the end, so a path that does not end in .hhk comes back
		// unchanged.
		return hhkPath.replaceFirst("(?i)\\.hhk$", ".iix");
	}

	/**
	 * Writes an Index to a file with the name name. Only used when writing an
	 * hhk index files as a simple iix file.
	 * 
	 * @param name
	 * @param index
	 * @throws FileNotFoundException
	 */
	void writeTransformedIndex(String name, Index index)
			throws FileNotFoundException {
		// FileOutputStream truncates any existing file of that name.
		PrintStream fout = new PrintStream(new FileOutputStream(name));
		for (IIndexEntry entry : index.getEntries())
			printEntry(fout, entry);
		fout.close();
	}

	/**
	 * Prints a transformed entry
	 * 
	 * @param fout
	 * @param entry
	 */
	void printEntry(PrintStream fout, IIndexEntry entry) {
		// Each line is "keyword : href", using only the first topic, so readTransformedIndex can
		// split on the same separator.
		fout.append(entry.getKeyword() + " : "
				+ entry.getTopics()[0].getHref() + "\n");
		// Subentries follow their parent as lines of their own, depth first, without any marker of
		// nesting.
		for (IIndexEntry sub : entry.getSubentries())
			printEntry(fout, sub);
	}

	/**
	 * Reads a tranformed index file
	 * 
	 * @param f
	 *            index file with corresponding transformed file
	 * @return an Index to be added to the contribution
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	Index readTransformedIndex(IndexFile f) throws FileNotFoundException,
			IOException {
		Index index = new Index();
		FileInputStream in = new FileInputStream(iixName(f.getFile()
				.getAbsolutePath()));
		BufferedReader br = new BufferedReader(new InputStreamReader(
				new DataInputStream(in)));

		String strLine;
		while ((strLine = br.readLine()) != null) {
			strLine.trim();
			// E.g. "Alpha : /com.alnolix.ingedev.help/virtual/b/t.htm" splits into two parts; a
			// keyword or href that itself contains " : " gives more parts and the line is skipped.
			String[] entry = strLine.split(" : ");

			if (entry.length != 2) {
				System.out.println("File " + f.getFile().getAbsolutePath()
						+ " contains bad entries!");
				continue;
			}
			index.addIndexEntry(new IndexEntry(entry[0], entry[1]));
		}
		in.close();
		return index;
	}

	/**
	 * Only records the path and, when it is longer than five characters, a File for it; nothing is
	 * parsed here.
	 */
	public void parse(String hhkFileFullPath) {

		hhkName = hhkFileFullPath;
		if (hhkName != null && hhkName.length() > 5) {
			hhkFile = new File(hhkName);

		}
	}

	/**
	 * Parses the index (hhk file) at fullPath and returns an IIndexContributions. Will
	 * only return the contribution. Use run() for full parse operation.
	 * 
	 * @param fullPath
	 * @return an IIndexContribution containing the help topic index
	 * @throws FileNotFoundException
	 */
	public static IIndexContribution parseIndexFile(String fullPath)
			throws FileNotFoundException {
		File file = new File(fullPath);
		// Sets the shared static dirPath the same way parseHhkIndex does, which elt2IndexEntry
		// needs for hrefs.
		dirPath = fullPath.substring(0, fullPath.lastIndexOf(File.separator) + 1);
		String dir;
		dir = dirPath.substring(0, dirPath.length() - 1);
		dir = dir.substring(dir.lastIndexOf(File.separator) + 1);

		Document document = null;
		Tidy tidy = new Tidy(); // obtain a new Tidy instance
		tidy.setQuiet(true);
		InputStream in = new BufferedInputStream(new FileInputStream(file));
		document = tidy.parseDOM(in, null);

		Index index = new Index();
		IndexEntry indexEntry = null;
		Element docElt = document.getDocumentElement();
		// Unlike parseHhkIndex, there is no check for a missing body here.
		Element body = (Element) docElt.getElementsByTagName("body").item(0);

		Node child, inner;
		for (child = body.getFirstChild(); child != null; child = child
				.getNextSibling()) {

			if (child.getNodeName().equals("ul"))
				/* 0-th level ul list element */
				for (inner = child.getFirstChild(); inner != null; inner = inner
						.getNextSibling())
					if ((inner instanceof Element)
							&& ((indexEntry = elt2IndexEntry((Element) inner)) != null))
						index.addIndexEntry(indexEntry);
		}
		// No id is set, no iix file is written and IndexProvider is not updated; the caller gets
		// the contribution only.
		IndexContribution iContrib = new IndexContribution(index);
		return iContrib;
	}

	static long sum = 0;

	/**
	 * Parses an list element containing a topic href and title. Will check
	 * recursively for subtopics.
	 * 
	 * @param e
	 *            an Element <code>li</code>
	 * @return an IIndexEntry containing a topic
	 */
	private static IndexEntry elt2IndexEntry(Element e) {
		// Returning null for non-li elements lets both callers filter entries with a single null
		// check.
		if (!e.getNodeName().equals("li"))
			return null;
		NodeList nodes = e.getChildNodes();
		Element topicObject = null, subtopicsUL = null;

		// If several object or ul children exist, the last of each wins.
		for (int i = 0; i < nodes.getLength(); i++) {
			Node n;
			if ((n = nodes.item(i)).getNodeName().equals("object"))
				topicObject = ((Element) n);
			if (n.getNodeName().equals("ul"))
				subtopicsUL = (Element) n;
		}
		// Only objects of type text/sitemap describe index topics; any other li yields no entry.
		if ((topicObject == null)
				|| !topicObject.getAttribute("type").equals(
						"text/sitemap"))
			return null;

		NodeList params = topicObject.getElementsByTagName("param");

		String label = "", href = "";
		Element param = null;
		// A missing Name or Local param leaves label or href as an empty string; repeated ones
		// keep the last value.
		for (int j = 0; j < params.getLength(); j++) {
			param = (Element) params.item(j);
			if (param.getAttribute("name").equals(
					"ImageNumber"))
				continue;
			if (param.getAttribute("name")
					.equals("Name"))
				label = param.getAttribute("value");
			// E.g. dirPath C:\w\com.alnolix.ingedev.help\cache\b\ with value t.htm gives
			// /com.alnolix.ingedev.help/virtual/b\t.htm; the dots in the pattern match any
			// character.
			if (param.getAttribute("name").equals(
					"Local"))
				/*
				 * Replace the cache directory part of dirPath by the virtual
				 * help path base, then append the topic's local href.
				 */
				href = dirPath.replaceFirst(
						".*com.alnolix.ingedev.help[/\\\\]cache[/\\\\]",
						virtPathBase) + param.getAttribute("value");
		}

		IndexEntry indexEntry = new IndexEntry(label, href);
		// A leaf li without a nested ul is returned as is.
		if (subtopicsUL == null)
			return indexEntry;

		// Else, search for subtopics.
		nodes = subtopicsUL.getChildNodes();
		IndexEntry ie = null;
		// Each nested li is converted recursively; rejected items are skipped without stopping the
		// loop.
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node;
			if ((node = nodes.item(i)).getNodeName().equals("li")
					&& ((ie = elt2IndexEntry((Element) node)) != null))
				indexEntry.addSubEntry(ie);
		}

		return indexEntry;
	}
}
