/*
 * Runs a two-page wizard that creates a new U32 project in the workspace and fills it with a
 * default layout. On Finish, performFinish calls createNewProject. That method builds a project
 * description from the main page, then runs a WorkspaceModifyOperation. The operation creates the
 * project, adds natures and registers it in the U32 model, and lets the general page store its
 * properties. It then sets up configurations, the MainModule and InterModuleLib sub-projects and
 * the template files, and saves the descriptor. The created project is cached in newProject, so
 * later calls return it without creating it again; errors are shown in dialogs and make Finish
 * return false.
 */
package com.alnolix.ingedev.ui.wizards;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.U32ScannerInfoProvider;
import com.alnolix.ingedev.core.model.IU32Model;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IU32ConfigDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IU32ProjectDescriptor;
import com.alnolix.ingedev.core.project.descriptor.U32ConfigFactory;
import com.alnolix.ingedev.core.utils.U32ProjectUtils;
import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.core.utils.CoreResourceUtils;
import com.alnolix.ingedev.generic.ui.OpenFileInEditorJob;
import com.alnolix.ingedev.internal.core.filegenerator.ManageFileContent;
import com.alnolix.ingedev.ui.UiPlugin;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.text.MessageFormat;

import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.core.ICDescriptor;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.wizards.newresource.BasicNewProjectResourceWizard;

/**
 * Implements IExecutableExtension so the platform hands over the extension's configuration
 * element, which is later used to update the perspective after a successful finish.
 */
public class NewU32ProjectWizard extends U32NewResourceWizard implements IExecutableExtension {

    /**
     * Set by addPages; supplies the project name, the location and the C or C++ choice read during
     * creation.
     */
    private NewU32ProjectWizardPage mainPage;
    /**
     * Writes its properties into the new project's descriptor during creation, so addPages must
     * run before createNewProject.
     */
    private U32GeneralWizardPage generalPage;
    /**
     * Null until creation succeeds; once set, createNewProject returns it directly.
     */
    private IProject newProject;

    private IConfigurationElement configElement;

    /**
     * Create a new wizard
     */
    public NewU32ProjectWizard() {

        // Settings live in a named section of the UI plugin's dialog settings; the section is
        // created on first use so later runs reuse the stored values.
        IDialogSettings u32PluginSettings = UiPlugin.getDefault().getDialogSettings();

        IDialogSettings section = u32PluginSettings.getSection("NewU32ProjectWizard");
        if (section == null) {
            section = u32PluginSettings.addNewSection("NewU32ProjectWizard");
        }
        setDialogSettings(section);
    }

    @Override
    public void addPages() {
        // Pages are added in order: the main page first, then the general properties page.
        super.addPages();
        mainPage = new NewU32ProjectWizardPage("newU32ProjectPage");
        mainPage.setTitle("U32 Project");
        mainPage.setDescription("Create a new u32 project.");
        addPage(mainPage);

        generalPage = new U32GeneralWizardPage("newU32ProjectGeneralPage");
        generalPage.setTitle("U32 General Properties");
        generalPage.setDescription("");
        addPage(generalPage);
    }

    /**
     * Creates a new project resource with the selected name.
     * <p>
     * In normal usage, this method is invoked after the user has pressed Finish
     * on the wizard; the enablement of the Finish button implies that all
     * controls on the pages currently contain valid values.
     * </p>
     * <p>
     * Note that this wizard caches the new project once it has been
     * successfully created; subsequent invocations of this method will answer
     * the same project resource without attempting to create it again.
     * </p>
     * 
     * @return the created project resource, or <code>null</code> if the project
     *         was not created
     */
    private IProject createNewProject() {
        // Creation runs at most once per wizard; a second call returns the cached project.
        if (newProject != null) {
            return newProject;
        }

        final IProject newProjectHandle = mainPage.getProjectHandle();

        // get a project descriptor
        IPath newPath = null;

        // When the default location is used, newPath stays null, and a null location on the
        // description places the project in the default workspace location.
        if (!mainPage.useDefaults()) {
            newPath = mainPage.getLocationPath();
        }

        IWorkspace workspace = ResourcesPlugin.getWorkspace();
        final IProjectDescription description = workspace.newProjectDescription(newProjectHandle.getName());
        description.setLocation(newPath);

        // create the new project operation
        WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
            @Override
            protected void execute(IProgressMonitor monitor) throws CoreException {
                try {
                    // Of the four units, project creation below reports one through its own
                    // sub-monitor.
                    monitor.beginTask("", 4);

                    CoreResourceUtils.createProject(description, newProjectHandle, new SubProgressMonitor(monitor, 1));

                    // The natures are set on the description after the project exists and are then
                    // applied with setDescription, giving the project the U32 nature plus the CDT
                    // C and C++ natures.
                    description.setNatureIds(new String[] { "com.alnolix.ingedev.core.ingedevNature",
                            "org.eclipse.cdt.core.cnature", "org.eclipse.cdt.core.ccnature" });

                    newProjectHandle.setDescription(description, null);

                    // creates u32project model
                    IU32Model u32Model = CorePlugin.getDefault().getU32Model();

                    // The project must be in the U32 model before its descriptor can be obtained
                    // and filled by the general page and the steps that follow.
                    IU32Project u32Proj = u32Model.addU32Project(newProjectHandle);
                    IU32ProjectDescriptor u32Descr = u32Proj.getDescriptor();
                    generalPage.saveProperties(u32Descr);

                    // Passing true asks CDT to create the C project description if none exists;
                    // the scanner info provider is then registered with the U32 provider's
                    // identifier.
                    ICDescriptor cDesc = CCorePlugin.getDefault()
                            .getCProjectDescription(newProjectHandle, true);

                    cDesc.create(CCorePlugin.BUILD_SCANNER_INFO_UNIQ_ID, U32ScannerInfoProvider.INTERFACE_IDENTITY);

                    // The main page's C++ choice decides whether C++ exported functions are
                    // allowed in the project content.
                    u32Descr.getProjectContent().setCppExportedFunctionsAllowed(mainPage.isCppProject());

                    // add default configs.
                    IConfigDescriptor[] defConfigs = U32ConfigFactory.getDefaultConfigs(newProjectHandle, u32Descr);
                    // Stores the default configurations; when at least one exists the first
                    // becomes active, so for configs A and B the attribute activeConfig is A, and
                    // with none no active config is set.
                    u32Descr.getProjectContent().setConfigs(defConfigs);
                    // marks first configuration as the selected one.
                    if (defConfigs.length > 0) {
                        u32Descr.getProjectContent().setAttribute("activeConfig",
                                defConfigs[0].getName());
                    }

                    // add default sub-project, MainModule.
                    ISubProjectDescriptor mainModuleDescr = u32Descr.getProjectContent().addSubProject(
                            "MainModule", "standardModule", true);

                    // The MainModule folder must exist before addMainModuleTemplateFiles creates
                    // Src and Inc inside it.
                    IFolder mainModuleFolder = newProjectHandle.getFolder("MainModule");
                    mainModuleFolder.create(true, true, null);
                    IFile appMainFile = addMainModuleTemplateFiles(newProjectHandle, u32Descr, mainModuleDescr);

                    ISubProjectDescriptor interModuleLibDescr = u32Descr.getProjectContent().addSubProject(
                            "InterModuleLib", "library", true);
                    // The library sub-project starts at version 1, release 0.
                    interModuleLibDescr.setVersion("1");
                    interModuleLibDescr.setRelease("0");
                    IFolder interModuleLibFolder = newProjectHandle
                            .getFolder("InterModuleLib");
                    interModuleLibFolder.create(true, true, null);

                    u32Descr.getProjectContent().addDefaultFiles("MainModule");

                    // add default user defines to configurations
                    String[] defaultUserDefines = U32ProjectUtils.getDefaultUserDefines();

                    // Runs after setConfigs, so every default configuration receives the same
                    // default user defines.
                    for (IU32ConfigDescriptor u32Config : u32Descr.getProjectContent().getConfigDescriptors()) {
                        u32Config.setUserDefines(defaultUserDefines);
                    }

                    // Persists all descriptor changes made above in one save.
                    u32Descr.saveToDisk();

                    monitor.done();
                    // The main source file is opened in an editor by a scheduled job rather than
                    // inside the operation.
                    OpenFileInEditorJob job = new OpenFileInEditorJob(appMainFile);
                    job.schedule();
                } catch (OperationCanceledException e) {
                    // dispose new project
                    newProjectHandle.delete(true, true, null);

                } finally {
                    monitor.done();
                }

            }
        };

        // run the new project creation operation
        try {
            // Runs the operation forked and cancelable; failures inside execute arrive wrapped in
            // InvocationTargetException.
            getContainer().run(true, true, op);
        } catch (InterruptedException e) {
            // Cancelling the run yields null, so performFinish returns false and the wizard stays
            // open.
            return null;
        } catch (InvocationTargetException e) {
            // ie.- one of the steps resulted in a core exception
            Throwable t = e.getTargetException();
            if (t instanceof CoreException) {
                // Status code 275 is reported as a case-insensitive name clash with an existing
                // project.
                if (((CoreException) t).getStatus().getCode() == 275) {
                    MessageDialog
                            .openError(getShell(), "Creation Problems", MessageFormat.format(
                                    "The underlying file system is case insensitive. There is an existing project "
                                            + "which conflicts with ''{0}''.", newProjectHandle.getName()));
                } else if (((CoreException) t).getStatus().getCode() == 5) {
                    // For status code 5 the partly created project is deleted first, any failure
                    // of that delete is ignored, and then the exception message is shown.
                    try {
                        newProjectHandle.delete(true, true, null);
                    } catch (CoreException ex) {
                        // ignore.
                    }
                    MessageDialog.openError(getShell(), "Creation Problems", t.getMessage());
                } else {
                    // Any other CoreException status is shown as is in an error dialog.
                    if (((CoreException) t).getStatus().getSeverity() == IStatus.CANCEL) {
                        ErrorDialog.openError(getShell(), "Creation Problems", null, ((CoreException) t).getStatus());
                    } else {
                        ErrorDialog.openError(getShell(), "Creation Problems", null, ((CoreException) t).getStatus());
                    }
                }
            } else {
                // CASE: unexpected exception occured.
                CorePlugin.log(new Status(IStatus.ERROR, UiPlugin.getPluginID(), IStatus.OK, t.toString(), t));
                // Failures that are not CoreExceptions are logged through CorePlugin with the UI
                // plugin id and then shown as an internal error.
                MessageDialog.openError(getShell(), "Creation Problems",
                        MessageFormat.format("Internal error: {0}", t.getMessage()));
            }
            // Every failure path returns null without caching, so a later Finish tries creation
            // again.
            return null;
        }

        // Cached only after the operation has completed without an exception.
        newProject = newProjectHandle;

        return newProject;
    }

    /**
     * Returns the newly created project.
     * 
     * @return the created project, or <code>null</code> if project not created
     */
    public IProject getNewProject() {
        // Stays null until createNewProject succeeds.
        return newProject;
    }

    /**
     * Initialize the wizard with the workbench and the current selection.
     * 
     * @param workbench
     *            the current workbench
     * @param currentSelection
     *            the current object selection
     */
    public void init(IWorkbench workbench, IStructuredSelection currentSelection) {
        // A progress monitor is needed because createNewProject runs its operation through the
        // wizard container.
        super.init(workbench, currentSelection);
        setNeedsProgressMonitor(true);
        setWindowTitle("New Project");
    }

    @Override
    protected void initializeDefaultPageImageDescriptor() {

        String iconPath = "icons/";
        // The banner image is loaded from the UI bundle's icons/wizban folder.
        URL url = UiPlugin.getDefault().getBundle().getEntry(iconPath + "wizban/new_u32_prj_wiz.gif");
        ImageDescriptor desc = ImageDescriptor.createFromURL(url);
        setDefaultPageImageDescriptor(desc);
    }

    /*
     * (non-Javadoc) Method declared on IWizard.
     */
    public boolean performFinish() {
        // The result is read from the newProject field rather than from the return value; both
        // hold the same project on success.
        createNewProject();
        if (newProject == null) {
            return false;
        }

        // Uses the configuration element given in setInitializationData to switch perspective as
        // configured for the extension.
        BasicNewProjectResourceWizard.updatePerspective(configElement);
        selectAndReveal(newProject);

        return true;
    }

    public void setInitializationData(IConfigurationElement cfig, String propertyName, Object data) {
        // Called by the platform when the wizard is created from its extension; the property name
        // and data are not used.
        configElement = cfig;
    }

    /**
     * Creates MainModule/Src and MainModule/Inc, writes the application main file from a template,
     * records it as a MainModule source, adds the Ant build file and returns the main file for
     * opening. The MainModule folder must already exist.
     */
    private IFile addMainModuleTemplateFiles(final IProject newProjectHandle, IU32ProjectDescriptor u32Desc,
            ISubProjectDescriptor mainModuleDescr) throws CoreException {

        IPath mainModulePath = new Path("MainModule");
        IPath srcPath = mainModulePath.append("Src");
        IFolder srcFolder = newProjectHandle.getFolder(srcPath);
        srcFolder.create(true, true, null);

        IPath incPath = mainModulePath.append("Inc");
        IFolder IncFolder = newProjectHandle.getFolder(incPath);
        IncFolder.create(true, true, null);

        IFile appMainFile = null;
        IPath mainPath;

        // Only the file extension depends on the C++ choice: a C++ project gets Src/AppMain.cpp,
        // otherwise Src/AppMain.c, both filled from the same AppMain.src template.
        if (mainPage.isCppProject()) {

            mainPath = srcPath.append("AppMain.cpp");
        } else {

            // create AppMain.c file

            mainPath = srcPath.append("AppMain.c");
        }

        appMainFile = newProjectHandle.getFile(mainPath);

        // The template stream is passed straight to IFile.create, which writes its content as the
        // new file.
        InputStream inputStream = ManageFileContent.getTemplateFileInputStream("AppMain.src");
        appMainFile.create(inputStream, true, null);

        // add main module existing files to descriptor.
        mainModuleDescr.getSources().addFile(mainPath.toString(), false, u32Desc.getProjectContent().getName());

        // Each new project also gets the Ant build file.
        addAntBuildTemplateFile(newProjectHandle);

        return appMainFile;

    }

    /**
     * Public and static, so it can be called with any project; writes Ant/build.xml from the
     * ant_u32_build.xml.txt template text through ManageFileContent.
     */
    public static void addAntBuildTemplateFile(IProject newProjectHandle) throws CoreException {

        ManageFileContent manageFile = new ManageFileContent(newProjectHandle);
        IPath antBuildFilePath = new Path("Ant")
                .append("build.xml");
        StringBuilder fileContent = new StringBuilder(
                ManageFileContent.getFileContent(IResource.NONE, null, "ant_u32_build.xml.txt"));
        manageFile.setFileContent(antBuildFilePath, false, fileContent.toString());
    }

}
