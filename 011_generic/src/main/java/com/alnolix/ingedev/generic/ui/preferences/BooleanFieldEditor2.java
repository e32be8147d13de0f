package com.alnolix.ingedev.generic.ui.preferences;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * BooleanFieldEditor2
 *
 */
public class BooleanFieldEditor2 extends BooleanFieldEditor
{
	/**
	 * Kept so the no-argument accessors below can reach the check button. getChangeControl needs
	 * the parent that was used to create the editor.
	 */
	private Composite fParent;

	/**
	 * BooleanFieldEditor2
	 *
	 * @param name
	 * @param labelText
	 * @param style
	 * @param parent
	 */
	public BooleanFieldEditor2(final String name, final String labelText, final int style, final Composite parent)
	{
		super(name, labelText, style, parent);
		fParent = parent;
	}

	/**
	 * BooleanFieldEditor2
	 *
	 * @param name
	 * @param label
	 * @param parent
	 */
	public BooleanFieldEditor2(final String name, final String label, final Composite parent)
	{
		this(name, label, DEFAULT, parent);
		fParent = parent;
	}

	/**
	 * Change the button's tooltip text to <code>text</code>
	 *
	 * @param text
	 */
	public void setToolTipText(final String text)
	{
		// The stored parent is passed so callers need not supply a composite.
		getChangeControl(fParent).setToolTipText(text);
	}

	/**
	 * Set the boolean value for this button
	 *
	 * @param value
	 *            the boolean value
	 */
	public void setBooleanValue(final boolean value)
	{
		// This only changes the widget and fires no selection event. The new state reaches the
		// preference store when the page stores its fields.
		getChangeControl(fParent).setSelection(value);
	}

	/**
	 * Returns the change push button.
	 *
	 * @return
	 * 			the Button the check button
	 */
	public Button getControl()
	{
		return getChangeControl(fParent);
	}

}
