/*
 * Produces the simulation parameter file in three steps that createXmlFile runs in order. First it
 * builds a DOM document with two processing instructions and a simulationParameters root. Then
 * TeliumSimuParamContentDescriptor fills that root from the launch configuration. Finally the
 * document is serialised as indented UTF-8 into a new temporary file, which is returned. The
 * document and content descriptor fields are set by createFileHeader and read by the later steps,
 * so each createXmlFile call replaces them.
 */
package com.alnolix.ingedev.telium.simulation.launch.ui;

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
 * Builds the XML simulation parameter file in a temporary file.
 */
public class TeliumSimuParamDescriptor {
    // Constants.
	private static final String TAG_XML_SIMUL_FILE = "simulationParameters"; //$NON-NLS-1$
	/**
	 * Temporary files are named teliumSim, then a generated part, then .xml, in the default
	 * temporary directory.
	 */
	private static final String FILENAME_PREFIX = "teliumSim";	   //$NON-NLS-1$
	private static final String FILENAME_SUFFIX = ".xml";		   //$NON-NLS-1$

    // Attributes.
    private Document document = null;
    /**
     * Both fields stay null until createFileHeader runs.
     */
    private TeliumSimuParamContentDescriptor xmlSimulFileContent = null;

    /**
     * Save the document on the disk
     *
     * @throws CoreException
     *             Cannot serialize XML file
     */
    private File saveToDisk() throws CoreException {
		// The four caught exception types all map to the same "Cannot save descriptor file"
		// status, which is thrown after the try block.
		IStatus exception = null;
        File file = null;
		try {
			// The document
			TransformerFactory factory = TransformerFactory.newInstance();
			Transformer transformer = factory.newTransformer();
			transformer.setOutputProperty(OutputKeys.METHOD, "xml"); //$NON-NLS-1$
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8"); //$NON-NLS-1$
			transformer.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
            DOMSource source = new DOMSource(document);
            // The document is serialised into memory first, then decoded and re-encoded as UTF-8
            // for the file, so the file holds the serialiser's UTF-8 bytes.
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            StreamResult result = new StreamResult(os);
            transformer.transform(source, result);
            
            // Get file content
            String xml = os.toString("UTF-8"); //$NON-NLS-1$
            
            //  Save file
			file = File.createTempFile(FILENAME_PREFIX, FILENAME_SUFFIX);
			FileOutputStream outputStream = new FileOutputStream(file);
			outputStream.write(xml.getBytes("UTF-8")); //$NON-NLS-1$
			// The temporary file is created before it is written, so it already exists on disk
			// when a later write step fails.
			outputStream.close();
		}
		catch (UnsupportedEncodingException e) {
			exception = new Status(Status.ERROR, TeliumSimuLaunchUIPlugin.getUniqueIdentifier(), -1,
					"Cannot save descriptor file: " + e.getMessage(), e); //$NON-NLS-1$
		}
		catch (TransformerException e) {
			exception = new Status(Status.ERROR, TeliumSimuLaunchUIPlugin.getUniqueIdentifier(), -1,
					"Cannot save descriptor file: " + e.getMessage(), e); //$NON-NLS-1$
		}
		catch (FileNotFoundException e) {
			exception = new Status(Status.ERROR, TeliumSimuLaunchUIPlugin.getUniqueIdentifier(), -1,
					"Cannot save descriptor file: " + e.getMessage(), e); //$NON-NLS-1$
		}
		catch (IOException e) {
			exception = new Status(Status.ERROR, TeliumSimuLaunchUIPlugin.getUniqueIdentifier(), -1,
					"Cannot save descriptor file: " + e.getMessage(), e); //$NON-NLS-1$
		}

		if (exception != null) {
			throw new CoreException(exception);
		}
        // return file created
        return file;
    }

    /**
     * Create the file header
     *
     * @throws CoreException
     *             Error creating a document builder
     */
	private void createFileHeader() throws CoreException {
		try {
			// The document builder
			DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
			// A parser configuration failure is turned into a CoreException that carries the
			// exception's text and the exception itself.
			DocumentBuilder docBuilder = documentBuilderFactory.newDocumentBuilder();

			// The document
			document = docBuilder.newDocument();

			/* The processing instructions :		*/
			/* <u32Simulation version="1.0" />		*/
			ProcessingInstruction xmlSimulFileVersion = document.createProcessingInstruction("u32Simulation", "version=\"1.0\""); //$NON-NLS-1$ //$NON-NLS-2$
			// Both processing instructions are appended before the root element, so they come
			// ahead of it in the serialised output.
			document.appendChild(xmlSimulFileVersion);

            // Get this bundle version
            Bundle bundle = TeliumSimuLaunchUIPlugin.getDefault().getBundle();
            // The version comes from the Bundle-Version manifest header of the launch UI plugin,
            // so "1.2.3" gives an ingedev instruction with version="1.2.3".
            String pluginVersion = bundle.getHeaders().get(Constants.BUNDLE_VERSION);
			/* <ingedev version="x.y.z" />         */
			ProcessingInstruction ingedevVersion = document.createProcessingInstruction("ingedev", "version=\""+pluginVersion+"\""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			document.appendChild(ingedevVersion);

			/* The root element :							*/
			/* <simulationParameters> and </simulationParameters>		*/

            // Create root element.
			Element rootElement = document.createElement(TAG_XML_SIMUL_FILE);
            // A DOM document has a single document element, so getDocumentElement on the next line
            // returns this root.
            document.appendChild(rootElement);

            // Create main XML descriptor file.
			xmlSimulFileContent = new TeliumSimuParamContentDescriptor(document.getDocumentElement());
		}
		catch (ParserConfigurationException e) {
			IStatus status = new Status(Status.ERROR, TeliumSimuLaunchUIPlugin.getUniqueIdentifier(), -1, e.toString(), e);
			throw new CoreException(status);
		}
	}


    /**
     * Create the descriptor XML file.
     *
     * @param config
     *            Launch configuration information.
     * @throws CoreException
     */
    public File createXmlFile(ILaunchConfiguration config) throws CoreException {
		// The order is required: createFileHeader creates the document and the content descriptor
		// that the next two calls use, and saveToDisk must run last to serialise the filled
		// document.
		createFileHeader();
		xmlSimulFileContent.createFileContent(config);
		return saveToDisk();
	}
}
