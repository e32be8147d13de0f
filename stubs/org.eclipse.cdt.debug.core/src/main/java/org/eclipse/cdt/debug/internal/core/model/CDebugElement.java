/*
 * Stand-in for CDT's CDebugElement (org.eclipse.cdt.debug.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.internal.core.model;

import org.eclipse.cdt.debug.core.cdi.ICDISession;
import org.eclipse.cdt.debug.core.cdi.model.ICDITarget;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IDebugElement;
import org.eclipse.debug.core.model.IDebugTarget;

/**
 * Element of a C/C++ debug target: reaches the target's CDI session and fires debug events.
 */
public class CDebugElement extends PlatformObject implements IDebugElement
{
	/** Model identifier of the C/C++ debug elements. */
	public static final String MODEL_ID = "org.eclipse.cdt.debug.core"; //$NON-NLS-1$

	private final CDebugTarget fDebugTarget;

	/**
	 * @param target the target this element belongs to; null for the target itself
	 */
	public CDebugElement(CDebugTarget target)
	{
		fDebugTarget = target;
	}

	@Override
	public String getModelIdentifier()
	{
		return MODEL_ID;
	}

	@Override
	public IDebugTarget getDebugTarget()
	{
		return getCDebugTarget();
	}

	protected CDebugTarget getCDebugTarget()
	{
		return fDebugTarget != null ? fDebugTarget : (CDebugTarget) this;
	}

	@Override
	public ILaunch getLaunch()
	{
		return getCDebugTarget().getLaunch();
	}

	public ICDITarget getCDITarget()
	{
		return getCDebugTarget().getCDITarget();
	}

	public ICDISession getCDISession()
	{
		return getCDITarget().getSession();
	}

	/**
	 * Throws a DebugException for a request the target could not carry out.
	 */
	public void targetRequestFailed(String message, Throwable e) throws DebugException
	{
		throw new DebugException(new Status(IStatus.ERROR, MODEL_ID, DebugException.TARGET_REQUEST_FAILED, message, e));
	}

	protected void fireEvent(int kind, int detail)
	{
		DebugPlugin plugin = DebugPlugin.getDefault();
		if (plugin != null)
		{
			plugin.fireDebugEventSet(new DebugEvent[] { new DebugEvent(this, kind, detail) });
		}
	}

	@Override
	public <T> T getAdapter(Class<T> adapter)
	{
		if (adapter.isInstance(this))
		{
			return adapter.cast(this);
		}
		if (adapter == ILaunch.class)
		{
			return adapter.cast(getLaunch());
		}
		if (adapter == ICDISession.class)
		{
			return adapter.cast(getCDISession());
		}
		if (adapter == ICDITarget.class)
		{
			return adapter.cast(getCDITarget());
		}
		return super.getAdapter(adapter);
	}
}
