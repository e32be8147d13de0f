/*
 * Stand-in for CDT's CDebugTarget (org.eclipse.cdt.debug.core, not served): written from the project's callers.
 * A debug target of the Eclipse debug platform over a CDI target: suspend, resume, terminate, the threads and
 * stack frames read from the debugger, and stops at a symbol or an address.
 */
package org.eclipse.cdt.debug.internal.core.model;

import org.eclipse.cdt.core.IAddress;
import org.eclipse.cdt.core.IAddressFactory;
import org.eclipse.cdt.core.IBinaryParser.IBinaryObject;
import org.eclipse.cdt.debug.core.cdi.CDIException;
import org.eclipse.cdt.debug.core.cdi.ICDIEvent;
import org.eclipse.cdt.debug.core.cdi.ICDIEventListener;
import org.eclipse.cdt.debug.core.cdi.ICDISession;
import org.eclipse.cdt.debug.core.cdi.model.ICDITarget;
import org.eclipse.cdt.debug.core.cdi.model.ICDITargetConfiguration;
import org.eclipse.cdt.debug.core.cdi.model.ICDIThread;
import org.eclipse.cdt.utils.Addr32Factory;
import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IMemoryBlock;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.core.model.IThread;

public class CDebugTarget extends CDebugElement implements IDebugTarget, ICDIEventListener
{
	private final ILaunch fLaunch;

	private final IProject fProject;

	private final ICDITarget fCDITarget;

	private final String fName;

	private final IProcess fProcess;

	private final IBinaryObject fExecFile;

	private final boolean fAllowsTerminate;

	private final CBreakpointManager fBreakpointManager;

	private final IAddressFactory fAddressFactory = new Addr32Factory();

	private CThread[] fThreads;

	private boolean fTerminated;

	public CDebugTarget(ILaunch launch, IProject project, ICDITarget cdiTarget, String name, IProcess debuggeeProcess,
			IBinaryObject file, boolean allowsTerminate, boolean allowsDisconnect)
	{
		super(null);
		fLaunch = launch;
		fProject = project;
		fCDITarget = cdiTarget;
		fName = name;
		fProcess = debuggeeProcess;
		fExecFile = file;
		fAllowsTerminate = allowsTerminate;
		fBreakpointManager = new CBreakpointManager(this);
		cdiTarget.getSession().addEventListener(this);
		launch.addDebugTarget(this);
		fireEvent(DebugEvent.CREATE, DebugEvent.UNSPECIFIED);
	}

	/**
	 * Sets the initial breakpoints, a temporary breakpoint on <code>stopSymbol</code> (when given) and
	 * resumes the program when asked to.
	 */
	public void start(String stopSymbol, boolean resume) throws DebugException
	{
		ICDITargetConfiguration config = getConfiguration();
		if (config.supportsBreakpoints())
		{
			getBreakpointManager().setInitialBreakpoints();
			if (stopSymbol != null && stopSymbol.length() != 0)
			{
				stopAtSymbol(stopSymbol);
			}
		}
		if (config.supportsResume() && resume)
		{
			resume();
		}
	}

	public ICDITargetConfiguration getConfiguration()
	{
		return fCDITarget.getConfiguration();
	}

	public CBreakpointManager getBreakpointManager()
	{
		return fBreakpointManager;
	}

	public IAddressFactory getAddressFactory()
	{
		return fAddressFactory;
	}

	public void stopAtAddress(IAddress address) throws DebugException
	{
		stopAt("*" + address.toHexAddressString()); //$NON-NLS-1$
	}

	public void stopAtSymbol(String symbol) throws DebugException
	{
		stopAt(symbol);
	}

	private void stopAt(String location) throws DebugException
	{
		try
		{
			fCDITarget.setTemporaryBreakpoint(location);
		}
		catch (CDIException e)
		{
			targetRequestFailed(e.getMessage(), e);
		}
	}

	@Override
	public ICDITarget getCDITarget()
	{
		return fCDITarget;
	}

	public IProject getProject()
	{
		return fProject;
	}

	public IBinaryObject getExecFile()
	{
		return fExecFile;
	}

	@Override
	public ILaunch getLaunch()
	{
		return fLaunch;
	}

	@Override
	public IProcess getProcess()
	{
		return fProcess;
	}

	@Override
	public String getName()
	{
		return fName;
	}

	@Override
	public synchronized IThread[] getThreads() throws DebugException
	{
		if (fThreads == null)
		{
			if (!isSuspended())
			{
				return new IThread[0];
			}
			try
			{
				ICDIThread[] threads = fCDITarget.getThreads();
				CThread[] result = new CThread[threads.length];
				for (int i = 0; i < threads.length; i++)
				{
					result[i] = new CThread(this, threads[i]);
				}
				fThreads = result;
			}
			catch (CDIException e)
			{
				targetRequestFailed(e.getMessage(), e);
			}
		}
		return fThreads;
	}

	@Override
	public boolean hasThreads() throws DebugException
	{
		return isSuspended();
	}

	@Override
	public boolean supportsBreakpoint(IBreakpoint breakpoint)
	{
		// Always false in this stub, whatever the breakpoint; CDT's target accepts its C/C++
		// breakpoints.
		return false;
	}

	@Override
	public boolean canTerminate()
	{
		return fAllowsTerminate && !isTerminated();
	}

	@Override
	public synchronized boolean isTerminated()
	{
		return fTerminated;
	}

	@Override
	public void terminate() throws DebugException
	{
		try
		{
			fCDITarget.terminate();
		}
		catch (CDIException e)
		{
			targetRequestFailed(e.getMessage(), e);
		}
		terminated();
	}

	@Override
	public boolean canResume()
	{
		return isSuspended() && getConfiguration().supportsResume();
	}

	@Override
	public boolean canSuspend()
	{
		return !isSuspended() && !isTerminated() && getConfiguration().supportsSuspend();
	}

	@Override
	public boolean isSuspended()
	{
		return !isTerminated() && fCDITarget.isSuspended();
	}

	/**
	 * Resumes the program. The threads read at the stop are dropped at once: the event that tells it
	 * comes later, from another thread, maybe after the next stop.
	 */
	@Override
	public void resume() throws DebugException
	{
		try
		{
			fCDITarget.resume();
		}
		catch (CDIException e)
		{
			targetRequestFailed(e.getMessage(), e);
		}
		resumed();
	}

	/** Drops the threads read at the last stop; they are told they resume. */
	private void resumed()
	{
		CThread[] threads;
		synchronized (this)
		{
			threads = fThreads;
			fThreads = null;
		}
		if (threads != null)
		{
			for (CThread thread : threads)
			{
				thread.fireEvent(DebugEvent.RESUME, DebugEvent.CLIENT_REQUEST);
			}
		}
	}

	@Override
	public void suspend() throws DebugException
	{
		try
		{
			fCDITarget.suspend();
		}
		catch (CDIException e)
		{
			targetRequestFailed(e.getMessage(), e);
		}
	}

	@Override
	public void breakpointAdded(IBreakpoint breakpoint)
	{
	}

	@Override
	public void breakpointRemoved(IBreakpoint breakpoint, IMarkerDelta delta)
	{
	}

	@Override
	public void breakpointChanged(IBreakpoint breakpoint, IMarkerDelta delta)
	{
	}

	@Override
	public boolean canDisconnect()
	{
		// Always false in this stub, and the allowsDisconnect argument of the constructor is
		// ignored; CDT's target can disconnect when it was created to allow it.
		return false;
	}

	@Override
	public void disconnect() throws DebugException
	{
		targetRequestFailed("Disconnect is not supported.", null); //$NON-NLS-1$
	}

	@Override
	public boolean isDisconnected()
	{
		return false;
	}

	@Override
	public boolean supportsStorageRetrieval()
	{
		// This stub reads no memory: this gives false and getMemoryBlock gives null, while CDT's
		// target reads memory blocks from the debugger.
		return false;
	}

	@Override
	public IMemoryBlock getMemoryBlock(long startAddress, long length) throws DebugException
	{
		return null;
	}

	/**
	 * Follows the state of the CDI target. The threads of a suspended target are read in a job, off
	 * the thread that delivers the debugger's events.
	 */
	@Override
	public void handleDebugEvents(ICDIEvent[] events)
	{
		for (ICDIEvent event : events)
		{
			if (event.getSource() != null && event.getSource().getTarget() != fCDITarget)
			{
				continue;
			}
			switch (event.getKind())
			{
				case ICDIEvent.SUSPENDED:
					synchronized (this)
					{
						fThreads = null;
					}
					fireEvent(DebugEvent.SUSPEND, DebugEvent.BREAKPOINT);
					Job.create("Reading threads", monitor -> //$NON-NLS-1$
					{
						try
						{
							for (IThread thread : getThreads())
							{
								((CThread) thread).fireEvent(DebugEvent.SUSPEND, DebugEvent.BREAKPOINT);
							}
						}
						catch (DebugException e)
						{
							return e.getStatus();
						}
						return Status.OK_STATUS;
					}).schedule();
					break;
				case ICDIEvent.RESUMED:
					resumed();
					fireEvent(DebugEvent.RESUME, DebugEvent.CLIENT_REQUEST);
					break;
				case ICDIEvent.EXITED:
					terminated();
					break;
				default:
					break;
			}
		}
	}

	private void terminated()
	{
		synchronized (this)
		{
			if (fTerminated)
			{
				return;
			}
			fTerminated = true;
		}
		cleanup();
		fireEvent(DebugEvent.TERMINATE, DebugEvent.UNSPECIFIED);
	}

	/**
	 * Releases what the target holds once it has ended.
	 */
	protected void cleanup()
	{
		ICDISession session = fCDITarget.getSession();
		if (session != null)
		{
			session.removeEventListener(this);
		}
		synchronized (this)
		{
			fThreads = null;
		}
	}

	@Override
	public <T> T getAdapter(Class<T> adapter)
	{
		if (adapter == IProject.class)
		{
			return adapter.cast(fProject);
		}
		return super.getAdapter(adapter);
	}
}
