/*
 * Stand-in for CDT's GDB/MI output model (org.eclipse.cdt.debug.mi.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.mi.core.output;

/**
 * A "{result,...}" value.
 */
public class MITuple extends MIValue
{
	private final MIResult[] results;

	public MITuple(MIResult[] results)
	{
		this.results = results;
	}

	public MIResult[] getMIResults()
	{
		return results;
	}
}
