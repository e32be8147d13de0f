/*
 * Edits one preprocessor symbol as a name and a value, checking the name on each edit and enabling
 * OK only while it is valid. The first validate runs once the OK button exists. okPressed then
 * copies the trimmed texts into the fields that the getters return after the dialog has closed.
 * When a list control is given, a name already in it is refused.
 */
package com.alnolix.ingedev.telium.ui.projectproperties;

import com.alnolix.ingedev.generic.ui.ListControl;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;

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

/**
 * Edits the name and the value of a preprocessor symbol (NAME=VALUE) of a configuration.
 */
public class ManageTeliumDefinesDialog extends Dialog
{

	private final String title;

	/**
	 * Initial name shown in the field and later the trimmed entry. It must not be null, because
	 * SWT text widgets reject null text.
	 */
	private String defineName;

	private String defineValue;

	// the list of the symbols already defined, null when an existing symbol is edited
	private final ListControl definesCtrl;

	private Text nameText;

	private Text valueText;

	private Label errorLabel;

	public ManageTeliumDefinesDialog(Shell parentShell, String title, String defineName, String defineValue, ListControl definesCtrl,
			ITeliumConfigDescriptor configDescr)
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
		Composite composite = (Composite) super.createDialogArea(parent);
		composite.setLayout(new GridLayout(2, false));
		new Label(composite, SWT.NONE).setText("Name:");
		nameText = new Text(composite, SWT.BORDER);
		nameText.setText(defineName);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 250;
		nameText.setLayoutData(gd);
		new Label(composite, SWT.NONE).setText("Value:");
		valueText = new Text(composite, SWT.BORDER);
		valueText.setText(defineValue);
		valueText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		errorLabel = new Label(composite, SWT.NONE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		errorLabel.setLayoutData(gd);
		// The listeners are attached only after both fields are filled. Setting the initial texts
		// therefore does not call validate before the OK button exists.
		ModifyListener validator = new ModifyListener()
		{
			@Override
			public void modifyText(ModifyEvent e)
			{
				validate();
			}
		};
		nameText.addModifyListener(validator);
		valueText.addModifyListener(validator);
		return composite;
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent)
	{
		super.createButtonsForButtonBar(parent);
		// This runs here rather than in createDialogArea because getButton(OK_ID) returns the
		// button only once the button bar is built. It sets the first error text and OK state.
		validate();
	}

	private void validate()
	{
		// Only the name is checked; any value is accepted, including an empty one.
		String error = getError(nameText.getText().trim());
		errorLabel.setText(error == null ? "" : error);
		getButton(IDialogConstants.OK_ID).setEnabled(error == null);
	}

	private String getError(String name)
	{
		if (name.length() == 0)
		{
			return "The symbol name must be set.";
		}
		// The name must be an identifier, optionally followed by a parenthesised parameter list:
		// "MAX(a, b)" and "_X1" pass, while "1X" and "A B" fail.
		if (!name.matches("[A-Za-z_][A-Za-z0-9_]*(\\([A-Za-z0-9_, ]*\\))?"))
		{
			return "The symbol name is not a valid identifier.";
		}
		if (definesCtrl != null)
		{
			for (String item : definesCtrl.getItems())
			{
				// Entries read NAME or NAME=VALUE, so the name is the text before the first '='.
				// For example, "F(x)=1" gives "F(x)", which is compared exactly with the entry.
				String existingName = item.contains("=") ? item.substring(0, item.indexOf('=')) : item;
				if (existingName.equals(name))
				{
					return "The symbol " + name + " is already defined.";
				}
			}
		}
		return null;
	}

	@Override
	protected void okPressed()
	{
		// Copied before super.okPressed closes the dialog and disposes the text widgets.
		defineName = nameText.getText().trim();
		defineValue = valueText.getText().trim();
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
