/*
 * Stand-in for CDT's GDB/MI client (org.eclipse.cdt.debug.mi.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.mi.core;

/**
 * Failure of a request to gdb (timeout, error answer, ended session).
 */
public class MIException extends Exception
{
	private static final long serialVersionUID = 1L;

	public MIException(String message)
	{
		super(message);
	}
}
