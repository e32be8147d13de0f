/*
 * Plain holder of one parsed property line. The fields are protected so that MIHeapHandle reuses
 * them, and only the value can change after construction.
 */
package com.alnolix.ingedev.remotedebug.mi.core.output;

/**
 * One LDbg property read from the answer of "monitor properties": its name, the text shown for it,
 * its value and whether the terminal accepts a new value ("=" in the answer) or not (":").
 */
public class MILdbgHandle
{
	protected String name;

	protected String text;

	protected String value;

	protected boolean writable;

	public MILdbgHandle(String name, String text, String value, boolean writable)
	{
		this.name = name;
		this.text = text;
		this.value = value;
		this.writable = writable;
	}

	public String getName()
	{
		return name;
	}

	public String getText()
	{
		return text;
	}

	public String getValue()
	{
		return value;
	}

	public boolean isWritable()
	{
		return writable;
	}

	/**
	 * Updates only this object; name, text and writable stay as they were parsed.
	 */
	public void setValue(String value)
	{
		this.value = value;
	}
}
