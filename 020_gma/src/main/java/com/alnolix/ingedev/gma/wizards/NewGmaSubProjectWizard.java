/*
 * Creates a GMA plugin subproject inside a U32 project from the new-resource wizard. init stores
 * the selection and workbench, addPages builds the single page from that selection, and
 * performFinish calls createNewFolder. createNewFolder runs one workspace operation through the
 * wizard container: it creates the folder if needed, registers it as a "library" subproject,
 * creates Src and Inc folders and templated C files, links it into MainModule for every
 * configuration, and saves the descriptor. createPluginLibTemplateFiles also patches MainModule's
 * AppMain file; if that file or its registration function is missing it reports status code
 * INVALID_GMA_PLUGIN_APPMAIN_FILE, which is shown only as a warning after the descriptor has been
 * saved.
 */
package com.alnolix.ingedev.gma.wizards;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.LinkedAddedItem;
import com.alnolix.ingedev.core.MappedConfig;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.model.IU32SubProject;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.generic.core.utils.StringConstants;
import com.alnolix.ingedev.gma.GmaPlugin;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.ContainerGenerator;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

/**
 * Wizard of new plugin subproject
 */
public class NewGmaSubProjectWizard extends Wizard implements INewWizard {
    // wizard page
    private NewGmaSubProjectWizardPage mainPage;

    /**
     * Set by init and passed to the page in addPages, so init must run before addPages.
     */
    protected IStructuredSelection selection;

    /**
     * Cached result of a completed createNewFolder; once set, later calls return it without
     * running the operation again.
     */
    private IFolder newFolder;

    /**
     * Used by performFinish to reveal the new folder in the active workbench window.
     */
    private IWorkbench workbench;

    /**
     * Status code reported when the new plugin cannot be registered automatically in the MainModule AppMain file.
     */
    public static final int INVALID_GMA_PLUGIN_APPMAIN_FILE = 7;

    /**
     * Adding the page to this wizard.
     */
    @Override
    public void addPages() {
        super.addPages();
        // The page supplies the parent project name, the resource name and the container path that
        // createNewFolder reads.
        mainPage = new NewGmaSubProjectWizardPage("GMA Subproject", selection);
        this.addPage(mainPage);
    }

    public void init(IWorkbench aWorkbench, IStructuredSelection currentSelection) {
        setWindowTitle("New Subproject");
        // Needed because createNewFolder runs its operation through getContainer().run, which
        // reports progress in the wizard dialog.
        setNeedsProgressMonitor(true);
        this.selection = currentSelection;

        this.workbench = aWorkbench;
    }

    /**
     * Sets the default page image of this wizard.
     */
    protected void initializeDefaultPageImageDescriptor() {
        String iconPath = "icons/";
        // The banner image is resolved as an entry of the GmaPlugin bundle, under icons/wizban.
        URL url = GmaPlugin.getDefault().getBundle().getEntry(iconPath + "wizban/new_u32_subprj_wiz.gif");
        ImageDescriptor desc = ImageDescriptor.createFromURL(url);
        this.setDefaultPageImageDescriptor(desc);
    }

    /**
     * @see org.eclipse.jface.wizard.IWizard#performFinish() Cette methode est appelee lors d'appui du bouton "Finish"
     */
    @Override
    public boolean performFinish() {
        // A null result means the page declined, the run was interrupted, or an error dialog was
        // already shown; returning false keeps the wizard open.
        IFolder folder = this.createNewFolder(); // cree un nouveau dossier
        if (folder == null) {
            return false;
        }
        // Select the new folder in the UI.
        BasicNewResourceWizard.selectAndReveal(folder, workbench.getActiveWorkbenchWindow());
        return true;
    }

    /**
     * Creates a new folder resource, and its missing parent folders. This method does not open the created folder in
     * the editor.
     * 
     * @param newFolderHandle
     *            Handle of the new folder
     * @param progressMonitor
     *            Progress indicator
     */
    protected void createFolder(final IFolder newFolderHandle, IProgressMonitor progressMonitor) throws CoreException {
        try {
            if (!newFolderHandle.exists()) {
                IContainer parent = newFolderHandle.getParent();
                // Only missing folder parents are created recursively, so ancestors are created
                // before their children; createNewFolder builds the container path with
                // ContainerGenerator first.
                if (parent instanceof IFolder && !((IFolder) parent).exists()) {
                    // If parent folder doesn't exist
                    // create it first
                    this.createFolder((IFolder) parent, progressMonitor);
                }
                // force is false, so creation fails when the folder is out of sync with the file
                // system; that case is handled in the catch below.
                newFolderHandle.create(false, true, progressMonitor);
            }
        } catch (CoreException e) {
            // Any other status code is rethrown unchanged to the caller.
            if (e.getStatus().getCode() == 374) {
                // The resource already exist on file system but is not sync with eclipse
                // So, refresh the folder
                newFolderHandle.refreshLocal(IResource.DEPTH_INFINITE, new SubProgressMonitor(progressMonitor, 500));
            } else {
                throw e;
            }
        }
        // Cancellation is checked after creation so the resulting OperationCanceledException
        // reaches execute, whose handler deletes the folder.
        if (progressMonitor.isCanceled()) {
            // Throws an exception to remove the folder which is created if
            // it was the case
            throw new OperationCanceledException();
        }
    }

    /**
     * Builds the folder path from the page values; for example, container path /Proj and resource
     * name foo give /Proj/foo.
     */
    public IFolder createNewFolder() {
        final String parentName = this.mainPage.getParentName();
        final String resourceName = this.mainPage.getResourceName();
        final IPath containerPath = this.mainPage.getContainerPath();
        final IPath newFolderPath = containerPath.append(resourceName);
        final IFolder newFolderHandle = this.mainPage.getFolderHandle(newFolderPath);

        // The page values are read first, but a second finish returns the cached folder and skips
        // all work.
        if (newFolder != null) {
            // Folder already created
            return newFolder;
        }

        // When the page's check returns false, nothing is created and performFinish returns false.
        if (!mainPage.createSubProjectForExistantFolder()) {
            return null;
        }

        // All workspace changes happen inside this operation, which the wizard container runs with
        // its progress monitor.
        WorkspaceModifyOperation op = new WorkspaceModifyOperation(null) {
            @Override
            public void execute(IProgressMonitor progressMonitor) throws CoreException {
                try {
                    // Folder creation is skipped when the page reports an existing folder, but
                    // registration below still runs.
                    if (!NewGmaSubProjectWizard.this.mainPage.testSubProjectFolderExists()) {
                        // The 2000 ticks are split evenly between generating the container path
                        // and creating the folder.
                        progressMonitor.beginTask("Creating", 2000);
                        // create the new folder and potentially parent folders
                        ContainerGenerator generator = new ContainerGenerator(containerPath);
                        generator.generateContainer(new SubProgressMonitor(progressMonitor, 1000));
                        createFolder(newFolderHandle, new SubProgressMonitor(progressMonitor, 1000));
                    }

                    // Add new libarary to main project
                    // Get new subproject handler
                    IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(parentName);
                    IU32Project u32Project = CorePlugin.getU32Project(project);
                    IProjectContentDescriptor u32ProjectContent = u32Project.getDescriptor().getProjectContent();

                    // If the subproject is already registered, nothing below runs: no templates,
                    // no linking, no save.
                    if (!u32ProjectContent.hasSubProject(resourceName)) {
                        // new subproject will be created beacause it was not exist
                        IU32SubProject newSubProject = u32Project.addSubProject(newFolderHandle, "library");
                        // Listeners of the U32 model are notified before the template files are
                        // written.
                        CorePlugin.getDefault().getU32ModelManager().fireAddition(newSubProject);

                        // Create Src et Inc folders for the new subproject.
                        if (!newFolderHandle.getFolder("Src").exists()) {
                            newFolderHandle.getFolder("Src").create(true, true, null);
                        }
                        if (!newFolderHandle.getFolder("Inc").exists()) {
                            newFolderHandle.getFolder("Inc").create(true, true, null);
                        }

                        // Creates plugin template files
                        CoreException appMainWarning = null;
                        try {
                            createPluginLibTemplateFiles(resourceName, newFolderHandle, u32Project);
                        } catch (CoreException e) {
                            // Any other failure aborts before MainModule is linked and before the
                            // descriptor is saved.
                            if (e.getStatus().getCode() != INVALID_GMA_PLUGIN_APPMAIN_FILE) {
                                throw e;
                            }
                            appMainWarning = e;
                        }

                        // set the new linked library for MainModule
                        ISubProjectDescriptor mainModuleDescr = u32ProjectContent.getSubProject("MainModule");
                        ArrayList<LinkedAddedItem> libs = new ArrayList<LinkedAddedItem>();
                        libs.addAll(Arrays.asList(mainModuleDescr.getLinkedLibraries(true)));

                        // add it in mappedConfigs list
                        LinkedAddedItem newLib = new LinkedAddedItem(project, mainModuleDescr, resourceName,
                                1, null, true, true);
                        String[] projectConfigs = u32ProjectContent.getAllConfig();
                        MappedConfig[] mappedConfigs = new MappedConfig[projectConfigs.length];
                        int i = 0;
                        for (String projectConfig : projectConfigs) {
                            mappedConfigs[i++] = new MappedConfig(projectConfig, projectConfig);
                        }
                        newLib.setMappedConfigs(mappedConfigs);
                        libs.add(newLib);
                        // The whole list, old entries plus the new one, is written back in a
                        // single call.
                        mainModuleDescr.setLinkedLibraries(libs.toArray(new LinkedAddedItem[libs.size()]), true);
                        // Save the plugin's files and the MainModule link in the project descriptor
                        u32Project.getDescriptor().saveToDisk();
                        // Rethrown only after saving, so the caller shows a warning and still
                        // returns the folder.
                        if (appMainWarning != null) {
                            throw appMainWarning;
                        }
                    }
                    // resourceName already exists in library list
                    // so do nothing
                }
                catch (OperationCanceledException e) {
                    // Removed created folder
                    if (newFolderHandle != null) {
                        // Converting cancellation to a CoreException with CANCEL_STATUS makes it
                        // reach the caller as an InvocationTargetException, which leads to an
                        // error dialog and a null result.
                        newFolderHandle.delete(true, true, null);
                    }
                    throw new CoreException(Status.CANCEL_STATUS);
                } finally {
                    // Runs on every exit path, including the rethrown warning and other
                    // exceptions.
                    progressMonitor.done();
                }
            }
        };

        // now create the folder using the progress monitor dialog
        try {
            // fork is true, so the work runs off the UI thread, and cancelable is true, so the
            // user can cancel.
            getContainer().run(true, true, op);
        } catch (InterruptedException e) {
            // An interrupted run creates no cache entry and keeps the wizard open.
            return null;
        } catch (InvocationTargetException e) {
            // Handle the case where an exception is thrown
            // while we creates the polder and its parents
            Throwable t = e.getTargetException();
            if (!(t instanceof CoreException)) {
                // Any failure other than a CoreException is shown as an internal error with its
                // message.
                MessageDialog.openError(getContainer().getShell(), "Creation problems", MessageFormat.format("Internal error: {0}", e.getTargetException().getMessage()));
                return null;
            }

            if (t instanceof CoreException) {
                if (((CoreException)t).getStatus().getCode() == INVALID_GMA_PLUGIN_APPMAIN_FILE) {
                    // The AppMain warning does not return, so execution falls through and caches
                    // the folder, since the subproject was already saved.
                    MessageDialog.openWarning(getShell(), "GMA Plugin Creation Problem", t.getMessage());
                } else {
                    // Both severities are handled the same way: the error dialog shows the full
                    // status and the method returns null.
                    if (((CoreException)t).getStatus().getSeverity() == IStatus.CANCEL) {
                        ErrorDialog.openError(getShell(), "Creation Problems", null, ((CoreException)t).getStatus());
                        return null;
                    } else {
                        ErrorDialog.openError(getShell(), "Creation Problems", null, ((CoreException)t).getStatus());
                        return null;
                    }
                }
            }
        }

        // Reached only after a successful run or after the AppMain warning.
        this.newFolder = newFolderHandle;
        return this.newFolder;
    }

    /**
     * Requires the subproject to be registered in the descriptor already. For pluginName foo, it
     * writes Src/fooMain.c and Inc/fooMain.h from templates, records both in the descriptor, and
     * adds the include and registration call to AppMain. An empty pluginName makes substring(0, 1)
     * throw StringIndexOutOfBoundsException.
     */
    public static void createPluginLibTemplateFiles(String pluginName, IFolder pluginFolderHandle, IU32Project u32Project)
            throws CoreException {
        InputStream inputStream;

        // The templates are read through GmaPlugin from gmaPluginLib/Src/PluginMain.c and
        // gmaPluginLib/Inc/PluginMain.h.
        IPath pluginDefaultSrcPath = new Path("gmaPluginLib");
        // Creates <pluginName>Main.c in Src folder
        final String pluginNameFirstLetterUpperCase = pluginName.substring(0, 1).toUpperCase(Locale.ENGLISH) + pluginName.substring(1);
        IPath pluginMainPath = new Path("Src").append(pluginName + "Main.c");
        IFile pluginFile = pluginFolderHandle.getFile(pluginMainPath);
        // Substitute the plugin name placeholders with the name of new Plugin
        inputStream = GmaPlugin.getGmaDefaultSrcFileInputStream(pluginDefaultSrcPath.append("Src").append("PluginMain.c").toString());
        try {
            byte[] templateFileContent = inputStream.readAllBytes();
            String templateContentString = new String(templateFileContent);
            // Two placeholders are filled: the capitalized name (for example, Foo) and the name as
            // given (foo).
            templateContentString = templateContentString.replace("##\u00a7\u00a7PluginName\u00a7\u00a7##", pluginNameFirstLetterUpperCase);
            templateContentString = templateContentString.replace("##\u00a7\u00a7pluginName\u00a7\u00a7##", pluginName);
            inputStream = new ByteArrayInputStream(templateContentString.getBytes());
        }
        catch (IOException e) {
            // Do nothing
        }
        // force is true, so an out-of-sync existing location does not block creation.
        pluginFile.create(inputStream, true, null);

        // Update u32 project file
        // NOTE: we suppose that the new subproject is created and added, just before called this function
        ISubProjectDescriptor newSubProjectDesc = u32Project.getDescriptor().getProjectContent().getSubProject(pluginName);
        // The recorded path is relative to the project and starts with the subproject name, for
        // example foo/Src/fooMain.c.
        newSubProjectDesc.getSources().addFile(new Path(pluginName).append(pluginMainPath).toString(), false,
                u32Project.getDescriptor().getProjectContent().getName());

        // Creates <pluginName>Main.h in Inc folder
        pluginMainPath = new Path("Inc").append(pluginName + "Main.h");
        pluginFile = pluginFolderHandle.getFile(pluginMainPath);
        // Substitute the plugin name placeholders with the name of new Plugin
        inputStream = GmaPlugin.getGmaDefaultSrcFileInputStream(pluginDefaultSrcPath.append("Inc").append("PluginMain.h").toString());
        try {
            byte[] templateFileContent = inputStream.readAllBytes();
            String templateContentString = new String(templateFileContent);
            templateContentString = templateContentString.replace("##\u00a7\u00a7PluginName\u00a7\u00a7##", pluginNameFirstLetterUpperCase);
            templateContentString = templateContentString.replace("##\u00a7\u00a7pluginName\u00a7\u00a7##", pluginName);
            // The header also fills an upper-case placeholder, for example FOO, using the English
            // locale.
            templateContentString = templateContentString.replace("##\u00a7\u00a7PLUGINNAME\u00a7\u00a7##", pluginName.toUpperCase(Locale.ENGLISH));
            inputStream = new ByteArrayInputStream(templateContentString.getBytes());
        }
        catch (IOException e) {
            // Do nothing
        }
        pluginFile.create(inputStream, true, null);
        // Update u32 project file
        newSubProjectDesc.getHeaders().addFile(new Path(pluginName).append(pluginMainPath).toString(), false,
                u32Project.getDescriptor().getProjectContent().getName());

        // Add new plugin registration into the MainModule : AppMain.c
        IPath mainModuleSrcPath = new Path("MainModule").append("Src");
        IProject project = u32Project.getProject();
        final IFolder mainModuleSrcFolder = project.getFolder(mainModuleSrcPath.toString());
        // Falls back to AppMain.cpp when AppMain.c is absent.
        IFile appMainFile = mainModuleSrcFolder.getFile("AppMain.c");
        if (!appMainFile.exists()) {
            appMainFile = mainModuleSrcFolder.getFile("AppMain.cpp");
        }

        try {
            // If neither file exists, reading fails and status code
            // INVALID_GMA_PLUGIN_APPMAIN_FILE tells the caller to treat it as a warning.
            inputStream = appMainFile.getContents();
        } catch (CoreException e) {
            IStatus status = new Status(IStatus.ERROR, GmaPlugin.getPluginID(), INVALID_GMA_PLUGIN_APPMAIN_FILE,
                    MessageFormat.format("No file ''{0}'' or ''{1}'' was found. This plugin will not be called automatically.", "AppMain.c", "AppMain.cpp"), null);
            throw new CoreException(status);
        }

        try {
            // The whole file is read into a buffer sized by available().
            int length = inputStream.available();
            byte[] appMainFileContent = new byte[length];
            inputStream.read(appMainFileContent);
            String originalAppMainContentString = new String(appMainFileContent);
            // The call is inserted relative to the text "registerPlugins(void)"; without it the
            // file is not written, because the exception is thrown before setContents.
            int index = originalAppMainContentString.indexOf("registerPlugins(void)");
            if (index == -1) {
                inputStream = new ByteArrayInputStream(originalAppMainContentString.getBytes());
                IStatus status = new Status(IStatus.ERROR, GmaPlugin.getPluginID(), INVALID_GMA_PLUGIN_APPMAIN_FILE,
                        MessageFormat.format("The ''{0}'' file does not contain the 'registerPlugins()' function. This plugin will not be called automatically.", "AppMain.c"), null);
                throw new CoreException(status);
            }

            // searchs the first '{'
            int newIndex = originalAppMainContentString.indexOf("{", index);
            // puts newIndex to the end of line
            newIndex = originalAppMainContentString.indexOf('\n', newIndex) + 1;
            String modifiedAppMainContentString = originalAppMainContentString.substring(0, newIndex);
            // For plugin foo this adds the line "   pgRegistryFooPg();" as the first statement of
            // the function body.
            modifiedAppMainContentString += "   pgRegistry" + pluginNameFirstLetterUpperCase + "Pg();" + StringConstants.LINE_SEPARATOR;
            modifiedAppMainContentString += originalAppMainContentString.substring(newIndex);

            // searchs the include instuction
            index = modifiedAppMainContentString.indexOf("include");
            if (index != -1) {
                // puts newIndex1 after the next end of line
                int newIndex1 = modifiedAppMainContentString.indexOf('\n', index) + 1;
                String newModifiedAppMainContentString = modifiedAppMainContentString.substring(0, newIndex1);
                // For plugin foo this adds #include "fooMain.h".
                newModifiedAppMainContentString += "#include \"" + pluginName + "Main.h\"" + StringConstants.LINE_SEPARATOR;
                newModifiedAppMainContentString += modifiedAppMainContentString.substring(newIndex1);
                inputStream = new ByteArrayInputStream(newModifiedAppMainContentString.getBytes());
            }
        }
        catch (IOException e) {
            // Do nothing
        }
        // Writes with force and keepHistory both true, so the previous content stays in local
        // history.
        appMainFile.setContents(inputStream, true, true, null);
    }
}
