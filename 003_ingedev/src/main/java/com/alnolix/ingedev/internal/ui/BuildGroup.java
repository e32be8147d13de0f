/*
 * Adds Build Project (incremental) and Rebuild Project (full) to the context menu for the projects
 * of the selection; BuildSubprojectGroup reuses this menu logic with its own actions through the
 * protected fields. Both actions are fed the same selection in updateActionBars, which
 * fillContextMenu runs first.
 */
package com.alnolix.ingedev.internal.ui;

import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;

import com.alnolix.ingedev.ui.U32View;
import com.alnolix.ingedev.ui.actions.U32ActionGroup;
import com.alnolix.ingedev.ui.actions.U32BuildAction;

/**
 * Build and Rebuild of the projects of the selected elements, in the U32 Explorer's menu.
 */
public class BuildGroup extends U32ActionGroup
{
	protected U32BuildAction buildAction;
	protected U32BuildAction rebuildAction;

	public BuildGroup(U32View u32View)
	{
		super(u32View);
	}

	@Override
	protected void makeActions()
	{
		buildAction = new U32BuildAction(u32View.getSite().getShell(), IncrementalProjectBuilder.INCREMENTAL_BUILD,
				U32BuildAction.TARGET_PROJECT, "&Build Project", "Build the selected project"); //$NON-NLS-1$ //$NON-NLS-2$
		rebuildAction = new U32BuildAction(u32View.getSite().getShell(), IncrementalProjectBuilder.FULL_BUILD,
				U32BuildAction.TARGET_PROJECT, "&Rebuild Project", "Rebuild the selected project"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public void fillContextMenu(IMenuManager menu)
	{
		updateActionBars();
		// Only the build action's state is checked; the rebuild action, fed the same selection and
		// target, is added along with it.
		if (buildAction.isEnabled())
		{
			menu.add(buildAction);
			menu.add(rebuildAction);
		}
	}

	@Override
	public void updateActionBars()
	{
		IStructuredSelection selection = (IStructuredSelection) getContext().getSelection();
		buildAction.selectionChanged(selection);
		rebuildAction.selectionChanged(selection);
	}
}
