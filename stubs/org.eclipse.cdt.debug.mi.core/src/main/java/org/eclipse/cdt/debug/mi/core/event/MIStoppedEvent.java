/*
 * Stand-in for CDT's GDB/MI events (org.eclipse.cdt.debug.mi.core, not served): sent by MISession to its observers.
 */
package org.eclipse.cdt.debug.mi.core.event;

import org.eclipse.cdt.debug.mi.core.MISession;

/**
 * The inferior stopped ("*stopped"): the reason and the thread gdb gave.
 */
public class MIStoppedEvent extends MIEvent
{
	private static final long serialVersionUID = 1L;

	private final String reason;

	private final int threadId;

	public MIStoppedEvent(MISession session, int token, String reason, int threadId)
	{
		super(session, token);
		this.reason = reason;
		this.threadId = threadId;
	}

	public String getReason()
	{
		return reason;
	}

	public int getThreadId()
	{
		return threadId;
	}
}
