/*
 * Stand-in for CDT's GDB/MI output model (org.eclipse.cdt.debug.mi.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.mi.core.output;

/**
 * A "[value,...]" or "[result,...]" value.
 */
public class MIList extends MIValue
{
	private final MIValue[] values;

	private final MIResult[] results;

	public MIList(MIValue[] values, MIResult[] results)
	{
		this.values = values;
		this.results = results;
	}

	public MIValue[] getMIValues()
	{
		return values;
	}

	public MIResult[] getMIResults()
	{
		return results;
	}
}
