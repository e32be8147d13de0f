package com.alnolix.ingedev.generic.ui.preferences;

import org.eclipse.jface.preference.IntegerFieldEditor;
import org.eclipse.swt.widgets.Composite;

/**
 * IntegerFieldEditor2
 *
 */
public class IntegerFieldEditor2 extends IntegerFieldEditor
{
	/**
	 * IntegerFieldEditor2
	 */
	public IntegerFieldEditor2()
	{
		// With this constructor no controls exist yet. The editor must be initialised and its
		// controls created before use.
		super();
	}

	/**
	 * IntegerFieldEditor2
	 *
	 * @param name
	 * @param labelText
	 * @param parent
	 */
	public IntegerFieldEditor2(final String name, final String labelText, final Composite parent)
	{
		super(name, labelText, parent);
	}

	/**
	 * IntegerFieldEditor2
	 *
	 * @param name
	 * @param labelText
	 * @param parent
	 * @param textLimit
	 */
	public IntegerFieldEditor2(final String name, final String labelText, final Composite parent,
			final int textLimit)
	{
		super(name, labelText, parent, textLimit);
	}
	
	/**
	 * Change the text field's tooltip text to <code>text</code>
	 *
	 * @param text
	 */
	public void setToolTipText(final String text)
	{
		// getTextControl is null until the controls are created, so call this only after that
		// point.
		getTextControl().setToolTipText(text);
	}

}
