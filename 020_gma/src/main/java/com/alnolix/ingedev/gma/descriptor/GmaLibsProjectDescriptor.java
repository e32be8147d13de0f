/*
 * Keeps an in-memory DOM of a project's descriptor file and keeps it in step with the file on
 * disk. parseFile reloads the file only when its modification time is newer than the one last
 * recorded. When the file is absent and creation is asked for, parseFile instead builds a document
 * with two processing instructions and an empty root element and saves it. saveToDisk writes the
 * DOM as indented UTF-8 through the workspace API and records the new time, so the next parseFile
 * skips the file it just wrote. The version accessors act on the root element, so they need a
 * parse that found or created the file.
 */
package com.alnolix.ingedev.gma.descriptor;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;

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
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.ProcessingInstruction;
import org.xml.sax.SAXException;

/**
 * The default implementation of IGmaLibsProjectDescriptor.
 *
 */
public class GmaLibsProjectDescriptor implements IGmaLibsProjectDescriptor {

	/** root element tag */
	private static final String TAG_PROJECT_DESCR = "projectDescription"; //$NON-NLS-1$
	
	/** project version */
	private static final String ATTR_PROJ_VERSION = "projVersion"; //$NON-NLS-1$
	
	private IProject project;

	/**
	 * Root element of document; stays null until parseFile loads an existing file or creates a new
	 * one.
	 */
	private Element element = null;

	/**
	 * Disk modification time seen at the last load or save; starting at zero lets the first
	 * parseFile of an existing file read it.
	 */
	private long lastModified = 0;

	private Document document;

	/** target of the processing instruction holding the Ingedev version */
	private final static String INGEDEV_TARGET = "ingedev"; //$NON-NLS-1$

	/** version id */
	private final static String VERSION_ID = "version"; //$NON-NLS-1$

	/**
	 * Parsing with creation enabled means constructing a descriptor writes a new file into the
	 * project when none exists.
	 */
	public GmaLibsProjectDescriptor(IProject project) throws CoreException {
		this.project = project;
		parseFile(true);
	}

	/**
	 * @see com.alnolix.ingedev.gma.descriptor.IGmaLibsProjectDescriptor#saveToDisk()
	 */
	public void saveToDisk() throws CoreException {

		IStatus errorStatus = null;

		try {
			TransformerFactory factory = TransformerFactory.newInstance();
			Transformer transformer = factory.newTransformer();

			transformer.setOutputProperty(OutputKeys.METHOD, "xml"); //$NON-NLS-1$
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8"); //$NON-NLS-1$
			transformer.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
			DOMSource source = new DOMSource(document);
			ByteArrayOutputStream s = new ByteArrayOutputStream();
			StreamResult outputTarget = new StreamResult(s);

			transformer.transform(source, outputTarget);

			String xml = s.toString("UTF-8"); //$NON-NLS-1$
			InputStream inputStream = new ByteArrayInputStream(xml.getBytes("UTF-8")); //$NON-NLS-1$

			IFile file = getDescriptorIFile();

			if (file.exists()) {
				if (file.isReadOnly()) {
					// Asks the workspace to make a read-only file writable before overwriting it;
					// the returned status is not examined here.
					project.getWorkspace().validateEdit(new IFile[]{file}, null);
				}
				// FORCE writes even if the workspace is out of sync with disk, and KEEP_HISTORY
				// keeps the previous contents in local history.
				file.setContents(inputStream, IResource.FORCE | IResource.KEEP_HISTORY,null);
			} else {
				file.create(inputStream, IResource.FORCE, null);
			}
		} catch (UnsupportedEncodingException e) {
			errorStatus = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1, MessageFormat.format("Cannot save descriptor file: {0}", e.getMessage()), e);//$NON-NLS-1$
		} catch (TransformerException e) {
			errorStatus = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1, MessageFormat.format("Cannot save descriptor file: {0}", e.getMessage()), e);//$NON-NLS-1$
		} catch (CoreException e) {
			errorStatus = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1, MessageFormat.format("Cannot save descriptor file: {0}", e.getMessage()), e);//$NON-NLS-1$
		} finally {
			// Runs on success and failure alike; lastModified of a missing file is zero.
			lastModified = getDescriptorFile().lastModified();
		}

		if (errorStatus != null) {
			// Reads the disk file again only if its time is newer than the one just recorded, then
			// raises the saved error.
			parseFile(false);
			throw new CoreException(errorStatus);
		}
	}

	/**
	 * @see com.alnolix.ingedev.gma.descriptor.IGmaLibsProjectDescriptor#parseFile(boolean)
	 */
	public void parseFile(boolean createIfNotExists) throws CoreException {
		try {
			DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
			// Reject DOCTYPE declarations so that no external entity is resolved
			docBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); //$NON-NLS-1$
			// Entity references stay as reference nodes instead of being replaced by their text.
			docBuilderFactory.setExpandEntityReferences(false);
			DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();

			File file = getDescriptorFile();

			if (file.exists()) {

				// A newer file on disk replaces the whole in-memory document, discarding changes
				// not yet saved.
				if(file.lastModified() > lastModified ) {
					document = docBuilder.parse(file);
					element = document.getDocumentElement();
					new ElementDescriptor(element);

					lastModified = file.lastModified();
				}
			} else if (createIfNotExists) {

				document = docBuilder.newDocument();

				// The new document gets, in order, the ingProject instruction, the ingedev version
				// instruction and the root element; a DOM document accepts only one root element.
				ProcessingInstruction ingProjectVersion = document
						.createProcessingInstruction("ingProject",//$NON-NLS-1$
								"version=\"1.0\"");//$NON-NLS-1$
				document.appendChild(ingProjectVersion);

				ProcessingInstruction ingVersion = document
						.createProcessingInstruction(INGEDEV_TARGET,
								getIngedevVersionInstructionData());//$NON-NLS-1$
				document.appendChild(ingVersion);

				Element rootElement = document.createElement(TAG_PROJECT_DESCR);
				document.appendChild(rootElement);

				// Saves before element is assigned, so the file exists on disk and lastModified
				// matches it.
				saveToDisk();

				element = document.getDocumentElement();
				new ElementDescriptor(element);
			}

		} catch (ParserConfigurationException e) {
			// Parser, SAX and I/O failures are all wrapped into a CoreException whose message is
			// the exception's toString.
			IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1, e.toString(), e);
			throw new CoreException(status);
		} catch (SAXException e) {
			IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1, e.toString(), e);
			throw new CoreException(status);
		} catch (IOException e) {
			IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1, e.toString(), e);
			throw new CoreException(status);
		}
	}

	protected String getIngedevVersionInstructionData() {
		// For a version string V, this yields the text version="V".
		return VERSION_ID + "=" + "\"" + CorePlugin.getVersion() + "\""; //$NON-NLS-1$
	}

	private File getDescriptorFile() {
		// getLocation gives the file-system path, so reads go through java.io.File rather than the
		// workspace.
		IPath path = project.getLocation();
		return path.append(DESC_FILE_NAME).toFile();
	}

	private IFile getDescriptorIFile() {
		// Workspace handle to the same file, used for writing so the workspace records the change.
		return project.getFile(DESC_FILE_NAME);
	}

	/**
	 * @see com.alnolix.ingedev.gma.descriptor.IGmaLibsProjectDescriptor#getDocument()
	 */
	public Document getDocument() {
		return document;
	}

	public void setGmaLibsProjectVersion (String version)
	{
		// The change stays in memory until saveToDisk is called.
		element.setAttribute(ATTR_PROJ_VERSION, version);
	}
	
	public String getGmaLibsProjectVersion()
	{
		// DOM getAttribute returns an empty string, not null, when the attribute is absent.
		return element.getAttribute(ATTR_PROJ_VERSION);
	}
}
