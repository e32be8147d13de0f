/*
 * Offers one Compile File entry in the explorer's context menu, which runs an incremental build
 * aimed at the selected file. The action is created in makeActions, and each time the menu is
 * filled its enablement is recomputed from the current selection before it is added.
 */
package com.alnolix.ingedev.internal.ui;

import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;

import com.alnolix.ingedev.ui.U32View;
import com.alnolix.ingedev.ui.actions.U32ActionGroup;
import com.alnolix.ingedev.ui.actions.U32BuildAction;

/**
 * Compile of the selected source file, in the U32 Explorer's menu.
 */
public class BuildFileGroup extends U32ActionGroup
{
	private U32BuildAction compileAction;

	public BuildFileGroup(U32View u32View)
	{
		super(u32View);
	}

	@Override
	protected void makeActions()
	{
		compileAction = new U32BuildAction(u32View.getSite().getShell(), IncrementalProjectBuilder.INCREMENTAL_BUILD,
				U32BuildAction.TARGET_FILE, "&Compile File", "Compile the selected file"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public void fillContextMenu(IMenuManager menu)
	{
		// Refresh first, otherwise isEnabled would reflect the selection of the previous menu.
		updateActionBars();
		if (compileAction.isEnabled())
		{
			menu.add(compileAction);
		}
	}

	@Override
	public void updateActionBars()
	{
		compileAction.selectionChanged((IStructuredSelection) getContext().getSelection());
	}
}
