package com.alnolix.ingedev.generic.ui.preferences;

import org.eclipse.jface.preference.DirectoryFieldEditor;
import org.eclipse.swt.widgets.Composite;

/**
 * DirectoryFieldEditor2
 *
 */
public class DirectoryFieldEditor2 extends DirectoryFieldEditor
{

	/**
	 * DirectoryFieldEditor2
	 *
	 * @param name
	 * @param labelText
	 * @param parent
	 */
	public DirectoryFieldEditor2(final String name, final String labelText, final Composite parent)
	{
		super(name, labelText, parent);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.preference.DirectoryFieldEditor#isValid()
	 */
	@Override
	public boolean isValid()
	{
		// Returns the parent's validity only if the field editor is enabled, otherwise returns true
		if (getTextControl().isEnabled())
		{
			return super.isValid();
		}
		// A disabled directory never blocks the page, even if it is empty or does not exist.
		return true;
	}

	/* (non-Javadoc)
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
			// Removes an error message left from when the field was enabled.
			clearErrorMessage();
			return true;
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.preference.StringFieldEditor#setEnabled(boolean, org.eclipse.swt.widgets.Composite)
	 */
	@Override
	public void setEnabled(final boolean enabled, final Composite parent)
	{
		super.setEnabled(enabled, parent);
		// valueChanged re-runs validation. Disabling lifts any error, and enabling immediately
		// flags a bad or empty path.
		valueChanged();
	}

	/**
	 * setEnabled
	 *
	 * @param enabled
	 */
	public void setEnabled(final boolean enabled)
	{
		// The text control's parent is used as the composite the editor was filled into.
		setEnabled(enabled, getTextControl().getParent());
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.preference.StringFieldEditor#setEmptyStringAllowed(boolean)
	 */
	@Override
	public void setEmptyStringAllowed(final boolean allowed)
	{
		super.setEmptyStringAllowed(allowed);
		// super only records the flag. Revalidating applies the new rule to the text already
		// entered.
		refreshValidState();
	}

}
