/*
 * Stand-in for CDT's CDI session (org.eclipse.cdt.debug.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.core.cdi;

import org.eclipse.cdt.debug.core.cdi.model.ICDITarget;

/**
 * A debugger session: its targets, their events and its end.
 */
public interface ICDISession
{
	ICDITarget[] getTargets();

	void addEventListener(ICDIEventListener listener);

	void removeEventListener(ICDIEventListener listener);

	void terminate() throws CDIException;
}
