/*
 * Shows Open Project and Close Project in the context menu only when every selected element adapts
 * to a project; each entry appears only if at least one selected project is in the state it
 * changes.
 */
package com.alnolix.ingedev.internal.ui;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.CloseResourceAction;
import org.eclipse.ui.actions.OpenResourceAction;

import com.alnolix.ingedev.ui.SelectionConverter;
import com.alnolix.ingedev.ui.U32View;
import com.alnolix.ingedev.ui.actions.U32ActionGroup;

/**
 * Open Project and Close Project on the selected projects, in the U32 Explorer's menu.
 */
public class OpenProjectGroup extends U32ActionGroup
{
	private OpenResourceAction openProjectAction;
	private CloseResourceAction closeProjectAction;

	public OpenProjectGroup(U32View u32View)
	{
		super(u32View);
	}

	@Override
	protected void makeActions()
	{
		openProjectAction = new OpenResourceAction(u32View.getSite());
		closeProjectAction = new CloseResourceAction(u32View.getSite());
	}

	@Override
	public void fillContextMenu(IMenuManager menu)
	{
		IStructuredSelection selection = SelectionConverter
				.convertSelectionToResources((IStructuredSelection) getContext().getSelection());
		// The emptiness test comes first because allResourcesAreOfType returns true for an empty
		// selection.
		if (selection.isEmpty() || !SelectionConverter.allResourcesAreOfType(selection, org.eclipse.core.resources.IResource.PROJECT))
		{
			return;
		}
		updateActionBars();
		boolean hasOpen = false;
		boolean hasClosed = false;
		for (Object element : selection.toArray())
		{
			// The cast holds since every element passed the PROJECT check above.
			if (((IProject) element).isOpen())
			{
				hasOpen = true;
			}
			else
			{
				hasClosed = true;
			}
		}
		// Example: one open and one closed project selected gives both entries; two open projects
		// give only Close Project.
		if (hasClosed)
		{
			menu.add(openProjectAction);
		}
		if (hasOpen)
		{
			menu.add(closeProjectAction);
		}
	}

	@Override
	public void updateActionBars()
	{
		IStructuredSelection selection = SelectionConverter
				.convertSelectionToResources((IStructuredSelection) getContext().getSelection());
		openProjectAction.selectionChanged(selection);
		closeProjectAction.selectionChanged(selection);
	}
}
