package com.alnolix.ingedev.core;

import com.alnolix.ingedev.generic.core.OsLibrarieslToolChain;
import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Vector;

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
import org.osgi.framework.Bundle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.ProcessingInstruction;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Container of {@link IU32OsLibraries} containing all OS has been installed
 * in IngeDev IDE.<br>
 * The container can be persisted to and restored from a file.
 *
 */
public class U32OsLibrariesContainer {

	/** XML tag of the root element of the file. */
	private static final String TAG_XML_OSS_FILE = "ossSettings";

	/** XML tag of the oss element. */
	private static final String TAG_OSS = "oss";

	/** XML tag of the os element. */
	private static final String TAG_OS = "os";

	/** XML tag of the tool chain element. */
	private static final String TAG_TOOL_CHAIN = "toolChain";

	/** The container of installed U32 OS libraries. */
	private Vector<IU32OsLibraries> fOss = new Vector<IU32OsLibraries>();

	/** The version of the default OS. */
	private String fDefaultOsVersion;

	/**
	 * Sets the table of installed <code>IU32OsLibraries</code>n deleting the
	 * old one.
	 * 
	 * @param oss
	 *            The data of the installed <code>IU32OsLibraries</code>
	 *            containers.
	 */
	public void setU32OsLibrariesTable(IU32OsLibraries[] oss) {
		// The table is replaced, not merged, and array order is kept. Unlike addOS, duplicates in
		// the array are not filtered.
		fOss.clear();
		for (IU32OsLibraries element : oss) {
			fOss.add(element);
		}
	}
	
	/**
	 * Add the <code>IU32OsLibraries</code> containers to the existing table
	 * 
	 * @param os
	 * 			The U32OsLibraries to add.
	 */
	public void addOS(IU32OsLibraries os) {
		// contains() relies on equals(), so this skips only an entry equal to one already held.
		// isDuplicateVersion checks by version string instead.
		if (!fOss.contains(os)) {
			fOss.add(os);
		}
	}

	/**
	 * Sets the user defined default U32OsLibraries version.
	 * 
	 * @param defaultOsVersion
	 *            The default version of U32OsLibraries.
	 */
	public void setDefaultU32OsLibrariesVersion(String defaultOsVersion) {
		fDefaultOsVersion = defaultOsVersion;
	}

	/**
	 * Gets the installed <code>U32OsLibraries</code>.
	 * 
	 * @return <code>U32OsLibraries</code>.
	 */
	public IU32OsLibraries[] getU32OsLibrariesTable() {
		// A new array is returned each call, so resizing or reordering it does not affect the
		// container. The elements themselves are shared.
		return fOss.toArray(new IU32OsLibraries[fOss.size()]);
	}

	/**
	 * Gets the user defined default <code>U32OsLibraries</code>.
	 * 
	 * @return version string of U32OsLibraries.
	 */
	public String getDefaultU32OsLibrariesVersion() {
		return fDefaultOsVersion;
	}

	/**
	 * Gets the XML representation of the container.
	 * 
	 * @return XML version of the container.
	 * @throws ParserConfigurationException if a DocumentBuilder cannot be created which satisfies the configuration requested.
	 * @throws IOException if any I/O errors occur.
	 * @throws TransformerException if an unrecoverable error occurs during the course of the transformation.
	 */
	public String getAsXML() throws ParserConfigurationException, IOException, TransformerException {
		DocumentBuilder docBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		Document document = docBuilder.newDocument();

		// Both processing instructions are appended before the root element so they come ahead of
		// it in the output.
		ProcessingInstruction ossInstalledFileVersion = document.createProcessingInstruction("ossInstalled", "version=\"1.0\"");
		document.appendChild(ossInstalledFileVersion);
	
		Bundle bundle = CorePlugin.getDefault().getBundle();
		// Get plugin version from manifest
		String pluginVersion = bundle.getHeaders().get(org.osgi.framework.Constants.BUNDLE_VERSION);
		ProcessingInstruction ingedevVersion = document.createProcessingInstruction("ingedev", "version=\"" + pluginVersion + "\"");
		document.appendChild(ingedevVersion);
		
		Element rootElement = document.createElement(TAG_XML_OSS_FILE);
		document.appendChild(rootElement);

		// getDocumentElement() returns rootElement here, since it is the only element child of the
		// document.
		ElementDescriptor oSSettingsDesc = new ElementDescriptor(document
				.getDocumentElement());
		Element ossElement = oSSettingsDesc.addChild(TAG_OSS);
		ossElement.setAttribute("defaultOsVersion", fDefaultOsVersion);
		ElementDescriptor ossDesc = new ElementDescriptor(ossElement);
		// Entries are written in table order, and parseXMLIntoContainer reads them back in the
		// same order.
		for (int i = 0; i < fOss.size(); i++) {
			// Create element containing an OS description
			Element osElement = ossDesc.addChild(TAG_OS);
			ElementDescriptor osDesc = new ElementDescriptor(osElement);
			// The version is stored under "osName". On reading, this attribute is passed to the
			// U32OsLibraries constructor, so the version round-trips through it.
			osElement.setAttribute("osName", fOss.get(i).getVersion());
			osElement.setAttribute("u32HelpDirectory", fOss.get(i).getHelpDir());
			// Create elements for each tool chain of current OS  
			for (OsLibrarieslToolChain element : fOss.get(i).getToolChains()) {
				Element toolChainElement = osDesc.addChild(TAG_TOOL_CHAIN);
				// The tool chain is saved by descriptor ID only, and on reading the ID string is
				// handed back to setToolChain.
				toolChainElement.setAttribute("toolChainId", element.getToolchain().getDescriptorID());
				toolChainElement.setAttribute("systemLibrariesDirectory", element.getSysLibDir());
				toolChainElement.setAttribute("includeFilesDirectories", element.getIncDirs());
			}
		}
		return serializeDocument(document);
	}

	/**
	 * Parse the file and load it into the container.
	 * 
	 * @param inputStream
	 *            Input stream opened on the file.
	 * @throws CoreException
	 *             On parsing or I/O error.
	 */
	public void parseXMLIntoContainer(InputStream inputStream) throws CoreException {
		Element config = null;
		BufferedInputStream bufferedStream = new BufferedInputStream(
				inputStream);
		Reader isr = new InputStreamReader(bufferedStream);
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			// Do not resolve external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder parser = factory.newDocumentBuilder();

			Document doc = parser.parse(new InputSource(isr));
			config = doc.getDocumentElement();
		} catch (ParserConfigurationException e) {
			IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1,
					"Cannot read preferences file: " + e.getMessage(), e); //$NON-NLS-1$
			throw new CoreException(status);
		} catch (SAXException e) {
			IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1,
					"Cannot read preferences file: " + e.getMessage(), e); //$NON-NLS-1$
			throw new CoreException(status);
		} catch (IOException e) {
			IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1,
					"Cannot read preferences file: " + e.getMessage(), e); //$NON-NLS-1$
			throw new CoreException(status);
		} finally {
			// Closing the reader also closes the caller's stream. A failure while closing is
			// ignored, so it cannot mask the parse result.
			try {
				isr.close();
			} catch (IOException e2) {
			}
		}

		// config is non-null here because every failure above throws. The root name is compared
		// ignoring case.
		if (!config.getNodeName().equalsIgnoreCase(TAG_XML_OSS_FILE)) {
			IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1,
					"Invalid preferences file format", null); //$NON-NLS-1$
			throw new CoreException(status);
		}

		ElementDescriptor content = new ElementDescriptor(config);

		Element[] oss = content.getChildren(TAG_OSS);
		
		// Only the first oss element is read and any others are ignored. Without one, the
		// container and default version stay unchanged.
		if (oss.length > 0) {
			fDefaultOsVersion = oss[0].getAttribute("defaultOsVersion");
			ElementDescriptor ossDesc = new ElementDescriptor(oss[0]);
			Element[] os = ossDesc.getChildren(TAG_OS);
			// The table is cleared only when at least one os element is present. An empty oss
			// element keeps the current table but still replaces the default version.
			if (os.length > 0) {
				fOss.clear();
			}
			for (Element element : os) {
				ElementDescriptor osDesc = new ElementDescriptor(element);
				String osName = element.getAttribute("osName");
				// Create the OS object 
				U32OsLibraries osIns = new U32OsLibraries(osName); 
				osIns.setHelpDir(element.getAttribute("u32HelpDirectory"));
				
				Element[] toolChains = osDesc.getChildren(TAG_TOOL_CHAIN);
				// Create tool chain object(s)
				for (Element toolChain : toolChains) {
					String toolChainsId = toolChain.getAttribute("toolChainId");
					String sysLibDir = toolChain.getAttribute("systemLibrariesDirectory");
					String incDirs = toolChain.getAttribute("includeFilesDirectories");									
					osIns.setToolChain(toolChainsId, sysLibDir, incDirs);
				}
				fOss.add(osIns);
			}
		}
	}
	
	
	/**
	 * Check whether the local U32 OS container already holds an OS with the given version.
	 * @param version The version to look for.
	 * @return true if an OS with this version exists, false otherwise.
	 */
	public boolean isDuplicateVersion(String version) {
		// The comparison is exact and case-sensitive. A null version never matches, so the result
		// is false.
		boolean result = false;
		String candidate ;
		for (int i = 0; i < fOss.size(); i++) {
			IU32OsLibraries os = fOss.get(i);
			candidate = os.getVersion();
			
			if(candidate.equals(version)){
				return true;
			}
		}
		return result;
	}

	/**
	 * Transform a XML document in string.
	 * 
	 * @param doc XML Document.
	 * @return A string containing the XML Document
	 * @throws IOException
	 * @throws TransformerException
	 */
	private static String serializeDocument(Document doc) throws IOException, TransformerException
	{
		ByteArrayOutputStream s = new ByteArrayOutputStream();

		TransformerFactory factory = TransformerFactory.newInstance();
		Transformer transformer = factory.newTransformer();
		transformer.setOutputProperty(OutputKeys.METHOD, "xml");
		// INDENT only asks for line breaks; the indentation width depends on the transformer
		// implementation.
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");

		DOMSource source = new DOMSource(doc);
		StreamResult outputTarget = new StreamResult(s);
		transformer.transform(source, outputTarget);
		
		// Decoded as UTF-8 to match the default output encoding of the xml output method.
		return s.toString("UTF8");
	}
}
