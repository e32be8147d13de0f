/*
 * Stand-in for CDT's CStackFrame (org.eclipse.cdt.debug.core, not served): a frame read from the debugger.
 */
package org.eclipse.cdt.debug.internal.core.model;

import org.eclipse.cdt.debug.core.cdi.model.ICDIStackFrame;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IRegisterGroup;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.debug.core.model.IVariable;

/**
 * One frame of a suspended thread: function, source file and line, as the debugger reported them.
 */
public class CStackFrame extends CDebugElement implements IStackFrame
{
	private final CThread fThread;

	private final ICDIStackFrame fFrame;

	public CStackFrame(CThread thread, ICDIStackFrame frame)
	{
		super(thread.getCDebugTarget());
		fThread = thread;
		fFrame = frame;
	}

	/** Source file path given by the debugger, or null. */
	public String getFile()
	{
		return fFrame.getFile();
	}

	public String getFunction()
	{
		return fFrame.getFunction();
	}

	public String getAddress()
	{
		return fFrame.getAddress();
	}

	@Override
	public IThread getThread()
	{
		return fThread;
	}

	@Override
	public IVariable[] getVariables()
	{
		// This stub has no variables or register groups; CDT's frame reads the locals and
		// registers from the debugger.
		return new IVariable[0];
	}

	@Override
	public boolean hasVariables()
	{
		return false;
	}

	@Override
	public int getLineNumber()
	{
		return fFrame.getLineNumber();
	}

	@Override
	public int getCharStart()
	{
		return -1;
	}

	@Override
	public int getCharEnd()
	{
		return -1;
	}

	@Override
	public String getName()
	{
		String name = (fFrame.getFunction() != null ? fFrame.getFunction() : "??") + "()"; //$NON-NLS-1$ //$NON-NLS-2$
		if (fFrame.getFile() != null)
		{
			name += " at " + fFrame.getFile() + ":" + fFrame.getLineNumber(); //$NON-NLS-1$ //$NON-NLS-2$
		}
		else if (fFrame.getAddress() != null)
		{
			name += " at " + fFrame.getAddress(); //$NON-NLS-1$
		}
		return name;
	}

	@Override
	public IRegisterGroup[] getRegisterGroups()
	{
		return new IRegisterGroup[0];
	}

	@Override
	public boolean hasRegisterGroups()
	{
		return false;
	}

	@Override
	public boolean canStepInto()
	{
		// This stub offers no stepping: the can-step checks give false and the step methods do
		// nothing, while CDT's frame steps its suspended thread through the debugger.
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
	public boolean canResume()
	{
		return fThread.canResume();
	}

	@Override
	public boolean canSuspend()
	{
		return fThread.canSuspend();
	}

	@Override
	public boolean isSuspended()
	{
		return fThread.isSuspended();
	}

	@Override
	public void resume() throws DebugException
	{
		fThread.resume();
	}

	@Override
	public void suspend() throws DebugException
	{
		fThread.suspend();
	}

	@Override
	public boolean canTerminate()
	{
		return fThread.canTerminate();
	}

	@Override
	public boolean isTerminated()
	{
		return fThread.isTerminated();
	}

	@Override
	public void terminate() throws DebugException
	{
		fThread.terminate();
	}
}
