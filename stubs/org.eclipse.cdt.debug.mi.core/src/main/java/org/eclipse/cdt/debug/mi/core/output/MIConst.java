/*
 * Stand-in for CDT's GDB/MI output model (org.eclipse.cdt.debug.mi.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.mi.core.output;

/**
 * A C string constant. getCString gives it as written by gdb (escapes kept), getString with its
 * escapes resolved.
 */
public class MIConst extends MIValue
{
	private final String cstring;

	public MIConst(String cstring)
	{
		this.cstring = cstring;
	}

	public String getCString()
	{
		return cstring;
	}

	public String getString()
	{
		return MIParser.unescape(cstring);
	}

	@Override
	public String toString()
	{
		return "\"" + cstring + "\""; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
