package com.alnolix.ingedev.generic.ui.preferences;

import com.alnolix.ingedev.generic.core.utils.StringUtils;

import java.text.ParseException;

import org.eclipse.swt.widgets.Composite;

public class UnixComPortFieldEditor extends StringFieldEditor2
{
	/**
	 * The default upper bound passed to the port parser when no maximum is given.
	 */
	private int comPortMaxValue = 16;

	/**
	 * @param name 
	 * @param labelText 
	 * @param parent 
	 */
	public UnixComPortFieldEditor(final String name, final String labelText, final Composite parent)
	{
		super(name, labelText, parent);
	}

	/**
	 * @param name 
	 * @param labelText 
	 * @param parent 
	 * @param comPortMaxvalue 
	 */
	public UnixComPortFieldEditor(final String name, final String labelText, final Composite parent,
			final int comPortMaxvalue)
	{
		super(name, labelText, parent);
		this.comPortMaxValue = comPortMaxvalue;
	}

	/**
	 * @param name 
	 * @param labelText 
	 * @param width 
	 * @param parent 
	 */
	public UnixComPortFieldEditor(final String name, final String labelText, final int width,
			final Composite parent)
	{
		super(name, labelText, width, parent);
	}

	/**
	 * @param name 
	 * @param labelText 
	 * @param width 
	 * @param strategy 
	 * @param parent 
	 */
	public UnixComPortFieldEditor(final String name, final String labelText, final int width, final int strategy,
			final Composite parent)
	{
		super(name, labelText, width, strategy, parent);
	}

	/**
	 * Set the port max value of the field editor
	 * @param comPortMaxvalue
	 */
	public void setComPortMaxValue(final int comPortMaxvalue)
	{
		// The current text is not rechecked here. The new maximum takes effect at the next
		// validation.
		this.comPortMaxValue = comPortMaxvalue;
	}

	/**
	 * Return the port maximum value of the field
	 * @return
	 */
	public int getComPortMaxValue()
	{
		return comPortMaxValue;
	}

	/**
	 * doCheckState
	 * 
	 * @see org.eclipse.jface.preference.StringFieldEditor#doCheckState()
	 */
	@Override
	protected boolean doCheckState()
	{
		try
		{
			// The parsed value is discarded. Only whether parsing succeeds decides validity.
			StringUtils.parseUnixComPort(this.getStringValue(), getComPortMaxValue());
			// Clears a message left by an earlier failed parse.
			setErrorMessage(null);
			return true;
		}
		catch (ParseException pe)
		{
			// The parser's own message is shown to the user as is.
			setErrorMessage(pe.getMessage());
			return false;
		}
	}

}
