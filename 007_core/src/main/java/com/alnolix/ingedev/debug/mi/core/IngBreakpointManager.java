/*
 * Rewrites the file part of a breakpoint location before the CDT breakpoint manager builds it,
 * using the session's source file table to turn the given name into the debugger's own path.
 */
package com.alnolix.ingedev.debug.mi.core;

import com.alnolix.ingedev.debug.mi.core.cdi.IngDebugSession;

import org.eclipse.cdt.debug.mi.core.cdi.BreakpointManager;
import org.eclipse.cdt.debug.mi.core.cdi.Session;

/**
 * Breakpoint manager that names a source file the way the debugger knows it (see
 * IngDebugSession.SourceFiles), so that a breakpoint set on a workspace file reaches gdb.
 */
public class IngBreakpointManager extends BreakpointManager
{
	public IngBreakpointManager(Session session)
	{
		super(session);
	}

	@Override
	protected String toLocation(String file, int line)
	{
		Session session = getSession();
		if (session instanceof IngDebugSession && ((IngDebugSession) session).getSourceFiles() != null)
		{
			return super.toLocation(((IngDebugSession) session).getSourceFiles().getExactDebugPath(file), line);
		}
		// Other sessions, or a session whose source file table is not loaded, keep the file name
		// as given.
		return super.toLocation(file, line);
	}
}
