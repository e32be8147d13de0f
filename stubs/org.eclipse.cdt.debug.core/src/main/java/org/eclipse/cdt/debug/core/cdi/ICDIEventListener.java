/*
 * Stand-in for CDT's CDI event listener (org.eclipse.cdt.debug.core, not served).
 */
package org.eclipse.cdt.debug.core.cdi;

/**
 * Receives the state changes of the targets of a session.
 */
public interface ICDIEventListener
{
	void handleDebugEvents(ICDIEvent[] events);
}
