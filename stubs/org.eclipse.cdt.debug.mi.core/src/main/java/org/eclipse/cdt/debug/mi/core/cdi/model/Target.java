/*
 * Stand-in for CDT's CDI model over GDB/MI (org.eclipse.cdt.debug.mi.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.mi.core.cdi.model;

import org.eclipse.cdt.debug.core.cdi.CDIException;
import org.eclipse.cdt.debug.core.cdi.ICDISession;
import org.eclipse.cdt.debug.core.cdi.model.ICDITarget;
import org.eclipse.cdt.debug.core.cdi.model.ICDITargetConfiguration;
import org.eclipse.cdt.debug.core.cdi.model.ICDIThread;
import org.eclipse.cdt.debug.mi.core.MIException;
import org.eclipse.cdt.debug.mi.core.MIInferior;
import org.eclipse.cdt.debug.mi.core.MIProcess;
import org.eclipse.cdt.debug.mi.core.MISession;
import org.eclipse.cdt.debug.mi.core.cdi.Session;
import org.eclipse.cdt.debug.mi.core.command.CLICommand;
import org.eclipse.cdt.debug.mi.core.command.CLIInfoThreads;
import org.eclipse.cdt.debug.mi.core.command.Command;
import org.eclipse.cdt.debug.mi.core.command.CommandFactory;
import org.eclipse.cdt.debug.mi.core.command.MICommand;
import org.eclipse.cdt.debug.mi.core.output.CLIInfoThreadsInfo;

/**
 * The program debugged through one MI session: resume, suspend, terminate, threads and breakpoints.
 */
public class Target implements ICDITarget
{
	private final Session session;

	private final MISession miSession;

	private final ICDITargetConfiguration configuration = new ICDITargetConfiguration()
	{
		@Override
		public boolean supportsBreakpoints()
		{
			return true;
		}

		@Override
		public boolean supportsResume()
		{
			return true;
		}

		@Override
		public boolean supportsSuspend()
		{
			return true;
		}

		@Override
		public boolean supportsTerminate()
		{
			return true;
		}
	};

	public Target(Session s, MISession mi)
	{
		session = s;
		miSession = mi;
	}

	public MISession getMISession()
	{
		return miSession;
	}

	@Override
	public ICDISession getSession()
	{
		return session;
	}

	@Override
	public ICDITarget getTarget()
	{
		return this;
	}

	@Override
	public ICDITargetConfiguration getConfiguration()
	{
		return configuration;
	}

	/** The debugged program as a process. */
	@Override
	public Process getProcess()
	{
		return miSession.getMIInferior();
	}

	public void enableVerboseMode(boolean enabled)
	{
		miSession.enableVerboseMode(enabled);
	}

	@Override
	public boolean isSuspended()
	{
		return miSession.getMIInferior().isSuspended();
	}

	@Override
	public boolean isTerminated()
	{
		return miSession.getMIInferior().isTerminated();
	}

	/** Continues the program, or runs it when gdb has not started it yet. */
	@Override
	public void resume() throws CDIException
	{
		CommandFactory factory = miSession.getCommandFactory();
		post(miSession.getMIInferior().isStarted() ? factory.createMIExecContinue()
				: new MICommand(factory.getMIVersion(), "-exec-run")); //$NON-NLS-1$
	}

	/**
	 * Interrupts the running program through the gdb process when it can, else with
	 * "-exec-interrupt".
	 */
	@Override
	public void suspend() throws CDIException
	{
		MIInferior inferior = miSession.getMIInferior();
		MIProcess gdb = miSession.getMIProcess();
		if (gdb.canInterrupt(inferior))
		{
			gdb.interrupt(inferior);
		}
		else
		{
			post(miSession.getCommandFactory().createMIExecInterrupt());
		}
	}

	/** Kills the program, then ends gdb. */
	@Override
	public void terminate() throws CDIException
	{
		if (!miSession.getMIInferior().isTerminated() && !miSession.isTerminated())
		{
			try
			{
				miSession.postCommand(new CLICommand("kill")); //$NON-NLS-1$
			}
			catch (MIException e)
			{
				// gdb is ended anyway
			}
		}
		miSession.terminate();
	}

	@Override
	public ICDIThread[] getThreads() throws CDIException
	{
		CLIInfoThreads cmd = miSession.getCommandFactory().createCLIInfoThreads();
		try
		{
			miSession.postCommand(cmd);
			CLIInfoThreadsInfo info = cmd.getMIInfoThreadsInfo();
			int[] ids = info.getThreadIds();
			String[] names = info.getThreadNames();
			ICDIThread[] threads = new ICDIThread[ids.length];
			for (int i = 0; i < ids.length; i++)
			{
				threads[i] = new Thread(this, ids[i], names != null && i < names.length ? names[i] : ""); //$NON-NLS-1$
			}
			return threads;
		}
		catch (MIException e)
		{
			throw new CDIException(e.getMessage(), e);
		}
	}

	@Override
	public void setLineBreakpoint(String file, int line) throws CDIException
	{
		session.getBreakpointManager().setLineBreakpoint(this, file, line);
	}

	@Override
	public void setTemporaryBreakpoint(String location) throws CDIException
	{
		session.getBreakpointManager().setTemporaryBreakpoint(this, location);
	}

	private void post(Command cmd) throws CDIException
	{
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
