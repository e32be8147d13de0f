/*
 * Imports one or more exported subproject archives into a chosen workspace project. The
 * constructor binds a persisted dialog-settings section, and addPages builds the single page and
 * hands it that section. performFinish reads the file list, destination path and project from the
 * page, then runs a workspace operation that imports each file through ImportUtils and adds one
 * INFO status per file to infoMultiStatus. The collected statuses are shown in a dialog once the
 * operation ends. infoMultiStatus is rebuilt on each finish, and the two add helpers do nothing
 * while it is null.
 */
package com.alnolix.ingedev.ui.wizards;

import com.alnolix.ingedev.ui.ImportUtils;
import com.alnolix.ingedev.ui.UiPlugin;

import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 *
 * IngeDev importer wizard manager.
 *
 *
 * @see com.alnolix.ingedev.ui.wizards.ImportU32SubprojectWizardPage
 *
 */
public class ImportU32SubprojectWizard extends U32NewResourceWizard {

	/**
	 *
	 * Navigator page.
	 *
	 */
	private ImportU32SubprojectWizardPage mainPage;

	/**
	 * Info add after each first-level operation (import source/binary into project).
	 *
	 */
	private MultiStatus infoMultiStatus = null;

	/**
	 *
	 * Default wizard builder.
	 *
	 */
	public ImportU32SubprojectWizard() {
		initializeDefaultPageImageDescriptor();		
		IDialogSettings u32PluginSettings = UiPlugin.getDefault().getDialogSettings();
		// The section is looked up by name and created only on first use, so values the page
		// stores there, such as the last browsed directory, carry over between runs of the wizard.
		IDialogSettings section = u32PluginSettings.getSection("ImportU32SubprojectWizard");//$NON-NLS-1$
		if (section == null) {
			section = u32PluginSettings.addNewSection("ImportU32SubprojectWizard");//$NON-NLS-1$
		}
		setDialogSettings(section);
	}

	@Override
	protected void initializeDefaultPageImageDescriptor()
	{
		final String iconPath = "icons/"; //$NON-NLS-1$
		URL url = UiPlugin.getDefault().getBundle().getEntry(iconPath + "wizban/new_u32_prj_wiz.gif");//$NON-NLS-1$
		ImageDescriptor desc = ImageDescriptor.createFromURL(url);
		setDefaultPageImageDescriptor(desc);
	}

	/**
	 *
	 * Add navigator pages.
	 *
	 */
	@Override
	public void addPages() {
		super.addPages();
		setNeedsProgressMonitor(true);
		// The page keeps this selection so it can preselect the project of the selected resource
		// when its controls are built.
		mainPage = new ImportU32SubprojectWizardPage("importU32SubprojectPage", getSelection());//$NON-NLS-1$
		mainPage.setTitle("Import a U32 Subproject");
		mainPage.setDescription("Import a 'U32 library/common module' into any project root, for use in any U32 project of the workspace. Libraries exported with IngeDev 4, 5 and 6 and only common modules exported with IngeDev 6 can be imported.");
		// The page must have the settings before its Browse button is used, because it reads and
		// writes the last browsed directory there.
		mainPage.setDialogSettings(getDialogSettings());
		addPage(mainPage);
	}

	/**
	 *
	 * Finish import according pre-defined settings.
	 *
	 */
	public boolean performFinish() {

		final String subprojFiles = this.mainPage.getImportedSubprojectsFiles();
		final String destPath = this.mainPage.getDstProjectPath();
		final IProject destProject = this.mainPage.getProject();
		// A fresh status is created for every finish, so results from an earlier attempt are not
		// shown again.
		infoMultiStatus = new MultiStatus(UiPlugin.getPluginID(), 1, "Click 'Details' to view import result.", null);
		
		WorkspaceModifyOperation op = new WorkspaceModifyOperation(null) {
			public void execute(IProgressMonitor pMonitor) throws CoreException
			{
				
				// Import more than one subproject
				if(subprojFiles.contains(";")) { //$NON-NLS-1$
					// The page joins files with "; ", so splitting on ';' and trimming each token
					// gives clean paths: "a.7z; b.7z" becomes "a.7z" and "b.7z".
					StringTokenizer token = new StringTokenizer(subprojFiles, ";"); //$NON-NLS-1$
					while(token.hasMoreTokens()) {
						final String subprojFile = token.nextToken().trim();
						try {
							ImportUtils.importSubProject(null, destProject, 
									getContainer().getShell(), subprojFile, destPath, true);
							addSuccessInfoStatus();
						} catch(CoreException ce) {
							// A failed file is recorded and the loop goes on, so one bad archive
							// does not stop the remaining imports.
							addErrorInfoStatus(subprojFile, ce);
						}
					}
				}
				// Import a single subproject
				else {
					final String subprojFile = subprojFiles.trim();
					try {
						ImportUtils.importSubProject(null, destProject, 
								getContainer().getShell(), subprojFile, destPath, true);
						addSuccessInfoStatus();
					} catch(CoreException ce) {
						addErrorInfoStatus(subprojFile, ce);
					}
				}
				// The refresh runs after all imports so the workspace picks up files written under
				// the project location on disk.
				destProject.refreshLocal(IResource.DEPTH_INFINITE, null);
			}
		};
	
		try {
			// The operation is forked and cancelable; an exception thrown by execute arrives here
			// wrapped in InvocationTargetException.
			getContainer().run(true, true, op);
			// Per-file failures are caught inside the operation and recorded, so this dialog also
			// opens when every import failed.
			ErrorDialog.openError(getContainer().getShell(), "Import result", null, infoMultiStatus);
			return true;
			
		} catch (final InterruptedException e) {
			// Returning false keeps the wizard open after the user cancels.
			return false;
		} catch (final InvocationTargetException e) {
			// Only a CoreException carries a status the error dialog can show; any other cause is
			// reduced to its message.
			if (e.getTargetException() instanceof CoreException) {
				ErrorDialog.openError(getContainer().getShell(), "Import Problems", null, // no special message //$NON-NLS-1$
						((CoreException) e.getTargetException()).getStatus());
			} else {
				MessageDialog.openError(getContainer().getShell(), 
						"Import problems", 
						MessageFormat.format("Internal error: {0}",e.getTargetException().getMessage())); 
			}
			return false;
		}
	}

	/**
	 * Add successful operation information since operation is successfully executed.
	 */
	private void addSuccessInfoStatus() {
		if(infoMultiStatus!=null) {
			// The type, name, version and release are read from ImportUtils right after a
			// successful import call, so the message depends on what ImportUtils reports for that
			// import.
			String message = "The " + ImportUtils.getImportedSubProjectTypeName()+" '"+ImportUtils.getImportedSubProjectName()+"' " +
					"version "+ImportUtils.getImportedSubProjectVersion()+"."+ImportUtils.getImportedSubProjectRelease()+" has been successfully imported.";		
			infoMultiStatus.add(new Status(Status.INFO, UiPlugin.getPluginID(), message));
		}
	}
	
	/**
	 * Add error operation information since operation is not successfully executed.
	 */
	private void addErrorInfoStatus(String subProjectFile, Exception e) {
		if(infoMultiStatus!=null) {
			String message = "Subproject file '"+subProjectFile+"' import problem: "+e.getMessage();	
			// Errors are added with INFO severity, the same as successes, so both appear side by
			// side in the result dialog.
			infoMultiStatus.add(new Status(Status.INFO, UiPlugin.getPluginID(), message));
		}
	}
	
	@Override
	public void init(IWorkbench workbench, IStructuredSelection currentSelection) {
		super.init(workbench, currentSelection);
		setWindowTitle("Import");//$NON-NLS-1$
	}

}
