package com.alnolix.ingedev.ui.wizards;

import com.alnolix.ingedev.core.project.descriptor.IU32ProjectDescriptor;
import com.alnolix.ingedev.generic.ui.IPropertiesValidationListener;
import com.alnolix.ingedev.ui.IIngedevUIHelpContextIds;
import com.alnolix.ingedev.ui.U32CommonModulePropertiesComposite;
import com.alnolix.ingedev.ui.UiPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;

/**
 * Page for the "new subproject" wizard, allowing user to enter common module subproject properties.
 *
 */
public class U32GeneralSubProjectWizardPage extends WizardPage {

	/**
	 * Error and warning are exclusive: setting one non-null clears the other, so the page shows
	 * only the latest problem.
	 */
	private IPropertiesValidationListener listener = new IPropertiesValidationListener(){

		public void setErrorMessage(String message) {
			if(message!=null) setMessage(null);
			U32GeneralSubProjectWizardPage.this.setErrorMessage(message);
		}

		public void setWarningMessage(String message) {
			if(message!=null) U32GeneralSubProjectWizardPage.this.setErrorMessage(null);
			U32GeneralSubProjectWizardPage.this.setMessage(message);
		}

		public void setValid(boolean valid) {
			setPageComplete(valid);
		}
	};

	/**
	 * This must be declared after listener. Field initializers run in textual order, and otherwise
	 * the composite would receive a null listener.
	 */
	private U32CommonModulePropertiesComposite propertiesComposite = new U32CommonModulePropertiesComposite(listener);

	/**
	 * Defines a new instance of <code>U32GeneralSubProjectWizardPage</code>.
	 * @param pageName
	 */
	public U32GeneralSubProjectWizardPage(String pageName) {
		super(pageName);
	}

	/**
	 * Create the wizard.
	 * @param parent The parent composite
	 */
	public void createControl( Composite parent )
	{
		UiPlugin.getDefault().getWorkbench().getHelpSystem().setHelp(
			parent, IIngedevUIHelpContextIds.NEW_U32_SUBPROJECT_WIZARD);
		
		// Defaults are applied after creation. setProjectName, which may be called later by the
		// previous page, overrides the initial values.
		propertiesComposite.create(parent);
		propertiesComposite.setDefaultValues();
		setControl(propertiesComposite.getControl());
	}
	
	public void setProjectName(String projectName){
        propertiesComposite.setInitialValues(projectName);
	}
	
	/**
	 * Persist subproject properties in project descriptor file.
	 * @param projDescr The project descriptor to persist values in.
	 * @param moduleName The current module name as entered by user.
	 */
	public void saveProperties(IU32ProjectDescriptor projDescr, String moduleName) throws CoreException
	{
		propertiesComposite.saveValues(projDescr, moduleName);
	}
	
	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);

		if (visible) {
			getControl().setFocus();
		}
	}
}
