/*
 * Stand-in for CDT's CDI events (org.eclipse.cdt.debug.core, not served): one type with a kind.
 */
package org.eclipse.cdt.debug.core.cdi;

import org.eclipse.cdt.debug.core.cdi.model.ICDIObject;

/**
 * A state change of a target: it stopped, it runs again or it ended.
 */
public interface ICDIEvent
{
	int SUSPENDED = 1;

	int RESUMED = 2;

	int EXITED = 3;

	int getKind();

	ICDIObject getSource();

	/** For a suspension: the reason the debugger gave (e.g. "breakpoint-hit"), else null. */
	String getReason();
}
