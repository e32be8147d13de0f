/*
 * Stand-in for CDT's GDB/MI events (org.eclipse.cdt.debug.mi.core, not served): sent by MISession to its observers.
 */
package org.eclipse.cdt.debug.mi.core.event;

import org.eclipse.cdt.debug.mi.core.MISession;

/**
 * gdb ended, or the session was terminated.
 */
public class MIGDBExitEvent extends MIEvent
{
	private static final long serialVersionUID = 1L;

	public MIGDBExitEvent(MISession session, int token)
	{
		super(session, token);
	}
}
