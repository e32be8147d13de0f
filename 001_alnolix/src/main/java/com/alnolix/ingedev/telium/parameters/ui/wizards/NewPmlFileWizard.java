package com.alnolix.ingedev.telium.parameters.ui.wizards;

import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.generic.ui.wizards.NewResourceWizard;
import com.alnolix.ingedev.telium.parameters.core.IParametersDefaultNames;
import com.alnolix.ingedev.telium.parameters.core.ParametersManageFileContent;
import com.alnolix.ingedev.telium.parameters.internal.ui.ParametersUIPlugin;
import com.alnolix.ingedev.telium.parameters.ui.IParametersUIHelpContextIds;
import com.alnolix.ingendev.telium.parameters.ui.messages.ParametersUIMessages;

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
 * The new file wizard for PML files.
 * 
 */
public class NewPmlFileWizard extends NewResourceWizard implements INewWizard {
	/**
	 * Set only once createPmlFile succeeds; the action reads it after the dialog closes to tell a
	 * created file from a cancel.
	 */
	protected IFile newFile;
	protected IStructuredSelection selectionLocal;
	protected IConfigurationElement configElement;
	protected NewPmlFileWizardPage mainPage;
	private IWorkbench workbench;
	/**
	 * Sets the help context of the wizard on the given composite.
	 */
	public void setHelpContextId(Composite composite) {
		ParametersUIPlugin
				.getDefault()
				.getWorkbench()
				.getHelpSystem()
				.setHelp(
						composite,
						IParametersUIHelpContextIds.NEW_INGESTATE_PARAMETER_FILE_WIZARD);
	}
	
	/**
	 * Create (add) the pages:
	 * <ol>
	 * <li><b>Main page:</b> Contains the creation of the PML file.
	 * Creating something here will make the finish button succeed.</li>
	 * </ol>
	 * 
	 * @see NewPmlFileWizard#performFinish()
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */	
	@Override
	public void addPages() {
		IDialogSettings pluginSettings = ParametersUIPlugin.getDefault().getDialogSettings();
		// Settings are kept in their own "NewPmlFileWizard" section, which is created the first
		// time the wizard runs.
		IDialogSettings section = pluginSettings.getSection("NewPmlFileWizard");  //$NON-NLS-1$

		// add a new section if there was none
		if (section == null) {
			section = pluginSettings.addNewSection("NewPmlFileWizard");  //$NON-NLS-1$
		}
		setDialogSettings(section);
		super.addPages();
		
		// The page is built from the selection stored by init, so init must run before addPages.
		mainPage = new NewPmlFileWizardPage("newPmlFilePage", getSelection()); //$NON-NLS-1$
		mainPage.setTitle(ParametersUIMessages.NewPmlFileWizard_New_IngEstate_Parameter_Template_File);
		mainPage.setDescription(ParametersUIMessages.NewPmlFileWizard_This_wizard_helps_you_to_create);
		addPage(mainPage);
	} 
	
	/**
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {
		//we create the new pml file in this directory (this path is given by the NewPmlFileWizardPage)
		IFile appMainFile = mainPage.getPmlFile(mainPage.getPmlFilePath());
		//if the file already exist we return an error
		if(appMainFile==null){
        	// The page already rejects existing files, but the check is repeated here because the
        	// file may have appeared since the last validation.
        	MessageDialog.openError(getShell(),
        			ParametersUIMessages.NewPmlFileWizard_Error,
                	ParametersUIMessages.NewPmlFileWizardPage_FileAlreadyExist);
        	return false;
		}
        
        //We create the new file (if file already exist we return false too)
       	try{
        	createPmlFile(appMainFile);
        } catch(CoreException e){
            MessageDialog.openError(getShell(),ParametersUIMessages.NewPmlFileWizard_Add_existing_file, 
                    e.getMessage());
            // Cleared so a failed creation leaves getNewFile null and the action registers
            // nothing.
            newFile=null;
        }
       	if(newFile==null){
       		return false;
       	}
       	//here we open the new file in the default editor
		BasicNewProjectResourceWizard.updatePerspective(configElement);
		// Uses the workbench given to init.
		BasicNewResourceWizard.selectAndReveal(newFile, workbench.getActiveWorkbenchWindow());

		try { 
			// If the editor fails to open, the file stays created and the wizard still finishes.
			IDE.openEditor(DialogUtils.getActivePage(), appMainFile);
		} catch (PartInitException e) {
			e.printStackTrace();
		}
		
		return true;
	}
	
	
	protected IFile createPmlFile( IFile appMainFile) throws CoreException {
		InputStream pmlMainFileInputStream = ParametersManageFileContent
		.getTemplateFileInputStream(IParametersDefaultNames.PML_FILE_NAME[mainPage.getSelectedTemplate()]);
    	// With force set, creation proceeds even if the workspace is out of sync with the file
    	// system; an existing file still raises CoreException.
    	appMainFile.create(pmlMainFileInputStream,true,null);
    	newFile= appMainFile;
    	return newFile;
	}
	
	public IFile getNewFile(){
		return newFile;
	}
	
	/**
	 * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench,
	 *      org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void init(IWorkbench aWorkbench, IStructuredSelection currentSelection) {
		workbench=aWorkbench;
		setNeedsProgressMonitor(true);
		setWindowTitle(ParametersUIMessages.NewPmlFileWizard_New_Pml_file);
		selectionLocal=currentSelection;
	}
	
	/**
	 * Initializes the default page image descriptor.
	 */
	protected void initializeDefaultPageImageDescriptor(){
		// The default page image comes from the bundle's icons folder; a malformed URL just leaves
		// no default image.
		String iconPath= "icons/"; //$NON-NLS-1$
		try {
			URL  installURL= ParametersUIPlugin.getDefault().getBundle().getEntry("/"); //$NON-NLS-1$
			URL  url= new URL(installURL, iconPath);
			ImageDescriptor desc= ImageDescriptor.createFromURL(url);
			setDefaultPageImageDescriptor(desc);
		} catch (MalformedURLException e) {
			// Ignored: no default page image is set.
		}
	}
	
	public IStructuredSelection getSelection() {
		return selectionLocal;
}
}
