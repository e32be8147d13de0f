/*
 * Stand-in for CDT UI's MultiLineTextFieldEditor (org.eclipse.cdt.ui is not served), written from the
 * project's callers.
 */
package org.eclipse.cdt.ui.newui;

import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * A field editor for a string preference shown in a multi-line text under its label.
 */
public class MultiLineTextFieldEditor extends FieldEditor
{
	private Text textField;

	public MultiLineTextFieldEditor(String name, String labelText, Composite parent)
	{
		init(name, labelText);
		createControl(parent);
	}

	@Override
	protected void adjustForNumColumns(int numColumns)
	{
		((GridData) getLabelControl().getLayoutData()).horizontalSpan = numColumns;
		((GridData) textField.getLayoutData()).horizontalSpan = numColumns;
	}

	@Override
	protected void doFillIntoGrid(Composite parent, int numColumns)
	{
		Label label = getLabelControl(parent);
		GridData labelData = new GridData();
		labelData.horizontalSpan = numColumns;
		label.setLayoutData(labelData);

		Text text = getTextControl(parent);
		GridData textData = new GridData(GridData.FILL_HORIZONTAL);
		textData.horizontalSpan = numColumns;
		textData.heightHint = text.getLineHeight() * 5;
		text.setLayoutData(textData);
	}

	@Override
	protected void doLoad()
	{
		if (textField != null)
		{
			textField.setText(getPreferenceStore().getString(getPreferenceName()));
		}
	}

	@Override
	protected void doLoadDefault()
	{
		if (textField != null)
		{
			textField.setText(getPreferenceStore().getDefaultString(getPreferenceName()));
		}
	}

	@Override
	protected void doStore()
	{
		// This stub stores the text without checking it and adds no validation, so isValid stays
		// FieldEditor's default of true; CDT's editor checks its text and can report it as
		// invalid, for example when empty.
		getPreferenceStore().setValue(getPreferenceName(), textField.getText());
	}

	public void setStringValue(String value)
	{
		if (textField != null)
		{
			textField.setText(value);
		}
	}

	@Override
	public int getNumberOfControls()
	{
		return 1;
	}

	/**
	 * Returns the text control, creating it in the parent on first call.
	 */
	public Text getTextControl(Composite parent)
	{
		if (textField == null)
		{
			textField = new Text(parent, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL | SWT.WRAP);
			textField.setFont(parent.getFont());
			textField.addDisposeListener(e -> textField = null);
		}
		return textField;
	}

	@Override
	public void setEnabled(boolean enabled, Composite parent)
	{
		super.setEnabled(enabled, parent);
		getTextControl(parent).setEnabled(enabled);
	}
}
