/*
 * Stand-in for CDT's GDB/MI events (org.eclipse.cdt.debug.mi.core, not served): sent by MISession to its observers.
 */
package org.eclipse.cdt.debug.mi.core.event;

import org.eclipse.cdt.debug.mi.core.MISession;

/**
 * The inferior runs ("^running" or "*running").
 */
public class MIRunningEvent extends MIEvent
{
	private static final long serialVersionUID = 1L;

	public MIRunningEvent(MISession session, int token)
	{
		super(session, token);
	}
}
