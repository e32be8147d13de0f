/*
 * Stand-in for CDT's GDB/MI output model (org.eclipse.cdt.debug.mi.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.mi.core.output;

/**
 * The answer to a command: "token^class,results".
 */
public class MIResultRecord
{
	public static final String DONE = "done"; //$NON-NLS-1$

	public static final String RUNNING = "running"; //$NON-NLS-1$

	public static final String CONNECTED = "connected"; //$NON-NLS-1$

	public static final String ERROR = "error"; //$NON-NLS-1$

	public static final String EXIT = "exit"; //$NON-NLS-1$

	private final int token;

	private final String resultClass;

	private final MIResult[] results;

	public MIResultRecord(int token, String resultClass, MIResult[] results)
	{
		this.token = token;
		this.resultClass = resultClass;
		this.results = results;
	}

	public int getToken()
	{
		return token;
	}

	public String getResultClass()
	{
		return resultClass;
	}

	public MIResult[] getMIResults()
	{
		return results;
	}
}
