/*
 * Stand-in for CDT's CDI exception (org.eclipse.cdt.debug.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.core.cdi;

/**
 * Failure of a request to the debugger behind the CDI model.
 */
public class CDIException extends Exception
{
	private static final long serialVersionUID = 1L;

	public CDIException(String message)
	{
		super(message);
	}

	public CDIException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
