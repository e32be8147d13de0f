/*
 * Builds the help table of contents and keyword index from contributed .chm files and plain files.
 * checkCache reads every element of the helpContribution extension point, creates its
 * IHelpFileProvider, extracts each .chm into a cache folder with hh.exe, turns each index.hhc into
 * a Topic tree added to a TocContribution book, and queues each index.hhk for ChmIndexParser. The
 * static set flag makes the scan run once until clear() resets it. parseToc and parseIndex store
 * the current folder in the static dirPath, which elt2Topic and elt2IndexEntry read while
 * recursing, so each parse must finish before another starts.
 */
package com.alnolix.ingedev.help;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.help.IIndexContribution;
import org.eclipse.help.ITocContribution;
import org.eclipse.help.ITopic;
import org.eclipse.osgi.service.datalocation.Location;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.tidy.Tidy;

public class HelpFileHandler {
	/*
	 * <OBJECT type="text/sitemap">
	 * <param name="Name" value="Introduction"> <param name="Local"
	 * value="v30_Doc/Introduction/Introduction.htm">
	 * <param name="ImageNumber" value="24"> </OBJECT>
	 *  <UL>
	 * <LI>
	 * <OBJECT type="text/sitemap">...</OBJECT>
	 * </LI>
	 * </UL>
	 * </LI>
	 */
	final static String TAG_OBJECT = "object";
	/**
	 * These names are compared exactly with DOM node names, so they match only when the parsed
	 * tree reports lowercase tag names.
	 */
	final static String TAG_PARAM = "param";
	final static String TAG_BODY = "body";
	final static String TAG_UL = "ul";
	final static String TAG_LI = "li";

	final static String ATTR_TYPE = "type";
	final static String ATTR_NAME = "name";
	final static String ATTR_VALUE = "value";

	final static String LABEL_ID = "id";
	final static String LABEL_BOOK = "root_chapter";
	final static String LABEL_CHAPTER = "chapter";
	final static String LABEL_EXT_DOCS = "external_docs_chapter";
	final static String LABEL_CATEGORY_ID = "categoryID";
	final static String LABEL_CONTRIBUTOR_ID = "contributorID";
	final static String LABEL_CLASS = "class";

	/**
	 * Only OBJECT elements whose type attribute equals this value become topics or index entries.
	 */
	final static String VALUE_ATTR_TYPE = "text/sitemap";
	/**
	 * Params with this name are skipped before Name and Local are checked.
	 */
	final static String VALUE_ATTR_IMAGE_NB = "ImageNumber";
	final static String VALUE_ATTR_NAME = "Name";
	final static String VALUE_ATTR_LOCAL = "Local";

	/**
	 * Folder of the .hhc or .hhk file being parsed, ending with a separator; written by parseToc
	 * and parseIndex and read by the recursive converters.
	 */
	private static String dirPath;

	/**
	 * virtPathBase replaces the cache-folder prefix of extracted files; virtPathBase2 prefixes the
	 * paths of external files.
	 */
	protected static String virtPathBase = "/com.alnolix.ingedev.help/virtual/";
	protected static String virtPathBase2 = "/com.alnolix.ingedev.help/virtual2/";
	/**
	 * The external files listed by the contributions, the only files served under virtPathBase2.
	 */
	static ArrayList<File> externalFiles = new ArrayList<File>();

	private static String externalFilesGroupLabel = "External Documents";
	/**
	 * True once a scan has started; the scan runs again only after clear() sets it back to false.
	 */
	private static Boolean set = false;
	/**
	 * Replaced by each scan and handed whole to ChmIndexParser at the end of checkCache.
	 */
	static ArrayList<IndexFile> indexFilesToTransform;

	public HelpFileHandler() {
		// Only the first instance triggers a scan; checkCache tests the flag again under the same
		// lock.
		synchronized(set) {
			if ( !set ) {
				checkCache();
			}
		}
	}

	/**
	 * After this, the next constructor call or checkCache call rebuilds everything.
	 */
	public static void clear() {
		synchronized(set) {
			set = false;
		}
	}

	public static ITocContribution[] getTocContributions() {
		return TocContribution.getContributions();
	}

	/**
	 * For a configuration URL such as file:/opt/app/configuration/, the result is
	 * /opt/app/configuration/com.alnolix.ingedev.help/cache/.
	 */
	protected static IPath getBaseCacheDir() {
		Location l = Platform.getConfigurationLocation();
		IPath result = null;
		if ( l != null ) {
			URL lU = l.getURL();
			// Only file URLs give a local folder; otherwise the cache goes under java.io.tmpdir.
			if ( lU != null && lU.getProtocol().startsWith("file") ) {
				result = new Path(lU.getFile());
			}
		}
		if ( result == null ) {
			result = new Path(System.getProperty("java.io.tmpdir"));

		}
		IPath tmp = result.append("com.alnolix.ingedev.help/cache/");
		return tmp;

	}

	public static void checkCache() {
		// The flag is tested and set under the lock, so concurrent callers return at once, while
		// the scan itself runs outside the lock.
		synchronized(set) {
			if ( set )
				return;
			set = true;
		}
		// Resetting these lists and the stored contributions lets a scan after clear() start from
		// nothing instead of adding duplicates.
		indexFilesToTransform = new ArrayList<IndexFile>();
		externalFiles = new ArrayList<File>();
		TocContribution.clearContributions();
		final IExtensionRegistry extReg = Platform.getExtensionRegistry();
		IConfigurationElement[] elements = extReg
			.getConfigurationElementsFor("com.alnolix.ingedev.help.helpContribution");
		String chapterName = null;
		File[] chmFiles = null;
		String[] files = null;
		String cachePrefix = null;
		IPath cachePath = null;
		File chmTocFile = null;
		File chmIndexFile = null;
		String chmName = null;

		for (IConfigurationElement elt : elements) {
			// Taken fresh on every pass because cachePathB is extended per element below.
			IPath cachePathB = getBaseCacheDir();
			String rootChapter = elt.getAttribute(LABEL_ID);
			String bookName = elt.getAttribute(LABEL_BOOK);
			chapterName = elt.getAttribute(LABEL_CHAPTER);
			if (chapterName == null)
				chapterName = "";
			String cardIDDocsLabel = elt.getAttribute(LABEL_EXT_DOCS);
			// Overwritten by every element, so the group label used for extra files is the one
			// from the element being handled, and may be null.
			externalFilesGroupLabel = cardIDDocsLabel;
			String categoryID = elt.getAttribute(LABEL_CATEGORY_ID);
			String contributorID = elt.getAttribute(LABEL_CONTRIBUTOR_ID);

			// Elements naming the same book share one TocContribution; the first of them supplies
			// its id, category and contributor.
			TocContribution contrib = TocContribution.getBook(bookName);
			if ( contrib == null) {
				contrib = new TocContribution(bookName,rootChapter,categoryID,contributorID);
				TocContribution.addNewBook(contrib);
			} 
			// An element without an id still registers its book but adds no content.
			if (rootChapter == null || rootChapter.length() == 0)
				continue;
			try {
				// Any exception from the provider or its methods skips only this element; the
				// remaining elements are still processed.
				IHelpFileProvider contributor = (IHelpFileProvider) elt
					.createExecutableExtension(LABEL_CLASS);
				if (contributor == null)
					continue;
				chmFiles = contributor.getChmFiles();
				files = contributor.getFiles();
				cachePrefix = contributor.getCachePrefix();
				contributor.addContentChangeListener(new IContentChangeListener() {
					@Override
					public void contentChanged() {
						TocProvider.refresh();
						IndexProvider.refresh();
					}
				});
			} catch (CoreException e) {
				Activator.log(e);
				continue;
			} catch (NullPointerException npe) {
				System.out.println("Extending plugin class (id: "
					+ contributorID + ") threw an unexpected NullPointerException!");
				Activator.log(npe);
				continue;
			} catch (Exception e) {
				System.out.println("Extending plugin class (id: " + contributorID
					+ ") threw an unexpected exception of type " + e.getClass() + "!");
				Activator.log(e);
				continue;
			}

			// Only the first .chm file is tested for existence before the chm branch runs.
			if (chmFiles != null && chmFiles.length > 0 && chmFiles[0].exists()) {
				// The cache folder is base/rootChapter[/cachePrefix], and each .chm gets a
				// subfolder named after the file: for rootChapter "ref", prefix "v2" and
				// editLib.chm, the TOC is at .../cache/ref/v2/editLib.chm/index.hhc.
				cachePathB = cachePathB.append(rootChapter);
				if (cachePrefix != null && cachePrefix.length() > 0)
					cachePathB = cachePathB.append(cachePrefix);
				File baseCacheDir = new File(cachePathB.toOSString());
				// A new cache folder means every .chm is extracted; an existing one is reused per
				// file, extracting only those whose index.hhc is missing.
				if (!baseCacheDir.exists()) {
					baseCacheDir.mkdirs();
					for (File chmFile : chmFiles) {
						cachePath = cacheChmFile(cachePathB, chmFile);
						if (cachePath != null
								&& new File(cachePath.append("index.hhc").toOSString())
								.exists()) {
							chmTocFile = new File(cachePath.append("index.hhc")
								.toOSString());
							chmIndexFile = new File(cachePath.append("index.hhk")
								.toOSString());
							chmName = chmFile.getName();
							String topicName = getTopicName(chmName);
							// The TocFile id is rootChapter + "." + chmName, for example
							// "ref.editLib.chm", and the matching IndexFile gets the same id so
							// the TOC and index of one .chm line up.
							Topic docMainTopic = parseToc(new TocFile(chapterName,topicName, chmTocFile,
								categoryID, rootChapter + "." + chmName,
							contributorID));
							contrib.addContent(chapterName, docMainTopic);
							indexFilesToTransform.add(new IndexFile(chmIndexFile,rootChapter+ "." + chmName, contributorID));
						} else {
							Activator.log("Failed to decompile and cache "
								+ chmFile);
						}
					}
				} else {
					for (File chmFile : chmFiles) {
						chmName = chmFile.getName();
						if (!new File(cachePathB.append(chmFile.getName())
								.append("index.hhc").toOSString()).exists()) {
							cachePath = cacheChmFile(cachePathB, chmFile);
							if (cachePath == null
									|| !new File(cachePath.append("index.hhc")
											.toOSString()).exists()) {
								Activator.log("Failed to decompile and cache "
									+ chmFile);
								// Skipping here also keeps this file's index out of
								// indexFilesToTransform.
								continue;
							} else {
								chmTocFile = new File(cachePath.append("index.hhc")
										.toOSString());
								chmIndexFile = new File(cachePath.append("index.hhk")
										.toOSString());
								String topicName = getTopicName(chmName);
								Topic docMainTopic = parseToc(new TocFile(chapterName,topicName, chmTocFile,
									categoryID, rootChapter + "." + chmName,
								contributorID));
								contrib.addContent(chapterName, docMainTopic);
							}
						} else {
							chmTocFile = new File(cachePathB
									.append(chmFile.getName())
									.append("index.hhc").toOSString());
							chmIndexFile = new File(cachePathB
									.append(chmFile.getName())
									.append("index.hhk").toOSString());
							String topicName = getTopicName(chmName);
							Topic docMainTopic = parseToc(new TocFile(chapterName,topicName, chmTocFile,
								categoryID, rootChapter + "." + chmName,
							contributorID));
							contrib.addContent(chapterName, docMainTopic);
						}
						// Reached both after a fresh extraction and when the cached copy is
						// reused.
						indexFilesToTransform.add(new IndexFile(chmIndexFile,rootChapter+ "." + chmName, contributorID));
					}
				}
			}
			if (files != null && files.length > 0) {
				try {

					if (cachePathB != null) {
						// Built from a fresh base path because cachePathB has rootChapter appended
						// only when .chm files were handled.
						IPath filesDir = getBaseCacheDir().append(rootChapter);
						if (cachePrefix != null && cachePrefix.length() > 0)
							filesDir = filesDir.append(cachePrefix);
						new File(filesDir.toOSString()).mkdirs();
						// Each name is written as raw bytes with nothing between names.
						FileOutputStream fout = new FileOutputStream(new File(
								filesDir.append("AdditionalFiles.txt").toOSString()));
						// Group topic with an empty href; each external file becomes one of its
						// subtopics.
						Topic a = new Topic(externalFilesGroupLabel,
						"");
						for (String fName: files) {
							fout.write(fName.getBytes());
							externalFiles.add(new File(fName));
							// The label is the text after the last separator; the href replaces
							// the first ":" plus slash or backslash, so C:\docs\a.pdf gives
							// virtPathBase2 + "C[_s_]/docs\a.pdf".
							a.addSubTopic(new Topic(fName.substring(fName.lastIndexOf(File.separator) + 1),
							virtPathBase2
							+ fName.replaceFirst(":[/\\\\]",
							"[_s_]/")));
						}
						/* Kludge - we wish to flatten the external documents topic
						 * if need be
						 */
						if (externalFilesGroupLabel == null
								|| externalFilesGroupLabel.length() == 0) {

							// With no group label the file topics are added straight to the
							// chapter instead of under a group.
							ITopic[] topics = a.getSubtopics();
							for (ITopic t : topics)
								contrib.addContent(chapterName, (Topic) t);
						} else {
							contrib.addContent(chapterName, a);

						}

					} else {
						System.out
						.println(" ERROR!!! CANNOT ADD ADITIONAL FILE"
								+ "DUE TO NULL cachePath dir, line 266!!!\n\n");
					}
				} catch (FileNotFoundException e) {
					Activator.log(e);
				} catch (IOException e) {
					Activator.log(e);
				}
			}
		}
		// Index parsing runs on its own thread, so index contributions may not be ready when
		// checkCache returns.
		launchIndexTransformations(true);
	}

	/**
	 * Used for headers in the help table
	 * @param chmName eg CSAR10-T.Corporate.chm
	 * @return eg CSAR10-T.Corporate
	 */
	private static String getTopicName(String chmName) {
		// The suffix test ignores case: "Guide.CHM" gives "Guide", and a name without a .chm
		// suffix gives null.
		if ( !chmName.toLowerCase().matches(".+\\.chm$") )
			return null;
		String topicName = chmName.substring(0,chmName.length() - 4 );
		return topicName;
	}

	/**
	 * Decompiles a .chm file into a directory named after it
	 * @param baseCacheDir directory in which the destination directory is created
	 * @param chmFile to decompile
	 * @return the destination directory, or null if running the decompiler failed
	 */

	public static IPath cacheChmFile(IPath baseCacheDir, File chmFile) {
		String chmFileName = chmFile.toString();
		// passed as separate arguments so paths containing spaces stay whole
		String[] chmDecompileCommand = {"hh.exe", "-decompile", ".", chmFileName};
		// For editLib.chm the output folder is baseCacheDir/editLib.chm/, which is also the
		// working folder, so "." in the command points there.
		IPath destDir = baseCacheDir.append(chmFile.getName());
		new File(destDir.toOSString()).mkdirs();
		try {
			// An empty environment array gives the child process no environment variables; waitFor
			// blocks until hh.exe exits.
			Runtime.getRuntime().exec(chmDecompileCommand,new String[]{},destDir.toFile()).waitFor();
		} catch (Exception e) {
			Activator.log(e);
			return null;
		}
		// A missing index.hhc is only logged and destDir is still returned, so callers test for
		// index.hhc themselves.
		if (!(new File(destDir.append("index.hhc").toOSString()).exists())) {
			Activator
			.log("A problem occured when trying to decompile a .chm help file! The problem could be that hh.exe can't be found in your path variable.");
		}
		return destDir;

	}

	/**
	 * Builds a Topic tree from a .hhc file
	 * @param file containing a standard table of contents from a .chm file
	 * @return root topic of the contribution from this table of contents; null if parsing failed
	 */
	public static Topic parseToc(TocFile tocFile) {

		File file = tocFile.getFile();
		String path = file.getAbsolutePath();
		// For .../cache/ref/editLib.chm/index.hhc this sets dirPath to .../cache/ref/editLib.chm/,
		// which elt2Topic uses to resolve Local params.
		dirPath = path.substring(0, path.lastIndexOf(File.separator) + 1);
		String dir = dirPath.substring(0, dirPath.length() - 1);
		dir = dir.substring(dir.lastIndexOf(File.separator) + 1);
		Document document = null;
		Tidy tidy = new Tidy();
		tidy.setQuiet(true);
		InputStream in = null;
		try {
			in = new BufferedInputStream(new FileInputStream(tocFile.getFile()));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		// Tidy turns the loose HTML of the .hhc into a DOM; the null output stream means it writes
		// no cleaned copy.
		document = tidy.parseDOM(in, null);
		Element elt = document.getDocumentElement();
		NodeList nodeList = elt.getElementsByTagName(TAG_BODY).item(0)
		.getChildNodes();

		// The main topic's href swaps everything up to ".../help/cache/" for virtPathBase, so
		// .../cache/ref/editLib.chm/ becomes virtPathBase + "ref/editLib.chm/main.html".
		Topic mainTopic = new Topic(
			tocFile.getLabel(),
			dirPath
			.replaceFirst(".*com.alnolix.ingedev.help[/\\\\]cache[/\\\\]", virtPathBase)
			+ "main.html");
		Topic topic = null;

		for (int i = 0; i < nodeList.getLength(); i++) {
			// Only UL elements directly under the first body are read; their non-LI children are
			// dropped because elt2Topic returns null for them.
			if (nodeList.item(i) instanceof Element) {
				elt = (Element) nodeList.item(i);
				if (elt.getNodeName().equals(TAG_UL)) {
					NodeList listItems = elt.getChildNodes();
					for (int j = 0; j < listItems.getLength(); j++) {
						if (listItems.item(j) instanceof Element) {
							topic = elt2Topic((Element) listItems.item(j));
							if (topic != null) {
								mainTopic.addSubTopic(topic);

							}
						}
					}
				}
			}
		}
		return mainTopic;
	}

	/**
	 * Recursive converting of a node list of sitemaps into a Topic tree
	 * 
	 * @param elt
	 *            LI type element containing a Topic
	 * @return Topic
	 */
	public static Topic elt2Topic(Element elt) {
		Topic result;
		if (!elt.getNodeName().equals(TAG_LI))
			return null;
		NodeList nodes = elt.getChildNodes();
		Element objectE = null;
		Element subtopics = null;
		// If an LI holds several OBJECT or UL children, the last of each is used.
		for (int j = 0; j < nodes.getLength(); j++) {
			Node tmpNode = nodes.item(j);
			if (tmpNode.getNodeName().equals(TAG_OBJECT))
				objectE = (Element) tmpNode;
			if (tmpNode.getNodeName().equals(TAG_UL))
				subtopics = (Element) tmpNode;
		}
		if (objectE != null
			&& objectE.getAttribute(ATTR_TYPE).equals(VALUE_ATTR_TYPE)) {
			NodeList params = objectE.getElementsByTagName(TAG_PARAM);
			String name = "";
			String localPath = "";
			for (int j = 0; j < params.getLength(); j++) {
				elt = (Element) params.item(j);
				if (elt.getAttribute(ATTR_NAME).equals(VALUE_ATTR_IMAGE_NB))
					continue;
				if (elt.getAttribute(ATTR_NAME).equals(VALUE_ATTR_NAME))
					name = elt.getAttribute(ATTR_VALUE);
				// A Local value of "v30_Doc/Introduction/Introduction.htm" under
				// .../cache/ref/editLib.chm/ gives virtPathBase +
				// "ref/editLib.chm/v30_Doc/Introduction/Introduction.htm"; a later Name or Local
				// param overrides an earlier one.
				if (elt.getAttribute(ATTR_NAME).equals(VALUE_ATTR_LOCAL))
					localPath = dirPath
					.replaceFirst(
					".*com.alnolix.ingedev.help[/\\\\]cache[/\\\\]",
					virtPathBase) + elt.getAttribute(ATTR_VALUE);
			}
			// A missing Name or Local param leaves an empty string rather than null.
			result = new Topic(name, localPath);
			if (subtopics != null) {
				nodes = subtopics.getChildNodes();
				Topic sub = null;
				for (int j = 0; j < nodes.getLength(); j++) {
					Node tmpNode = nodes.item(j);
					// Recursion follows only LI children of the nested UL, so nesting depth is
					// bounded by the file's own nesting.
					if (tmpNode.getNodeName().equals(TAG_LI)) {
						sub = elt2Topic((Element) tmpNode);
						if (sub != null)
							result.addSubTopic(sub);
					}
				}
			}
		} else {
			result = null;
		}

		return result;
	}


	/**
	 * Sets dirPath the same way parseToc does, so it must not run at the same time as parseToc or
	 * another parseIndex.
	 */
	public static IIndexContribution parseIndex(IndexFile indexFile) {
		File file = indexFile.getFile();
		String path = file.getAbsolutePath();
		dirPath = path.substring(0, path.lastIndexOf(File.separator) + 1);
		String dir = dirPath.substring(0, dirPath.length() - 1);
		dir = dir.substring(dir.lastIndexOf(File.separator) + 1);
		Document document = null;
		Tidy tidy = new Tidy();
		tidy.setQuiet(true);
		InputStream in = null;
		try {
			in = new BufferedInputStream(new FileInputStream(indexFile.getFile()));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		document = tidy.parseDOM(in, null);
		Index index = new Index();
		IndexEntry ie = null;

		// The parse time of every call is added to the static sum and the running total is
		// printed.
		long t1 = System.nanoTime();
		Element elt = (Element)document.getDocumentElement().getElementsByTagName(TAG_BODY).item(0);
		
		for (Node child = elt.getFirstChild(); child != null; child = child.getNextSibling())
		{
			if (child.getNodeName().equals("ul")) {
				for (Node child1 = child.getFirstChild(); child1 != null; child1 = child1.getNextSibling())
				{
					if (child1 instanceof Element && (ie = elt2IndexEntry((Element) child1)) != null ) {
						index.addIndexEntry(ie);
					}
				}
			}
		}

		long t2 = System.nanoTime();
		sum += t2-t1;
		System.out.println("total: " + sum);

		IndexContribution iContrib = new IndexContribution(index);
		// The id, such as "ref.editLib.chm", ties this index to the TOC built from the same .chm.
		iContrib.setId(indexFile.getId());
		return iContrib;
	}

	static long sum = 0;
	/**
	 * Recursive converting of a node list of sitemaps into an IndexEntry tree
	 * 
	 * @param elt
	 *            LI type element containing an IndexEntry
	 * @return IndexEntry
	 */
	private static IndexEntry elt2IndexEntry(Element elt) {
		// Mirrors elt2Topic, producing IndexEntry nodes whose keyword also labels their single
		// topic.
		IndexEntry result;
		if (!elt.getNodeName().equals(TAG_LI))
			return null;
		NodeList nodes = elt.getChildNodes();
		Element objectE = null;
		Element subIE = null;
		for (int j = 0; j < nodes.getLength(); j++) {
			Node tmpNode = nodes.item(j);
			if (tmpNode.getNodeName().equals(TAG_OBJECT))
				objectE = (Element) tmpNode;
			if (tmpNode.getNodeName().equals(TAG_UL))
				subIE = (Element) tmpNode;
		}
		if (objectE != null
			&& objectE.getAttribute(ATTR_TYPE).equals(VALUE_ATTR_TYPE)) {
			NodeList params = objectE.getElementsByTagName(TAG_PARAM);
			String name = "";
			String localPath = "";
			for (int j = 0; j < params.getLength(); j++) {
				elt = (Element) params.item(j);
				if (elt.getAttribute(ATTR_NAME).equals(VALUE_ATTR_IMAGE_NB))
					continue;
				if (elt.getAttribute(ATTR_NAME).equals(VALUE_ATTR_NAME))
					name = elt.getAttribute(ATTR_VALUE);
				// Local paths are resolved against dirPath exactly as in elt2Topic.
				if (elt.getAttribute(ATTR_NAME).equals(VALUE_ATTR_LOCAL))
					localPath = dirPath
					.replaceFirst(
					".*com.alnolix.ingedev.help[/\\\\]cache[/\\\\]",
					virtPathBase) + elt.getAttribute(ATTR_VALUE);
			}
			result = new IndexEntry(name, localPath);
			if (subIE != null) {
				nodes = subIE.getChildNodes();
				IndexEntry sub = null;
				for (int j = 0; j < nodes.getLength(); j++) {
					Node tmpNode = nodes.item(j);
					if (tmpNode.getNodeName().equals(TAG_LI)) {
						sub = elt2IndexEntry((Element) tmpNode);
						if (sub != null)
							result.addSubEntry(sub);
					}
				}
			}
		} else {
			result = null;
		}

		return result;
	}

	/** 
	 * Parses the collected index files, either in a new thread or in the calling one
	 */
	static void launchIndexTransformations(boolean inASeparateThread) {
		// Both branches parse the list built by the last checkCache; a later scan assigns a new
		// list rather than changing this one.
		System.out.println("Launching index transformations");
		if(inASeparateThread)
			new ChmIndexParser(indexFilesToTransform).start();
		else
			new ChmIndexParser(indexFilesToTransform).parse();
	}
}
