package com.alnolix.ingedev.generic.ui.preferences;

import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.swt.widgets.Composite;

/**
 * StringFieldEditor2
 *
 */
public class StringFieldEditor2 extends StringFieldEditor
{
	/**
	 * StringFieldEditor2
	 *
	 * @param name
	 * @param labelText
	 * @param parent
	 */
	public StringFieldEditor2(final String name, final String labelText, final Composite parent)
	{
		super(name, labelText, parent);
	}

	/**
	 * StringFieldEditor2
	 *
	 * @param name
	 * @param labelText
	 * @param width
	 * @param parent
	 */
	public StringFieldEditor2(final String name, final String labelText, final int width, final Composite parent)
	{
		super(name, labelText, width, parent);
	}

	/**
	 * StringFieldEditor2
	 *
	 * @param name
	 * @param labelText
	 * @param width
	 * @param strategy
	 * @param parent
	 */
	public StringFieldEditor2(final String name, final String labelText, final int width, final int strategy,
			final Composite parent)
	{
		// strategy is StringFieldEditor's VALIDATE_ON_KEY_STROKE or VALIDATE_ON_FOCUS_LOST.
		super(name, labelText, width, strategy, parent);
	}

	/**
	 * Change the text field's tooltip text to <code>text</code>
	 *
	 * @param text
	 */
	public void setToolTipText(final String text)
	{
		// Valid only once the text control exists, which is after construction with a parent.
		getTextControl().setToolTipText(text);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.preference.StringFieldEditor#setEmptyStringAllowed(boolean)
	 */
	@Override
	public void setEmptyStringAllowed(final boolean allowed)
	{
		super.setEmptyStringAllowed(allowed);
		// super only stores the flag. Revalidating makes the current text, empty or not, reflect
		// the new rule immediately.
		refreshValidState();
	}

	
}
