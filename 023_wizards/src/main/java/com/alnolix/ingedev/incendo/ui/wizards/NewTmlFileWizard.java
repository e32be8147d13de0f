/*
 * Wizard that creates a new .tml file from a chosen template in a workspace folder. The workbench
 * calls init first, which stores the workbench and selection; addPages then builds one
 * NewTmlFileWizardPage from that selection. On finish, the page turns its folder and name fields
 * into a file handle, createTmlFile writes the chosen template's content into it, and the wizard
 * updates the perspective, selects the new file and opens it in an editor. newFile is the shared
 * result: it is set only when creation succeeds and cleared when creation throws.
 */
package com.alnolix.ingedev.incendo.ui.wizards;

import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.generic.ui.IGenericUIHelpContextIds;
import com.alnolix.ingedev.incendo.core.IIncendoDefaultNames;
import com.alnolix.ingedev.incendo.core.IncendoManageFileContent;
import com.alnolix.ingedev.incendo.ui.IncendoUIPlugin;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.wizards.newresource.BasicNewProjectResourceWizard;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

/**
 * @brief Wizard creating a new Tml file from a template
 */
public class NewTmlFileWizard extends NewResourceWizard implements INewWizard {
	/**
	 * Set by createTmlFile after a successful create and reset to null in performFinish when
	 * creation throws; performFinish checks it before going on.
	 */
	protected IFile newFile;

	/**
	 * The selection passed to this wizard when it was instantiated.
	 */
	protected IStructuredSelection selection;

	/**
	 * first page of the wizard
	 */
	protected NewTmlFileWizardPage mainPage;

	/**
	 * This field and selection redeclare the inherited ones; init here fills these instead of the
	 * superclass fields, which is why getSelection is overridden below.
	 */
	private IWorkbench workbench;

	/**
	 * @brief set the help id
	 * 
	 * @param composite
	 */
	public void setHelpContextId(Composite composite) {
		IncendoUIPlugin.getDefault().getWorkbench().getHelpSystem()
		                .setHelp(composite,
		                                IGenericUIHelpContextIds.NEW_SOURCE_CONTAINER_PROJECT_WIZARD);
	}

	public void addPages() {

		//define dialog setting for the wizard
		IDialogSettings pluginSettings = IncendoUIPlugin.getDefault()
		                .getDialogSettings();

		IDialogSettings section = pluginSettings
		                .getSection("NewTmlFileWizard");

		// The section is created only on the first opening and reused after that, so stored page
		// settings persist between runs.
		if (section == null) {
			section = pluginSettings.addNewSection("NewTmlFileWizard");
		}

		setDialogSettings(section);
		super.addPages();

		mainPage = new NewTmlFileWizardPage("newTmlFilePage", getSelection());  //$NON-NLS-1$
		mainPage.setTitle("New Tml File");
		mainPage.setDescription("Create a new Tml File.");
		addPage(mainPage);
	}

	/**
	 * @see org.eclipse.jface.wizard.Wizard#performFinish()
	 */
	public boolean performFinish() {

		// get the project , file to process
		IFile appMainFile = mainPage
		                .getTmlFile(mainPage.getTmlFilePath());

		// getTmlFile returns null when a file already exists at the folder/name path.
		if (appMainFile == null) {
			MessageDialog.openError(getShell(), "Error",
			                                "File aready exist !");
			return false;
		}

		try {
			createTmlFile(appMainFile);
		}
		catch (CoreException e) {
			MessageDialog.openError(getShell(), "Add existing file...",
			                                e.getMessage());     

			newFile = null;
		}

		// Still null here only if createTmlFile threw, so returning false keeps the wizard open.
		if (newFile == null) {
			return false; 
		}

		BasicNewProjectResourceWizard.updatePerspective(configElement);
		BasicNewResourceWizard.selectAndReveal(newFile,
		                                                   workbench.getActiveWorkbenchWindow());

		try {
			IDE.openEditor(DialogUtils.getActivePage(), appMainFile);
		}
		catch (PartInitException e) {
			// A failed editor open is only printed; the file was created, so finish still returns
			// true.
			e.printStackTrace();
		}

		return true;
	}

	protected  IConfigurationElement configElement;

	protected IFile createTmlFile(IFile appMainFile) throws CoreException {
		// The combo's selection index picks the entry in TML_FILE_NAME, so that array must list
		// templates in the same order as the combo items.
		InputStream inputStream = IncendoManageFileContent
		                .getTemplateFileInputStream(IIncendoDefaultNames.TML_FILE_NAME[mainPage
		                                .getSelectedTemplate()]);

		// Passing true as the force flag and no progress monitor; if creation fails, the
		// CoreException goes to performFinish.
		appMainFile.create(inputStream, true, null);

		newFile = appMainFile;

		return newFile;
	}

	public void init(IWorkbench currentWorkbench,
	                 IStructuredSelection currentSelection) {
		this.workbench = currentWorkbench;

		setNeedsProgressMonitor(true);
		setWindowTitle("New Tml file"); 

		this.selection = currentSelection;
	}

	@Override
	protected void initializeDefaultPageImageDescriptor() {

		String iconPath = "icons/";

		try {
			URL installURL = IncendoUIPlugin.getDefault().getBundle()
			                .getEntry("/");
			// The path is resolved against the bundle's root entry; a MalformedURLException is
			// swallowed, leaving the wizard without a default page image.
			URL url = new URL(installURL,
			                new StringBuilder(iconPath).toString());
			ImageDescriptor desc = ImageDescriptor.createFromURL(url);
			setDefaultPageImageDescriptor(desc);
		}
		catch (MalformedURLException e) {
			// should not happen
		}
	}

	public IStructuredSelection getSelection() {
		return selection;
	}
}
