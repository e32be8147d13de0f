/*
 * Opens a ManageDefinesDialog to add or edit a symbol entry kept as "NAME" or "NAME=VALUE". The
 * prompt methods return null when the dialog is cancelled. The list control set through
 * setDefinesCtrl goes only to the dialog for new symbols, while editing passes null.
 */
package com.alnolix.ingedev.ui.properties;

import com.alnolix.ingedev.generic.ui.AbstractListItemProvider;
import com.alnolix.ingedev.generic.ui.ListControl;
import com.alnolix.ingedev.ui.projectproperties.ManageDefinesDialog;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

public class DefinesItemProvider extends AbstractListItemProvider
{

	private ListControl definesCtrl = null;

	public DefinesItemProvider(Shell shell, String editTitle, String fieldName)
	{
		super(shell, editTitle, fieldName);
	}

	public String promptForNewItem()
	{
		ManageDefinesDialog dialog = new ManageDefinesDialog(getShell(), "New Symbol", "", "", definesCtrl);
		String newItem = null;
		if (dialog.open() == Window.OK)
		{
			newItem = getItemValue(dialog);
		}
		return newItem;
	}

	public String editItem(String item)
	{
		String defineName = "";
		String defineValue = "";
		// Splits at the first '=', so "A=B=C" gives name "A" and value "B=C", while "DEBUG" gives
		// name "DEBUG" and an empty value.
		if (item.contains("="))
		{
			defineName = item.substring(0, item.indexOf('='));
			defineValue = item.substring(item.indexOf('=') + 1);
		}
		else
		{
			defineName = item;
		}
		ManageDefinesDialog dialog = new ManageDefinesDialog(getShell(), "Edit Symbol", defineName, defineValue, null);
		String newItem = null;
		if (dialog.open() == Window.OK)
		{
			newItem = getItemValue(dialog);
		}
		return newItem;
	}

	public void setDefinesCtrl(ListControl definesCtrl)
	{
		this.definesCtrl = definesCtrl;
	}

	private String getItemValue(ManageDefinesDialog dialog)
	{
		String itemValue = dialog.getDefineName();
		String defineValue = dialog.getDefineValue();
		// An empty value gives just the name, for example "DEBUG". Otherwise name "LEVEL" and
		// value "2" give "LEVEL=2".
		if (defineValue.length() != 0)
		{
			itemValue += "=";
			itemValue += defineValue;
		}

		return itemValue;
	}
}
