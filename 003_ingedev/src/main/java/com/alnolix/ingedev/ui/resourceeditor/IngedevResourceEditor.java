/*
 * Multi-page editor for a resources XML file, with a Strings page and a Menus page. init turns the
 * editor input into a file or stream, parses it into a U32ResourcesDescriptor, decides read-only
 * mode and creates the StringResources and MenuResources that both pages share. createPages, which
 * the workbench runs after init, builds the two viewers on top of that state. Saving writes the
 * viewers' content back into the descriptor and to disk, then regenerates the resources header
 * file. A workspace listener closes the editor when its project is about to be closed or deleted.
 */
package com.alnolix.ingedev.ui.resourceeditor;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.IU32DefaultNames;
import com.alnolix.ingedev.core.resources.CharSets;
import com.alnolix.ingedev.core.resources.descriptor.IMenuResourcesDescriptor;
import com.alnolix.ingedev.core.resources.descriptor.IResourcesContentDescriptor;
import com.alnolix.ingedev.core.resources.descriptor.IStringResourcesDescriptor;
import com.alnolix.ingedev.internal.core.filegenerator.ResourcesHeaderFile;
import com.alnolix.ingedev.internal.core.resources.descriptor.U32ResourcesDescriptor;
import com.alnolix.ingedev.ui.resourceeditor.viewers.MenuResourceViewer;
import com.alnolix.ingedev.ui.resourceeditor.viewers.StringResourceViewer;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.text.MessageFormat;
import java.util.SortedMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPathEditorInput;
import org.eclipse.ui.IStorageEditorInput;
import org.eclipse.ui.IURIEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.MultiPageEditorPart;

public class IngedevResourceEditor 
        extends MultiPageEditorPart
        implements IResourceChangeListener {

    private static final String RESOURCES_TITLE = "Resources manager";
    private static final String STRING_RESOURCES = "Strings";
    private static final String MENU_RESOURCES = "Menus";
    private static final String READ_ONLY_TITLE = " (Read only)";
    /**
     * Name of the charset whose presence createPages checks to tell whether the JRE's extended
     * charsets are installed.
     */
    private static final String EXTENDED_CHARSET = "windows-1255";

    private MenuResourceViewer menuResourceViewer = null;
    private StringResourceViewer stringResourceViewer = null;

    /**
     * Created in init and handed to both viewers, so the string and menu pages work on the same
     * objects.
     */
    private MenuResources menuRes;
    private StringResources stringRes;
    /**
     * Stays null when init gets no file and no stream; the save paths then only show an error
     * dialog.
     */
    private U32ResourcesDescriptor resourcesDesc = null;
    private IProject selectedProject = null;
    private IResourcesContentDescriptor resourcesContentDesc = null;
    /**
     * Non-null only for a workspace file inside a project with the ingedev nature; this alone
     * makes the editor writable.
     */
    private IFile inputIFile = null;
    private boolean readOnlyMode;
    private boolean dirty = false;
    private Composite stringComposite = null;
    private Composite menuComposite = null;

    // Creates the string resources page
    void createPage0() {
        // Page 0: the strings viewer, given both resource models and the parsed string section, or
        // null if nothing was parsed.
        IStringResourcesDescriptor stringResourcesDesc = null;
        stringComposite = new Composite(getContainer(), SWT.NONE);
        if (resourcesContentDesc != null) {
            stringResourcesDesc = resourcesContentDesc.getStringResourcesDesc();
        }
        int index = addPage(stringComposite);
        setPageText(index, STRING_RESOURCES);
        // readOnlyMode must already be set by init, since the viewer gets it at construction.
        stringResourceViewer = new StringResourceViewer(stringComposite, readOnlyMode);
        stringResourceViewer.initialize(this, stringRes, menuRes, stringResourcesDesc);
    }

    // Creates the menu resources page
    void createPage1() {
        // Page 1 mirrors page 0 for the menu section.
        IMenuResourcesDescriptor menuResourcesDesc = null;
        menuComposite = new Composite(getContainer(), SWT.NONE);
        if (resourcesContentDesc != null) {
            menuResourcesDesc = resourcesContentDesc.getMenuResourcesDesc();
        }
        int index = addPage(menuComposite);
        setPageText(index, MENU_RESOURCES);
        menuResourceViewer = new MenuResourceViewer(menuComposite, readOnlyMode);
        menuResourceViewer.initialize(this, stringRes, menuRes, menuResourcesDesc);
    }

    @Override
    protected void createPages() {
        if (readOnlyMode) {
            setPartName(RESOURCES_TITLE + READ_ONLY_TITLE);
        } else {
            setPartName(RESOURCES_TITLE);
        }
        // Strings is added first, so it gets index 0, which createOutputFiles and gotoMarker rely
        // on.
        createPage0();
        createPage1();
        Composite composite;
        // The composite only supplies the shell for error dialogs.
        if (getActivePage() == 0) {
            composite = stringComposite;
        } else {
            composite = menuComposite;
        }
        // In editable mode the header file is regenerated as soon as the editor opens, before any
        // edit.
        if (!readOnlyMode) {
            // creation of a resources output file
            createResourceHeaderFile(composite);
            // Test if the extended charsets are available and display a message box if they 
            // are missing
            SortedMap<String, Charset> availableCharsets = CharSets.getAvailableCharsetsMap();
            if (!availableCharsets.containsKey(EXTENDED_CHARSET)) {
                MessageDialog
                        .openWarning(getContainer().getShell(), RESOURCES_TITLE,
                                     "The JRE extended encoding set is missing "
                                         + "('lib/charsets.jar' file not found).\nOnly basic encoding "
                                         + "charsets (from JRE's runtime library) will be available!\n\n"
                                         + "Please install the JRE's extended encoding set if needed.");
            }
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        // Stops the listener registered in init.
        ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
    }

    @Override
    public void doSave(IProgressMonitor monitor) {
        // Writes the XML file, then the header built from the same viewer content.
        createOutputFiles();
    }

    @Override
    public void doSaveAs() {
    }

    public void gotoMarker(IMarker marker) {
        setActivePage(0);
        // The pages are composites, not editors: only an editor page can go to the marker
        if (getEditor(0) != null) {
            IDE.gotoMarker(getEditor(0), marker);
        }
    }

    @Override
    public void init(IEditorSite site, IEditorInput editorInput) throws PartInitException {
        super.init(site, editorInput);
        // Stays empty unless the project descriptor supplies an application name; it is passed to
        // MenuResources.
        String appName = "";
        File inputFile = null;
        InputStream inputStream = null;

        // Retrieve editor input as a file or a storage
        if (editorInput instanceof IFileEditorInput) {
            inputIFile = (IFile) editorInput.getAdapter(IFile.class);
            // The IFile's local file system location is what gets parsed, even when the project
            // check below fails.
            inputFile = inputIFile.getLocation().toFile();
            if (inputFile != null) {
                // Check if we are in U32 project
                selectedProject = inputIFile.getProject();
                try {
                    // A file outside an ingedev-nature project, or a failed nature check, clears
                    // inputIFile, which later makes the editor read-only.
                    if ((selectedProject != null)
                        && selectedProject.hasNature("com.alnolix.ingedev.core.ingedevNature")) {
                        appName =
                                CorePlugin.getDefault().getU32ProjectDescriptor(selectedProject)
                                        .getProjectContent().getApplicationName();

                    } else {
                        inputIFile = null;
                    }
                } catch (CoreException e) {
                    inputIFile = null;
                }
            }
        } else if (editorInput instanceof IPathEditorInput) {
            // Path and URI inputs yield a plain file with no IFile, so they always open read-only.
            IPathEditorInput input = (IPathEditorInput) editorInput;
            inputFile = new File(input.getPath().toString());
        } else if (editorInput instanceof IURIEditorInput) {
            IURIEditorInput input = (IURIEditorInput) editorInput;
            inputFile = new File(input.getURI().getPath());
        } else if (editorInput instanceof IStorageEditorInput) {
            try {
                IStorageEditorInput input = (IStorageEditorInput) editorInput;
                // Storage input is read as a stream; failure to get it becomes a
                // PartInitException.
                inputStream = input.getStorage().getContents();
            } catch (CoreException e) {
                throw new PartInitException(MessageFormat.format(
                                                                 "Invalid Input: Cannot open file. Reason: {0}",
                                                                 e.getMessage()));
            }
        } else {
            throw new PartInitException("Invalid Input: Cannot open file!");
        }

        // Retrieve U32ResourcesDescriptor from file or stream
        if ((inputFile != null) || (inputStream != null)) {
            try {
                if (inputFile != null) {
                    resourcesDesc = new U32ResourcesDescriptor(inputFile, inputIFile);
                } else {
                    resourcesDesc = new U32ResourcesDescriptor(inputStream);
                }
                resourcesDesc.parseFile();
                resourcesContentDesc = resourcesDesc.getResourcesContentDesc();
            } catch (CoreException ce) {
                throw new PartInitException(ce.getMessage());
            }
        }

        // Set read only status
        if (inputIFile != null) {
            readOnlyMode = false;
        } else {
            readOnlyMode = true;
        }

        stringRes = new StringResources();
        menuRes = new MenuResources(appName);
        // Only PRE_CLOSE and PRE_DELETE events are delivered; for these the event resource is the
        // project, which resourceChanged compares with selectedProject.
        ResourcesPlugin.getWorkspace().addResourceChangeListener(this,
                IResourceChangeEvent.PRE_CLOSE | IResourceChangeEvent.PRE_DELETE);
    }

    @Override
    public boolean isSaveAsAllowed() {
        return false;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean value) {
        // Firing PROP_DIRTY makes the workbench re-read isDirty and update the save state.
        dirty = value;
        firePropertyChange(PROP_DIRTY);
    }

    public boolean isSaveOnCloseNeeded() {
        // The close prompt appears only while unsaved changes exist.
        return isDirty();
    }

    @Override
    protected void pageChange(int newPageIndex) {
        super.pageChange(newPageIndex);
    }

    @Override
    public void resourceChanged(IResourceChangeEvent event) {
        // check if the event is for the workspace
        if ((event.getSource() instanceof IWorkspace) && (event.getResource().equals(selectedProject))) {
            // The listener can run outside the UI thread, so closing is posted to the display and
            // done later.
            getSite().getShell().getDisplay().asyncExec(new Runnable() {
                @Override
                public void run() {
                    getSite().getPage().closeEditor(IngedevResourceEditor.this, false);
                    dispose();
                }
            });
        }
    }

    private void createOutputFiles() {
        Composite composite;
        if (getActivePage() == 0) {
            composite = stringComposite;
        } else {
            composite = menuComposite;
        }

        createXMLFile(composite);
        createResourceHeaderFile(composite);
    }

    private void createXMLFile(Composite composite) {
        if (resourcesDesc != null) {
            try {
                // Header first, then each viewer writes its section into the content descriptor,
                // and only then is the whole written to disk.
                resourcesDesc.createFileHeader();
                // save resources in XML file
                stringResourceViewer.getStringResources().saveToXmlFile
                    (resourcesDesc.getResourcesContentDesc(),
                     stringResourceViewer.getLanguageTab().getLanguages());
                menuResourceViewer.getMenuResources().saveToXmlFile
                    (resourcesDesc.getResourcesContentDesc(),
                     menuResourceViewer.getLanguageTab());
                resourcesDesc.saveToDisk();
                // Cleared only after a successful write; on CoreException the editor stays dirty
                // and shows an error.
                setDirty(false);
            } catch (CoreException e) {
                MessageDialog.openError(composite.getShell(), RESOURCES_TITLE,
                                        "The file ingResource.xml can not be saved!");
            }
        } else {
            MessageDialog.openError(composite.getShell(), RESOURCES_TITLE,
                                    "The file ingResource.xml can not be saved!");
        }
    }

    private void createResourceHeaderFile(Composite composite) {
        if (resourcesDesc != null) {
            try {
                IPath resourceSubprojPath = resourcesDesc.getResourceSubProjectRelativePath();
                // Without a resource subproject path nothing is generated and no error appears.
                if (resourceSubprojPath != null) {
                    ResourcesHeaderFile resourcesHeader = new ResourcesHeaderFile(selectedProject);
                    // The header path is the subproject path with RESOURCE_HEADER_FILE_PATH
                    // appended; string IDs go with the strings page's language codes, menu item
                    // IDs with the menus page's.
                    resourcesHeader
                        .generate(resourceSubprojPath.append(IU32DefaultNames.RESOURCE_HEADER_FILE_PATH),
                                  stringResourceViewer.getStringResources().getIds(),
                                  stringResourceViewer.getLanguageTab().getLanguageCodes(),
                                  menuResourceViewer.getMenuResources().getItemIds(),
                                  menuResourceViewer.getLanguageTab().getLanguageCodes());
                }
            } catch (CoreException e) {
                MessageDialog.openError(composite.getShell(), RESOURCES_TITLE,
                                        "The file resources.h can not be saved!");
            }
        } else {
            // Reached when init parsed nothing, so the header cannot be located.
            MessageDialog.openError(composite.getShell(), RESOURCES_TITLE,
                                    "The file resources.h can not be saved!");
        }
    }
}
