/*
 * Stand-in for CDT's GDB/MI output model (org.eclipse.cdt.debug.mi.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.mi.core.output;

/**
 * Messages of gdb itself ("&").
 */
public class MILogStreamOutput extends MIStreamRecord
{
	public MILogStreamOutput(String cstring)
	{
		super(cstring);
	}
}
