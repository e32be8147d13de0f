/*
 * Stand-in for CDT's CDI model over GDB/MI (org.eclipse.cdt.debug.mi.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.mi.core.cdi.model;

import org.eclipse.cdt.debug.core.cdi.model.ICDIStackFrame;

/**
 * A frame as "-stack-list-frames" gave it.
 */
public class StackFrame extends CObject implements ICDIStackFrame
{
	private final int level;

	private final String function;

	private final String file;

	private final int line;

	private final String address;

	public StackFrame(Target target, int level, String function, String file, int line, String address)
	{
		super(target);
		this.level = level;
		this.function = function;
		this.file = file;
		this.line = line;
		this.address = address;
	}

	@Override
	public int getLevel()
	{
		return level;
	}

	@Override
	public String getFunction()
	{
		return function;
	}

	@Override
	public String getFile()
	{
		return file;
	}

	@Override
	public int getLineNumber()
	{
		return line;
	}

	@Override
	public String getAddress()
	{
		return address;
	}
}
