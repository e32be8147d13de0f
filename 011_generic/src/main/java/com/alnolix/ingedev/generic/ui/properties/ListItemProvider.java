/*
 * Builds the list of open workspace project names each time it prompts and shows them in an
 * ElementListSelectionDialog with listSelection preselected. It returns the first name chosen.
 */
package com.alnolix.ingedev.generic.ui.properties;

import com.alnolix.ingedev.generic.ui.AbstractListItemProvider;
import com.alnolix.ingedev.generic.ui.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

/**
 * Item provider whose new item is the name of an open workspace project, picked in a list.
 */
public class ListItemProvider extends AbstractListItemProvider
{
	private String[] listSelection = new String[0];

	public ListItemProvider(Shell shell, String editTitle, String dialogMessage)
	{
		super(shell, editTitle, dialogMessage);
	}

	/**
	 * Sets the names selected when the list opens.
	 */
	public void setListSelection(String[] listSelection)
	{
		// Null becomes an empty array, so the dialog always gets a non-null initial selection.
		this.listSelection = listSelection == null ? new String[0] : listSelection;
	}

	public String promptForNewItem()
	{
		List<String> names = new ArrayList<String>();
		for (IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects())
		{
			if (project.isOpen())
			{
				names.add(project.getName());
			}
		}
		ElementListSelectionDialog dialog = new ElementListSelectionDialog(
		                getShell() != null ? getShell() : DialogUtils.getActiveWorkbenchShell(), new LabelProvider());
		dialog.setTitle(editTitle);
		dialog.setMessage(dialogMessage);
		dialog.setElements(names.toArray());
		dialog.setInitialSelections((Object[]) listSelection);
		// Cancel and an empty choice both give null; when several names are chosen, only the first
		// is returned.
		if (dialog.open() != Window.OK || dialog.getFirstResult() == null)
		{
			return null;
		}
		return (String) dialog.getFirstResult();
	}
}
