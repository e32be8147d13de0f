/*
 * Stand-in for CDT's CDI model over GDB/MI (org.eclipse.cdt.debug.mi.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.mi.core.cdi;

import org.eclipse.cdt.debug.core.cdi.CDIException;
import org.eclipse.cdt.debug.mi.core.MIException;
import org.eclipse.cdt.debug.mi.core.MISession;
import org.eclipse.cdt.debug.mi.core.cdi.model.Target;
import org.eclipse.cdt.debug.mi.core.command.MIBreakInsert;

/**
 * Sets breakpoints in gdb with the break-insert command of the session's command factory.
 */
public class BreakpointManager
{
	private final Session session;

	public BreakpointManager(Session session)
	{
		this.session = session;
	}

	public Session getSession()
	{
		return session;
	}

	public void setLineBreakpoint(Target target, String file, int line) throws CDIException
	{
		insert(target, false, toLocation(file, line));
	}

	/** A breakpoint removed when hit, on a symbol or an address ("*0x..."). */
	public void setTemporaryBreakpoint(Target target, String location) throws CDIException
	{
		insert(target, true, location);
	}

	/** The location gdb is given for a source line ("file:line"). */
	protected String toLocation(String file, int line)
	{
		return file + ":" + line; //$NON-NLS-1$
	}

	protected void insert(Target target, boolean temporary, String location) throws CDIException
	{
		MISession miSession = target.getMISession();
		MIBreakInsert cmd = miSession.getCommandFactory().createMIBreakInsert(temporary, false, null, 0, location, 0);
		try
		{
			miSession.postCommand(cmd);
			cmd.getMIInfo();
		}
		catch (MIException e)
		{
			throw new CDIException(e.getMessage(), e);
		}
	}
}
