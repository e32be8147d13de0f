/*
 * Builds and reads an XML descriptor for an exported Telium library. createXmlFile first calls
 * createFileHeader, which makes a new DOM document with two processing instructions (the export
 * format version and the plug-in bundle version) and a projectDescription root that holds the
 * library and binary names. It then lets TeliumExportLibContentDescriptor fill the body and has
 * saveToDisk write the result to a plain file. loadXmlFile instead parses an existing workspace
 * file into the same document and content fields. getTeliumExpLibVersion reads those shared
 * fields, so one of the two paths must run before it.
 */
package com.alnolix.ingedev.telium.internal.core.project.descriptor;

import com.alnolix.ingedev.generic.core.ConfigAssociatedToolchainItem;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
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

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ProcessingInstruction;
import org.xml.sax.SAXException;

/**
 * This class manages the presentation of the ".teliumExportLib" file.
 */
public class TeliumExportLibDescriptor
{
	/**
	 * Tag of the single root element written by createFileHeader.
	 */
	private static final String TAG_PRJ_DESC = "projectDescription"; //$NON-NLS-1$

	/**
	 * Null until createFileHeader or forceUpdateFromFile runs; each of them replaces it with a
	 * whole new document.
	 */
	private Document document = null;
	
	/**
	 * Set only by the IFile constructor and never read by the create or load paths, so
	 * getXmlLocation returns null after the no-argument constructor.
	 */
	private IFile xmlFile = null;
	
	/**
	 * Wraps the root element of the current document and is rebuilt each time the document is
	 * replaced, so it never points into an older document.
	 */
	private TeliumExportLibContentDescriptor xmlExportFileContent = null;
	
	public TeliumExportLibDescriptor()
	{
	};
	
	public TeliumExportLibDescriptor(IFile file) throws CoreException
	{
		xmlFile = file;
		
	}
	
	/**
	 * Serializes the whole document to a UTF-8 string in memory, then writes that string's UTF-8
	 * bytes to the file, creating or truncating it. It returns true when it succeeds and throws
	 * otherwise; it never returns false.
	 */
	private Boolean saveToDisk(File theFile) throws CoreException
	{
		IStatus errorStatus = null;
		File file = theFile;
		try
		{
			TransformerFactory transformerFactory = TransformerFactory.newInstance();
			Transformer transformer = transformerFactory.newTransformer();
			
			// Output as indented XML in UTF-8, which matches the charset used to decode and
			// re-encode the buffer below.
			transformer.setOutputProperty(OutputKeys.METHOD, "xml");
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			
			DOMSource source = new DOMSource(document);
			ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
			StreamResult outputTarget = new StreamResult(byteStream);
			transformer.transform(source, outputTarget);
			String xml = byteStream.toString("UTF-8"); //$NON-NLS-1$
			
			FileOutputStream  outputSteam = new FileOutputStream(file);
		    outputSteam.write(xml.getBytes("UTF-8")); //$NON-NLS-1$
		    outputSteam.close();
		}
		catch (UnsupportedEncodingException e)
		{
			errorStatus = new Status(IStatus.ERROR, TeliumCorePlugin.getPluginID(), -1,
			"Cannot save descriptor file: " + e.getMessage(), e);  //$NON-NLS-1$
		}
		catch (TransformerException e)
		{
			errorStatus = new Status(IStatus.ERROR, TeliumCorePlugin.getPluginID(), -1,
						"Cannot save descriptor file: " + e.getMessage(), e);  //$NON-NLS-1$
		}
		catch (FileNotFoundException e)
		{
			errorStatus = new Status(IStatus.ERROR, TeliumCorePlugin.getPluginID(), -1,
					"Cannot save descriptor file: " + e.getMessage(), e);  //$NON-NLS-1$
		}
		catch (IOException e)
		{
			errorStatus = new Status(IStatus.ERROR, TeliumCorePlugin.getPluginID(), -1,
					"Cannot save descriptor file: " + e.getMessage(), e);  //$NON-NLS-1$
		}
		
		// The catch blocks only record a status, so there is a single point where the
		// CoreException carrying the cause is thrown.
		if (errorStatus != null)
		{
			throw new CoreException(errorStatus);
		}
		
		return true;
	}
	
	/**
	 * Replaces the document with a new one built from scratch, so any previously loaded or created
	 * content is dropped. Both processing instructions are appended before the root element, which
	 * puts them in the prolog as top-level document children, where
	 * getIngProjectExpLibProcessingInstruction looks for them.
	 */
	private void createFileHeader(String libFilename, String binName) throws CoreException
	{
		try
		{
			DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder docBuilder = docFactory.newDocumentBuilder();

			document = docBuilder.newDocument();
			
			// Export lib file version
			ProcessingInstruction xmlSimulFileVersion = document.createProcessingInstruction("teliumExportLib",
					"version=\"0.1\""); //$NON-NLS-1$ //$NON-NLS-2$
			document.appendChild(xmlSimulFileVersion);
		
			// Load the version of Ingedev
			Bundle bundle = TeliumCorePlugin.getDefault().getBundle();
			// The manifest Bundle-Version value goes inside quotes in the instruction data, giving
			// for instance version="1.2.3".
			String pluginVersion = bundle.getHeaders().get("Bundle-Version"); //$NON-NLS-1$
			
			// Add Ingedev version entry
			ProcessingInstruction ingedevVersion = document
					.createProcessingInstruction("ingedev", //$NON-NLS-1$
							"version=\"" + pluginVersion + "\""); //$NON-NLS-1$ //$NON-NLS-2$
			document.appendChild(ingedevVersion);
			
			Element rootElement = document.createElement(TAG_PRJ_DESC);
			rootElement.setAttribute("projectType","exportedLib"); //$NON-NLS-1$ //$NON-NLS-2$
			rootElement.setAttribute("name", libFilename); //$NON-NLS-1$
			rootElement.setAttribute("binaryName", binName); //$NON-NLS-1$
			document.appendChild(rootElement);
			
			// Must come after the root is appended, because getDocumentElement returns null until
			// the document has an element child.
			xmlExportFileContent = new TeliumExportLibContentDescriptor(document.getDocumentElement());
		
		}
		catch (ParserConfigurationException e)
		{
			// The message is the exception's toString, so it includes the exception class name.
			IStatus status = new Status(IStatus.ERROR, TeliumCorePlugin.getPluginID(),
					-1, e.toString(), e);
			throw new CoreException(status);
		}
	}
	
	/**
	 * Create XML file containing the export configurations of a Telium library
	 * @param libname Name of the Telium library. 
	 * @param binName Filename of the output binary.
	 * @param telEx List of correspondence between files and modules name
	 * @param exportXmllibname Name of the xml file that will be created
	 * @param libincs List of includes to export
	 * @return true once the file has been saved
	 * @throws CoreException if the file cannot be created or saved
	 **/
	public Boolean createXmlFile(String libname, String binName, ConfigAssociatedToolchainItem[] telEx,
			File exportXmllibname, String[] libincs)  throws CoreException
	{	
		// The header must come first: it creates the document and xmlExportFileContent that
		// createFileContent works on, and saveToDisk serializes that same document.
		createFileHeader(libname, binName);
		xmlExportFileContent.createFileContent(telEx, libincs);			
		return saveToDisk(exportXmllibname);
	}

	public TeliumExportLibContentDescriptor getXmlContent()
	{
		return xmlExportFileContent;
	}
	
	public IFile getXmlLocation()
	{
		return xmlFile;
		
	}
	protected ProcessingInstruction getIngProjectExpLibProcessingInstruction()
	{
		// Looks only at top-level document children, not inside the root element, and returns the
		// first instruction whose target is exactly teliumExportLib, or null if there is none.
		ProcessingInstruction ret = null;
		
		Node child = document.getFirstChild();
		while (child != null)
		{
			if (child instanceof ProcessingInstruction)
			{
				ProcessingInstruction processingInstruction = (ProcessingInstruction) child;
				if (processingInstruction.getTarget().equals("teliumExportLib")) //$NON-NLS-1$
				{
					ret = processingInstruction;
					break;
				}
			}
			
			child = child.getNextSibling();
		}
		
		return ret;
	}
	
	/**
	 * Returns an empty string when there is no document-level teliumExportLib instruction or when
	 * its data has no version token followed by a value.
	 */
	public String getTeliumExpLibVersion()
	{
		String ret = ""; //$NON-NLS-1$

		ProcessingInstruction ingedevInstr = getIngProjectExpLibProcessingInstruction();
		if (ingedevInstr != null)
		{
			String data = ingedevInstr.getData();
			// The delimiters are the characters = and ", so data version="0.1" splits into the
			// tokens version and 0.1, and 0.1 is returned.
			StringTokenizer tokenizer = new StringTokenizer(data, "=\""); //$NON-NLS-1$
			while (tokenizer.hasMoreTokens())
			{
				String token = tokenizer.nextToken();
				// The key is matched without regard to case, and the first version key stops the
				// scan even if no value token follows it.
				if (token.equalsIgnoreCase("version")) //$NON-NLS-1$
				{
					if (tokenizer.hasMoreTokens())
					{
						ret = tokenizer.nextToken();
					}
					break;
				}
			}
		}
		
		return ret;
	}
	
	/**
	 * @return the document
	 */
	public Document getDocument()
	{
		return document;
	}
	
	/**
	 * Returns false and leaves the current document and content untouched when the file does not
	 * exist; otherwise parses it and replaces both.
	 */
	public boolean loadXmlFile(IFile the_file) throws CoreException {
		boolean ret_value = false;
		if (the_file.exists()) {
			forceUpdateFromFile(the_file);
			ret_value = true;
		}
		return ret_value;
	}
	
	private void forceUpdateFromFile(IFile file) throws CoreException {
		// This private function sets the document and content of current class.
		// It takes a file of the explib in the workspace as parameter
		try {
			DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
			// Keep external entities and DTDs out of the parse
			docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
			// This feature name is parser-specific; if the factory does not support a feature,
			// setFeature throws ParserConfigurationException, which is reported below as a read
			// error.
			docFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
			docFactory.setExpandEntityReferences(false);
			DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
			
			// The parser reads a java.io.File, so the workspace resource is resolved to its file
			// system location.
			File doc_file = file.getRawLocation().toFile();
			
			document = docBuilder.parse(doc_file);
			// The content wrapper is rebuilt over the newly parsed root so it does not keep
			// pointing into the previous document.
			xmlExportFileContent = new TeliumExportLibContentDescriptor(document.getDocumentElement());
		}	
		catch (ParserConfigurationException e) {
			// All three failures give the same message with the workspace path and the cause; the
			// doubled single quotes are MessageFormat escapes that produce literal quotes around
			// the path.
			throw new CoreException(TeliumCorePlugin.makeStatus(IStatus.ERROR,
					MessageFormat.format("Error while reading XML file ''{0}'': {1}", file.getFullPath(), e.getMessage()), e)); //$NON-NLS-1$
		} catch (SAXException e) {
			throw new CoreException(TeliumCorePlugin.makeStatus(IStatus.ERROR,
					MessageFormat.format("Error while reading XML file ''{0}'': {1}", file.getFullPath(), e.getMessage()), e)); //$NON-NLS-1$
		} catch (IOException e) {
			throw new CoreException(TeliumCorePlugin.makeStatus(IStatus.ERROR,
					MessageFormat.format("Error while reading XML file ''{0}'': {1}", file.getFullPath(), e.getMessage()), e)); //$NON-NLS-1$
		}
	}
}
