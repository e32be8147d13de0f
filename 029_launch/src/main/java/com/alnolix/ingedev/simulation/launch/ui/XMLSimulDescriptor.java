package com.alnolix.ingedev.simulation.launch.ui;

import com.alnolix.ingedev.core.CorePlugin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.ProcessingInstruction;

/**
 * Class that manages XML Simulation files. <br>
 * This class create documents and elements to create U32SimFile. <br>
 */
public class XMLSimulDescriptor {


	/** Tag of simul XML file */
	private static final String TAG_XML_SIMUL_FILE = "simulationParameters";

	/** Filename structure */
	private static final String FILENAME_PREFIX = "u32Sim";
	/**
	 * Each save creates a new temporary file named u32Sim followed by a generated part and .xml,
	 * in the system temporary directory.
	 */
	private static final String FILENAME_SUFFIX = ".xml";

	/** Document object corresponding to the U32SimFile in memory */
	private Document document = null;

	/** Content of the document */
	private XMLSimulContentDescriptor xmlSimulFileContent = null;

	/**
	 * Save the XML document in the filesystem
	 *
	 * @return the temporary file
	 * @throws CoreException
	 *             Error saving the file on the filesystem
	 */
	private File saveToDisk() throws CoreException {
		IStatus errorStatus = null;
		File file = null;
		try {
			// Initialize transformer to write document in string
			TransformerFactory factory = TransformerFactory.newInstance();
			// The document is serialized to memory first, so no file is created when the
			// transformation fails.
			Transformer transformer = factory.newTransformer();
			transformer.setOutputProperty(OutputKeys.METHOD, "xml"); //$NON-NLS-1$
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			DOMSource source = new DOMSource(document);
			ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
			StreamResult outputTarget = new StreamResult(byteStream);
			transformer.transform(source, outputTarget);

			// Save content in string
			String xml = byteStream.toString("UTF-8");

			// Save document in file
			file = File.createTempFile(FILENAME_PREFIX, FILENAME_SUFFIX);
			// The temporary file is not deleted here; the caller receives it and removes it.
			FileOutputStream outputStream = new FileOutputStream(file);
			outputStream.write(xml.getBytes("UTF-8"));
			outputStream.close();

		} catch (UnsupportedEncodingException e) {
			errorStatus = new Status(IStatus.ERROR, CorePlugin.getPluginID(),
					-1, "Cannot save descriptor file: "
							+ e.getMessage(), e);
		} catch (TransformerException e) {
			errorStatus = new Status(IStatus.ERROR, CorePlugin.getPluginID(),
					-1, "Cannot save descriptor file: "
							+ e.getMessage(), e);
		} catch (FileNotFoundException e) {
			errorStatus = new Status(IStatus.ERROR, CorePlugin.getPluginID(),
					-1, "Cannot save descriptor file: "
							+ e.getMessage(), e);
		} catch (IOException e) {
			errorStatus = new Status(IStatus.ERROR, CorePlugin.getPluginID(),
					-1, "Cannot save descriptor file: "
							+ e.getMessage(), e);
		}

		// Return any error
		if (errorStatus != null) {
			// All four failures are reported as one CoreException that keeps the cause.
			throw new CoreException(errorStatus);
		}

		// Return saved file
		return file;
	}

	/**
	 * Create an empty XML U32Sim file
	 *
	 * @throws CoreException
	 *             Error creating the XML document
	 */
	private void createFileHeader() throws CoreException {
		try {
			DocumentBuilder docBuilder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			document = docBuilder.newDocument();

			// Generate processing instructions
			ProcessingInstruction xmlSimulFileVersion = document
					.createProcessingInstruction("u32Simulation",
							"version=\"1.0\"");
			// The processing instructions are appended before the root element so they come first
			// in the output.
			document.appendChild(xmlSimulFileVersion);
			Bundle bundle = CorePlugin.getDefault().getBundle();
			// The version written is that of the core plugin bundle, not of this plugin.
			String pluginVersion = (String) bundle.getHeaders().get(
					Constants.BUNDLE_VERSION);
			ProcessingInstruction ingedevVersion = document
					.createProcessingInstruction("ingedev", "version=\""
							+ pluginVersion + "\"");
			document.appendChild(ingedevVersion);

			// Generate U32Sim root element
			Element rootElement = document.createElement(TAG_XML_SIMUL_FILE);
			document.appendChild(rootElement);
			// getDocumentElement returns the root just appended, so all content goes under
			// simulationParameters.
			xmlSimulFileContent = new XMLSimulContentDescriptor(document
					.getDocumentElement());
		} catch (ParserConfigurationException e) {
			IStatus status = new Status(IStatus.ERROR,
					CorePlugin.getPluginID(), -1, e.toString(), e);
			throw new CoreException(status);
		}
	}

	/**
	 * Fill the a U32Simulation file in an XML document and save it in the
	 * filesystem.
	 *
	 * @param config
	 *            The launch configuration of the U32Simulation
	 * @return The saved XML file
	 * @throws CoreException
	 *             Error created the XML document
	 */
	public File createXmlFile( final ILaunchConfiguration config ) throws CoreException
    {
		// Create the U32SimFile header (document, description...)
		createFileHeader();

		// Fill the content of the file
		xmlSimulFileContent.createFileContent(config);

		// Save document to disk
		return saveToDisk();
	}

	/**
	 * @return the number of package that the U32 application should load
	 */
	public int getNbCodeFiles() {
		// Zero until createXmlFile has built the content; it then reflects the last file created.
		if (xmlSimulFileContent != null) {
			return xmlSimulFileContent.getNbCodeFiles();
		}
		return 0;
	}
}
