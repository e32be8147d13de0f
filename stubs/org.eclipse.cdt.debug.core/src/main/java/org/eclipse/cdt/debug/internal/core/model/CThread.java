/*
 * Stand-in for CDT's CThread (org.eclipse.cdt.debug.core, not served): a thread read from the debugger.
 */
package org.eclipse.cdt.debug.internal.core.model;

import org.eclipse.cdt.debug.core.cdi.CDIException;
import org.eclipse.cdt.debug.core.cdi.model.ICDIStackFrame;
import org.eclipse.cdt.debug.core.cdi.model.ICDIThread;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IThread;

/**
 * A thread of the target; its frames are read from the debugger once per suspension.
 */
public class CThread extends CDebugElement implements IThread
{
	private final ICDIThread fThread;

	private IStackFrame[] fFrames;

	public CThread(CDebugTarget target, ICDIThread thread)
	{
		super(target);
		fThread = thread;
	}

	public ICDIThread getCDIThread()
	{
		return fThread;
	}

	@Override
	public synchronized IStackFrame[] getStackFrames() throws DebugException
	{
		if (!isSuspended())
		{
			return new IStackFrame[0];
		}
		if (fFrames == null)
		{
			try
			{
				ICDIStackFrame[] frames = fThread.getStackFrames();
				fFrames = new IStackFrame[frames.length];
				for (int i = 0; i < frames.length; i++)
				{
					fFrames[i] = new CStackFrame(this, frames[i]);
				}
			}
			catch (CDIException e)
			{
				targetRequestFailed(e.getMessage(), e);
			}
		}
		return fFrames;
	}

	@Override
	public boolean hasStackFrames() throws DebugException
	{
		return isSuspended();
	}

	@Override
	public int getPriority()
	{
		return 0;
	}

	@Override
	public IStackFrame getTopStackFrame() throws DebugException
	{
		IStackFrame[] frames = getStackFrames();
		return frames.length > 0 ? frames[0] : null;
	}

	@Override
	public String getName()
	{
		return "Thread [" + fThread.getId() + "] " + (fThread.getName() != null ? fThread.getName() : ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Override
	public IBreakpoint[] getBreakpoints()
	{
		return new IBreakpoint[0];
	}

	@Override
	public boolean canResume()
	{
		return getCDebugTarget().canResume();
	}

	@Override
	public boolean canSuspend()
	{
		return getCDebugTarget().canSuspend();
	}

	@Override
	public boolean isSuspended()
	{
		return getCDebugTarget().isSuspended();
	}

	@Override
	public void resume() throws DebugException
	{
		getCDebugTarget().resume();
	}

	@Override
	public void suspend() throws DebugException
	{
		getCDebugTarget().suspend();
	}

	@Override
	public boolean canStepInto()
	{
		// This stub offers no stepping: the can-step checks give false and the step methods do
		// nothing, while CDT's thread steps a suspended target through the debugger.
		return false;
	}

	@Override
	public boolean canStepOver()
	{
		return false;
	}

	@Override
	public boolean canStepReturn()
	{
		return false;
	}

	@Override
	public boolean isStepping()
	{
		return false;
	}

	@Override
	public void stepInto()
	{
	}

	@Override
	public void stepOver()
	{
	}

	@Override
	public void stepReturn()
	{
	}

	@Override
	public boolean canTerminate()
	{
		return getCDebugTarget().canTerminate();
	}

	@Override
	public boolean isTerminated()
	{
		return getCDebugTarget().isTerminated();
	}

	@Override
	public void terminate() throws DebugException
	{
		getCDebugTarget().terminate();
	}
}
