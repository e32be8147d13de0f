package com.alnolix.ingedev.internal.core.project.descriptor;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IU32ConfigDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IU32ProjectDescriptor;
import com.alnolix.ingedev.generic.core.utils.VersionString;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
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
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ProcessingInstruction;
import org.xml.sax.SAXException;

/**
 * Class that represent the .ingProject file. Hold on information about a whole
 * project.
 * 
 */
public class U32ProjectDescriptor implements IU32ProjectDescriptor {

    private static final String TAG_PROJECT_DESCR = "projectDescription"; //$NON-NLS-1$


    private IU32Project u32Project;

    private Document document;

    private static final String INGEDEV_TARGET = "ingedev"; //$NON-NLS-1$

    private static final String INGPROJECT_TARGET = "ingProject"; //$NON-NLS-1$

    private static final String VERSION_ID = "version"; //$NON-NLS-1$

    public static final String CURRENT_DESCR_VERSION = "4.1"; //$NON-NLS-1$

    /**
     * This equals the current version, so saving any older descriptor triggers the config
     * migration.
     */
    public static final String LINK_INTERMODULE_METHOD_MIN_PROJECT_DESCR_VERSION = "4.1"; //$NON-NLS-1$

    private ProjectContentDescriptor projectContent;

    public U32ProjectDescriptor(IU32Project project) throws CoreException {
        this.u32Project = project;

        File file = project.getDescriptorFile();
        // A missing file is not created here. The new document lives only in memory until
        // saveToDisk.
        if (file.exists()) {
            forceUpdateFromFile(file);
        } else
            createDocument();
    }

    /**
     * Retrieve the content data of the project.
     */
    public IProjectContentDescriptor getProjectContent() {
        return this.projectContent;
    }

    /**
     * Upgrade project and config descriptors to meld internal link method and
     * inter-module method in one (inter-module).
     * 
     */
    public void migrateConfigsToAddInterModuleLinkMethod() {
        // Check project descriptor upgrade

        VersionString projDescrVersion = new VersionString(this.getIngProjectVersion());
        VersionString minVersion = new VersionString(U32ProjectDescriptor.LINK_INTERMODULE_METHOD_MIN_PROJECT_DESCR_VERSION);
        // Configs are migrated only when the stored version is below 4.1. For example, "4.0" is
        // migrated and "4.1" is not.
        if (projDescrVersion.compareTo(minVersion) < 0) {
            // Need to upgrade descriptor
            final IU32ConfigDescriptor[] configDescriptors = this.getProjectContent().getConfigDescriptors();
            for (IU32ConfigDescriptor config : configDescriptors) {
                config.ingProject_4_0_To_4_1Migration(getCreationIngedevVersion());
            }
        }
        // This must stay after the comparison and the loop. If the version were stamped first, the
        // comparison would always see 4.1 and configs would never be migrated. Because it is
        // stamped here, a second call finds 4.1 and skips migration.
        setCurrentIngProjectVersion(); // add/change the version processing
                                       // instruction
    }

    /**
     * Save the state of the descriptor to a file.
     * 
     */
    public void saveToDisk() throws CoreException {
        // Migration runs before the ingedev PI is restamped, so the configs receive the ingedev
        // version the file was last saved with, not the running one. Every save rewrites both
        // version PIs.
        migrateConfigsToAddInterModuleLinkMethod(); // set new values in config
                                                    // and set new current ingproject version
        setCurrentIngedevVersion();

        IStatus st = null;
        try {
            // Using transform API to store our document as a file.
            javax.xml.transform.TransformerFactory tFactory = javax.xml.transform.TransformerFactory.newInstance();
            Transformer transformer = tFactory.newTransformer();

            transformer.setOutputProperty(OutputKeys.METHOD, "xml"); //$NON-NLS-1$
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8"); //$NON-NLS-1$
            transformer.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$

            // DOM source definition
            DOMSource source = new DOMSource(this.document);

            // Saving stream
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            StreamResult result = new StreamResult(baos);

            // source element is converted into the ByteArrayOutputStream
            transformer.transform(source, result);

            // Create a string that represent xml document, and includes
            // carriage returns
            String xmlData = baos.toString("UTF-8"); //$NON-NLS-1$
            // The text is re-encoded as UTF-8, matching the ENCODING output property.
            InputStream inputStream = new ByteArrayInputStream(xmlData.getBytes("UTF-8")); //$NON-NLS-1$

            final IFile iFile = this.u32Project.getDescriptorIFile();

            if (iFile.exists()) {
                // Read-only files first go through validateEdit, so the workspace can make them
                // writable before setContents.
                if (iFile.isReadOnly())
                    this.u32Project.getProject().getWorkspace().validateEdit(new IFile[] { iFile }, null);
                // FORCE writes even when the workspace is out of sync with the file system.
                // KEEP_HISTORY keeps the previous content in local history.
                iFile.setContents(inputStream, IFile.FORCE | IFile.KEEP_HISTORY, null);
            } else
                iFile.create(inputStream, IFile.FORCE, null);

        } catch (final UnsupportedEncodingException e) {
            st = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1, "Cannot save descriptor file: " + e.getMessage(), e); //$NON-NLS-1$
        } catch (final TransformerException e) {
            st = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1, "Cannot save descriptor file: " + e.getMessage(), e); //$NON-NLS-1$
        } catch (final CoreException e) {
            st = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1, "Cannot save descriptor file: " + e.getMessage(), e); //$NON-NLS-1$
        } finally {
            // This runs on success and on every failure path, including exceptions not caught
            // above.
            this.u32Project.resetDescriptorTimeStamp();
        }

        // On failure, the in-memory document is replaced by the file on disk. This discards
        // migrated configs, restamped versions and any unsaved edits. If the file was never
        // created, this reread throws its own exception and st is never raised.
        if (st != null) {
            // Cancel changes by force reading
            forceUpdateFromFile(this.u32Project.getDescriptorFile());
            throw new CoreException(st);
        }
    }

    private void forceUpdateFromFile(File file) throws CoreException {
        try {
            DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
            // Do not resolve external entities of the descriptor file
            builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
            builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
            builderFactory.setExpandEntityReferences(false);
            // The whole tree is built while parsing: the descriptor is read from several threads (display, build
            // and start-up jobs), and a tree built on its first reads gave one of them an empty configuration name.
            builderFactory.setFeature("http://apache.org/xml/features/dom/defer-node-expansion", false); //$NON-NLS-1$
            DocumentBuilder docBuilder = builderFactory.newDocumentBuilder();
            this.document = docBuilder.parse(file);

            // projectContent wraps the root of the current document. It must be rebuilt every time
            // the document is replaced, or it would edit a detached tree.
            this.projectContent = new ProjectContentDescriptor(this.document.getDocumentElement(), this.u32Project.getProject());
        } catch (javax.xml.parsers.ParserConfigurationException exception) {
            throw new CoreException(CorePlugin.makeStatus(IStatus.ERROR, MessageFormat.format("Error while reading XML file ''{0}'': {1}", //$NON-NLS-1$
                    file.getAbsolutePath(), exception.getMessage()), exception));
        } catch (org.xml.sax.SAXException exception) {
            throw new CoreException(CorePlugin.makeStatus(IStatus.ERROR, MessageFormat.format("Error while reading XML file ''{0}'': {1}", //$NON-NLS-1$
                    file.getAbsolutePath(), exception.getMessage()), exception));
        } catch (IOException exception) {
            throw new CoreException(CorePlugin.makeStatus(IStatus.ERROR, MessageFormat.format("Error while reading XML file ''{0}'': {1}", //$NON-NLS-1$
                    file.getAbsolutePath(), exception.getMessage()), exception));
        }
    }

    /**
     * Initialize the document of object with the version processing
     * instructions and an empty root element.
     * 
     */
    private void createDocument() throws CoreException {
        // Factory for document builders
        DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();

        // Instance of document builder class
        DocumentBuilder docBuilder;
        try {
            docBuilder = builderFactory.newDocumentBuilder();

            // new empty document root element with common root declaration
            // parts
            this.document = docBuilder.newDocument();

            // XML file creation processing instruction (PI)
            // <?ingProject version="current descriptor version" ?>
            ProcessingInstruction version = this.document.createProcessingInstruction(INGPROJECT_TARGET, getIngProjectVersionInstructionData());
            // Both PIs are appended before the root, so they are written ahead of
            // projectDescription.
            this.document.appendChild(version);

            // <?ingedev version="Ingedev version in string encoding" ?>
            ProcessingInstruction ingedevVersion = this.document.createProcessingInstruction(INGEDEV_TARGET, getIngedevVersionInstructionData());
            this.document.appendChild(ingedevVersion);

            Element root = this.document.createElement(TAG_PROJECT_DESCR);
            this.document.appendChild(root);

            this.projectContent = new ProjectContentDescriptor(this.document.getDocumentElement(), this.u32Project.getProject());

        } catch (DOMException e) {
            throw new CoreException(CorePlugin.makeStatus(IStatus.ERROR, e.getMessage(), e));
        } catch (ParserConfigurationException e) {
            throw new CoreException(CorePlugin.makeStatus(IStatus.ERROR, e.getMessage(), e));
        }
    }

    public void parseFile() throws CoreException {
        File file = u32Project.getDescriptorFile();

        // Unlike the constructor, a missing file is an error here rather than a fresh document.
        if (file.exists())
            forceUpdateFromFile(file);
        else
            throw new CoreException(CorePlugin.makeStatus(IStatus.ERROR, MessageFormat.format("Cannot parse file ''{0}'': file does not exist", file.getAbsolutePath()), null)); //$NON-NLS-1$
    }

    /**
     * Find PI (processing instruction) for the Ingedev version
     * 
     * @return Node
     */
    protected ProcessingInstruction getIngedevProcessingInstruction() {
        // All top-level siblings are scanned because the PI may come before the root (new
        // documents) or after it (appended later by setCurrentIngedevVersion).
        Node node = this.document.getFirstChild();

        while (node != null) {
            if (node instanceof ProcessingInstruction) {
                if (((ProcessingInstruction) node).getTarget().equals(INGEDEV_TARGET)) {
                    return (ProcessingInstruction) node;
                }
            }
            node = node.getNextSibling();
        }
        return null;
    }

    /**
     * Find PI (processing instruction) for the ingProject version
     * 
     * @return Node
     */
    protected ProcessingInstruction getIngProjectProcessingInstruction() {
        Node node = this.document.getFirstChild();

        while (node != null) {
            if (node instanceof ProcessingInstruction) {
                if (((ProcessingInstruction) node).getTarget().equals(INGPROJECT_TARGET)) {
                    return (ProcessingInstruction) node;
                }
            }
            node = node.getNextSibling();
        }
        return null;
    }

    /**
     * extract version from PI {@code <?ingedev ... ?>}
     * 
     * @return the retrieve version or an empty string if the processing
     *         instruction could not be found.
     */
    public String getCreationIngedevVersion() {
        ProcessingInstruction ingedevVersionInstr = getIngedevProcessingInstruction();

        if (ingedevVersionInstr != null) {
            String data = ingedevVersionInstr.getData();
            // The tokenizer splits on '=' and '"'. For example, version="4.1" gives "version" then
            // "4.1". Whitespace is not a delimiter, so version = "4.1" yields "version " and never
            // matches, which gives "".
            StringTokenizer tokenizer = new StringTokenizer(data, "=\""); //$NON-NLS-1$
            while (tokenizer.hasMoreTokens()) {
                String token = tokenizer.nextToken();
                if (token.equalsIgnoreCase(VERSION_ID)) {
                    if (tokenizer.hasMoreTokens()) {
                        return tokenizer.nextToken();
                    } else {
                        // The key is present but has no value, as in version="" which tokenizes to
                        // "version" alone.
                        return ""; //$NON-NLS-1$
                    }
                }
            }
        }

        return ""; //$NON-NLS-1$

    }

    /**
     * Get version of project descriptor from Pi. Takes form : {@code <?ingProject version="1.5" ?>}
     * 
     * @return version as String
     */
    public String getIngProjectVersion() {

        ProcessingInstruction ingedevVersionInstr = getIngProjectProcessingInstruction();

        if (ingedevVersionInstr != null) {
            String data = ingedevVersionInstr.getData();

            // This parsing is the same as for the ingedev PI: version="4.1" returns "4.1", and
            // spaces around '=' prevent a match.
            StringTokenizer tokenizer = new StringTokenizer(data, "=\""); //$NON-NLS-1$
            while (tokenizer.hasMoreTokens()) {
                String token = tokenizer.nextToken();
                if (token.equalsIgnoreCase(VERSION_ID)) {
                    if (tokenizer.hasMoreTokens()) {
                        return tokenizer.nextToken();
                    } else {
                        return ""; //$NON-NLS-1$
                    }
                }
            }
        }

        return ""; //$NON-NLS-1$
    }

    public void setCurrentIngedevVersion() {
        ProcessingInstruction ingVersionInstr = getIngedevProcessingInstruction();

        if (ingVersionInstr == null) {
            ingVersionInstr = this.document.createProcessingInstruction(INGEDEV_TARGET, getIngedevVersionInstructionData());
            // When the PI is missing, it is appended after the root element. The lookup still
            // finds it there.
            document.appendChild(ingVersionInstr);
        } else
            ingVersionInstr.setData(getIngedevVersionInstructionData());
    }


    /**
     * create version Data that represent XML data in Ingedev PI 
     */
    protected String getIngedevVersionInstructionData() {
        @SuppressWarnings("nls")
        String name = VERSION_ID + "=" + "\"" + CorePlugin.getVersion() + "\"";
        return name;
    }

    public void setCurrentIngProjectVersion() {
        ProcessingInstruction ingProjectVersionInstr = getIngProjectProcessingInstruction();

        if (ingProjectVersionInstr == null) {
            ingProjectVersionInstr = this.document.createProcessingInstruction(INGPROJECT_TARGET, getIngProjectVersionInstructionData());
            // As with the ingedev PI, a missing PI is appended after the root element.
            this.document.appendChild(ingProjectVersionInstr);
        } else
            ingProjectVersionInstr.setData(getIngProjectVersionInstructionData());
    }


    /**
     * create version data that represent XML data in in ingProject PI 
     */
    protected String getIngProjectVersionInstructionData() {
        @SuppressWarnings("nls")
        String name = VERSION_ID + "=" + "\"" + CURRENT_DESCR_VERSION + "\"";
        return name;
    }

    /**
     * Obtains the major version (i.e. major part of the version retrieved from project's view version field in descriptor)
     * 
     * @throws CoreException
     */
    public int getMajorVersion() throws CoreException {
        try { // convert the version field in string to float number, then
              // truncate it's double to 0 digit's after decimal point.
            double descVersion = Double.valueOf(getIngProjectVersion()).doubleValue();
            return (int) Math.floor(descVersion);
        } catch (NumberFormatException e) {
            throw new CoreException(CorePlugin.makeStatus(IStatus.ERROR, MessageFormat.format("Cannot get version of ''{0}''", this.u32Project.getDescriptorFile().getAbsolutePath()), e)); //$NON-NLS-1$
        }
    }

    /**
     * Difference between the major version of the descriptor and the current
     * major version.
     * 
     * @throws CoreException
     */
    public int getMajorVersionDiff() throws CoreException {
        try {
            double currentVersion = Double.valueOf(CURRENT_DESCR_VERSION).doubleValue();
            // For example, a descriptor at "3.9" against current "4.1" gives 3 - 4 = -1, and "5.0"
            // gives 1.
            double descrVersion = Float.valueOf(getIngProjectVersion()).floatValue();
            return (int) (Math.floor(descrVersion) - Math.floor(currentVersion));
        } catch (NumberFormatException e) {
            throw new CoreException(CorePlugin.makeStatus(IStatus.ERROR, MessageFormat.format("Cannot get version of ''{0}''", this.u32Project.getDescriptorFile().getAbsolutePath()), e)); //$NON-NLS-1$
        }
    }

    public Document getDocument() {
        return this.document;
    }

    public void addAdditionalMakeFile(ISubProjectDescriptor subProjectDesc, String relPathAndName,
            String parent, String config) throws CoreException {
        subProjectDesc.addAdditionalMakeFile(relPathAndName, parent, config);
        // Each addition is written at once, and that save also migrates configs and restamps both
        // versions.
        saveToDisk();
        
    }

    public void addAdditionalMakeFile(String subProjectName, String relPathAndName, String parent,
            String config) throws CoreException {
        getProjectContent().getSubProject(subProjectName).addAdditionalMakeFile(relPathAndName, parent, config);
        // The change is saved immediately, with the same migration and restamping.
        saveToDisk();
        
    }

    public void addAdditionalMakeFiles(String subProjectName, String[][] mkFlsProps)
            throws CoreException {
        getProjectContent().getSubProject(subProjectName).addAdditionalMakeFiles(mkFlsProps);
        // The change is saved immediately, with the same migration and restamping.
        saveToDisk();
    }

}
