/*
 * Base of the dialog fields: it owns a label created lazily on first layout and remembers the
 * label text and enablement, so values set before the controls exist are applied when they are
 * made. Subclasses add controls by overriding doFillIntoGrid and updateEnableState, and report
 * edits through dialogFieldChanged.
 */
package com.alnolix.ingedev.internal.ui.dialogfields;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * A labelled field of a dialog, laid out in a grid; tells its listener when its value changes.
 */
public class DialogField
{
	private Label label;
	protected String labelText = ""; //$NON-NLS-1$
	private IDialogFieldListener listener;
	private boolean enabled = true;

	public void setLabelText(String labelText)
	{
		this.labelText = labelText;
		// Before the label exists only the field is stored; getLabelControl applies it later.
		if (label != null && !label.isDisposed())
		{
			label.setText(labelText);
		}
	}

	public void setDialogFieldListener(IDialogFieldListener listener)
	{
		this.listener = listener;
	}

	/** Tells the listener that the value changed. */
	public void dialogFieldChanged()
	{
		// With no listener set, changes are dropped.
		if (listener != null)
		{
			listener.dialogFieldChanged(this);
		}
	}

	/** Creates the label of the field. */
	protected Label getLabelControl(Composite parent)
	{
		// The label is made once; later calls return it whatever parent is passed.
		if (label == null)
		{
			label = new Label(parent, SWT.LEFT | SWT.WRAP);
			label.setText(labelText);
			label.setEnabled(enabled);
		}
		return label;
	}

	/** Fills the field's controls into a grid of the given number of columns. */
	public void doFillIntoGrid(Composite parent, int nColumns)
	{
		Label labelControl = getLabelControl(parent);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gd.horizontalSpan = nColumns;
		labelControl.setLayoutData(gd);
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
		updateEnableState();
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	/** Applies the enable state to the controls. */
	protected void updateEnableState()
	{
		if (label != null && !label.isDisposed())
		{
			label.setEnabled(enabled);
		}
	}
}
