/*
 * Reads one XML package descriptor and answers queries about what the package contains: name,
 * version, documents, components, libraries, include, scheme and tool directories, toolchains,
 * defines, and goal and hardware sections. The constructor parses the file once and keeps the root
 * element. A missing or unparsable file marks the instance unresolved, and most queries then
 * return a fallback value (an empty array, an empty string, a placeholder text or null) instead of
 * touching the DOM. Location attributes are resolved against the descriptor's own directory.
 * Component, library and toolchain queries build fresh wrapper objects on every call, and the
 * filtering methods work on those wrappers.
 */
package com.alnolix.ingedev.telium.core.packages;

import com.alnolix.ingedev.generic.core.IToolChain;
import com.alnolix.ingedev.generic.core.utils.ArrayUtils;
import com.alnolix.ingedev.generic.core.utils.StringConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TeliumPackageContentDescriptor implements ITeliumPackageContentDescriptor {
	/**
	 * Placeholder texts that getName and getDescription return for an unresolved descriptor. They
	 * are static and not final, so a change applies to every instance.
	 */
	public static String UNRESOLVED_NAME = "Unresolved";
	public static String UNRESOLVED_DESCRIPTION = "Invalid package descriptor";
	/**
	 * The path exactly as passed to the constructor. getSelfFullPath wraps it in a Path without
	 * resolving it.
	 */
	String descFileName;
	String[] docs;
	String[] schemesList;
	/**
	 * Parent directory of the descriptor file, and the base for relative location attributes; for
	 * example "/pkgs/a/package.xml" gives "/pkgs/a".
	 */
	IPath dirPath;

	public IPath getSelfFullPath() {
		return new Path(descFileName);
	}

	public String getFileName() {
		return descFileName;
	}

	
	/**
	 * Document element of the parsed file. It stays null when the file is missing or parsing
	 * failed, and in those cases unresolved is true, so each guarded method returns before
	 * dereferencing it.
	 */
	Element root;
	/**
	 * DOM trees are not guaranteed safe for concurrent reads, so every traversal of root runs
	 * under this lock.
	 */
	private final Object rootLock = new Object();

	/**
	 * Set only by the constructor. Once true, it makes the query methods return their fallback
	 * values.
	 */
	boolean unresolved = false;
	public TeliumPackageContentDescriptor(String fileName) throws CoreException {
		descFileName = fileName;
		// Computed before the existence check, so getBasePath works even for an unresolved
		// descriptor.
		dirPath = new Path(fileName).removeLastSegments(1);

		File file = new File(fileName);
		// A missing file does not throw; the object is still built, in the unresolved state.
		if (!file.exists()) {
			unresolved = true;
		} else {
			try {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				// Do not resolve external entities in descriptor files
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setExpandEntityReferences(false);
				DocumentBuilder docBuilder = factory.newDocumentBuilder();
				Document doc = docBuilder.parse(file);
				root = doc.getDocumentElement();
			}
			catch (Exception e) {
				e.printStackTrace();
				unresolved = true;
				return;
			}
			// A well-formed file whose root is not "package" throws instead of becoming
			// unresolved, so callers can tell a wrong document from an unreadable one.
			if (!root.getTagName().equals("package")) {
				throw new CoreException(new Status(IStatus.ERROR, "com.alnolix.ingedev.telium.core", 
						"Package error! (Package descriptor [" +descFileName+
						"] does not have a correct" +
						" root element)"));
			}
		}
	}

	public boolean isUnresolved() {
		return unresolved;
	}

	public String getName() {
		if (unresolved) {
			return UNRESOLVED_NAME;
		}
		// DOM getAttribute returns "" for an absent attribute, so a resolved descriptor never
		// reports a null name, description, type or version.
		return root.getAttribute("name");
	}

	public String getDescription() {
		if (unresolved) {
			return UNRESOLVED_DESCRIPTION;
		}
		return root.getAttribute("description");
	}

	public String getType() {
		if (unresolved) {
			return "";
		}
		return root.getAttribute("type");
	}

	public String getVersion() {
		if (unresolved) {
			return "";
		}
		return root.getAttribute("version");
	}

	public IPath getBasePath() {
		return dirPath;
	}

	public String[] getDocuments() {
		// When docs is set, it is returned without checking unresolved or rereading the DOM.
		if (docs != null) {
			return docs;
		} 

		if (unresolved) {
			return new String[0];
		}

		synchronized (rootLock) {
			ArrayList<String> docsList = new ArrayList<String>();
			// getElementsByTagName matches elements at any depth, in document order, so document
			// entries nested anywhere are collected.
			NodeList nodes = root.getElementsByTagName("document");
			for (int i = 0; i < nodes.getLength(); i++) {
				Element e = (Element) nodes.item(i);
				// Location, then name, are appended to the base path; for example base "/p",
				// location "doc" and name "a.pdf" give "/p/doc/a.pdf" with OS separators.
				docsList.add(dirPath.append(e.getAttribute("location")).append(e.getAttribute("name")).toOSString());
			}
			nodes = root.getElementsByTagName("documentDirectory");
			for (int i = 0; i < nodes.getLength(); i++) {
				String dir = dirPath.append(((Element) nodes.item(i)).getAttribute("name")).toOSString();
				// matches needs the whole value to equal "false" exactly, so an absent attribute
				// or "False" still includes subdirectories.
				boolean inclSub = !((Element) nodes.item(i)).getAttribute("includeSubDirs").matches("false");
				if (inclSub) {
					// Passing dir as the base makes each recursive entry come back as dir, a
					// separator and the file's path relative to dir.
					readFilesList(new File(dir), dir, docsList);
				} else {
					// Without subdirectories, only the regular files directly in dir are added, as
					// absolute paths. list returns null when dir is missing or is not a directory.
					String[] fs = new File(dir).list();
					if (fs != null) {
						for (String s: fs) {
							File f = new File(dir, s);
							if (f.isFile()) {
								docsList.add(f.getAbsolutePath());
							}
						}
					}
				}
			}
			return docsList.toArray(new String[docsList.size()]);
		}
	}

	public String[] getComponentList() {
		if (unresolved) {
			return new String[0];
		}

		synchronized (rootLock) {
			NodeList componentNodes = root.getElementsByTagName("component");
			int n = componentNodes.getLength();
			String[] componentsList = new String[n];
			for (int i = 0; i < n; i++) {
				// Names come in document order. A component without a name attribute contributes
				// "".
				componentsList[i] = ((Element) componentNodes.item(i)).getAttribute("name");
			}
			return componentsList;
		}
	}

	/**
	 * Get components
	 * 
	 * @return Array of {@link ComponentDescriptor}
	 */
	public ComponentDescriptor[] getComponents() {
		if (unresolved) {
			return new ComponentDescriptor[0];
		}

		synchronized (rootLock) {
			NodeList componentNodes = root.getElementsByTagName("component");
			int n = componentNodes.getLength();
			ComponentDescriptor[] componentDescriptorsArray = new ComponentDescriptor[n];
			for (int i = 0; i < n; i++) {
				// Each call creates new wrappers around the shared DOM elements and passes this
				// descriptor as their owner.
				componentDescriptorsArray[i] = new ComponentDescriptor((Element) componentNodes.item(i), this);
			}
			return componentDescriptorsArray;
		}
	}

	public ComponentDescriptor getComponent(String componentName) {
		if (unresolved) {
			return null;
		}
		synchronized (rootLock) {
			NodeList componentNodes = root.getElementsByTagName("component");
			ComponentDescriptor componentDescriptor = null;
			for (int i = 0; i < componentNodes.getLength(); i++) {
				// The first component with an exactly equal name wins. The method returns null
				// both when unresolved and when nothing matches.
				if (((Element) componentNodes.item(i)).getAttribute("name").equals(componentName)) {
					componentDescriptor = new ComponentDescriptor((Element) componentNodes.item(i), this);
					break;
				}
			}
			return componentDescriptor;
		}
	}

	/**
	 * Get list of include directory names
	 * 
	 * @return Array of include directory names
	 */
	public String[] getIncludeDirs() {
		if (unresolved) {
			return new String[0];
		}

		synchronized (rootLock) {
			NodeList includeDirNodes = root.getElementsByTagName("includeDirectory");
			int n = includeDirNodes.getLength();
			String[] incDirList = new String[n];
			for (int i = 0; i < includeDirNodes.getLength(); i++) {
				// These are the raw location values, still relative to the descriptor directory;
				// getIncludeDirsAbsolutePaths resolves them.
				incDirList[i] = ((Element) includeDirNodes.item(i)).getAttribute("location");
			}
			return incDirList;
		}
	}

	/**
	 * Get list of include directory's absolute paths
	 * 
	 * @return Array of include directory absolute paths
	 */
	public String[] getIncludeDirsAbsolutePaths() {
		if (unresolved) {
			return new String[0];
		}

		synchronized (rootLock) {
			NodeList includeDirNodes = root.getElementsByTagName("includeDirectory");
			int n = includeDirNodes.getLength();
			String[] incDirList = new String[n];
			for (int i = 0; i < n; i++) {
				incDirList[i] = dirPath.append(((Element) includeDirNodes.item(i)).getAttribute("location")).toOSString();
			}
			return incDirList;
		}
	}

	/**
	 * Get list of libraries defined in descriptor 
	 * 
	 * @return Array of {@link LibraryDescriptor}
	 */
	public LibraryDescriptor[] getLibraries() {
		if (unresolved) {
			return new LibraryDescriptor[0];
		}

		synchronized (rootLock) {
			NodeList libraryNodes = root.getElementsByTagName("library");
			int n = libraryNodes.getLength();
			LibraryDescriptor[] libDescArray = new LibraryDescriptor[n];
			for (int i = 0; i < n; i++) {
				libDescArray[i] = new LibraryDescriptor((Element) libraryNodes.item(i), this);
			}
			return libDescArray;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.core.packages.ITeliumPackageContentDescriptor#getLibraryListForToolchainAndCategories(com.alnolix.ingedev.generic.core.IToolChain, boolean, java.lang.String[])
	 */
	public String[] getLibraryListForToolchainAndCategories(IToolChain toolchain, boolean includeDeprecated, String[] selectedCategories) {
		return getLibraryListForToolchain(toolchain, includeDeprecated, selectedCategories);
	}

	/**
	 * Get list of library names for given toolchain
	 * 
	 * @param toolchain - {@link IToolChain} to get libraries for
	 * @param includeDeprecated - whether to include deprecated libraries
	 * @param selectedCategories - list categories to match
	 * @return Array of library names
	 */
	public String[] getLibraryListForToolchain(IToolChain toolchain, boolean includeDeprecated, String[] selectedCategories) {
		if (unresolved) {
			return new String[0];
		}

		// getLibraries takes the lock itself, so the filtering below runs on the wrappers without
		// holding it.
		LibraryDescriptor[] libDescArray = getLibraries();
		ArrayList<String> libs4TCh = new ArrayList<String>();
		for (LibraryDescriptor lib: libDescArray) {
			// Filters apply in order: deprecation, then toolchain availability, then category.
			if (!includeDeprecated && lib.isDeprecated()) {
				continue;
			}
			if (!lib.availableForToolchain(toolchain)) {
				continue;
			}
			// A null category array disables category filtering, while an empty array matches no
			// library.
			if (selectedCategories == null) {
				libs4TCh.add(lib.getName());
			} else {
				// The caller's array is sorted in place, which binarySearch needs; for example
				// {"net","crypto"} becomes {"crypto","net"}, and category "net" is found at index
				// 1.
				Arrays.sort(selectedCategories);
				if (Arrays.binarySearch(selectedCategories, lib.getCategory()) >= 0) {
					libs4TCh.add(lib.getName());
				}
			}
		}
		return libs4TCh.toArray(new String[libs4TCh.size()]);
	}

	/*
	 * (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.core.packages.ITeliumPackageContentDescriptor#getLibraryFullPathsForToolchain(com.alnolix.ingedev.generic.core.IToolChain)
	 */
	public String[] getLibraryFullPathsForToolchain(IToolChain toolchain) {
		// Includes deprecated libraries and passes no category.
		return getLibraryFullPathsForToolchainAndCategory(toolchain, true, null);
	}

	public String[] getLibraryFullPathsForToolchainAndCategory(IToolChain toolchain, boolean includeDeprecated, String selectedCategory) {
		if (unresolved) {
			return new String[0];
		}

		LibraryDescriptor[] libDescArray = getLibraries();
		ArrayList<String> libs4TCh = new ArrayList<String>();
		for (LibraryDescriptor lib: libDescArray) {
			if (!includeDeprecated && lib.isDeprecated()) {
				continue;
			}
			if (lib.availableForToolchain(toolchain)) {
				String oneLibFullPAth = lib.getLibraryFullPathForToolchain(toolchain);
				// Libraries that report no path for this toolchain are skipped rather than added
				// as null.
				if (oneLibFullPAth != null) {
					libs4TCh.add(oneLibFullPAth);
				}
			}
		}
		return libs4TCh.toArray(new String[libs4TCh.size()]);
	}

	/*
	 * (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.core.packages.ITeliumPackageContentDescriptor#getLibraryFullPathForToolchain(com.alnolix.ingedev.generic.core.IToolChain, java.lang.String)
	 */
	public String getLibraryFullPathForToolchain(IToolChain toolchain, String libName) {
		if (unresolved) {
			return "";
		}

		LibraryDescriptor[] libDescArray = getLibraries();
		String lib4TCh = null;
		for (LibraryDescriptor lib: libDescArray) {
			// There is no break, so when several libraries share the name, the last available one
			// wins. The result is null when none match, but "" when unresolved.
			if (lib.getName().equals(libName) && lib.availableForToolchain(toolchain)) {
				lib4TCh = lib.getLibraryFullPathForToolchain(toolchain);
			}
		}
		return lib4TCh;
	}

	/**
	 * Only the first library with the given name is examined: the break after its toolchain loop
	 * ends the search even if no toolchain matched. An unresolved descriptor yields no libraries
	 * and therefore false.
	 */
	public Boolean existToolchainForLibrary(IToolChain toolchain, String libName) {
		LibraryDescriptor[] libDescArray = getLibraries();
		for (LibraryDescriptor lib: libDescArray) {
			if (lib.getName().equals(libName)) {
				for (ToolchainDescriptor libToolchain: lib.getToolchains()) {
					if (libToolchain == null) {
						continue;
					}
					// Matches the toolchain's descriptor ID against each library toolchain id,
					// skipping null entries in the library's list.
					if (toolchain.getDescriptorID().equals(libToolchain.getId())) {
						return true;
					}
				}
				break;
			}
		}
		return false;
	}

	public String[] getSchemeFilesRelDir() {
		if (unresolved) {
			return new String[0];
		}

		synchronized (rootLock) {
			ArrayList<String> schemesAList = new ArrayList<String>();
			NodeList schemeNodes = root.getElementsByTagName("schemes");
			for (int i = 0; i < schemeNodes.getLength(); i++) {
				// The location is joined to the base directory by string concatenation with the
				// platform separator, not through IPath.
				File dir = new File(dirPath.toOSString() + File.separator + ((Element) schemeNodes.item(i)).getAttribute("location"));
				if (dir.exists()) {
					// Collects ".sgn" files, matched case-insensitively, from the directory and
					// its subdirectories. An empty base makes results relative to the scheme
					// directory, such as "sub/x.sgn".
					readFilesList(dir, "", new String[] {".sgn"}, schemesAList);
				}
			}
			return schemesAList.toArray(new String[schemesAList.size()]);
		}
	}

	public String getSchemeDir() {
		if (unresolved) {
			return "";
		}

		synchronized (rootLock) {
			NodeList schemeNodes = root.getElementsByTagName("schemes");
			if (schemeNodes.getLength() > 0) {
				// Only the first schemes element counts. The result is null when there is none,
				// but "" when unresolved.
				return ((Element) schemeNodes.item(0)).getAttribute("location");
			} else {
				return null;
			}
		}
	}

	public String getSchemeDirAbsolutePath() {
		// The hasSchemes check means getSchemeDir cannot return null on the next line.
		if (unresolved || !hasSchemes()) {
			return "";
		}

		return dirPath.append(getSchemeDir()).toOSString();
	}

	public String[] getSchemeFileList() {
		if (unresolved) {
			return new String[0];
		}

		synchronized (rootLock) {
			ArrayList<String> schemesAList = new ArrayList<String>();
			NodeList schemeNodes = root.getElementsByTagName("schemes");
			for (int i = 0; i < schemeNodes.getLength(); i++) {
				File dir = new File(dirPath.toOSString() + File.separator + ((Element) schemeNodes.item(i)).getAttribute("location"));
				if (dir.exists()) {
					readFilesList(dir, "", new String[] {".sgn"}, schemesAList);
				}
			}
			// Besides being returned, the list is kept in schemesList.
			return (schemesList = schemesAList.toArray(new String[schemesAList.size()]));
		}
	}

	public String getSchemeFullPath(String schemeName) {
		if (unresolved || !hasSchemes()) {
			return "";
		}

		// The direct path under the scheme directory is tried first, so a name with
		// subdirectories, such as "sub/x.sgn", resolves when that file exists.
		String s = dirPath.append(getSchemeDir()).append(schemeName).toOSString();
		if (new File(s).exists()) {
			return s;
		}
		// A name containing a separator that was not found directly is not searched for; only bare
		// file names go to the recursive search.
		if (schemeName.contains("/") || schemeName.contains("\\")) {
			return "";
		}
		File sdir = new File(dirPath.append(getSchemeDir()).toOSString());
		if (!sdir.exists() || !sdir.isDirectory()) {
			return "";
		}
		return searchFile(sdir, schemeName);
	}
	/**
	 * Depth-first search, in the order dir.list returns entries, for the first file whose name
	 * equals name ignoring case. It returns "" when nothing matches, and the recursion treats ""
	 * as not found.
	 */
	String searchFile(File dir, String name)
	{
		for (String s: dir.list()) {
			File f = new File(dir.getAbsolutePath() + File.separator + s);
			if (!f.isDirectory()) {
				if (s.equalsIgnoreCase(name)) {
					return f.getAbsolutePath();
				}
			} else {
				String fp;
				if ((fp = searchFile(f, name)) != null && fp.length() > 0) {
					return fp;			
				}
			}
		}
		return "";
	}

	public boolean hasSchemes() {
		if (unresolved) {
			return false;
		}

		synchronized (rootLock) {
			// Counts schemes elements at any depth, so one nested anywhere under the root is
			// enough.
			return root.getElementsByTagName("schemes").getLength() > 0;
		}
	}


	/**
	 * Get tool directories for package
	 * 
	 * @return Array of tool directory names
	 * @see #getToolDirsContents()
	 */
	public String[] getToolDirs() {
		if (unresolved) {
			return new String[0];
		}

		synchronized (rootLock) {
			NodeList toolNodes = root.getElementsByTagName("tools");
			int n = toolNodes.getLength();
			String[] toolDirs = new String[n];
			for (int i = 0; i < n; i++) {
				// Raw location values. getToolDirsContents resolves them and reads each directory.
				toolDirs[i] = ((Element) toolNodes.item(i)).getAttribute("location");
			}
			return toolDirs;
		}
	}

	/**
	 * Get content of tool directories for package
	 * 
	 * @return Array of file names in tool directories
	 * @see #getToolDirs()
	 */
	public String[] getToolDirsContents() {
		ArrayList<String> toolsAList = new ArrayList<String>();

		for (String sd: getToolDirs()) {
			// Absolute tool locations are used as written. Relative ones resolve against the
			// descriptor directory. Missing directories contribute nothing.
			File td = new File(sd);
			if (!td.isAbsolute()) {
				td = new File(dirPath.toOSString(), sd);
			}
			String[] fs = td.list();
			if (fs == null) {
				continue;
			}
			for (String sf: fs) {
				// Only bare entry names are added, not paths. Subdirectory names appear too, and a
				// name found in two tool directories appears twice.
				toolsAList.add(sf);
			}
		}
		return toolsAList.toArray(new String[toolsAList.size()]);
	}

	/**
	 * Get list of toolchain names 
	 * 
	 * @return Array of toolchain names
	 */
	public String[] getToolchainList() {
		if (unresolved) {
			return new String[0];
		}

		synchronized (rootLock) {
			NodeList toolchainNodes = root.getElementsByTagName("toolchains");
			if (toolchainNodes.getLength() == 0) {
				return new String[0];
			}
			// Only toolchain elements under the first toolchains element are read, including ones
			// nested deeper inside it.
			toolchainNodes = ((Element) toolchainNodes.item(0)).getElementsByTagName("toolchain");
			int n = toolchainNodes.getLength();
			String[] toolchainsList = new String[n];
			for (int i = 0; i < n; i++) {
				toolchainsList[i] = ((Element) toolchainNodes.item(i)).getAttribute("id");
			}
			return toolchainsList;
		}
	}

	/**
	 * Get list of toolchains defined in package descriptor
	 * 
	 * @return Array of {@link ToolchainDescriptor} 
	 */
	public ToolchainDescriptor[] getToolchains() {
		if (unresolved) {
			return new ToolchainDescriptor[0];
		}

		synchronized (rootLock) {
			NodeList toolchainNodes = root.getElementsByTagName("toolchains");
			if (toolchainNodes.getLength() == 0) {
				return new ToolchainDescriptor[0];
			}
			toolchainNodes = ((Element) toolchainNodes.item(0)).getElementsByTagName("toolchain");
			int n = toolchainNodes.getLength();
			ToolchainDescriptor[] toolchains = new ToolchainDescriptor[n];
			for (int i = 0; i < n; i++) {
				// Unlike component and library wrappers, toolchain descriptors are built without a
				// reference to this descriptor.
				toolchains[i] = new ToolchainDescriptor((Element) toolchainNodes.item(i));
			}
			return toolchains;
		}
	}

	public ToolchainDescriptor getToolchain(IToolChain toolchain) {
		return getToolchain(toolchain.getDescriptorID());
	}
	public ToolchainDescriptor getToolchain(String toolchainId) {
		if (unresolved) {
			return null;
		}

		// Returns the first toolchain whose id equals the given one, and null when none matches.
		for (ToolchainDescriptor td: getToolchains()) {
			if (td.getId().equals(toolchainId)) {
				return td;
			}
		}
		return null;
	}

	/**
	 * Get list of define names
	 * 
	 * @return Array of define names
	 */
	public String[] getDefines() {
		if (unresolved) {
			return new String[0];
		}

		synchronized (rootLock) {
			NodeList defineNodes = root.getElementsByTagName("defines");
			if (defineNodes.getLength() == 0) {
				return new String[0];
			}
			// Only define elements under the first defines element are read.
			defineNodes = ((Element) defineNodes.item(0)).getElementsByTagName("define");
			ArrayList<String> defines = new ArrayList<String>();
			for (int i = 0; i < defineNodes.getLength(); i++) {
				defines.add(((Element) defineNodes.item(i)).getAttribute("id"));
			}
			return ArrayUtils.toArray(defines, String.class);
		}
	}

	/**
	 * Get toolchain dependent defines. Contains define within toolchain list or with empty toolchain list (for all toolchains)
	 * 
	 * @param toolchain
	 * @return Array of define names
	 */
	public String[] getToolchainDependentDefines(IToolChain toolchain) {
		if (unresolved) {
			return new String[0];
		}

		synchronized (rootLock) {
			NodeList toolchainDependentDefineNodes = root.getElementsByTagName("toolchainDependentDefines");
			if (toolchainDependentDefineNodes.getLength() == 0) {
				return new String[0];
			}
			toolchainDependentDefineNodes = ((Element) toolchainDependentDefineNodes.item(0)).getElementsByTagName("define");
			ArrayList<String> defines = new ArrayList<String>();
			for (int i = 0; i < toolchainDependentDefineNodes.getLength(); i++) {
				// The toolchains attribute lists toolchain IDs separated by
				// StringConstants.COMMA_SEPARATOR. Each token is compared exactly, without
				// trimming.
				String compatibleToolchains = ((Element) toolchainDependentDefineNodes.item(i)).getAttribute("toolchains");
				if (compatibleToolchains.length() > 0) {
					StringTokenizer token = new StringTokenizer(compatibleToolchains, StringConstants.COMMA_SEPARATOR);
					while (token.hasMoreTokens()) {
						String compatibleToolchain = token.nextToken();

						if (compatibleToolchain.equals(toolchain.getDescriptorID())) {
							defines.add(((Element) toolchainDependentDefineNodes.item(i)).getAttribute("id"));
							// The break stops the token scan after the first match, so a define is
							// added at most once even if its list repeats the ID.
							break;
						}
					}
				} else {
					// An empty or absent toolchains attribute means the define applies to every
					// toolchain.
					defines.add(((Element) toolchainDependentDefineNodes.item(i)).getAttribute("id"));
				}
			}
			return ArrayUtils.toArray(defines, String.class);
		}
	}

	public String[] getSamples() {
		if (unresolved) {
			return new String[0];
		}
		return null;
	}

	/**
	 * Any ITeliumPackageContentDescriptor with the same name and version counts as equal. Two
	 * unresolved descriptors are equal because both report "Unresolved" and "".
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (other == null) {
			return false;
		}
		if (other instanceof ITeliumPackageContentDescriptor) {
			if (!getName().equals(((ITeliumPackageContentDescriptor)other).getName())) {
				return false;
			}
			if (!getVersion().equals(((ITeliumPackageContentDescriptor)other).getVersion())) {
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * Recursively lists regular files under dir. A null base flattens them to bare names, "" gives
	 * paths relative to dir, and any other base is used as a prefix; for example base "/p/d" and
	 * file "sub/a.txt" give "/p/d/sub/a.txt". An unreadable directory adds nothing.
	 */
	private static void readFilesList(File dir, String base, ArrayList<String> result)
	{
		String[] entries = dir.list();
		if (entries == null) {
			return;
		}
		for (String s: entries) {
			File f = new File(dir.getAbsolutePath() + File.separator + s);
			if (f.isFile()) {
				result.add((base == null ? "" : (base.equals("") ? "" : base + File.separator)) + s);
			} else if (f.isDirectory()) {
				if (base == null) {
					readFilesList(f, null, result);			
				} else {
					readFilesList(f, (base.equals("") ? "" : base + File.separator) + f.getName(), result);			
				}
			}
		}
	}

	/**
	 * Same traversal, but a file is added only when checkExtension accepts it, while directories
	 * are always descended into.
	 */
	public static void readFilesList(File dir, String base, String[] extensions, ArrayList<String> result)
	{
		for (String s: dir.list()) {
			File f = new File(dir.getAbsolutePath() + File.separator + s);
			if (f.isFile()) {
				if (checkExtension(s, extensions)) {
					result.add((base == null ? "" : (base.equals("") ? "" : base + File.separator)) + s);
				}
			} else if (f.isDirectory()) {
				if (base == null) {
					readFilesList(f, null, extensions, result);			
				} else {
					readFilesList(f, (base.equals("") ? "" : base + File.separator) + f.getName(), extensions, result);			
				}
			}
		}
	}

	private static boolean checkExtension(String s, String[] extensions) {
		for (String ext: extensions) {
			// Compares suffixes ignoring case, so "A.SGN" matches ".sgn". An empty extension array
			// accepts nothing.
			if (s.toLowerCase().endsWith(ext.toLowerCase())) {
				return true;
			}
		}
		return false;
	}

	public Element getElement() {
		// Returns the shared root element itself, which is null when unresolved. Callers that read
		// it do so without rootLock.
		return root;
	}

	public ITeliumlSDKGoalDescriptor getGoalDescriptor() 
	{
		if (unresolved) {
			return null;
		}

		synchronized (rootLock) {
			// Only the first goal element, at any depth, is wrapped. The method returns null when
			// there is none or the descriptor is unresolved.
			NodeList goalNodes = root.getElementsByTagName("goal");
			if (goalNodes.getLength() == 0) {
				return null;
			}
			return new TeliumSDKGoalDescriptor((Element) goalNodes.item(0), this);
		}
	}

	
	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.core.packages.ITeliumPackageContentDescriptor#getDeviceHardwareConfigurationDescriptor()
	 */
	public ITeliumDeviceHardwareConfigurationDescriptor getDeviceHardwareConfigurationDescriptor() {
		if (unresolved) {
			return null;
		}

		synchronized (rootLock) {
			NodeList deviceHwConfNodes = root.getElementsByTagName("deviceHwConf");
			if (deviceHwConfNodes.getLength() == 0) {
				return null; 
			}
			// As with the goal, only the first deviceHwConf element is wrapped, with this
			// descriptor as its owner.
			return new TeliumDeviceHardwareConfigurationDescriptor((Element) deviceHwConfNodes.item(0), this);
		}
	}	
}
