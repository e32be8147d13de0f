/*
 * Stand-in for CDT's GDB/MI output model (org.eclipse.cdt.debug.mi.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.mi.core.output;

/**
 * Text printed by the target ("@").
 */
public class MITargetStreamOutput extends MIStreamRecord
{
	public MITargetStreamOutput(String cstring)
	{
		super(cstring);
	}
}
