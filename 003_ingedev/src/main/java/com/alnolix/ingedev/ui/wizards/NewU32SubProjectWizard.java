package com.alnolix.ingedev.ui.wizards;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.IU32DefaultNames;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.model.IU32SubProject;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.resources.descriptor.IU32ResourcesDescriptor;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.ui.OpenFileInEditorJob;
import com.alnolix.ingedev.internal.core.filegenerator.ResourcesHeaderFile;
import com.alnolix.ingedev.internal.core.resources.descriptor.U32ResourcesDescriptor;
import com.alnolix.ingedev.ui.UiPlugin;

import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.text.MessageFormat;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.ContainerGenerator;

/**
 * Wizard that adds a sub-project to an existing U32 project. It creates the folder when needed,
 * registers the sub-project in the model, and adds Src and Inc plus type-specific files.
 */
public class NewU32SubProjectWizard extends U32NewResourceWizard {

    private NewU32SubProjectWizardPage mainPage;
    private U32GeneralSubProjectWizardPage generalPage;
    private IFolder newFolder;

    public NewU32SubProjectWizard() {

    }

    @Override
    public void addPages() {
        super.addPages();

        mainPage = new NewU32SubProjectWizardPage("Subproject", getSelection());
        addPage(mainPage);

        generalPage = new U32GeneralSubProjectWizardPage("newU32SubProjectGeneralPage");
        generalPage.setTitle("Common Module Properties");
        generalPage.setDescription("");
        addPage(generalPage);
    }

    public void init(IWorkbench workbench, IStructuredSelection currentSelection) {
        super.init(workbench, currentSelection);
        setWindowTitle("New Subproject");
        setNeedsProgressMonitor(true);
    }

    @Override
    protected void initializeDefaultPageImageDescriptor() {

        String iconPath = "icons/";
        URL url = UiPlugin.getDefault().getBundle().getEntry(iconPath + "wizban/new_u32_subprj_wiz.gif");
        ImageDescriptor desc = ImageDescriptor.createFromURL(url);
        setDefaultPageImageDescriptor(desc);
    }

    /*
     * (non-Javadoc) Method declared on IWizard.
     */
    public boolean performFinish() {
        IFolder folder = createNewFolder();

        if (folder == null) {
            return false; // folder was not created
        }
        selectAndReveal(folder);

        return true;
    }

    /**
     * Creates the folder after first creating any missing parent folders, recursively. A folder
     * that already exists is left alone. For status code 374 the folder is refreshed from disk
     * instead of the error being rethrown. A cancel is checked afterwards and raised as
     * OperationCanceledException.
     */
    protected void createFolder(IFolder folderHandle, IProgressMonitor monitor) throws CoreException {
        // create the indicated folder, ignoring if it already exists
        try {
            if (!folderHandle.exists()) {
                IContainer parent = folderHandle.getParent();
                if (parent instanceof IFolder) {
                    if (!((IFolder) parent).exists()) {
                        createFolder((IFolder) parent, monitor);
                    }
                }
                // force is false and local is true.
                folderHandle.create(false, true, monitor);
            }
        } catch (CoreException e) {
            if (e.getStatus().getCode() == 374) {
                folderHandle.refreshLocal(IProject.DEPTH_INFINITE,
                        new SubProgressMonitor(monitor, 500));
            } else {
                throw e;
            }
        }
        if (monitor.isCanceled()) {
            throw new OperationCanceledException();
        }
    }

    /**
     * Creates a new folder resource with the selected name. This implementation
     * uses the org.eclipse.ui.dialogs.ContainerGenerator utility class to
     * generate the necessary hierarchy, if necessary.
     * <p>
     * In normal usage, this method is invoked after the user has pressed Finish
     * on the wizard; the enablement of the Finish button implies that all
     * controls on the pages currently contain valid values.
     * </p>
     * <p>
     * Note that this wizard caches the new folder once it has been successfully
     * created; subsequent invocations of this method will answer the same
     * folder resource without attempting to create it again.
     * </p>
     * 
     * @return the created folder resource, or <code>null</code> if the folder
     *         was not created
     */
    public IFolder createNewFolder() {
        // The page values are read here, on the UI thread, and kept final so the forked operation
        // can use them.
        final String parentName = mainPage.getParentName();
        final String resourceName = mainPage.getResourceName();
        final IPath containerPath = mainPage.getContainerPath();
        final IPath newFolderPath = containerPath.append(resourceName);
        final IFolder newFolderHandle = mainPage.getFolderHandle(newFolderPath);
        // A sub-project created earlier is returned without running the operation again.
        if (newFolder != null)
            return newFolder;
        // test if Subproject folder already exists
        if (!mainPage.createSubProjectForExistantFolder())
            return null;

        // create the new folder operation
        WorkspaceModifyOperation op = new WorkspaceModifyOperation(null) {
            public void execute(IProgressMonitor monitor) throws CoreException {
                try {
                    // Create folder if it does not exist
                    if (!mainPage.testSubProjectFolderExists()) {
                        monitor.beginTask("Creating", 2000);
                        // create the container structure if needed
                        ContainerGenerator generator = new ContainerGenerator(containerPath);
                        generator.generateContainer(new SubProgressMonitor(monitor, 1000));
                        createFolder(newFolderHandle, new SubProgressMonitor(monitor, 1000));
                    }

                    // already existing sub project or not
                    IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(parentName);
                    IU32Project u32Project = CorePlugin.getU32Project(project);
                    IProjectContentDescriptor u32ProjectContent = u32Project.getDescriptor().getProjectContent();

                    // Registration and the default content happen only when no sub-project of this
                    // name exists yet.
                    if (!u32ProjectContent.hasSubProject(resourceName)) {
                        IU32SubProject newSubProject = u32Project.addSubProject(newFolderHandle, mainPage.getFolderType());

                        // Model listeners are told about the new sub-project.
                        CorePlugin.getDefault().getU32ModelManager().fireAddition(newSubProject);

                        // Save settings into descriptor (only for common
                        // module).
                        if (mainPage.getFolderType() == "commonModule") {
                            generalPage.saveProperties(u32Project.getDescriptor(), resourceName);
                        }

                        // create default directories
                        newFolderHandle.getFolder("Src").create(true, true, null);
                        newFolderHandle.getFolder("Inc").create(true, true, null);

                        // create the resource file and directory
                        if (mainPage.getFolderType() == "resourceModule") {
                            // For a resource module, the resource file's parent directories are
                            // made before the descriptor writes its default file there. The header
                            // file path is resolved relative to the project.
                            IFile ingResource = newFolderHandle.getFile(IU32DefaultNames.XML_RESOURCE_FILE_PATH);
                            FileUtils.makeDirs((IFolder) ingResource.getParent());

                            IU32ResourcesDescriptor resDesc = new 
                                U32ResourcesDescriptor(ingResource.getLocation().toFile(), ingResource);
                            resDesc.createDefaultFile();

                            // create the resource headers file.
                            ResourcesHeaderFile resHeadFile = new ResourcesHeaderFile(project);
                            resHeadFile.createDefault(newFolderHandle.getProjectRelativePath().append(
                                    IU32DefaultNames.RESOURCE_HEADER_FILE_PATH
                                    ));

                            OpenFileInEditorJob job = new OpenFileInEditorJob(ingResource);
                            job.schedule();
                        }
                    }
                } catch (OperationCanceledException e) {
                    // delete new folder
                    if (newFolderHandle != null) {
                        newFolderHandle.delete(true, true, null);
                    }
                    throw new CoreException(Status.CANCEL_STATUS);
                } finally {
                    monitor.done();
                }
            }
        };

        // run the new folder creation operation
        try {
            // The operation runs forked and cancelable; CoreExceptions and unexpected errors are
            // both shown to the user and yield null.
            getContainer().run(true, true, op);
        } catch (InterruptedException e) {
            return null;
        } catch (InvocationTargetException e) {
            // ie.- one of the steps resulted in a core exception
            Throwable t = e.getTargetException();

            if (t instanceof CoreException) {
                if (((CoreException) t).getStatus().getSeverity() == IStatus.CANCEL) {
                    ErrorDialog.openError(getShell(), "Creation Problems", null, ((CoreException) t).getStatus());
                } else {
                    ErrorDialog.openError(getShell(), "Creation Problems", null, ((CoreException) t).getStatus());
                }
            } else {
                // CASE: unexpected exception occured.
                UiPlugin.log(MessageFormat.format("Exception in {0}.getNewFolder(): {1}", getClass()
                        .getName(), e.getTargetException()));
                MessageDialog.openError(getContainer()
                                                    .getShell(), "Creation problems", MessageFormat.format("Internal error: {0}",
                        e.getTargetException().getMessage()));
            }
            return null;
        }

        // The folder is cached only on success.
        newFolder = newFolderHandle;

        return newFolder;
    }

}
