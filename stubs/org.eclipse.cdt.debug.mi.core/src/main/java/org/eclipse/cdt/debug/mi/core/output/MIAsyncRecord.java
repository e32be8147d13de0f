/*
 * Stand-in for CDT's GDB/MI output model (org.eclipse.cdt.debug.mi.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.mi.core.output;

/**
 * An asynchronous record: "*" exec (e.g. *stopped), "+" status or "=" notify, with its class and
 * results.
 */
public class MIAsyncRecord extends MIOOBRecord
{
	public static final char EXEC = '*';

	public static final char STATUS = '+';

	public static final char NOTIFY = '=';

	private final int token;

	private final char type;

	private final String asyncClass;

	private final MIResult[] results;

	public MIAsyncRecord(int token, char type, String asyncClass, MIResult[] results)
	{
		this.token = token;
		this.type = type;
		this.asyncClass = asyncClass;
		this.results = results;
	}

	public int getToken()
	{
		return token;
	}

	public char getType()
	{
		return type;
	}

	public String getAsyncClass()
	{
		return asyncClass;
	}

	public MIResult[] getMIResults()
	{
		return results;
	}
}
