package com.alnolix.ingedev.internal.core.project.descriptor;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.project.descriptor.IGmaLibsProjectDescriptor;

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
 * Keeps the .gmaLibsProject file of a project as an in-memory DOM document and syncs it with disk
 * using the file's timestamp.
 */
public class GmaLibsProjectDescriptor implements IGmaLibsProjectDescriptor
{
	/**
	 * XML tag name for the project descriptor
	 */
	private final static String TAG_PROJECT_DESCR	= "projectDescription"; //$NON-NLS-1$
	/**
	 * XML attribute name for the gmaLibsProject version  
	 */
	private final static String ATTR_PROJ_VERSION	= "projVersion"; //$NON-NLS-1$
	/**
	 * Project owning the descriptor file (.gmaLibsProject)
	 */
	private IProject project;
	/**
	 * Root element of the .gmaLibsProject
	 */
	private Element element = null;
	/**
	 * Disk timestamp at the last parse or save. Starting at 0 makes the first parseFile read an
	 * existing file.
	 */
	private long lastModified = 0;
	/**
	 * Document representing the project descriptor content
	 */
	private Document document;
	
	private static final String INGEDEV_TARGET = "ingedev";
	private static final String VERSION_ID = "version";
	
	/**
	 * Constructor
	 * @param project
	 * @throws CoreException 
	 */
	public GmaLibsProjectDescriptor(IProject project) throws CoreException{
		this.project = project;
		parseFile(true);
	}
	
	/**
	 * Flushes the in-memory document to the descriptor file on disk.
	 * @throws CoreException 
	 */
	public void saveToDisk() throws CoreException {
		IStatus errorStatus = null;
		try{
			// Prepare the document to be flushed
			// Creates a transformer that does a identity transform, the first Source is the document to be transformed 
			TransformerFactory factory = TransformerFactory.newInstance();
			Transformer transformer;
			transformer = factory.newTransformer();
			transformer.setOutputProperty(OutputKeys.METHOD, "xml");  //$NON-NLS-1$
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");  //$NON-NLS-1$
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");  //$NON-NLS-1$
			DOMSource source = new DOMSource(document);
			
			// The StreamResult wraps an OutputStream
			ByteArrayOutputStream s = new ByteArrayOutputStream();
			// The StreamResult wraps an OutputStream and provides document output
			StreamResult outputTarget = new StreamResult(s);
			// sets the parameters and invokes the transformation
			transformer.transform(source, outputTarget);
			
			// The string goes back to UTF-8 bytes, which matches the encoding the transformer
			// declares in the XML header.
			String xml = s.toString("UTF-8"); //$NON-NLS-1$
			InputStream inputStream = new ByteArrayInputStream(xml.getBytes("UTF-8")); //$NON-NLS-1$
			
	        //Resource exists?                                                                                                                                                                                                      
			IFile file = getDescriptorIFile();
			if (file.exists())
			{										                                                                        
				if (file.isReadOnly()) 
				{
					// Asks the workspace to make a read-only file editable before it is
					// overwritten.
					project.getWorkspace().validateEdit(new IFile[]{file}, null);
				}
	            // FORCE writes even when the workspace is out of sync with the file system.
	            file.setContents(inputStream, IResource.FORCE, null);
			}
	        else  
	        {                                                                                                                                                                       
	        	file.create(inputStream, IResource.FORCE, null);
	        }
		}
		catch (UnsupportedEncodingException e)
		{
			errorStatus = new Status(Status.ERROR, CorePlugin.getPluginID(), -1, "Cannot save descriptor file: "+e.getMessage(), e);
		}
		catch (TransformerException e)
		{
			errorStatus = new Status(Status.ERROR, CorePlugin.getPluginID(), -1, "Cannot save descriptor file: "+e.getMessage(), e);
		}
		catch (org.eclipse.core.runtime.CoreException e) {
			errorStatus = new Status(Status.ERROR, CorePlugin.getPluginID(), -1, "Cannot save descriptor file: "+e.getMessage(), e);
		}
		finally
		{
			// Recording the timestamp after writing keeps the next parseFile from re-reading
			// content that came from memory.
			if (errorStatus == null)
			{
				lastModified = getDescriptorFile().lastModified();
			}
		}
	
		if (errorStatus != null)
		{
			// On failure the document is reloaded from disk if the file there is newer, and the
			// error is then rethrown.
			parseFile(false);
			throw new CoreException(errorStatus);
		}
	}
	/**
	 * Parses the descriptor file if it exists on disk, otherwise creates it
	 * and saves it to disk when createIfNotExists is set.
	 * @throws CoreException
	 */
	public void parseFile(boolean createIfNotExists) throws CoreException
	{
	    try {
			// create document
			DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
			// Rejects DOCTYPE declarations. A parser that lacks this feature throws
			// ParserConfigurationException, which is reported as a CoreException.
			docBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); //$NON-NLS-1$
			DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            File file = getDescriptorFile();
			if (file.exists()) 
			{
                if(file.lastModified() > lastModified) 
                {
	            	document = docBuilder.parse(file);            	
		            element = document.getDocumentElement();
		            lastModified = file.lastModified();
                }
			}
			else
			{
				if(createIfNotExists) 
				{
					//create a new doc
		            document = docBuilder.newDocument();
		            //append xml directives
					ProcessingInstruction ingProjectVersion = document.createProcessingInstruction("ingProject", "version=\"" + "1.0" + "\"");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					// The two processing instructions must be appended before the root element so
					// they come first in the saved file.
					document.appendChild(ingProjectVersion);
					ProcessingInstruction ingVersion = document.createProcessingInstruction(INGEDEV_TARGET, getIngedevVersionInstructionData());  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					document.appendChild(ingVersion);
					
		            Element rootElement = document.createElement(TAG_PROJECT_DESCR);
		            document.appendChild(rootElement);
		            // The document is saved before element is assigned, so a failed save leaves
		            // element unset.
		            saveToDisk();
		            element = document.getDocumentElement();
				}
			}
	    } catch(ParserConfigurationException e) {
            IStatus status = new Status(Status.ERROR, CorePlugin.getPluginID(), -1, e.toString(), e);
            throw new CoreException(status);
        } catch (SAXException e) {
        	IStatus status =
        		new Status(Status.ERROR, CorePlugin.getPluginID(), -1, e.toString(), e);
            throw new CoreException(status);
        } catch (IOException e) {
        	IStatus status =
        		new Status(Status.ERROR, CorePlugin.getPluginID(), -1, e.toString(), e);
            throw new CoreException(status);
        }
	}

	protected String getIngedevVersionInstructionData()
	{
		// For example, a plugin version of 1.2 gives the data version="1.2".
		return  VERSION_ID + "=\"" + CorePlugin.getVersion() + "\"";
	}
	
    private File getDescriptorFile() {
		IPath path = project.getLocation();
		return path.append(".gmaLibsProject").toFile(); //$NON-NLS-1$
	}

    private IFile getDescriptorIFile() {
		 return project.getFile(".gmaLibsProject"); //$NON-NLS-1$
	}

    /**
	 * @return the "protected" field document
	 */
	public Document getDocument() {
		return document;
	}

	/** Set the version of the gmaLibs project */
	public void setGmaLibsProjectVersion(String version){
		element.setAttribute( ATTR_PROJ_VERSION, version);
	}

	/** return the version of the gmaLibs project */
	public String getGmaLibsProjectVersion(){
		return element.getAttribute( ATTR_PROJ_VERSION);
	}

}
