package com.alnolix.ingedev.telium.core.packages;

import com.alnolix.ingedev.generic.core.utils.PreferencesUtils;
import com.alnolix.ingedev.generic.core.utils.VersionString;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.TeliumPackage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.osgi.service.prefs.BackingStoreException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This class allows the user to get information on currently available packages
 * in a project.
 * The package descriptor references are stored as XML in the plugin preferences ("installedPackages").
 * 
 * User can add "external" packages by providing their own XML descriptor files to the package manager.
 */
public class TeliumPackageContentDescriptorManager {
	
	/**
	 * Created lazily by getInstance under the class lock.
	 */
	private static TeliumPackageContentDescriptorManager instance;
	
	/**
	 * This field contains the effective, resolved packages (excluding unresolved, invalid package refs).
	 */
	private Vector<ITeliumPackageContentDescriptor> packages;
	
	/**
	 * This vector contains all the packages described in the workspace descriptors, including unresolved, invalid package refs.
	 */
	private Vector<ITeliumPackageContentDescriptor> allPackages;
	
	/**
	 * One entry per package name, rebuilt by setInfoList on every parse.
	 */
	private InstalledTeliumPackage[] infoList;
	
	/**
	 * Once set, the getters that check this field throw it; nothing shown here clears it.
	 */
	private CoreException exception;
	
	// raw XML config for the workspace package configuration
	String xml;
	
	/**
	 * True from an edit until applyChanges or cancelChanges; while true, getInstance and
	 * getAllPackageContentDescriptors do not re-read prefs.
	 */
	boolean dirty = false;
	
	/**
	 * The parsed form of xml; edits go to this document and are serialized back into xml.
	 */
	Document doc;
	Element root;
	/**
	 * The package elements under root, refreshed by each parse and used by the remove and edit
	 * methods.
	 */
	NodeList packageNodes;
	
	/**
	 * Read preference xml and initializes our package list
	 */
	private TeliumPackageContentDescriptorManager() {
		// Builds doc, root and the package lists from the stored preference before the instance is
		// published.
		readPrefs();
	}

	/**
	 * Allows to cancel changes done after a manual read.
	 * By doing so, we will loose all descriptors added since the last valid read.
	 */
	public void cancelChanges() {
		synchronized(this) {
			// Discards the edited document and lists by rebuilding them from the stored
			// preference.
			readPrefs();
			dirty = false;
		}
	}
	
	/**
	 * Allows to validate current descriptor refs by saving them in the plugin preferences.
	 */
	public void applyChanges() {
		synchronized(this) {
			// Stores the edited document; only after this do edits survive a re-read or restart.
			savePrefs();
			dirty = false;
		}
	}
	
	 /**
	  * Serialize the XML package descriptor config back in the eclipse preferences
	  */
	private void savePrefs() {
		try {
			// If serializing fails, xml keeps its last value and that value is what gets stored.
			xml = serializeDocument(doc);
			
		} catch (Exception e) {
			exception = new CoreException(new Status(Status.WARNING, "com.alnolix.ingedev.telium.core", "Error saving package prefs (serializing the xml)!!!", e));
		} 
		IEclipsePreferences node = InstanceScope.INSTANCE.getNode(TeliumCorePlugin.getPluginID());
		node.put("installedPackages", xml);
		try {
			// Without flush the value would only be in memory and lost when the workbench exits.
			node.flush();
		} catch (BackingStoreException e) {
			e.printStackTrace();
		}
		parseXML();
	}
	
	/**
	 * Reads the plugin preferences.
	 */
	private synchronized void readPrefs() {
		
		// The empty default covers a workspace where the key was never written.
		xml = Platform.getPreferencesService().getString(
				TeliumCorePlugin.getPluginID(), 
				"installedPackages",
				"" , 
				null 
			);

		parseXML();
	}
	
	/**
	 * Reads the XML package descriptors references and verify if the referenced packages files are available or not.
	 * 
	 * If a directory is marked as referencing a descriptor, but is not found on the disk, it will be added to the "all packages" descriptors
	 * list, but will NOT be added to the "effective packages" being used by the current environment.
	 */
	private void parseXML() {
		// An absent or empty preference becomes an empty root element, so a fresh workspace parses
		// to empty lists instead of failing.
		if (xml ==null || xml.equals("")){
			xml = "<packages></packages>";
		}
		
		// Both lists are rebuilt before parsing, so after a parse error they are empty rather than
		// left over from the previous read.
		packages = new Vector<ITeliumPackageContentDescriptor> ();
		allPackages = new Vector<ITeliumPackageContentDescriptor> ();
		

		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// no external entities are needed to read the package references
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setExpandEntityReferences(false);
			doc = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
			// the indentation read from the preference is dropped: serializeDocument indents again
			NodeList blankNodes = (NodeList) XPathFactory.newInstance().newXPath().evaluate("//*[*]/text()[not(normalize-space())]", doc, XPathConstants.NODESET);
			for (int i = 0; i < blankNodes.getLength(); i++) {
				blankNodes.item(i).getParentNode().removeChild(blankNodes.item(i));
			}
			root = doc.getDocumentElement();
			packageNodes = root.getElementsByTagName("package");

			for (int i=0; i < packageNodes.getLength(); i++) {
				// Every descriptor is built as a TeliumPackageContentDescriptor, which is what the
				// casts in getDescForPath and the remove methods rely on.
				ITeliumPackageContentDescriptor pkg = new TeliumPackageContentDescriptor(((Element)packageNodes.item(i)).getAttribute("location"));
				allPackages.add(pkg);
				if (!pkg.isUnresolved()) {
					packages.add(pkg);
				}
			}
		} catch (SAXException e) {
			// Errors are recorded in exception, not thrown; the getters that check it throw it
			// before reading any list.
			exception = new CoreException(new Status(Status.WARNING, "com.alnolix.ingedev.telium.core", "Error parsing package prefs!!!", e));
		} catch (IOException e) {
			exception = new CoreException(new Status(Status.WARNING, "com.alnolix.ingedev.telium.core", "IO Exception reading package prefs!!!", e));
		} catch (ParserConfigurationException e) {
			exception = new CoreException(new Status(Status.WARNING, "com.alnolix.ingedev.telium.core", "Error parsing package prefs!!!", e));
		} catch (XPathExpressionException e) {
			exception = new CoreException(new Status(Status.WARNING, "com.alnolix.ingedev.telium.core", "Error parsing package prefs!!!", e));
		} catch (CoreException e) {
			exception = new CoreException(new Status(Status.WARNING, "com.alnolix.ingedev.telium.core", "Error parsing package prefs!!!", e));
		}
		
		setInfoList();
	}
	
	
	/**
	 * Gets the list of unique package names currently handled, whatever their versions.
	 */
	private void setInfoList() {

		ArrayList<InstalledTeliumPackage> infoAList = new ArrayList<InstalledTeliumPackage>();	
		boolean added;
		for (final ITeliumPackageContentDescriptor pkg: packages) {
			added = false;
			for (InstalledTeliumPackage itp: infoAList) {
				// One entry per distinct name, case-sensitive: the first descriptor of a name
				// creates the entry, later ones only add their version. For A 1.0, A 2.0, B 1.0
				// the result holds A with 1.0 and 2.0, then B with 1.0.
				if (pkg.getName().equals(itp.getName())) {
					itp.addVersion(pkg.getVersion());
					added = true;
				}
			}
			if (!added) {
				infoAList.add(new InstalledTeliumPackage(pkg.getName(), pkg.getVersion()));
			}
		}
		
		infoList = infoAList.toArray(new InstalledTeliumPackage[infoAList.size()]);
	}

	/**
	 * Indicates that an error occurred while manipulating package descriptors and references.
	 * @return true if an error occurred; false otherwise.
	 */
	public boolean hasErrors() {
		if (exception == null) {
			return false;
		}
		return true;
	}
	
	/**
	 * Gets the list of versions (as String) currently available through the package descriptors.
	 * @param packageName the name of a given package
	 * @return a String array containing all versions available for the package name provided
	 */
	public String[] getVersions(String packageName) {
		synchronized(this) {
			ArrayList<String> versions = new ArrayList<String>();			
			for (final ITeliumPackageContentDescriptor pkg: packages) {
				if (pkg.getName().equals(packageName)) {
					versions.add(pkg.getVersion());
				}			
			}
			return versions.toArray(new String[versions.size()]);
		}
	}
	
	/**
	 * Gets the list of packages of a given type (TDS, appli, config,..) in the effective packages currently available through the descriptors.
	 * @param type the type of package
	 * @return the available packages of the type provided, if existing; an empty array otherwise 
	 */
	public ITeliumPackageContentDescriptor[] getAllPackagesOfType(String type) {
		synchronized(this) {
			ArrayList<ITeliumPackageContentDescriptor> typed = new ArrayList<ITeliumPackageContentDescriptor>();			
			for (final ITeliumPackageContentDescriptor pkg: packages) {
				// Type matching ignores case, while getVersions, isPackageName and
				// getPackageContentDescriptor match names with case.
				if (pkg.getType().equalsIgnoreCase(type)) {
					typed.add(pkg);
				}			
			}
			return typed.toArray(new ITeliumPackageContentDescriptor[typed.size()]);
		}
	}
	
	
	
	/**
	 * Gets all the package content descriptors of a given name (versions available) in the effective packages currently available through the descriptors.
	 * @param name the name of a package
	 * @return the available packages of the name and any version provided, if existing; an empty array otherwise 
	 */
	public ITeliumPackageContentDescriptor[] getAllPackagesOfName(String name) {
		synchronized(this) {
			ArrayList<ITeliumPackageContentDescriptor> names = new ArrayList<ITeliumPackageContentDescriptor>();			
			for (final ITeliumPackageContentDescriptor pkg: packages) {
				// Name matching here ignores case, unlike getVersions and
				// getPackageContentDescriptor.
				if (pkg.getName().equalsIgnoreCase(name)) {
					names.add(pkg);
				}			
			}
			return names.toArray(new ITeliumPackageContentDescriptor[names.size()]);
		}
	}
	
	
	
	/**
	 * Gets the list of 'last' versions (as package descriptors) currently available through package descriptors.
	 * @return the last version of the package descriptors listed.
	 */
	public ITeliumPackageContentDescriptor[] getLastVersionOfAllPackageContentDescriptors() throws CoreException {
		if (exception != null) {
			throw exception;
		}

		synchronized(this) {
			ArrayList<ITeliumPackageContentDescriptor> lastVersions = new ArrayList<ITeliumPackageContentDescriptor>();
			ITeliumPackageContentDescriptor pkgLV;
			boolean added;
			for (final ITeliumPackageContentDescriptor pkg: packages) {
				added = false;
				for (int i=0; i < lastVersions.size(); i++) {
					pkgLV = lastVersions.get(i);
					if (pkg.getName().equals(pkgLV.getName())) {
						added = true;
						// Versions compare as VersionString values, so "10.0" beats "2.1". A higher
						// version replaces the kept entry for that name in place.
						if (compareVersions(pkg.getVersion(), pkgLV.getVersion())>0) {
							lastVersions.set(i, pkg);
							added = true;						
						}
					}
				}
				if (!added) {
					lastVersions.add(pkg);
				}
			}
			return lastVersions.toArray(new ITeliumPackageContentDescriptor[lastVersions.size()]);
		}
	}
	
	
	/**
	 * Gets the most recent version of a package content descriptor based on the specified name 
	 * among all descriptors available in the effective packages being currently built by the environment.
	 * @param packageName the name of a given package (TDS, appli,...)
	 * @return the most recent version descriptor available for the package name provided, if existing; returns <code>null</code> otherwise 
	 */
	public ITeliumPackageContentDescriptor getPackageContentDescriptorHigherVersion(String packageName) throws CoreException {
		if (exception != null) {
			throw exception;
		}
		synchronized(this) {
			ITeliumPackageContentDescriptor higherPackageVersion = null;
			String memoVersion = "";
			
			for (final ITeliumPackageContentDescriptor pkg: packages) {
				if (pkg.getName().equals(packageName)) {
					// Versions compare as VersionString values, so "10.0" ranks above "9.0".
					// Any non-empty version beats the starting "", so the first
					// match is kept unless a later one ranks higher; a descriptor with an empty
					// version is never returned.
					if (higherPackageVersion == null ? pkg.getVersion().compareTo(memoVersion)>0 : compareVersions(pkg.getVersion(), memoVersion)>0) {
						higherPackageVersion = pkg;
						memoVersion=pkg.getVersion();
					}
				}
			}
			return higherPackageVersion;
		}
	}

/**
 * Gets the package descriptor specified by a path, even if this descriptor is currently unavailable in the effective packages being used by the environment.
 * @param descPath an absolute path denoting the location of the descriptor
 * @return the package descriptor specified by a path if it exists in all descriptors
 * @throws CoreException if an error occurred while reading or saving the package prefs
 */
	public ITeliumPackageContentDescriptor getDescForPath(String descPath) throws CoreException {
		if (exception != null) {
			throw exception;
		}
		
		synchronized(this) {
			IPath descIPath = (IPath) new Path(descPath);
			for (final ITeliumPackageContentDescriptor pkg: allPackages) {
				// Locations compare as IPath values, not as strings, and the search covers
				// unresolved descriptors too.
				if (descIPath.equals(((TeliumPackageContentDescriptor)pkg).getSelfFullPath())) {
					return pkg;					
				}
			}	
			return null;
		}	
	}

	
	
	

	/**
	 * Indicates if the descriptor file has already been added to the environment
	 */
	public boolean isAlreadyAdded(String descPath) throws CoreException {
		
		synchronized(this) {
			ITeliumPackageContentDescriptor pkg = getDescForPath(descPath);
			if (pkg!=null) {
				return true;
			}
			
			// A descriptor not found by path may still equal an effective one under the
			// descriptor's own equals.
			pkg = new TeliumPackageContentDescriptor(descPath);
			Iterator<ITeliumPackageContentDescriptor> iter = packages.iterator();
			ITeliumPackageContentDescriptor nextPkg;
			while (iter.hasNext()) {
				nextPkg = iter.next();
				if(pkg.equals(nextPkg)) {
					return true;
				}
			}
			
			return false;
		}
	}


	/**
	 * Indicates if the package is the only version of its package name available among all descriptors.
	 * @param pkg the package to be checked
	 * @return true if this package is the only version of its name among the package descriptors.
	 * @throws CoreException if an error occurred while analyzing descriptors
	 */
	public boolean isPkgOnlyVersion(ITeliumPackageContentDescriptor pkg) throws CoreException {
		if (exception != null) {
			throw exception;
		}
		
		synchronized(this) {
			Iterator<ITeliumPackageContentDescriptor> iter = packages.iterator();
			ITeliumPackageContentDescriptor nextPkg;
			
			while (iter.hasNext()) {
				nextPkg = iter.next();
				// The check is by identity, so pkg must be the very instance held in packages.
				// Every parse creates new descriptors, so a descriptor fetched before a re-read,
				// or an equal copy, counts as another version of itself and makes this return
				// false.
				if (nextPkg != pkg) {
					if (nextPkg.getName().equals(pkg.getName())) {
						return false;					
					}
				}
			}		
			return true;
		}
	}



	/**
	 * Adds a package to the workspace
	 * @param descriptorPath
	 */
	public void addPackage(String descriptorPath) throws CoreException {
		
		if (exception != null) {
			throw exception;
		}
		
		synchronized(this) {		
			// A failed earlier parse can leave doc or root null; re-reading prefs rebuilds them
			// before the new element is appended.
			if (doc==null || root==null || packages==null) {
				readPrefs();
			}
			// No check for an existing element with the same location is done here; callers can
			// use isAlreadyAdded first.
			Element newPackElt = doc.createElement("package");
			newPackElt.setAttribute("location", descriptorPath);
			root.appendChild(newPackElt);
			try {
				xml = serializeDocument(doc);				
			} catch (IOException e) {
			} catch (TransformerException e) {
				e.printStackTrace();
			}
			// Re-parsing after each edit keeps packages, allPackages, packageNodes and infoList in
			// step with the edited document, which stays unsaved until applyChanges.
			parseXML();
			dirty = true;
		}
	}


	
	/**
	 * Removes packages from the workspace according to the package name.
	 * As the package descriptor does not only refer to the TDS paths, but to the actual XML descriptor file thats described
	 * 
	 * ATTENTION : If two descriptors points to the same directory, both will be removed.
	 */
	public void removePackages(String name) {
		synchronized(this) {
			for (final ITeliumPackageContentDescriptor pkg: packages) {
				if (pkg.getName().equals(name)) {
					// Matching is by resolved path, so every element pointing to the same
					// descriptor file is removed.
					IPath descPath = ((TeliumPackageContentDescriptor)pkg).getSelfFullPath();
					for (int i=0; i < packageNodes.getLength(); i++) {

						Element e = (Element)packageNodes.item(i);
						IPath path = new Path(e.getAttribute("location"));
						if (descPath.equals(path)) {
							root.removeChild(e);
						}
					}
				}
			}	
			try {
				xml = serializeDocument(doc);
			} catch (IOException e) {			
			} catch (TransformerException tre) {
				tre.printStackTrace();
			}
			parseXML();
			dirty = true;
		}
	}
	
	/**
	 * Removes a package from the workspace.
	 * As the package descriptor does not only refer to the TDS paths, but to the actual XML descriptor file thats described
	 * 
	 * ATTENTION : If two descriptors points to the same directory, both will be removed.
	 */
	public void removePackage(ITeliumPackageContentDescriptor pkg) {
			synchronized(this) {
			IPath descPath = ((TeliumPackageContentDescriptor)pkg).getSelfFullPath();
			for (int i=0; i < packageNodes.getLength(); i++) {

				Element e = (Element)packageNodes.item(i);
				IPath path = new Path(e.getAttribute("location"));
				// All elements whose location resolves to this descriptor's path are removed, not
				// just the first.
				if (descPath.equals(path)) {
					root.removeChild(e);
				}
			}
			
			try {
				xml = serializeDocument(doc);
			} catch (IOException e) {			
			} catch (TransformerException tre) {
				tre.printStackTrace();
			}
			parseXML();
			dirty = true;
		}
	}

	/**
	 * Removes a single package from the workspace according to its descriptor path.
	 * So it will not remove both packages if there is two descriptors pointing to the same directory path.
	 */
	public void removePackage(String descriptorPath) {
		synchronized(this) {
			Element e = null;
			for (int i=0; i < packageNodes.getLength(); i++) {
				// Exact string match on the stored location, and only the first matching element
				// is removed.
				if ( ((Element)packageNodes.item(i)).getAttribute("location").equals(descriptorPath)) {
					e = (Element)packageNodes.item(i);
					break;
				}
			}
			// With no match the document is left as is, yet it is still re-serialized and marked
			// dirty.
			if(e!=null) {
				root.removeChild(e);
			}
			try {
				xml = serializeDocument(doc);
			} catch (IOException e1) {			
			} catch (TransformerException tre) {
				tre.printStackTrace();
			}
			parseXML();
			dirty = true;
		}
	}
	
	
	
	/**
	 * Edits the descriptor path. The Document instance is dirty as long as no applyChanges has been done.
	 */
	public void editDescriptorPath(String descriptorPath, String newPath) {
		synchronized(this) {

			Element e = null;
			for (int i=0; i < packageNodes.getLength(); i++) {
				// Only the first element with exactly this location string is changed.
				if ( ((Element)packageNodes.item(i)).getAttribute("location").equals(descriptorPath)) {
					e = (Element)packageNodes.item(i);
					break;
				}
			}
			if(e!=null) {
				e.setAttribute("location", newPath);
			}
			try {
				xml = serializeDocument(doc);
			} catch (IOException e1) {			
			} catch (TransformerException tre) {
				tre.printStackTrace();
			}
			parseXML();
			dirty = true;
		}
	}




	/**
	 * Acquire the singleton. Make sure the data structure reflects the current prefs
	 * @return TeliumPackageContentDescriptorManager : the singleton
	 */
	public static synchronized TeliumPackageContentDescriptorManager getInstance() {
		// Prefs are re-read on every call only while nothing is pending; once an edit has set
		// dirty, re-reading would overwrite the edited document with the saved one, so it is
		// skipped until applyChanges or cancelChanges.
		if (instance != null) {
			// we do this because there can be changes that happen
			// and the package manager won't reflect them
			// if we don't re-read the prefs.
			if (!instance.dirty) {
				instance.readPrefs();	
			}		
		} else {
			instance = new TeliumPackageContentDescriptorManager();
			try {
				// addDefaultPackage calls getInstance again; that inner call reuses the instance
				// just assigned (the static lock is re-entrant), so instance must be set before
				// this call.
				TeliumPackageContentDescriptorManager.addDefaultPackage();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return instance;
	}
	
	/**
	 * Adds the descriptor of the default Telium SDK configured in the IngeDev settings,
	 * unless a TDS package with that base path is already installed.
	 */
	private static void addDefaultPackage() throws Exception {
	
		if(instance == null) {
			return;
		}
		
		Properties props = PreferencesUtils.getIngeDevSettingsProperties();
		
		if(props == null) {
			return;
		}
		
		String defSdkPath = props.getProperty("defaultTeliumSDK.path");
		
		if(defSdkPath == null) {
			return;
		}
		
		TeliumPackageContentDescriptorManager packageManager = TeliumPackageContentDescriptorManager.getInstance();
			
		boolean currentSdkFound = false;
			
		for(ITeliumPackageContentDescriptor onePackage : packageManager.getAllPackagesOfType("tds")) {
							
			// The match is on the exact path string, so the same directory written another way
			// does not count as found.
			if(onePackage.getBasePath().toString().equals(defSdkPath)) {
				currentSdkFound = true;
				break;
			}
		}

		
		if(!currentSdkFound) {
			
			File descSDKFile = new File(defSdkPath  + File.separator + "SDKDescriptor.xml");
			
			try {
					// A missing descriptor file adds nothing, but applyChanges still runs and
					// stores the current document.
					if (descSDKFile.exists()){
						packageManager.addPackage(descSDKFile.getAbsolutePath());
					}
			} catch (CoreException e) {
				e.printStackTrace();
			}
			// Storing right away clears dirty, so the next getInstance re-reads prefs normally.
			packageManager.applyChanges();
		}
	}

	

	/**
	 * Get the list of installed packages
	 * @return InstalledTeliumPackage[]
	 **/
	public InstalledTeliumPackage[] getInstalledPackagesList() {
		
		// Returns the array built by the last parse; each parse replaces it rather than changing
		// it.
		return infoList;
	}

	
	/**
	 * Gets the list of all available packages (effective and unresolved)
	 * @return ITeliumPackageContentDescriptor[]
	 */
	public ITeliumPackageContentDescriptor[] getAllPackageContentDescriptors() {

		synchronized(this) {
			// Re-reads saved prefs unless edits are pending, so unsaved additions and removals
			// stay visible here.
			if (!dirty) {
				readPrefs();
			}
			
			// Always returns an array, never null, even when the prefs could not be parsed.
			if (root == null || allPackages == null || allPackages.size()==0) {
				return new ITeliumPackageContentDescriptor[] {};
			}
			
			return allPackages.toArray(new ITeliumPackageContentDescriptor[allPackages.size()]);
		}
	}
	
	
	
	/**
	 * Gets the first package content descriptor based on the specified name and version 
	 * among all descriptors available in the effective packages being currently built by the environment.
	 */
	public ITeliumPackageContentDescriptor getPackageContentDescriptor(String name, String version) throws CoreException {
		if (exception != null) {
			throw exception;
		}
	
		synchronized(this) {
			for (final ITeliumPackageContentDescriptor pack: packages) {
				if (pack.getName().equals(name) && pack.getVersion().equals(version)) {
					return pack;
				}
			}
			// nothing found
			return null;
		}
	}


	
	private static String serializeDocument(Document d) throws IOException, TransformerException {
	    ByteArrayOutputStream s = new ByteArrayOutputStream();
	    TransformerFactory factory = TransformerFactory.newInstance();
	    Transformer transformer = factory.newTransformer();
	    transformer.setOutputProperty(OutputKeys.METHOD, "xml");
	    transformer.setOutputProperty(OutputKeys.INDENT, "yes");
	    
	    DOMSource source = new DOMSource(d);
	    StreamResult outputTarget = new StreamResult(s);
	    transformer.transform(source, outputTarget);
	    // The transformer writes UTF-8 by default, so the bytes are decoded with the same charset.
	    return s.toString("UTF8");
	}

	/**
	 * Compares two versions as VersionString values; a version VersionString rejects counts as "0".
	 */
	private static int compareVersions(String version1, String version2) {
		VersionString v1;
		try {
			v1 = new VersionString(version1);
		} catch (NumberFormatException e) {
			v1 = new VersionString("0");
		}
		VersionString v2;
		try {
			v2 = new VersionString(version2);
		} catch (NumberFormatException e) {
			v2 = new VersionString("0");
		}
		return v1.compareTo(v2);
	}


	
	/**
	 * Indicates if the string is an already added package name
	 * @return true if this string correspond to an already added package name, false otherwise
	 */
	public boolean isPackageName(String s) {
		
		synchronized(this) {
			Iterator<ITeliumPackageContentDescriptor> iter = packages.iterator();
			ITeliumPackageContentDescriptor pkg;
			while (iter.hasNext()) {
				pkg = iter.next();
				if (s.equals(pkg.getName())) {
					return true;
				}
			}
			return false;
		}
	}
	
	/**
	* Create a comparator for TeliumPackage objects.
	* If package names are different, they are compared lexicographically.
	* Otherwise packages are compared by versions according to "package1.version > package2.version"
	* 
	* @return Comparator<TeliumPackage> a comparator for TeliumPackage instances.
	*/
	public Comparator<TeliumPackage> getTeliumPackageComparator() {
		return new Comparator<TeliumPackage>() {		
			@Override
			public int compare(TeliumPackage package1, TeliumPackage package2) {
				
				String name1 = package1.getPackageName();
				String name2 = package2.getPackageName();
				
				String version1 = package1.getPackageVersion();
				String version2 = package2.getPackageVersion();
				
				// Names compare ignoring case; equal names sort by version, highest first, and a
				// version VersionString rejects counts as "0".
				if(name1.compareToIgnoreCase(name2) == 0) {
					return -1*compareVersions(version1, version2);
				} 
					
				return name1.compareToIgnoreCase(name2);	
					
			}};
	}
}
