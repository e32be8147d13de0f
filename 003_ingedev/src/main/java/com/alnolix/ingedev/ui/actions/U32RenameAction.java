package com.alnolix.ingedev.ui.actions;

import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.RenameResourceAction;

/**
 * Renames the selected resource in place in the U32 Explorer's tree.
 */
public class U32RenameAction extends RenameResourceAction
{
	public U32RenameAction(IWorkbenchWindow window, Tree tree)
	{
		super(window, tree);
	}
}
