/*
 * Stand-in for CDT's GDB/MI events (org.eclipse.cdt.debug.mi.core, not served): sent by MISession to its observers.
 */
package org.eclipse.cdt.debug.mi.core.event;

import java.util.EventObject;

import org.eclipse.cdt.debug.mi.core.MISession;

/**
 * A change of state reported by gdb; the source is the session.
 */
public abstract class MIEvent extends EventObject
{
	private static final long serialVersionUID = 1L;

	private final int token;

	public MIEvent(MISession session, int token)
	{
		super(session);
		this.token = token;
	}

	public MISession getMISession()
	{
		return (MISession) getSource();
	}

	public int getToken()
	{
		return token;
	}
}
