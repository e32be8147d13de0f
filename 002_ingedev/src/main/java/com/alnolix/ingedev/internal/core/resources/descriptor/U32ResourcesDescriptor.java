/*
 * Loads, builds and writes a project's resources XML descriptor, keeping it in memory as a DOM
 * document plus a ResourcesContentDescriptor that wraps the document's root element. parseFile
 * reads either the local file or the given input stream. When the file exists but is empty,
 * parseFile calls createDefaultFile instead, which builds the header through createFileHeader,
 * fills default string and menu resources and writes them out with saveToDisk. saveToDisk
 * serializes the document into the workspace IFile; if that fails, it reparses the file on disk so
 * memory matches disk, then throws. The sub-project helpers read the project descriptor to find
 * the first sub-project of type "resourceModule" and turn its name into paths.
 */
package com.alnolix.ingedev.internal.core.resources.descriptor;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.core.resources.descriptor.IMenuResourcesDescriptor;
import com.alnolix.ingedev.core.resources.descriptor.IResourcesContentDescriptor;
import com.alnolix.ingedev.core.resources.descriptor.IStringResourcesDescriptor;
import com.alnolix.ingedev.core.resources.descriptor.IU32ResourcesDescriptor;
import com.alnolix.ingedev.core.resources.descriptor.LanguageElement;
import com.alnolix.ingedev.core.resources.descriptor.MenuElement;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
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

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.ProcessingInstruction;
import org.xml.sax.SAXException;

public class U32ResourcesDescriptor implements IU32ResourcesDescriptor {

	/**
	 * One constructor sets the File/IFile pair and the other sets the stream. parseFile reads
	 * xmlFile when it is non-null and falls back to inputStream otherwise.
	 */
	private File xmlFile = null;
	private InputStream inputStream = null;
	private IFile xmlIFile = null;

	/**
	 * Stays null until parseFile or createFileHeader runs, and is replaced whole each time either
	 * of them runs.
	 */
	private Document document = null;
	/**
	 * Rebuilt from the document's root element whenever the document is replaced, so the two
	 * always describe the same tree.
	 */
	private ResourcesContentDescriptor resourcesContentDesc = null;
	/**
	 * Name of the root element that createFileHeader appends after the two processing
	 * instructions.
	 */
	private static final String TAG_RESOURCES_DESCR = "resourcesDescription";

	/**
	 * Creates a resources.xml descriptor for a given file.
	 * 
	 * @param resourcesXmlFile
	 *            the file to describe
	 */
	public U32ResourcesDescriptor(File resourcesXmlFile, IFile resourcesXmlIFile) {
		super();
		// Nothing is read here: parseFile must run before getResourcesContentDesc or getDocument
		// return anything but null.
		this.xmlFile = resourcesXmlFile;
		this.xmlIFile = resourcesXmlIFile;
	}

	/**
	 * Creates a resources.xml descriptor for a given inputStream.
	 * 
	 * @param inputStream
	 *            The inputStream containg the file's content.
	 */
	public U32ResourcesDescriptor(InputStream inputStream) {
		super();
		// xmlIFile stays null here, so saveToDisk and createDefaultFile do nothing for a
		// stream-based descriptor, and the sub-project lookups return null.
		this.inputStream = inputStream;
	}

	@Override
	public IResourcesContentDescriptor getResourcesContentDesc() {
		// Returns null until the document has been parsed or created.
		return resourcesContentDesc;
	}

	@Override
	public void saveToDisk() throws CoreException {

		// Only descriptors built with an IFile can be written; for the others this returns
		// silently.
		if (xmlIFile != null) {

			IStatus errorStatus = null;
			
			try {
				
				// transform document into string
				TransformerFactory factory = TransformerFactory.newInstance();

				// A transformer created without a stylesheet copies the DOM unchanged; the
				// properties only set XML output, UTF-8 bytes and indentation.
				Transformer transformer = factory.newTransformer();
				transformer.setOutputProperty(OutputKeys.METHOD, "xml");
				transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
				transformer.setOutputProperty(OutputKeys.INDENT, "yes");

				DOMSource source = new DOMSource(document);
				ByteArrayOutputStream s = new ByteArrayOutputStream();
				StreamResult outputTarget = new StreamResult(s);
				transformer.transform(source, outputTarget);
				// The buffer is decoded and re-encoded with UTF-8 on both sides, so the bytes
				// given to the workspace match the encoding declared in the output.
				String xml = s.toString("UTF-8");

				InputStream is = new ByteArrayInputStream(xml.getBytes("UTF-8"));
				
				if (xmlIFile.exists()) {
					if (xmlIFile != null) {
						if (xmlIFile.isReadOnly()) {
							// Asks the workspace to make a read-only file editable before its
							// contents are replaced.
							xmlIFile.getProject().getWorkspace().validateEdit(new IFile[] { xmlIFile }, null);
						}
					}
					// KEEP_HISTORY saves the previous contents to local history; FORCE writes even
					// when the workspace and the file system are out of sync.
					xmlIFile.setContents(is, IResource.KEEP_HISTORY | IResource.FORCE, null);
				} else {
					// A missing file is created with the serialized content rather than updated.
					xmlIFile.create(is, IResource.FORCE, null);
				}

			} 
			catch (UnsupportedEncodingException e) {
				// All three failures produce the same error status, which keeps the original
				// exception as its cause.
				errorStatus = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1,
						"Cannot save descriptor file: " + e.getMessage(), e);
			} 
			catch (TransformerException e) {
				errorStatus = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1,
						"Cannot save descriptor file: " + e.getMessage(), e);
			} 
			catch (CoreException e) {
				errorStatus = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1,
						"Cannot save descriptor file: " + e.getMessage(), e);
			}
			
			// If an error occurred, reparse the file on disk and reload it
			// so the in-memory descriptor stays coherent with the file
			if(errorStatus != null) {
				// If reparsing fails as well, its exception propagates in place of the save error.
				// An empty file is not reparsed, since that would only rebuild the default content
				// and save it again.
				if (xmlFile == null || xmlFile.length() != 0) {
					parseFile();
				}
				throw new CoreException(errorStatus);
			}
		}
	}

	/**
	 * Replaces the in-memory document with a new one holding two processing instructions and an
	 * empty root element, then rebuilds the content descriptor on that root. It runs only for
	 * IFile-backed descriptors and does not write the DOM to disk.
	 */
	public void createFileHeader() throws CoreException {

		if (xmlIFile != null) {
			try {

				// createNewFile does nothing when the file already exists; this only makes sure a
				// file is present on disk.
				xmlFile.createNewFile();

				DocumentBuilder docBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();

				document = docBuilder.newDocument();

				// Resource version.
				ProcessingInstruction ingResourceVersion = document.createProcessingInstruction("ingResource",
						"version=\"1.0\"");
				document.appendChild(ingResourceVersion);

				// Set the ingedev version got from the plug-in version.
				Bundle bundle = CorePlugin.getDefault().getBundle();
				// The tool's processing instruction records the plug-in bundle version that
				// produced the file.
				String pluginVersion = bundle.getHeaders().get("Bundle-Version");

				ProcessingInstruction ingedevVersion = document.createProcessingInstruction("ingedev",
						"version=\"" + pluginVersion + "\"");
				document.appendChild(ingedevVersion);

				// Root element
				Element rootElement = document.createElement(TAG_RESOURCES_DESCR);
				// The root is appended after the processing instructions, so they come before it
				// in the serialized output.
				document.appendChild(rootElement);

				// Create the content descriptor
				resourcesContentDesc = new ResourcesContentDescriptor(document.getDocumentElement());
			} catch (ParserConfigurationException e) {
				IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1, e.toString(), e);
				throw new CoreException(status);
			} catch (IOException e) {
				IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1, e.toString(), e);
				throw new CoreException(status);
			}
		}
	}

	/**
	 * Creates a default resources.xml file. This method is called if the file
	 * is empty. Creates all header tags, and sets default string and menus
	 * resources with "en" locale, and menus titled with application name
	 * 
	 * @throws CoreException
	 */
	@Override
	public void createDefaultFile() throws CoreException {
		// Order matters: createFileHeader must run first, because it creates the
		// resourcesContentDesc used just below.
		if (xmlIFile != null) {

			createFileHeader();

			// One "en" language entry is shared by the string and menu resources.
			LanguageElement[] languages = new LanguageElement[1];
			LanguageElement defaultLanguage = new LanguageElement("en", "Ingenico");
			languages[0] = defaultLanguage;

			// Creates string resources
			IStringResourcesDescriptor stringResDesc = resourcesContentDesc.createStringResourcesDesc();
			stringResDesc.setLanguages(languages);			
			
			// Creates menu resources
			IMenuResourcesDescriptor menuResDesc = resourcesContentDesc.createMenuResourcesDesc();			
			menuResDesc.setLanguages(languages);

			// The application name comes from the project's own descriptor, so that project must
			// be reachable from the workspace project of xmlIFile.
			String appName = CorePlugin.getDefault().getU32ProjectDescriptor(xmlIFile.getProject()).getProjectContent()
					.getApplicationName();

			// The root menu carries the application name and is registered both as the menu ids
			// and as the "en" captions.
			MenuElement menuRoot = new MenuElement(null, 0, "*", -1, appName);
			menuResDesc.setMenusIds(menuRoot);			
			menuResDesc.setMenusCaptions(menuRoot, "en");
			
			// Writing the defaults makes the file non-empty, so a later parseFile takes the parse
			// branch instead of rebuilding the defaults.
			saveToDisk();
		}
	}

	@Override
	public void parseFile() throws CoreException {
		try {
			// A missing file is an error, while a zero-length file counts as new and gets default
			// content; stream-based descriptors skip both checks.
			if (xmlFile != null && !xmlFile.exists()) {
				IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1,
						"The resource file does not exist!", null);
				throw new CoreException(status);
			} else {
				if (xmlFile != null && xmlFile.length() == 0) {
					// resources.xml file is empty, initializes default elements
					createDefaultFile();
				} else {
					
					DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
					// Do not resolve external entities or load external DTDs
					docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
					docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					docBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
					docBuilderFactory.setExpandEntityReferences(false);
					DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
					if (xmlFile != null) {
						// A File source wins over the stream whenever both are set.
						document = docBuilder.parse(xmlFile);
					} else {
						document = docBuilder.parse(inputStream);
					}
						
					// Create the content descriptor
					resourcesContentDesc = new ResourcesContentDescriptor(document.getDocumentElement());

				}
			}
		} catch (ParserConfigurationException e) {
			// Every parse failure is wrapped in a CoreException whose status keeps the original
			// exception.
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
	
	/**
	 * Appends the resource sub-project name to the project's file-system location. Returns null
	 * when there is no IFile or no sub-project of that type.
	 */
	public IPath getResourceSubProjectFullPath() throws CoreException {

		IPath fullPath = null;

		String resourceSubprojName = getResourceSubProjectName();

		if (resourceSubprojName != null) {
			if (xmlIFile != null)
				fullPath = xmlIFile.getProject().getLocation().append(getResourceSubProjectName());
		}

		return fullPath;
	}

	/**
	 * Same lookup as above, but returns the folder's path relative to the project instead of an
	 * absolute location.
	 */
	public IPath getResourceSubProjectRelativePath() throws CoreException {

		IPath relativePath = null;

		String resourceSubprojName = getResourceSubProjectName();

		if (resourceSubprojName != null) {
			if (xmlIFile != null)
				relativePath = xmlIFile.getProject().getFolder(getResourceSubProjectName()).getProjectRelativePath();
		}

		return relativePath;

	}

	/**
	 * Walks the sub-projects in the order getAllSubProject gives them and returns the first one
	 * whose "type" attribute is "resourceModule"; otherwise it returns null.
	 */
	public String getResourceSubProjectName() throws CoreException {
		String resourceSubProjectName = null;

		if (xmlIFile != null) {
			IProjectContentDescriptor projectContentDesc = CorePlugin.getDefault()
					.getU32ProjectDescriptor(xmlIFile.getProject()).getProjectContent();

			// Get all the subprojects elements
			String[] subProjectList = projectContentDesc.getAllSubProject();

			if (subProjectList != null) {
				for (String subProject : subProjectList) {
					ISubProjectDescriptor subProjectDesc = projectContentDesc.getSubProject(subProject);
					String subProjectType = subProjectDesc.getAttribute("type");
					if (subProjectType
							.equals("resourceModule")) {
						resourceSubProjectName = subProject;
						// Stopping at the first match means any later resource sub-projects are
						// ignored.
						break;
					}
				}
			}

		}
		return resourceSubProjectName;
	}


	@Override
	public org.w3c.dom.Document getDocument() {
		
		// Returns the field itself, so changes made through it are what the next saveToDisk
		// writes.
		return document;
	}
}
