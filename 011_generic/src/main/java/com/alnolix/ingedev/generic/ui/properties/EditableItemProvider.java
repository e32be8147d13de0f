/*
 * Asks for a new text item in an InputDialog titled newTitle, using the inherited message and
 * validator; the edit title goes to the base class.
 */
package com.alnolix.ingedev.generic.ui.properties;

import com.alnolix.ingedev.generic.ui.AbstractListItemProvider;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Item provider of free text lists: a new item is typed in an input dialog.
 */
public class EditableItemProvider extends AbstractListItemProvider
{
	private final String newTitle;

	public EditableItemProvider(Shell shell, String newTitle, String editTitle, String dialogMessage)
	{
		super(shell, editTitle, dialogMessage);
		this.newTitle = newTitle;
	}

	public String promptForNewItem()
	{
		InputDialog dialog = new InputDialog(getShell(), newTitle, dialogMessage, "", validator); //$NON-NLS-1$
		// Returns null on Cancel; the validator can keep OK disabled while the text is invalid.
		return dialog.open() == Dialog.OK ? dialog.getValue() : null;
	}
}
