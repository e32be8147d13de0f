/*
 * Supplies the Telium navigator's actions by delegating all edit handling to one EditActionGroup,
 * which is kept in step with the navigator context. It also binds a standard open-file action as
 * the global open handler when exactly one openable element is selected.
 */
package com.alnolix.ingedev.telium.ui.navigator;

import com.alnolix.ingedev.telium.ui.actions.EditActionGroup;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.IShellProvider;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.actions.OpenFileAction;
import org.eclipse.ui.navigator.CommonActionProvider;
import org.eclipse.ui.navigator.ICommonActionConstants;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;
import org.eclipse.ui.navigator.ICommonViewerWorkbenchSite;

/**
 * Edit actions (delete, copy, paste, rename) of the Telium navigator on Telium elements, and the open action that
 * a double-click runs on a Telium file.
 */
public class TeliumNavigatorActionProvider extends CommonActionProvider
{

	private EditActionGroup editGroup;

	private OpenFileAction openAction;

	@Override
	public void init(final ICommonActionExtensionSite site)
	{
		super.init(site);
		// The shell is asked from the view site each time it is needed, not captured at init.
		editGroup = new EditActionGroup(new IShellProvider()
		{
			@Override
			public Shell getShell()
			{
				return site.getViewSite().getShell();
			}
		});
		// Assumes the navigator runs in a workbench view, whose view site gives the page that
		// files are opened in.
		openAction = new OpenFileAction(((ICommonViewerWorkbenchSite) site.getViewSite()).getPage());
	}

	@Override
	public void dispose()
	{
		editGroup.dispose();
		super.dispose();
	}

	@Override
	public void setContext(ActionContext context)
	{
		super.setContext(context);
		// Forwarding the context lets the edit actions see the current selection before menus and
		// bars are filled.
		editGroup.setContext(context);
	}

	@Override
	public void fillContextMenu(IMenuManager menu)
	{
		editGroup.fillContextMenu(menu);
	}

	@Override
	public void fillActionBars(IActionBars actionBars)
	{
		editGroup.fillActionBars(actionBars);
		// selectionChanged recomputes whether the action is enabled for this selection.
		IStructuredSelection selection = (IStructuredSelection) getContext().getSelection();
		openAction.selectionChanged(selection);
		// With several elements selected, or none openable, no open handler is set.
		if (selection.size() == 1 && openAction.isEnabled())
		{
			actionBars.setGlobalActionHandler(ICommonActionConstants.OPEN, openAction);
		}
	}

	@Override
	public void updateActionBars()
	{
		editGroup.updateActionBars();
	}
}
