/*
 * Stand-in for CDT's GDB/MI output model (org.eclipse.cdt.debug.mi.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.mi.core.output;

/**
 * A "variable=value" pair.
 */
public class MIResult
{
	private final String variable;

	private final MIValue value;

	public MIResult(String variable, MIValue value)
	{
		this.variable = variable;
		this.value = value;
	}

	public String getVariable()
	{
		return variable;
	}

	public MIValue getMIValue()
	{
		return value;
	}

	@Override
	public String toString()
	{
		return variable + "=" + value; //$NON-NLS-1$
	}
}
