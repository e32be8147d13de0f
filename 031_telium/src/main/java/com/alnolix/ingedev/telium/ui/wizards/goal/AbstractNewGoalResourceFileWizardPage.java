package com.alnolix.ingedev.telium.ui.wizards.goal;

import com.alnolix.ingedev.generic.core.utils.FileUtils;
import com.alnolix.ingedev.generic.core.utils.StringUtils;
import com.alnolix.ingedev.telium.goal.core.GoalCoreActivator;
import com.alnolix.ingedev.telium.internal.core.filegenerator.TeliumManageFileContent;
import com.alnolix.ingedev.telium.ui.wizards.goal.messages.Messages;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;

/**
 * Abstract page to handle the common processing to generate resource 
 * for Telium GOAL. Sub class are responsible to define the file extension 
 * (.gml or .wml) to be use and the title, name and description of the wizard page.
 */
public abstract class AbstractNewGoalResourceFileWizardPage extends WizardNewFileCreationPage {

	/**
	 * Limit on the name before the dot; the dot and extension are not counted.
	 */
	final int MAX_ALLOWED_FILE_NAME_SIZE = 15;
	
	/**
	 * fileExt_p is the extension without its dot, e.g. "gml". It is reused by validatePage to
	 * build a regex.
	 */
	public AbstractNewGoalResourceFileWizardPage(String pageName_p, String pageTitle_p, String description_p, String fileExt_p, IStructuredSelection selection_p) {
		
		super(pageName_p, selection_p);
		
		setTitle(pageTitle_p);
		setDescription(description_p);
		
		setFileExtension(fileExt_p);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.dialogs.WizardNewFileCreationPage#getInitialContents()
	 */
	@Override
	protected InputStream getInitialContents() {
		
		InputStream initialContents = null;
		
		try {
			// The template is read from the GOAL core plugin, under the name given by the
			// subclass.
			initialContents = TeliumManageFileContent.getTemplateFileInputStream(GoalCoreActivator.getDefault(), getGoalTemplateFileName());
		} 
		catch (CoreException ce) {

			ErrorDialog.openError(getShell(), getTitle(), Messages.errorCreatingGoalResource, ce.getStatus());
		}

		try {
			String newFileName = getFileName();
			// The placeholder gets the new file name without extension, so "menu.gml" writes
			// "menu".
			initialContents = StringUtils.replaceStringInInputStream(initialContents, "%GOAL_NAME_ATTRIBUTE_VALUE%", FileUtils.removeExtension(newFileName)); //$NON-NLS-1$
		} 
		catch (IOException ioe) {

			ErrorDialog.openError(getShell(), getTitle(), "Error creating new GOAL screen resource file", //$NON-NLS-1$
					new Status(IStatus.ERROR, "com.alnolix.ingedev.telium.ui", ioe.getMessage())); //$NON-NLS-1$
		}		
		
		return initialContents;
	}

	/**
	 * Retrieve the (non-localised) Goal template file name.
	 * e.g. "empty.gml" 
	 * @return
	 * 	The name of the template file.
	 */
	public abstract String getGoalTemplateFileName();
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.dialogs.WizardNewFileCreationPage#validatePage()
	 */
	@Override
	protected boolean validatePage() {

		boolean isValidated = false;
		
		if (!getFileName().isEmpty()) {
			
			// Regular expression : the file name must contain no dot other than the one before the extension
			StringBuilder extensionRegex  = new StringBuilder("[^\\.]+\\."); //$NON-NLS-1$
			// The extension is appended as is, giving "[^\.]+\.gml" for "gml". matches needs the
			// whole name to fit, so "main.gml" passes while "a.b.gml" and ".gml" fail.
			extensionRegex.append(getFileExtension());

			isValidated = getFileName().matches(extensionRegex.toString());
			
			if (!isValidated) {

				setErrorMessage(Messages.errorDotCharNotAllowed);
			}
			else {
				
				// Base name length, e.g. "main.gml" gives 8 - (1 + 3) = 4. A 15-character base
				// name is still accepted.
				isValidated = getFileName().length() - (1 + getFileExtension().length()) <= MAX_ALLOWED_FILE_NAME_SIZE;

				if (!isValidated) {			
					setErrorMessage(NLS.bind(Messages.errorFileNameSize, String.valueOf(MAX_ALLOWED_FILE_NAME_SIZE)));
				}
			}
		}

		// An empty name returns false here without running the inherited container and resource
		// checks.
		if (isValidated && super.validatePage()) {

			return true;
		}
		
		return false;
	}

}
