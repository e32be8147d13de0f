/*
 * Builds the same break insertion command as its superclass and then puts "-f" before all its
 * options.
 */
package com.alnolix.ingedev.debug.mi.core.command;

/**
 * Break insertion that gdb keeps pending ("-f") when the location is not known yet, as in the
 * simulator's DLLs that are loaded after the session starts.
 */
public class IngMIBreakInsertPending extends IngMIBreakInsert
{
	public IngMIBreakInsertPending(String miVersion, boolean temp, boolean hard, String condition, int ignoreCount,
			String location, int tid)
	{
		super(miVersion, temp, hard, condition, ignoreCount, location, tid);
		// Must run after super has built the options: n options become n + 1, with "-f" first and
		// the rest in their original order.
		String[] options = getOptions();
		String[] pending = new String[options.length + 1];
		pending[0] = "-f"; //$NON-NLS-1$
		System.arraycopy(options, 0, pending, 1, options.length);
		setOptions(pending);
	}
}
