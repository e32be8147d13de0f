/*
 * Modal dialog with a label and a masked single-line field; the text is captured on OK so it is
 * still available after the widgets are gone. Callers open it, then read getPassword and treat
 * null as no answer.
 */
package com.alnolix.ingedev.generic.ui;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Asks for a password in a masked field; getPassword is null unless OK was pressed.
 */
public class PasswordPromptDialog extends Dialog
{
	private final String title;
	private final String message;
	private Text passwordField;
	/**
	 * Stays null after Cancel or closing the window, since only okPressed sets it.
	 */
	private String password;

	public PasswordPromptDialog(Shell parentShell, String title, String message)
	{
		super(parentShell);
		this.title = title;
		this.message = message;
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
		new Label(composite, SWT.NONE).setText(message);
		passwordField = new Text(composite, SWT.SINGLE | SWT.BORDER | SWT.PASSWORD);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		// The field width follows the standard entry width in dialog units, so it scales with the
		// dialog font.
		data.widthHint = convertHorizontalDLUsToPixels(IDialogConstants.ENTRY_FIELD_WIDTH);
		passwordField.setLayoutData(data);
		return composite;
	}

	@Override
	protected void okPressed()
	{
		// Read before super.okPressed closes the dialog and disposes the field.
		password = passwordField.getText();
		super.okPressed();
	}

	public String getPassword()
	{
		return password;
	}
}
