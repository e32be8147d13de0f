package com.alnolix.ingedev.generic.ui.preferences;

import org.eclipse.jface.preference.FileFieldEditor;
import org.eclipse.swt.widgets.Composite;

public class FileFieldEditor2 extends FileFieldEditor
{

	/**
	 * @param labelText 
	 * @param name 
	 * @param parent 
	 */
	public FileFieldEditor2(final String name, final String labelText, final Composite parent)
	{
		super(name, labelText, parent);
	}

	/**
	 * @see org.eclipse.jface.preference.FileFieldEditor#isValid()
	 */
	@Override
	public boolean isValid()
	{
		// Returns the parent's validity only if the field editor is enabled, otherwise returns true
		if (getTextControl().isEnabled())
		{
			return super.isValid();
		}
		else
		{
			// While disabled, any file name is accepted, including an empty one.
			return true;
		}
	}

	/**
	 * @see org.eclipse.jface.preference.StringFieldEditor#checkState()
	 */
	@Override
	protected boolean checkState()
	{
		// Returns the parent's checkState only if the field editor is enabled, otherwise returns true
		if (getTextControl().isEnabled())
		{
			return super.checkState();
		}
		else
		{
			// Otherwise an error from the enabled state would stay visible on a disabled field.
			clearErrorMessage();
			return true;
		}
	}

	/**
	 * @see org.eclipse.jface.preference.StringFieldEditor#setEnabled(boolean, org.eclipse.swt.widgets.Composite)
	 */
	@Override
	public void setEnabled(final boolean enabled, final Composite parent)
	{
		super.setEnabled(enabled, parent);
		// Revalidates right away, so toggling the field updates the page's validity without
		// waiting for a keystroke.
		valueChanged();
	}

	/**
	 * setEnabled
	 * 
	 * @param b
	 */
	public void setEnabled(final boolean b)
	{
		// The composite is taken from the text control, so the caller needs no parent reference.
		setEnabled(b, getTextControl().getParent());
	}

	/**
	 * @see org.eclipse.jface.preference.StringFieldEditor#setEmptyStringAllowed(boolean)
	 */
	@Override
	public void setEmptyStringAllowed(final boolean allowed)
	{
		super.setEmptyStringAllowed(allowed);
		// Without this the changed rule would only take effect after the next edit.
		refreshValidState();
	}

}
