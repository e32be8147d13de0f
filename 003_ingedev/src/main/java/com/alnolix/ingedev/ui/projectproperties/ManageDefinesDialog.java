/*
 * Collects a preprocessor symbol's name and value in a modal dialog and keeps OK enabled only
 * while the name passes checkName. The constructor stores the starting name and value.
 * createDialogArea copies them into two text fields and hooks checkName to every edit of the name.
 * createButtonsForButtonBar runs the first check once the OK button exists. okPressed copies the
 * trimmed texts back into the fields, so getDefineName and getDefineValue still answer after the
 * widgets are disposed.
 */
package com.alnolix.ingedev.ui.projectproperties;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import com.alnolix.ingedev.generic.ui.ListControl;

/**
 * Asks for the name and the value of a preprocessor symbol of a U32 configuration. With the list
 * of the symbols (new symbol), a name already in the list is refused.
 */
public class ManageDefinesDialog extends Dialog
{
	private final String title;
	/**
	 * Optional list searched for duplicate names; null skips that check entirely.
	 */
	private final ListControl definesCtrl;
	private String defineName;
	private String defineValue;
	private Text nameField;
	private Text valueField;
	private Label messageLabel;

	/**
	 * defineName and defineValue must not be null, since SWT's Text.setText refuses a null string.
	 */
	public ManageDefinesDialog(Shell parentShell, String title, String defineName, String defineValue, ListControl definesCtrl)
	{
		super(parentShell);
		this.title = title;
		this.defineName = defineName;
		this.defineValue = defineValue;
		this.definesCtrl = definesCtrl;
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
		Composite area = (Composite) super.createDialogArea(parent);
		area.setLayout(new GridLayout(2, false));
		new Label(area, SWT.NONE).setText("Symbol name:"); //$NON-NLS-1$
		nameField = new Text(area, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 260;
		nameField.setLayoutData(data);
		// Filled before the modify listener is added, so this does not run checkName while the OK
		// button does not exist yet.
		nameField.setText(defineName);
		new Label(area, SWT.NONE).setText("Symbol value:"); //$NON-NLS-1$
		valueField = new Text(area, SWT.BORDER);
		valueField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		valueField.setText(defineValue);
		messageLabel = new Label(area, SWT.WRAP);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		messageLabel.setLayoutData(data);
		nameField.addModifyListener(new ModifyListener()
		{
			@Override
			public void modifyText(ModifyEvent e)
			{
				checkName();
			}
		});
		return area;
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent)
	{
		super.createButtonsForButtonBar(parent);
		// Dialog creates the button bar after the dialog area, so this is the first point where
		// getButton(OK_ID) returns a button to enable or disable.
		checkName();
	}

	/** Enables OK only for a name that is set, holds no blank or '=' and is not yet listed. */
	private void checkName()
	{
		String name = nameField.getText().trim();
		String message = null;
		if (name.length() == 0)
		{
			message = "Enter the symbol name."; //$NON-NLS-1$
		}
		else if (name.indexOf('=') >= 0 || name.indexOf(' ') >= 0)
		{
			message = "The symbol name can't contain '=' or blanks."; //$NON-NLS-1$
		}
		else if (definesCtrl != null)
		{
			for (String item : definesCtrl.getItems())
			{
				// An item matches when it is the name alone or starts with the name followed by
				// '=': with the item "DEBUG=1", "DEBUG" is refused but "DEB" is accepted.
				if (item.equals(name) || item.startsWith(name + "=")) //$NON-NLS-1$
				{
					message = "This symbol is already defined."; //$NON-NLS-1$
				}
			}
		}
		// An empty text clears the label once the name becomes valid again.
		messageLabel.setText(message == null ? "" : message); //$NON-NLS-1$
		getButton(IDialogConstants.OK_ID).setEnabled(message == null);
	}

	@Override
	protected void okPressed()
	{
		// Read here because the widgets are disposed once super.okPressed closes the dialog; both
		// values are trimmed, so "  X " is kept as "X".
		defineName = nameField.getText().trim();
		defineValue = valueField.getText().trim();
		super.okPressed();
	}

	public String getDefineName()
	{
		return defineName;
	}

	public String getDefineValue()
	{
		return defineValue;
	}
}
