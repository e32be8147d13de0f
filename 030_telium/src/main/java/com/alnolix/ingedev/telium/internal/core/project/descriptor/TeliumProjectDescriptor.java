package com.alnolix.ingedev.telium.internal.core.project.descriptor;

import com.alnolix.ingedev.generic.core.utils.ExceptionUtils;
import com.alnolix.ingedev.generic.core.utils.VersionString;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectDescriptor;
import com.alnolix.ingedev.telium.core.utils.TeliumDataFileUtils;
import com.alnolix.ingedev.telium.internal.core.filegenerator.TeliumFileGeneratorUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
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

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.xml.sax.SAXException;

/**
 * {@link ITeliumProjectDescriptor} implementation. Its also responsible for project descriptor serialization.
 */
public class TeliumProjectDescriptor implements ITeliumProjectDescriptor {

	/**
	 *Non blocking errors list by project 
	 */
	private HashMap<ITeliumProject, List<IStatus>> s_mapNonBlockingErrors = new HashMap<ITeliumProject, List<IStatus>>(1);
	/**
	 * Blocking errors list by project
	 */
	private HashMap<ITeliumProject, List<CoreException>> s_mapExceptions = new HashMap<ITeliumProject, List<CoreException>>(1);
	/**
	 * Migration done by project (if true, migration is done for project and no migration on links will be done)
	 */
	private HashMap<ITeliumProject, Boolean> s_mapLinksMigrated = new HashMap<ITeliumProject, Boolean>(1);
	
	/**
	 * Parsed from the descriptor file when it exists, otherwise built in memory by createDocument;
	 * every version getter and setter reads and writes the top-level processing instructions of
	 * this DOM.
	 */
	private Document document;
	/** Telium project descriptor XML Tag */
	private static final String TAG_PROJECT_DESCR = "projectDescription";
	/** Target of the processing instruction holding the Ingenico eDev version */
	private static final String INGEDEV_TARGET = "ingedev";
	/** Target of the processing instruction holding the Telium project descriptor version */
	static final String TELIUMPROJECT_TARGET = "teliumProject";
	/** Version Id */
	private static final String VERSION_ID = "version";
	/* ----------------------- */
	/** The revision doesn't exported includeheaders and compilable files */
	public static final String WITHOUT_EXPORTED_HEADER_DESCR_VERSION = "1.0";
	/** Actual revision of the telium descriptor file */
	public static final String CURRENT_DESCR_VERSION = "2.0";
	/** Project descriptor file version where user-defines and sysincludes paths are now available */
	public static final String SYSTEM_DEFINES_AND_INCLUDES_MIN_PROJECT_DESCR_VERSION = "1.2";
	/* ----------------------- */
	/** Project descriptor file version where data files are defined by configuration */
	public static final String DATA_FILES_BY_CONFIG_MIN_PROJECT_DESCR_VERSION = "2.0";
	/** Telium project to which this descriptor is attached */
	private ITeliumProject teliumProject;
	/** Telium Project content descriptor (tag PROJECT_DESCR) */
	private TeliumProjectContentDescriptor projectContent;

	/**
	 * Constructor
	 * 
	 * @param project
	 *            Telium project to which this descriptor is attached to
	 * @throws CoreException
	 *             if a problem occurs while creating the descriptor
	 */
	public TeliumProjectDescriptor(ITeliumProject project) throws CoreException
	{
		this.teliumProject = project;
		

		File file = project.getDescriptorFile();
		if (file.exists()) {
			// An existing file always wins over a fresh document, so opening a project never
			// overwrites its descriptor.
			forceUpdateFromFile(file);
		} else {
			createDocument();
		}
		
	}

	@Override
	public ITeliumProjectContentDescriptor getProjectContent() {
		return projectContent;
	}

	@Override
	public void migrateConfigs()
	{
		
		// Must see the version stored in the file; saveToDisk calls this before it stamps the
		// current version, otherwise the 1.1-to-1.2 step would never run.
		VersionString projDescrVersion = new VersionString(getTeliumProjectVersion());
		final VersionString MIN_DEFINE_INCLUDE_SYSTEM_VERSION = new VersionString(SYSTEM_DEFINES_AND_INCLUDES_MIN_PROJECT_DESCR_VERSION);
		// Only descriptors older than 1.2 are migrated, e.g. "1.1" runs the per-config migration
		// and "1.2" or "2.0" skip it.
		if (projDescrVersion.compareTo(MIN_DEFINE_INCLUDE_SYSTEM_VERSION) < 0)
		{
			// Fix Define and Includediretories not present between 1.1 & 1.2
			for (ITeliumConfigDescriptor config : getProjectContent().getConfigDescriptors()) {
				config.telium_1_1_To_1_2Migration();
			}
		}
	
	}
	/*
	 ******* ************************************************************
	 * MIGRATION
	 ***** ************************************************************
	 */
	
	/**
	 * Migrate the project descriptor to the last version
	 * 
	 * @param monitor
	 *            monitor
	 */
	@Override
	public void convertProject(IProgressMonitor monitor) throws CoreException, OperationCanceledException {
		
		try {
			// Each call starts with fresh error lists for this project; the finally block below
			// removes them again, so nothing leaks between conversions.
			s_mapNonBlockingErrors.put(teliumProject, new ArrayList<IStatus>());
			s_mapExceptions.put(teliumProject, new ArrayList<CoreException>());

			String creationIngedevVersion = "";
			try {
				// Read before the version stamps are rewritten, so the backup name carries the
				// version that created the file, e.g. ".teliumProject.3.1".
				creationIngedevVersion = getCreationIngedevVersion();

				if (monitor != null) {
					monitor.beginTask("'" + teliumProject.getName() + "' Migration in progress...", 1000);
				}
				// Backup the old descriptor file
				final IFile srcFile = teliumProject.getDescriptorIFile();
				IPath destPath = new Path(".teliumProject." + creationIngedevVersion);
				try {
					// With force set to false the copy fails when the target already exists; that
					// is recorded as a warning and the migration goes on.
					srcFile.copy(destPath, false, monitor);
				} catch (CoreException ce) {
					s_mapNonBlockingErrors.get(teliumProject).add(TeliumCorePlugin.makeStatus(IStatus.WARNING, MessageFormat.format("Cannot backup file ''.teliumProject'' to ''{0}'': {1} ", destPath.lastSegment(), ce.getMessage()), null));
				}

				// Fails with a CoreException when the stored version is not a number, which is
				// collected below as a blocking error.
				final int majorVersion = getMajorVersion();
				switch (majorVersion) {
				// Falls through into case 2 on purpose, so that a later major version can chain
				// its step after this one.
				case 1:
					// Convert from version 1 to 2
					migrateFrom1To2();
					if (monitor != null) {
						monitor.worked(1000);
					}
				case 2:
					break;
				default:
				}

				if (monitor != null && monitor.isCanceled()) {
					throw new OperationCanceledException();
				}
			} catch (CoreException ce) {
				// Blocking errors are collected rather than thrown here so the monitor is still
				// closed in the finally block.
				s_mapExceptions.get(teliumProject).add(ce);
			} finally {
				if (monitor != null) {
					monitor.done();
				}
			}
			if (s_mapExceptions.get(teliumProject).size() != 0) {
				// Only the first blocking error is rethrown, and nothing is written to disk in
				// that case.
				throw (s_mapExceptions.get(teliumProject).get(0));
			}

			// updates the XML file
			migrateConfigs();
			setCurrentIngeDevVersion();
			setCurrentTeliumProjectVersion();
			// Warnings do not stop the save; they are reported afterwards as one combined status.
			saveToDisk();

			if (s_mapNonBlockingErrors.get(teliumProject).size() != 0) {
				throw new CoreException(ExceptionUtils.makeStatus(s_mapNonBlockingErrors.get(teliumProject), TeliumCorePlugin.getPluginID(), -1, "Problems occurred"));
			}

		} finally {
			// Cleanup runs on every exit path, including cancellation and rethrown errors.
			s_mapNonBlockingErrors.remove(teliumProject);
			s_mapExceptions.remove(teliumProject);
			s_mapLinksMigrated.remove(teliumProject);
		}
	}

	/**
	 * Serialize this object to disk
	 * 
	 * @throws CoreException
	 *             if a problem occurs
	 */
	@Override
	public void saveToDisk() throws CoreException {

		// Last Migration for configurations
		migrateConfigs();

		// Updates ingedev & telium project version in XML
		setCurrentIngeDevVersion();
		setCurrentTeliumProjectVersion();


		IStatus errorStatus = null;

		try {
			// XML Serialization
			TransformerFactory factory = TransformerFactory.newInstance();
			Transformer transformer = factory.newTransformer();

			transformer.setOutputProperty(OutputKeys.METHOD, "xml");
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");

			DOMSource source = new DOMSource(document);

			// Serialized in memory first, so a transformer failure leaves the file on disk
			// untouched.
			ByteArrayOutputStream s = new ByteArrayOutputStream();
			StreamResult outputTarget = new StreamResult(s);
			transformer.transform(source, outputTarget);
			String xml = s.toString("UTF-8");

			// Serialization to file
			InputStream inputStream = new ByteArrayInputStream(xml.getBytes("UTF-8"));
			final IFile file = this.teliumProject.getDescriptorIFile();
			if (file.exists()) {
				if (file.isReadOnly()) {
					// Gives the workspace a chance to make a read-only file writable before
					// setContents; its returned status is not checked.
					teliumProject.getProject().getWorkspace().validateEdit(new IFile[] {
						file
					}, null);
				}
				// KEEP_HISTORY keeps the previous content in the local history; FORCE writes even
				// if the file is out of sync with the filesystem.
				file.setContents(inputStream, IResource.FORCE | IResource.KEEP_HISTORY, null);
			} else {
				file.create(inputStream, IResource.FORCE, null);
			}

		} catch (UnsupportedEncodingException e) {
			errorStatus = new Status(IStatus.ERROR, TeliumCorePlugin.getPluginID(), -1, "Cannot save descriptor file: " + e.getMessage(), e);
		} catch (TransformerException e) {
			errorStatus = new Status(IStatus.ERROR, TeliumCorePlugin.getPluginID(), -1, "Cannot save descriptor file: " + e.getMessage(), e);
		} catch (CoreException e) {
			errorStatus = new Status(IStatus.ERROR, TeliumCorePlugin.getPluginID(), -1, "Cannot save descriptor file: " + e.getMessage(), e);
		} finally {
			// Runs whether or not the save succeeded.
			teliumProject.resetDescriptorTimeStamp();
		}

		if (errorStatus != null) {
			// try to keep consistency
			forceUpdateFromFile(teliumProject.getDescriptorFile());
			throw new CoreException(errorStatus);
		}
	}

	/**
	 * Migration from telium xml file version 1 to version 2
	 * 
	 * @throws CoreException
	 */
	private void migrateFrom1To2() throws CoreException {
		// Library projects skip the data file migration and only get the Ant build file.
		if (!getProjectContent().getProjectType().equals("LIB")) {
			// remove old data files : create one data
			// file per config
			if (getProjectContent().getOldDescriptor().hasDataFile()) {
				ArrayList<ITeliumConfigDescriptor> configsToMigrate = new ArrayList<ITeliumConfigDescriptor>();
				for (ITeliumConfigDescriptor configDesc : getProjectContent().getConfigDescriptors()) {
					// Configurations of the GNU_WIN32_FAMILLY toolchain family are left out of the
					// per-config data file migration.
					if (!configDesc.getToolChain().getFamilly().equals("GNU_WIN32_FAMILLY")) {
						configsToMigrate.add(configDesc);
					}
				}

				// The migration utility is called only when at least one configuration qualifies.
				if (configsToMigrate.size() != 0) {
					TeliumDataFileUtils.migrateGlobalDataFileToDataFileByConfig(teliumProject, this, configsToMigrate.toArray(new ITeliumConfigDescriptor[configsToMigrate.size()]));
				}
			}

			TeliumDataFileUtils.migrateDataFileBaseName(this);

			getProjectContent().getOldDescriptor().removeDataFilesVirtualFolder();

		}

		// create the "build.xml" file
		IPath antFileDir = new Path("Ant").append("build.xml");
		// An existing Ant/build.xml is never overwritten.
		if (!teliumProject.getProject().getFile(antFileDir).exists()) {
			TeliumFileGeneratorUtils.addAntBuildTemplateFile(teliumProject.getProject());
		}
	}

	/**
	 * Load project infos from given file
	 * 
	 * @param file
	 * @throws CoreException
	 */
	private void forceUpdateFromFile(File file) throws CoreException {
		DocumentBuilder docBuilder;
		try {
			// external entities are not resolved while reading the descriptor
			DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
			// External general and parameter entities are turned off and entity references are not
			// expanded, so parsing never fetches external content.
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			docBuilderFactory.setExpandEntityReferences(false);
			// The whole tree is built while parsing: the descriptor is read from several threads (display, build
			// jobs), and a tree built on its first reads gave one of them a processing instruction with no target.
			docBuilderFactory.setFeature("http://apache.org/xml/features/dom/defer-node-expansion", false);
			docBuilder = docBuilderFactory.newDocumentBuilder();
			this.document = docBuilder.parse(file);
			// the indentation read from the file is dropped: saveToDisk indents again
			NodeList blankNodes = (NodeList) XPathFactory.newInstance().newXPath().evaluate("//*[*]/text()[not(normalize-space())]", this.document, XPathConstants.NODESET);
			for (int i = 0; i < blankNodes.getLength(); i++) {
				blankNodes.item(i).getParentNode().removeChild(blankNodes.item(i));
			}
			// Replaces both the document and the content descriptor, dropping any unsaved
			// in-memory changes.
			projectContent = new TeliumProjectContentDescriptor(this.document.getDocumentElement(), teliumProject.getProject(), this);
		} catch (ParserConfigurationException e) {
			throw new CoreException(TeliumCorePlugin.makeStatus(IStatus.ERROR, MessageFormat.format("Error while reading XML file ''{0}'': {1}", file.getAbsolutePath(), e.getMessage()), e));
		} catch (SAXException e) {
			throw new CoreException(TeliumCorePlugin.makeStatus(IStatus.ERROR, MessageFormat.format("Error while reading XML file ''{0}'': {1}", file.getAbsolutePath(), e.getMessage()), e));
		} catch (IOException e) {
			throw new CoreException(TeliumCorePlugin.makeStatus(IStatus.ERROR, MessageFormat.format("Error while reading XML file ''{0}'': {1}", file.getAbsolutePath(), e.getMessage()), e));
		} catch (XPathExpressionException e) {
			throw new CoreException(TeliumCorePlugin.makeStatus(IStatus.ERROR, MessageFormat.format("Error while reading XML file ''{0}'': {1}", file.getAbsolutePath(), e.getMessage()), e));
		}

	}

	/**
	 * Create from scratch empty Document.
	 * 
	 * @throws CoreException
	 *             if a problem occurs
	 */
	private void createDocument() throws CoreException
	{
		DocumentBuilder docBuilder;
		try
		{
			// create empty Document from scratch
			docBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			this.document = docBuilder.newDocument();

			// creates a processing instruction with Telium project version
			ProcessingInstruction ingProjectVersion = document.createProcessingInstruction(TELIUMPROJECT_TARGET, getTeliumProjectVersionInstructionData());
			document.appendChild(ingProjectVersion);

			// creates a processing instruction with ingedev version
			ProcessingInstruction ingVersion = document.createProcessingInstruction(INGEDEV_TARGET, getTeliumVersionInstructionData());
			document.appendChild(ingVersion);

			// creates a root element
			Element rootElement = document.createElement(TAG_PROJECT_DESCR);
			document.appendChild(rootElement);

			// The root element appended above is the document element passed here.
			projectContent = new TeliumProjectContentDescriptor(this.document.getDocumentElement(), teliumProject.getProject(), this);

		} catch (DOMException e) {
			throw new CoreException(TeliumCorePlugin.makeStatus(IStatus.ERROR, e.getMessage(), e));
		} catch (ParserConfigurationException e) {
			throw new CoreException(TeliumCorePlugin.makeStatus(IStatus.ERROR, e.getMessage(), e));
		}// catch


	}

	/**
	 * Parse this descriptors file
	 * 
	 * @throws CoreException
	 *             if file cannot be parsed
	 */
	@Override
	public void parseFile() throws CoreException {

		File file = teliumProject.getDescriptorFile();
		if (file.exists()) {
			forceUpdateFromFile(file);
		} else {
			throw new CoreException(TeliumCorePlugin.makeStatus(IStatus.ERROR, MessageFormat.format("Cannot parse file ''{0}'': file does not exist", file.getAbsolutePath()), null));
		}
	}

	/**
	 * Find an return the {@link ProcessingInstruction} which stores Ingenico eDev infos, if any.
	 * 
	 * @return found processing instruction, <code>null</code> otherwise.
	 */
	protected ProcessingInstruction getIngedevProcessingInstruction() {
		// Only top-level nodes are scanned and the first match is returned.
		for (Node child = document.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof ProcessingInstruction && ((ProcessingInstruction) child).getTarget().equals(INGEDEV_TARGET)) {
				return (ProcessingInstruction) child;
			} // if
		} // for
		return null;
	}

	/**
	 * Find an return the {@link ProcessingInstruction} which stores Telium Project infos, if any.
	 * 
	 * @return found processing instruction, <code>null</code> otherwise.
	 */
	protected ProcessingInstruction getIngProjectProcessingInstruction() {
		for (Node child = document.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof ProcessingInstruction && ((ProcessingInstruction) child).getTarget().equals(TELIUMPROJECT_TARGET)) {
				return (ProcessingInstruction) child;
			} // if
		} // for
		return null;
	}

	/**
	 * Get the revision stored in the Ingenico eDev {@link ProcessingInstruction}, if any
	 * 
	 * @return the revision string, or an empty string if none.
	 */
	@Override
	public String getCreationIngedevVersion() {
		ProcessingInstruction ingedevInstr = getIngedevProcessingInstruction();
		if (ingedevInstr != null) {
			String data = ingedevInstr.getData();
			// Both '=' and '"' are delimiters, so data version="3.1" gives the tokens "version"
			// and "3.1"; the key match ignores case.
			StringTokenizer tokenizer = new StringTokenizer(data, "=\"");
			String token;
			while (tokenizer.hasMoreTokens()) {
				token = tokenizer.nextToken();
				if (token.equalsIgnoreCase(VERSION_ID)) {
					if (tokenizer.hasMoreTokens()) {
						return tokenizer.nextToken();
					} else {
						// A key with no value after it gives an empty string, the same result as a
						// missing instruction.
						return "";
					}
				}
			}
		}
		return "";
	}

	/**
	 * Get the Telium Project version stored in the Telium Project {@link ProcessingInstruction}, if any
	 * 
	 * @return the Telium Project version string, or an empty string if none.
	 */
	@Override
	public String getTeliumProjectVersion() {
		ProcessingInstruction ingedevInstr = getIngProjectProcessingInstruction();
		if (ingedevInstr != null) {
			String data = ingedevInstr.getData();
			StringTokenizer tokenizer = new StringTokenizer(data, "=\"");
			String token;
			while (tokenizer.hasMoreTokens()) {
				token = tokenizer.nextToken();
				if (token.equalsIgnoreCase(VERSION_ID)) {
					if (tokenizer.hasMoreTokens()) {
						return tokenizer.nextToken();
					} else {
						return "";
					}
				}
			}
		}
		return "";
	}

	/**
	 * Set the current Ingenico eDev version into the XML document
	 */
	@Override
	public void setCurrentIngeDevVersion() {
		ProcessingInstruction ingedevInstr = getIngedevProcessingInstruction();
		if (ingedevInstr == null) {
			// create a new Ingenico Version ProcessingInstruction
			ingedevInstr = document.createProcessingInstruction(INGEDEV_TARGET, getTeliumVersionInstructionData());
			// A document that has a root element gets the new instruction after that root, because
			// appendChild adds at the end.
			document.appendChild(ingedevInstr);
		} else {
			// update the existing Ingenico eDev ProcessingInstruction
			ingedevInstr.setData(getTeliumVersionInstructionData());
		}

	}

	/**
	 * Get the current Ingenico eDev version instruction data
	 */
	protected String getTeliumVersionInstructionData() {
		return VERSION_ID + "=\"" + TeliumCorePlugin.getVersion() + "\"";
	}

	/**
	 * Set the current teliumProject version into the XML document
	 */
	@Override
	public void setCurrentTeliumProjectVersion() {
		ProcessingInstruction ingProjectVersionInstr = getIngProjectProcessingInstruction();
		if (ingProjectVersionInstr == null) {
			// create a new Telium project version ProcessingInstruction
			ingProjectVersionInstr = document.createProcessingInstruction(TELIUMPROJECT_TARGET, getTeliumProjectVersionInstructionData());
			// When missing, the instruction is appended after the root element, as in
			// setCurrentIngeDevVersion.
			document.appendChild(ingProjectVersionInstr);
		} else {
			// update the existing Telium project version ProcessingInstruction
			ingProjectVersionInstr.setData(getTeliumProjectVersionInstructionData());
		}

	}

	/**
	 * Get the current Telium Project version instruction data
	 */
	protected String getTeliumProjectVersionInstructionData() {
		// Always stamps CURRENT_DESCR_VERSION, e.g. version="2.0", no matter what version the file
		// was read with.
		return VERSION_ID + "=" + "\"" + CURRENT_DESCR_VERSION + "\"";
	}

	/**
	 * Return the major version of this descriptors file (ie: "2." for version "2.13")
	 * 
	 * @return the major version
	 * @throws CoreException
	 */
	@Override
	public int getMajorVersion() throws CoreException {
		try {
			// A missing instruction yields an empty string, which cannot be parsed and ends up as
			// the CoreException below.
			double descVersion = Double.valueOf(getTeliumProjectVersion());
			// Keeps the integer part only, e.g. "1.2" gives 1 and "2.0" gives 2.
			return (int) Math.floor(descVersion);
		} catch (NumberFormatException e) {
			throw new CoreException(TeliumCorePlugin.makeStatus(IStatus.ERROR, MessageFormat.format("Cannot get version of ''{0}''", teliumProject.getDescriptorFile().getAbsolutePath()), e));
		}
	}

	/**
	 * Return the difference between this descriptors' file major version and current major version
	 * 
	 * @return the major version difference
	 * @throws CoreException
	 */
	@Override
	public int getMajorVersionDiff() throws CoreException {
		try {
			double currentVersion = Double.valueOf(CURRENT_DESCR_VERSION);
			double descrVersion = Float.valueOf(getTeliumProjectVersion());
			// Negative when the file is older, e.g. "1.2" against "2.0" gives 1 - 2 = -1; zero
			// when the major versions match.
			return (int) (Math.floor(descrVersion) - Math.floor(currentVersion));
		} catch (NumberFormatException e) {
			throw new CoreException(TeliumCorePlugin.makeStatus(IStatus.ERROR, MessageFormat.format("Cannot get version of ''{0}''", teliumProject.getDescriptorFile().getAbsolutePath()), e));
		}
	}

	/**
	 * Return the DOM {@link Document} representation of this descrptor
	 * 
	 * @return the document
	 */
	@Override
	public Document getDocument() {
		return document;
	}


}// class
