/*
 * Creates a new Telium project through three pages in this order: type and options, SDK selection,
 * and general properties. All three share one persisted dialog-settings section. getNextPage skips
 * the SDK page for resource projects. A plain project gets only the "standard" descriptor. A Goal
 * project also gets the "GOAL" descriptor, the Goal default data file, the Goal nature and
 * template files, and then opens the template, updates the perspective and shows the Goal preview.
 * A resource project goes down one of those two paths and then adds the resource nature. The C
 * template files written depend on whether the type is APP, DLL or another type.
 */
package com.alnolix.ingedev.telium.ui.wizards;

import com.alnolix.ingedev.generic.core.project.descriptor.IVirtualFolderDescriptor;
import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.VersionString;
import com.alnolix.ingedev.generic.ui.OpenFileInEditorJob;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.TeliumResourceNature;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.goal.core.GoalCoreActivator;
import com.alnolix.ingedev.telium.goal.core.GoalProjectNature;
import com.alnolix.ingedev.telium.internal.core.filegenerator.TeliumManageFileContent;
import com.alnolix.ingedev.telium.internal.ui.TeliumPerspectiveUpdaterJob;
import com.alnolix.ingedev.telium.internal.ui.TeliumUIPlugin;
import com.alnolix.ingedev.telium.ui.wizards.utils.TeliumProjectWizardUtils;

import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.wizards.newresource.BasicNewProjectResourceWizard;

public class NewTeliumProjectWizard extends AbstractNewTeliumProjectWizard {
    /**
     * One title is shared by the main and SDK pages and by the error dialog shown when template
     * files cannot be added.
     */
    private static final String PAGE_TITLE = "Telium Project";

    /**
     * Lowest SDK accepted for a Goal project: the SDK page gets it when the Goal option is preset
     * (GOAL project wizard) or ticked.
     */
    public static final VersionString minGoalSDKVersion = new VersionString("9.0");
    /**
     * This flag is read in addPages, so it must be set before the pages are built. When true, the
     * main page starts with the Goal option ticked and the SDK page gets a minimum version.
     */
    protected boolean goalValue = false;

    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.wizard.Wizard#addPages()
     */
    @Override
    public void addPages() {
        // create a new section in the dialog settings
        IDialogSettings teliumPluginSettings = TeliumUIPlugin.getDefault()
                .getDialogSettings();
        // getSection returns null the first time the wizard runs; the section is created once, and
        // later runs reuse it so stored values carry over.
        IDialogSettings section = teliumPluginSettings
                .getSection("NewTeliumProjectWizard");
        if (section == null) {
            section = teliumPluginSettings
                    .addNewSection("NewTeliumProjectWizard");
        }
        this.setDialogSettings(section);

        super.addPages();
        mainPage = new NewTeliumProjectWizardPage("newTeliumProjectPage",
                goalValue);
        mainPage.setTitle(PAGE_TITLE);
        mainPage.setDescription("Create a new Telium project.");
        this.addPage(mainPage);

        // The page name "selectTeliumSDKPage" must stay in step with
        // NewTeliumProjectWizardPage.getSelectTeliumSDKWizardPage, which looks the page up by this
        // name and casts it.
        teliumSDKPage = new SelectTeliumSDKPage("selectTeliumSDKPage");
        teliumSDKPage.setTitle(PAGE_TITLE);
        teliumSDKPage.setDescription("Select the Telium SDK.");
        // This applies only when Goal is preset. If the user ticks Goal on the main page instead,
        // that page sets the same minimum version.
        if (goalValue) {
            teliumSDKPage.setMinSDKVersion(minGoalSDKVersion);
        }
        this.addPage(teliumSDKPage);

        generalPage = new TeliumGeneralWizardPage("newTeliumProjectGeneralPage");
        generalPage.setTitle("Telium General Properties");
        generalPage.setDescription("");
        this.addPage(generalPage);

    }

    /*
     * (non-Javadoc)
     * @see com.alnolix.ingedev.telium.ui.wizards. AbstractNewTeliumProjectWizard#createNewProject ()
     */
    @Override
    protected IProject createNewProject() {
        // A plain project passes no default data file (null) and only the "standard" descriptor.
        String[] descriptorNames = new String[] { "standard" };
        return createNewProject(null, descriptorNames);
    }

    @Override
    public IWizardPage getNextPage(IWizardPage page) {
        // From the main page, a RES type jumps straight to the general page and skips SDK
        // selection. For example, APP goes from the main page to the SDK page, while RES goes to
        // the general page. Every other page follows the default order.
        if (page.equals(mainPage)) {
            if(mainPage.getTeliumProjectType().equals("RES")){
                return generalPage;
            }
        }

        return super.getNextPage(page);
    }

    /*
     * (non-Javadoc)
     * @see com.alnolix.ingedev.telium.ui.wizards. AbstractNewTeliumProjectWizard# createNewGoalProject()
     */
    @Override
    protected IProject createNewGoalProject() {
        // Add Goal default resource to new project

        String[] descriptorNames = new String[] { "standard", "GOAL" };

        // Both descriptor names and the Goal default data file are passed, so the project is
        // created with Goal content from the start, before the nature and templates are added.
        IProject newTelProject = createNewProject(
                TeliumProjectWizardUtils.getGOALDefaultDataFile(), descriptorNames);

        // Add Goal Nature
        TeliumProjectWizardUtils.addNature(newTelProject,
                GoalProjectNature.NATURE_ID);

        // Add Goal Template Src and data files
        String projectType = mainPage.getTeliumProjectType();
        // This returns the Goal template file to open, or null when adding templates failed and an
        // error dialog has already been shown.
        IFile fileToOpen = addGOALTemplateFiles(newTelProject, projectType);

        // The file is opened through a scheduled job rather than directly, and only when a
        // template file was actually produced.
        if (fileToOpen != null) {
            OpenFileInEditorJob job = new OpenFileInEditorJob(fileToOpen);
            job.schedule();
        }
        
        // Select the Telium perspective in the current opened Workbench Window
        BasicNewProjectResourceWizard.updatePerspective(configElement);
        // Reveal the new project
        selectAndReveal(newProject);
        // Ask to update the Telium perspective (Add Goal actions)
        askToUpdateTeliumPerspective();
        // Open the Goal preview
        try {
            // The Goal preview view is opened by its id in the active page. A PartInitException is
            // logged, and the project is still returned.
            IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
            page.showView("com.alnolix.ingedev.telium.goal.ui.goalPreview");
        } catch (PartInitException e) {
        	TeliumUIPlugin.log(e);
        }
        return newProject;
    }

    /*
     * (non-Javadoc)
     * @see com.alnolix.ingedev.telium.ui.wizards. AbstractNewTeliumProjectWizard# createNewResourceProject ()
     */
    @Override
    protected IProject createNewResourceProject() {
        IProject newTelProject;
        
        // The Goal option on the main page chooses the creation path. Either way the resource
        // nature is added afterwards, so a RES project with Goal ends up with both the Goal and
        // resource natures.
        if (mainPage.isGoalvalue()) {
            newTelProject = createNewGoalProject();
        } else {
            newTelProject = createNewProject();
        }

        // Add Telium Resource Nature
        TeliumProjectWizardUtils.addNature(newTelProject,
        		TeliumResourceNature.NATURE_ID);

        return newTelProject;
    }
    
    /**
     * Schedules a job that updates the Telium perspective.
     */
    protected void askToUpdateTeliumPerspective() {
        // The perspective update runs as a scheduled job, so this method returns before the update
        // happens.
        TeliumPerspectiveUpdaterJob teliumPerspectiveUpdaterJob = new TeliumPerspectiveUpdaterJob();
        teliumPerspectiveUpdaterJob.schedule();
    }

    /**
     * Add Goal Template Files to the project
     * 
     * @param newProjectHandle
     */
    private IFile addGOALTemplateFiles(IProject newProjectHandle,String projectType) {

        // This stays null and is returned as null if any step throws a CoreException.
        IFile gmlTemplateFile = null;
        try {
            ITeliumProject telProj = TeliumCorePlugin
                    .getTeliumProject(newProjectHandle);
            ITeliumProjectContentDescriptor telProjDesc = telProj
                    .getDescriptor().getProjectContent();

            // Add C Goal template files
            if (!projectType.equals("RES")) {
	            // Add Goal Template Src dependent on project
	            IVirtualFolderDescriptor srcVF = telProjDesc.getVirtualFolder("Source Files");
	            // Resource projects get no C sources. Other types register their new sources in
	            // the project's "Source Files" virtual folder.
	            addGoalTemplate_C_Files(newProjectHandle, srcVF, projectType);    
            }

            // Add Goal data files
            gmlTemplateFile = TeliumProjectWizardUtils.addGoalTemplate_Goal_Files(projectType,newProjectHandle, telProjDesc, false);

            // The descriptor is saved after all virtual-folder entries are added, so the files
            // registered by addFile are persisted together.
            telProj.getDescriptor().saveToDisk();
        } catch (CoreException ce) {
            // Failure is reported from the CoreException's status. Returning null tells
            // createNewGoalProject to skip opening an editor.
            ErrorDialog.openError(getShell(), PAGE_TITLE,
                    "Error adding GOAL template files", ce.getStatus());
            return null;
        }

        return gmlTemplateFile;
    }

    /**
     * Writes the Goal C templates under project-relative Src, Inc and IncGen paths. APP overwrites
     * Main.c and Entry.c, DLL overwrites GetProcAddr.c, and other types get neither. Every type
     * then gets Menu, DateScreen and Utils sources, which are registered in srcVF, plus an empty
     * IncGen folder and matching headers under Inc. Any CoreException propagates, leaving files
     * already written in place.
     */
    protected void addGoalTemplate_C_Files(IProject newProjectHandle,
            IVirtualFolderDescriptor srcVF,String projectType)
            throws CoreException {
        InputStream inputStream = null;

        IPath srcPath = new Path("Src");

        // Add Entry file if Application project
        if (projectType.equals("APP")) {

            // add Src Main file
            // -------
            IPath mainSrcFilePath = srcPath.append("Main.c"); // Use Goal
                                                              // provided
            // name
            IFile mainFile = newProjectHandle.getFile(mainSrcFilePath);
            inputStream = TeliumManageFileContent.getTemplateFileInputStream(
                    GoalCoreActivator.getDefault(), "Main.src");
            // setContents writes into an existing file and fails if Main.c does not exist yet. By
            // contrast, create, used further down, fails if the file already exists.
            mainFile.setContents(inputStream, true, false, null);

            // add Src Entry file
            // -------
            IPath entrySrcFilePath = srcPath.append("Entry.c");
            IFile entryFile = newProjectHandle.getFile(entrySrcFilePath);
            inputStream = TeliumManageFileContent.getTemplateFileInputStream(
                    GoalCoreActivator.getDefault(),
                    "Entry.src");
            entryFile.setContents(inputStream, true, false, null);
        } else if (projectType.equals("DLL")) {
            // add Goal Template src file GetProcAddr.c
            IPath getProcAddrSrcFilePath = srcPath.append("GetProcAddr.c");
            IFile getProcFile = newProjectHandle
                    .getFile(getProcAddrSrcFilePath);
            inputStream = TeliumManageFileContent.getTemplateFileInputStream(
                    GoalCoreActivator.getDefault(),
                    "GetProcAddr.src");
            getProcFile.setContents(inputStream, true, false, null);
        }

        // add Src Menu file
        // -------
        IPath menuSrcFilePath = srcPath.append(FileUtils
                .getProjectFileNameFromTemplateFile("Menu.src"));
        // The project file name comes from FileUtils mapping the template name, so the name on
        // disk can differ from "Menu.src".
        IFile menuSrcFile = newProjectHandle.getFile(menuSrcFilePath);
        inputStream = TeliumManageFileContent
                .getTemplateFileInputStream(GoalCoreActivator.getDefault(),
                        "Menu.src");
        menuSrcFile.create(inputStream, true, null);
        // Only the three Src files created here are added to the source virtual folder. The
        // headers below are written to disk but not registered.
        srcVF.addFile(menuSrcFilePath.toString(), false);

        // add Src DateScreen file
        // -------
        IPath dateScreenSrcFilePath = srcPath.append(FileUtils
                .getProjectFileNameFromTemplateFile("DateScreen.src"));
        IFile dateScreenSrcFile = newProjectHandle.getFile(dateScreenSrcFilePath);
        inputStream = TeliumManageFileContent.getTemplateFileInputStream(
                        GoalCoreActivator.getDefault(),"DateScreen.src");
        dateScreenSrcFile.create(inputStream, true, null);
        srcVF.addFile(dateScreenSrcFilePath.toString(), false);

        // add Src Utils file
        // -------
        IPath utilsSrcFilePath = srcPath.append(FileUtils
                .getProjectFileNameFromTemplateFile("Utils.src"));
        IFile utilsSrcFile = newProjectHandle.getFile(utilsSrcFilePath);
        inputStream = TeliumManageFileContent.getTemplateFileInputStream(
                GoalCoreActivator.getDefault(),
                "Utils.src");
        utilsSrcFile.create(inputStream, true, null);
        srcVF.addFile(utilsSrcFilePath.toString(), false);

        // Add Generated folder and its content
        // ---------
        IPath incPath = new Path("Inc");
        IPath incGenPath = new Path("IncGen");
        IFolder incGenFolder = newProjectHandle.getFolder(incGenPath);
        // IncGen is created empty, with force and local set to true, and creation fails if the
        // folder already exists.
        incGenFolder.create(true, true, null);

        // add Inc Menu file
        // -------
        IPath menuIncFilePath = incPath.append(FileUtils
                .getProjectFileNameFromTemplateFile("Menu.inc"));
        IFile menuIncFile = newProjectHandle.getFile(menuIncFilePath);
        inputStream = TeliumManageFileContent
                .getTemplateFileInputStream(GoalCoreActivator.getDefault(),
                        "Menu.inc");
        // Inc itself is not created here, so it must already exist in the project or this create
        // throws.
        menuIncFile.create(inputStream, true, null);

        // add DateScreen file
        // -------
        IPath dateScreenIncFilePath = incPath.append(FileUtils
                .getProjectFileNameFromTemplateFile("DateScreen.inc"));
        IFile dateScreenIncFile = newProjectHandle.getFile(dateScreenIncFilePath);
        inputStream = TeliumManageFileContent.getTemplateFileInputStream(
                        GoalCoreActivator.getDefault(),"DateScreen.inc");
        dateScreenIncFile.create(inputStream, true, null);

        // add Utils file
        // -------
        IPath utilsIncFilePath = incPath.append(FileUtils
                .getProjectFileNameFromTemplateFile("Utils.inc"));
        IFile utilsIncFile = newProjectHandle.getFile(utilsIncFilePath);
        inputStream = TeliumManageFileContent.getTemplateFileInputStream(
                GoalCoreActivator.getDefault(),
                "Utils.inc");
        utilsIncFile.create(inputStream, true, null);
    }

}
