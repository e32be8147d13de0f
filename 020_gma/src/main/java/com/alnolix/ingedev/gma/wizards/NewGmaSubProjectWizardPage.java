/*
 * Reuses the U32 sub-project page and, once its controls exist, forces the type choice. It
 * searches every Group of the page, selects the button labelled "Library", clears the others,
 * fires the Library button's selection listeners so the parent page takes the change, and disables
 * the group. The remaining overrides only call the parent's implementation.
 */
package com.alnolix.ingedev.gma.wizards;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;

import com.alnolix.ingedev.ui.wizards.NewU32SubProjectWizardPage;

/**
 * Page of the new GMA sub-project wizard: a U32 sub-project page whose type is always a library
 * (the GMA plugin library).
 */
public class NewGmaSubProjectWizardPage extends NewU32SubProjectWizardPage
{
	public NewGmaSubProjectWizardPage(String pageName, IStructuredSelection selection)
	{
		super(pageName, selection);
	}

	@Override
	public void createControl(Composite parent)
	{
		// The controls must exist before they can be searched.
		super.createControl(parent);
		// The type group: "Library" chosen, the group disabled
		for (Control child : ((Composite) getControl()).getChildren())
		{
			if (child instanceof Group)
			{
				for (Control typeButton : ((Group) child).getChildren())
				{
					// The match is on the exact text "Library"; a button with any other label is
					// never chosen.
					if (typeButton instanceof Button && "Library".equals(((Button) typeButton).getText())) //$NON-NLS-1$
					{
						((Button) typeButton).setSelection(true);
						// setSelection fires no event by itself, so the listeners are notified by
						// hand, with no event object.
						typeButton.notifyListeners(SWT.Selection, null);
					}
					else if (typeButton instanceof Button)
					{
						((Button) typeButton).setSelection(false);
					}
				}
				// Every Group on the page is disabled, not only the one that holds the Library
				// button.
				child.setEnabled(false);
			}
		}
		// Clears any message the parent set while building its controls or while handling the
		// simulated selection.
		setErrorMessage(null);
		setMessage(null);
	}

	@Override
	public boolean createSubProjectForExistantFolder()
	{
		return super.createSubProjectForExistantFolder();
	}

	@Override
	public boolean testSubProjectFolderExists()
	{
		return super.testSubProjectFolderExists();
	}

	@Override
	public String getParentName()
	{
		return super.getParentName();
	}

	@Override
	public String getResourceName()
	{
		return super.getResourceName();
	}

	@Override
	public IPath getContainerPath()
	{
		return super.getContainerPath();
	}

	@Override
	public IFolder getFolderHandle(IPath folderPath)
	{
		return super.getFolderHandle(folderPath);
	}
}
