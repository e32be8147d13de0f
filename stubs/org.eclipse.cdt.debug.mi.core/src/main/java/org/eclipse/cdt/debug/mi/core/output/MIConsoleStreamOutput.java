/*
 * Stand-in for CDT's GDB/MI output model (org.eclipse.cdt.debug.mi.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.mi.core.output;

/**
 * Text gdb prints on its console ("~").
 */
public class MIConsoleStreamOutput extends MIStreamRecord
{
	public MIConsoleStreamOutput(String cstring)
	{
		super(cstring);
	}
}
