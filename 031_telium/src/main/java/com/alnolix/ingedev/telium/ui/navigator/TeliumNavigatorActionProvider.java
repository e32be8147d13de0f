package com.alnolix.ingedev.telium.ui.navigator;

import com.alnolix.ingedev.telium.ui.actions.EditActionGroup;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.navigator.CommonActionProvider;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;

/**
 * Edit actions (delete, copy, paste, rename) of the Telium navigator on Telium elements.
 */
public class TeliumNavigatorActionProvider extends CommonActionProvider
{

	private EditActionGroup editGroup;

	@Override
	public void init(ICommonActionExtensionSite site)
	{
		super.init(site);
		editGroup = new EditActionGroup(() -> site.getViewSite().getShell());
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
	}

	@Override
	public void updateActionBars()
	{
		editGroup.updateActionBars();
	}
}
