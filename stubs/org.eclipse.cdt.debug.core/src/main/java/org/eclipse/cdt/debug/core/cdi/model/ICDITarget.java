/*
 * Stand-in for CDT's CDI target (org.eclipse.cdt.debug.core, not served): the members the debug target uses.
 */
package org.eclipse.cdt.debug.core.cdi.model;

import org.eclipse.cdt.debug.core.cdi.CDIException;
import org.eclipse.cdt.debug.core.cdi.ICDISession;

/**
 * The debugged program as the debugger sees it.
 */
public interface ICDITarget extends ICDIObject
{
	ICDISession getSession();

	ICDITargetConfiguration getConfiguration();

	/** The debugged program as a process (its output, its end). */
	Process getProcess();

	ICDIThread[] getThreads() throws CDIException;

	boolean isSuspended();

	boolean isTerminated();

	void resume() throws CDIException;

	void suspend() throws CDIException;

	void terminate() throws CDIException;

	/** Sets a breakpoint on a source line. */
	void setLineBreakpoint(String file, int line) throws CDIException;

	/** Sets a breakpoint that is removed when hit, on a symbol or an address ("*0x..."). */
	void setTemporaryBreakpoint(String location) throws CDIException;
}
