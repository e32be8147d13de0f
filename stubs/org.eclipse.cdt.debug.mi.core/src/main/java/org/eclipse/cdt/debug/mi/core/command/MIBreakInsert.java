/*
 * Stand-in for CDT's GDB/MI commands (org.eclipse.cdt.debug.mi.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.mi.core.command;

import java.util.ArrayList;
import java.util.List;

/**
 * "-break-insert [-t] [-h] [-c cond] [-i count] [-p thread] location".
 */
public class MIBreakInsert extends MICommand
{
	public MIBreakInsert(String miVersion, boolean isTemporary, boolean isHardware, String condition, int ignoreCount,
			String line, int tid)
	{
		super(miVersion, "-break-insert", options(isTemporary, isHardware, condition, ignoreCount, tid), //$NON-NLS-1$
				new String[] { line });
	}

	private static String[] options(boolean temporary, boolean hardware, String condition, int ignoreCount, int tid)
	{
		List<String> opts = new ArrayList<String>();
		if (temporary)
		{
			opts.add("-t"); //$NON-NLS-1$
		}
		if (hardware)
		{
			opts.add("-h"); //$NON-NLS-1$
		}
		if (condition != null && condition.length() > 0)
		{
			opts.add("-c"); //$NON-NLS-1$
			opts.add(condition);
		}
		if (ignoreCount > 0)
		{
			opts.add("-i"); //$NON-NLS-1$
			opts.add(Integer.toString(ignoreCount));
		}
		if (tid > 0)
		{
			opts.add("-p"); //$NON-NLS-1$
			opts.add(Integer.toString(tid));
		}
		return opts.toArray(new String[opts.size()]);
	}
}
