/*
 * Stand-in for CDT's GDB/MI output model (org.eclipse.cdt.debug.mi.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.mi.core.output;

/**
 * A stream record: console "~", target "@" or log "&" text.
 */
public abstract class MIStreamRecord extends MIOOBRecord
{
	private final String cstring;

	protected MIStreamRecord(String cstring)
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
}
