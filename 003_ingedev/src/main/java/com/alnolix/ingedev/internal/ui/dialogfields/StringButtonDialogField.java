/*
 * Adds a text box and a push button to the base label; the text is kept in a field mirrored from
 * the box, and presses are forwarded to the adapter given at construction. Text and button label
 * may be set before doFillIntoGrid, which copies them into the new controls and then applies the
 * stored enable state.
 */
package com.alnolix.ingedev.internal.ui.dialogfields;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * A labelled text field with a button beside it (e.g. "Browse..."), laid out on three columns.
 */
public class StringButtonDialogField extends DialogField
{
	private final IStringButtonAdapter buttonAdapter;
	private Text textControl;
	private Button buttonControl;
	private String text = ""; //$NON-NLS-1$
	private String buttonLabel = ""; //$NON-NLS-1$

	public StringButtonDialogField(IStringButtonAdapter adapter)
	{
		this.buttonAdapter = adapter;
	}

	public void setButtonLabel(String label)
	{
		this.buttonLabel = label;
		if (buttonControl != null && !buttonControl.isDisposed())
		{
			buttonControl.setText(label);
		}
	}

	@Override
	public void doFillIntoGrid(Composite parent, int nColumns)
	{
		getLabelControl(parent).setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));

		textControl = new Text(parent, SWT.SINGLE | SWT.BORDER);
		textControl.setText(text);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		// The label and the button take one column each, so the text takes the rest. Example: 3
		// columns give the text 1, 5 give it 3; with fewer than 3 it still takes 1 and the row
		// wraps.
		gd.horizontalSpan = Math.max(1, nColumns - 2);
		textControl.setLayoutData(gd);
		textControl.addModifyListener(new ModifyListener()
		{
			@Override
			public void modifyText(ModifyEvent e)
			{
				// Keeping text in step here lets getText answer even after the box is disposed.
				text = textControl.getText();
				dialogFieldChanged();
			}
		});

		buttonControl = new Button(parent, SWT.PUSH);
		buttonControl.setText(buttonLabel);
		buttonControl.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		buttonControl.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				buttonAdapter.changeControlPressed(StringButtonDialogField.this);
			}
		});
		updateEnableState();
	}

	/** Returns the text control, created by doFillIntoGrid. */
	public Text getTextControl(Composite parent)
	{
		return textControl;
	}

	/** Gives the focus to the text control. */
	public void setFocus()
	{
		if (textControl != null && !textControl.isDisposed())
		{
			textControl.setFocus();
		}
	}

	public String getText()
	{
		return text;
	}

	/** Sets the text; the listener is told through the text control when there is one. */
	public void setText(String newText)
	{
		// Null becomes empty. With a live box, its setText fires the modify listener above, which
		// updates the field and tells the listener once; without a box the listener is told
		// directly.
		this.text = newText == null ? "" : newText; //$NON-NLS-1$
		if (textControl != null && !textControl.isDisposed())
		{
			textControl.setText(text);
		}
		else
		{
			dialogFieldChanged();
		}
	}

	@Override
	protected void updateEnableState()
	{
		super.updateEnableState();
		if (textControl != null && !textControl.isDisposed())
		{
			textControl.setEnabled(isEnabled());
		}
		if (buttonControl != null && !buttonControl.isDisposed())
		{
			buttonControl.setEnabled(isEnabled());
		}
	}
}
