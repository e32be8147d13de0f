/*
 * Shows a titled dialog that holds one read-only combo of the given items, with the initial index
 * preselected. JFace calls configureShell and createDialogArea while the dialog opens. okPressed
 * copies the combo's index into selItemIndex before the dialog closes, so after Cancel
 * getSelItemIndex still returns the initial index.
 */
package com.alnolix.ingedev.generic.ui;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Lets the user pick one item of a read-only combo; getSelItemIndex is the index chosen on OK.
 */
public class SelectItemComboDialog extends Dialog
{
	private final String title;
	private final String[] items;
	private int selItemIndex;
	private Combo combo;

	public SelectItemComboDialog(Shell parentShell, String title, String[] items, int selItemIndex)
	{
		super(parentShell);
		this.title = title;
		this.items = items;
		this.selItemIndex = selItemIndex;
	}

	@Override
	protected void configureShell(Shell shell)
	{
		super.configureShell(shell);
		shell.setText(title);
	}

	@Override
	protected Control createDialogArea(Composite parent)
	{
		Composite composite = (Composite) super.createDialogArea(parent);
		combo = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		combo.setItems(items);
		// SWT ignores an index outside the items, which leaves the combo with no selection.
		combo.select(selItemIndex);
		combo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return composite;
	}

	@Override
	protected void okPressed()
	{
		// This must run before super.okPressed closes the dialog and disposes the combo; the index
		// is -1 if nothing was chosen.
		selItemIndex = combo.getSelectionIndex();
		super.okPressed();
	}

	public int getSelItemIndex()
	{
		return selItemIndex;
	}
}
