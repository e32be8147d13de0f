/*
 * Makes every non-MI line of a simulator session visible as target output instead of dropping it.
 */
package com.alnolix.ingedev.debug.mi.core.output;

import org.eclipse.cdt.debug.mi.core.output.MIParser;
import org.eclipse.cdt.debug.mi.core.output.MITargetStreamOutput;

/**
 * Parser for the simulation sessions: the simulator prints on gdb's own output, so a line that is
 * no MI record is the simulated application's output.
 */
public class IngSimulationMIParser extends MIParser
{
	@Override
	protected Object parseLine(String line)
	{
		Object record = super.parseLine(line);
		// Blank lines and the "(gdb)" prompt keep the base parser's result.
		if (record == null && !line.trim().isEmpty() && !line.startsWith("(gdb)")) //$NON-NLS-1$
		{
			// The text is kept in C-string form: doubling each backslash keeps it literal, and the
			// escaped "\n" restores the line end.
			return new MITargetStreamOutput(line.replace("\\", "\\\\") + "\\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		return record;
	}
}
