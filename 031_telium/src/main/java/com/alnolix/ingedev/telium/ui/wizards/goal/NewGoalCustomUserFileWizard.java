/*
 * Creates a .wml file from the "empty.wml" template through an anonymous page, then a companion
 * .iml file with the same project-relative path and base name from the "empty.iml" template, and
 * only then schedules the .wml file to open in an editor. Unlike the inherited finish, success
 * here needs both files to be created.
 */
package com.alnolix.ingedev.telium.ui.wizards.goal;

import com.alnolix.ingedev.generic.ui.OpenFileInEditorJob;
import com.alnolix.ingedev.telium.goal.core.GoalCoreActivator;
import com.alnolix.ingedev.telium.internal.core.filegenerator.TeliumManageFileContent;
import com.alnolix.ingedev.telium.ui.wizards.goal.messages.Messages;

import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

/**
 * Wizard to declare a new WML file
 */
public class NewGoalCustomUserFileWizard extends AbstractNewGoalResourceFileWizard {

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	@Override
	public void addPages() {
		
		// Built here because it passes _selection, which init sets; the workbench calls init
		// before addPages.
		_newGoalResourceFileWizardPage = new AbstractNewGoalResourceFileWizardPage(
				Messages.goalUserControlResourceWizardPage_Name,
				Messages.goalUserControlResourceWizardPage_Title,
				Messages.goalUserControlResourceWizardPage_Description, "wml", _selection) { //$NON-NLS-1$

			@Override
			public String getGoalTemplateFileName() {
				return "empty.wml"; //$NON-NLS-1$
			}
		};

		addPage(_newGoalResourceFileWizardPage);
	}

	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.ui.wizards.goal.AbstractNewGoalResourceFileWizard#getWizardTitle()
	 */
	@Override
	public String getWizardTitle() {
		
		return Messages.goalUserControlResourceWizard_Title;
	}

	@Override
	public boolean performFinish() {
		boolean result = false;
		IFile newFile = _newGoalResourceFileWizardPage.createNewFile();

		if (newFile != null) {
			// If the .iml step fails, the new .wml file remains, false is returned and no editor
			// opens.
			result = createIML(newFile);
			if (result) {
				OpenFileInEditorJob job = new OpenFileInEditorJob(newFile);
				job.schedule();
			}
		}

		return result;
	}

	protected boolean createIML(IFile gmlFile_p) {
		boolean result = false;

		Assert.isNotNull(gmlFile_p);
		IPath path = gmlFile_p.getProjectRelativePath();
		path = path.removeFileExtension();
		// Example: src/panel.wml in a project gives src/panel.iml in that same project.
		final IFile imlFile = gmlFile_p.getProject().getFile(path.addFileExtension("iml")); //$NON-NLS-1$
		InputStream initialContents = null;
		try {

			initialContents = TeliumManageFileContent.getTemplateFileInputStream(GoalCoreActivator.getDefault(), "empty.iml"); //$NON-NLS-1$

		// Create the file
			imlFile.create(initialContents, true, null);
			result = true;

		} catch (CoreException e) {
		}		
		// A CoreException from loading the template or from create, such as when a file already
		// exists at that path, leaves result false.
		return result;
	}
}
