/*
 * Collapses every node of the view's tree viewer in one call. It needs the view's viewer to exist
 * when run.
 */
package com.alnolix.ingedev.ui.actions;

import org.eclipse.jface.action.Action;

import com.alnolix.ingedev.ui.U32View;

/**
 * Collapses the whole tree of the U32 Explorer.
 */
public class U32CollapseAllAction extends Action
{
	private U32View u32View;

	public U32CollapseAllAction(U32View u32View, String text)
	{
		super(text);
		this.u32View = u32View;
	}

	@Override
	public void run()
	{
		u32View.getViewer().collapseAll();
	}
}
