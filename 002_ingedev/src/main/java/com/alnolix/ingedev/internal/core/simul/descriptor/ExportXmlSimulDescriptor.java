/*
 * Builds a simulation-parameters XML document for one configuration of a project and returns it as
 * a UTF-8 string. The public getU32SimulExportXml runs three private steps in a fixed order.
 * First, createFileHeader replaces the shared document with processing instructions and an empty
 * root. Next, createU32SimulExportFileContent adds an appli element carrying project attributes,
 * codeFile entries and dataFile entries. Finally, saveIntoString serializes the result. The
 * document field is rebuilt on every call, so one instance can serve repeated exports. A project
 * name that the model does not know yields only the header and an empty root.
 */
package com.alnolix.ingedev.internal.core.simul.descriptor;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.LinkedAddedItem;
import com.alnolix.ingedev.core.MappedConfig;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.project.descriptor.IDataFileDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.utils.DataFilesUtils;
import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.ProcessingInstruction;

public class ExportXmlSimulDescriptor {

	/**
	 * Written as the "path" attribute, and as "dataRootDir" when user-selected data files are
	 * enabled but none are listed.
	 */
	private String EMPTY_STRING = "";

	private static final String ATTR_LOCATION = "location";
	private static final String ATTR_TYPE = "type";
	private static final String TAG_XML_SIMUL_FILE = "simulationParameters";
	private static final String TAG_APPLI = "appli";
	private static final String TAG_CODE_FILE = "codeFile";
	private static final String TAG_DATA_FILE = "dataFile";
	/**
	 * Code file types: the module named "MainModule" gets mainCode, other standard and common
	 * modules get code, and resource modules get resource.
	 */
	private static final String APPLI_CODE_FILE_TYPE_MAIN = "mainCode";
	private static final String APPLI_CODE_FILE_TYPE_STD = "code";
	private static final String APPLI_CODE_FILE_TYPE_RESOURCE = "resource";
	
	/**
	 * Shared by the three steps; only valid after createFileHeader has run.
	 */
	private Document document = null;

	/**
	 * Copies the DOM to a byte buffer with a stylesheet-less transformer and decodes it as UTF-8,
	 * matching the declared output encoding. Both failure types become a CoreException.
	 */
	private String saveIntoString() throws CoreException {

		IStatus errorStatus = null;
		String xml = null;

		try {
			
			// transform document into string
			TransformerFactory factory = TransformerFactory.newInstance();

			Transformer transformer = factory.newTransformer();
			transformer.setOutputProperty(OutputKeys.METHOD, "xml");
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");

			DOMSource source = new DOMSource(document);
			ByteArrayOutputStream s = new ByteArrayOutputStream();
			StreamResult outputTarget = new StreamResult(s);
			transformer.transform(source, outputTarget);
			xml = s.toString("UTF-8");
		} 
		catch (UnsupportedEncodingException e) {
			errorStatus = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1,
					"Cannot save descriptor file: " + e.getMessage(), e);
		} 
		catch (TransformerException e) {
			errorStatus = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1,
					"Cannot save descriptor file: " + e.getMessage(), e);
		}
			
		if (errorStatus != null) {
			throw new CoreException(errorStatus);
		}
		return xml;

	}

	private void createFileHeader() throws CoreException {
		try {

			DocumentBuilder docBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();

			// Each call discards the previous document, so content from an earlier export never
			// carries over.
			document = docBuilder.newDocument();

			//  Simulation file version.
			ProcessingInstruction xmlSimulFileVersion = document.createProcessingInstruction("u32Simulation", "version=\"2.0\"");
			document.appendChild(xmlSimulFileVersion);

			//  Set the ingedev version got from the plug-in version.
			Bundle bundle = CorePlugin.getDefault().getBundle();
			// The tool's processing instruction records the plug-in bundle version that generated
			// the export.
			String pluginVersion = bundle.getHeaders().get("Bundle-Version");		
			
			ProcessingInstruction ingedevVersion = document.createProcessingInstruction("ingedev", "version=\"" + pluginVersion + "\"");
			document.appendChild(ingedevVersion);

			// Root element
			Element rootElement = document.createElement(TAG_XML_SIMUL_FILE);
			document.appendChild(rootElement);

		} catch (ParserConfigurationException e) {
			IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1, e.toString(), e);
			throw new CoreException(status);
		}
	}

	/**
	 * Looks the project up by name in the model; when it is absent, nothing is added and no error
	 * is raised. Any exception thrown while reading the descriptor, unchecked ones included, is
	 * turned into a single CoreException.
	 */
	private void createU32SimulExportFileContent(String projectName,
			String configName) throws CoreException {

		IStatus errorStatus = null;

		try {
			IU32Project u32Project = CorePlugin.getDefault().getU32Model().getU32Project(projectName);
			if (u32Project != null) {
				IProjectContentDescriptor projContent = u32Project.getDescriptor().getProjectContent();
				// Wraps the root created by createFileHeader, so this step depends on that method
				// having run first.
				ElementDescriptor descriptor = new ElementDescriptor(document.getDocumentElement());

				// Appli tag infos
				Element appliElement = descriptor.addChild(TAG_APPLI);

				// Appli user name (=projectName)
				appliElement.setAttribute("userName", projectName);

				// Appli physical name
				appliElement.setAttribute("physicalName", projContent.getPhysicalName(configName));
				// Appli configFileName name
				appliElement.setAttribute("configFileName", projContent.getConfigFileName(configName));

				// Appli root directory
				appliElement.setAttribute("path", EMPTY_STRING);

				// Appli number
				appliElement.setAttribute("number", projContent.getAttribute("number"));

				// Appli type
				appliElement.setAttribute("appType", projContent.getAttribute("appType"));

				// Appli soft type
				appliElement.setAttribute("softType", projContent.getAttribute("softType"));

				// Appli domain number
				appliElement.setAttribute("domainNb", projContent.getConfig(configName).getAttribute("domainNb"));

				// Appli country code
				appliElement.setAttribute("countryCode", projContent.getConfig(configName).getAttribute("countryCode"));

				// simulatedConfigName
				appliElement.setAttribute("simulatedConfigName", configName);
				
				// Appli data directory
				if(projContent.areDataFilesSelectedByUser() && projContent.getDataFilesDescr().getDataFileDescriptors().length == 0) {
					// Data files are selected by user but none is listed: no data root directory is exported
					appliElement.setAttribute("dataRootDir", EMPTY_STRING);
				}
				else {
					// For a linked folder, only the last segment of its real location is exported:
					// a folder "data" linked to /work/sim/files gives "files". Plain folders keep
					// the configured name, and an empty name skips the folder lookup.
					String dataRootDir = projContent.getDataRootDir();
					if(dataRootDir.length() != 0) {
						IFolder dataRootFolder = u32Project.getProject().getFolder(dataRootDir);
						if(dataRootFolder.isLinked()) {
							IPath dataRootRealPath = dataRootFolder.getLocation();
							dataRootDir = dataRootRealPath.lastSegment();
						}
					}
					appliElement.setAttribute("dataRootDir", dataRootDir);
				}

				ElementDescriptor appliDescriptor = new ElementDescriptor(appliElement);

				// codeFile elements appear in this order: standard modules, then common modules,
				// then added common modules, then resource modules.
				String[] subprojects = projContent.getSubProjectNames("standardModule");
				for (String element : subprojects) {
					// Code modules are exported as their binary name for this configuration plus
					// ".dll".
					String codeFileName = projContent.getModuleBinaryName(configName, element) + ".dll";
					Element codeFileElement = appliDescriptor.addChild(TAG_CODE_FILE);
					if (element.equals("MainModule"))
						codeFileElement.setAttribute(ATTR_TYPE, APPLI_CODE_FILE_TYPE_MAIN);
					else
						codeFileElement.setAttribute(ATTR_TYPE, APPLI_CODE_FILE_TYPE_STD);
					codeFileElement.setAttribute(ATTR_LOCATION, codeFileName);
				}
				subprojects = projContent.getSubProjectNames("commonModule");
				for (String element : subprojects) {
					String codeFileName = projContent.getModuleBinaryName(configName, element) + ".dll";
					Element codeFileElement = appliDescriptor.addChild(TAG_CODE_FILE);
					codeFileElement.setAttribute(ATTR_TYPE, APPLI_CODE_FILE_TYPE_STD);
					codeFileElement.setAttribute(ATTR_LOCATION, codeFileName);
				}
				
				LinkedAddedItem[] addedSubprojects = projContent.getAddedCommonModules();
				for (LinkedAddedItem element : addedSubprojects) {
					MappedConfig mappedConfig = element.getMappedConfig(configName);
					// An added module is listed only if it maps this configuration to a non-empty
					// configuration name; a null mapping or "" skips it.
					if (mappedConfig != null && !mappedConfig.getConfigName().equals("")) {
						String codeFileName = element.getBinaryName(configName) + ".dll";
						Element codeFileElement = appliDescriptor.addChild(TAG_CODE_FILE);
						codeFileElement.setAttribute(ATTR_TYPE, APPLI_CODE_FILE_TYPE_STD);
						codeFileElement.setAttribute(ATTR_LOCATION, codeFileName);
					}
				}

				subprojects = projContent.getSubProjectNames("resourceModule");

				for (String element : subprojects) {
					// Unlike the code modules, resource modules get their binary name with no
					// suffix.
					String codeFileName = projContent.getModuleBinaryName(configName, element);
					Element codeFileElement = appliDescriptor.addChild(TAG_CODE_FILE);
					codeFileElement.setAttribute(ATTR_TYPE, APPLI_CODE_FILE_TYPE_RESOURCE);
					codeFileElement.setAttribute(ATTR_LOCATION, codeFileName);
				}
				
				// Simulate data copy
				if(projContent.areDataFilesSelectedByUser()) {
					// if data file are selected by user, list files from the project manifest file
					IDataFileDescriptor[] dataFiles = projContent.getDataFilesDescr().getDataFileDescriptors();
					// User-selected data files are exported with their manifest locations
					// unchanged, one dataFile element each.
					for(IDataFileDescriptor dataFile:dataFiles) {
						Element dataFileElement = appliDescriptor.addChild(TAG_DATA_FILE);
						dataFileElement.setAttribute(ATTR_LOCATION, dataFile.getLocation());
					}
				}
				else {
					// Otherwise list all files of the whole data directory
					ArrayList<String> dataFiles = new ArrayList<String>();
					// Without a user selection, every file the helper collects from the data root
					// folder is listed; an empty root name gives no dataFile elements.
					String dataRootDir = projContent.getDataRootDir();
					if(dataRootDir.length() != 0) {
						
						IFolder dataRootFolder = u32Project.getProject().getFolder(dataRootDir);
						DataFilesUtils.getDataFolderFiles(dataRootFolder, dataFiles);
						
						for(String dataFile:dataFiles) {
							Element dataFileElement = appliDescriptor.addChild(TAG_DATA_FILE);
							dataFileElement.setAttribute(ATTR_LOCATION, dataFile);
						}
					}
				}
			}

		} catch (Exception e) {
			// The message prefix differs from saveIntoString's, which tells a content failure
			// apart from a serialization failure.
			errorStatus = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1,
					"Cannot create descriptor file: " + e.getMessage(), e);
		}

		if (errorStatus != null) {
			throw new CoreException(errorStatus);
		}
	}

	/**
	 * Each call rebuilds the whole document from scratch, then returns its serialized text. Any
	 * step's failure surfaces as a CoreException, and later steps are then skipped.
	 */
	public String getU32SimulExportXml(String projectName, String configName) throws CoreException {

		// Create file header
		createFileHeader();

		// Create application content
		createU32SimulExportFileContent(projectName, configName);

		return saveIntoString();
	}

}
