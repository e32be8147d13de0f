/*
 * Shared base of the per-target table managers, holding the debug target, a needUpdate flag and an
 * auto-refresh flag. A subclass getter calls mustRead, loads its table through getSession and
 * getCDITarget, then calls read to clear the flag, and turns CDI failures into DebugException
 * through failure. setNeedUpdate(true) makes the next getter reload; after dispose the target is
 * null, canUpdate is false and the caches are never reloaded.
 */
package com.alnolix.ingedev.remotedebug.internal.core;

import com.alnolix.ingedev.remotedebug.core.IU32Manager;
import com.alnolix.ingedev.remotedebug.core.cdi.IU32RemoteCDISession;
import com.alnolix.ingedev.remotedebug.internal.core.model.U32RemoteDebugTarget;

import org.eclipse.cdt.debug.core.cdi.CDIException;
import org.eclipse.cdt.debug.mi.core.cdi.model.Target;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.DebugException;

/**
 * Base of the managers of a U32 remote debug target: they read their table from the CDI session
 * of the target once, and again after {@link #setNeedUpdate(boolean)}.
 */
abstract class CU32Manager extends PlatformObject implements IU32Manager
{
	private U32RemoteDebugTarget target;

	/**
	 * True at construction, so the first getter call reads, provided the target can answer.
	 */
	private boolean needUpdate = true;

	private boolean autoRefresh = false;

	protected CU32Manager(U32RemoteDebugTarget target)
	{
		this.target = target;
	}

	protected U32RemoteDebugTarget getDebugTarget()
	{
		return target;
	}

	/** The CDI session of the target, or null when it is no U32 remote session. */
	protected IU32RemoteCDISession getSession()
	{
		return target.getCDISession() instanceof IU32RemoteCDISession ? (IU32RemoteCDISession) target.getCDISession()
				: null;
	}

	protected Target getCDITarget()
	{
		// The cast requires the CDI target to be the CDT MI Target; any other type throws
		// ClassCastException.
		return (Target) target.getCDITarget();
	}

	/** True when the table must be read again from the terminal (and the target can answer). */
	protected boolean mustRead()
	{
		// Reading is skipped while the target runs, so the caches keep their last values until it
		// is suspended again, and the flag stays set until then.
		return needUpdate && canUpdate();
	}

	protected void read()
	{
		needUpdate = false;
	}

	protected DebugException failure(CDIException e)
	{
		// Uses the target's model identifier as plug-in id and TARGET_REQUEST_FAILED as code,
		// keeping the CDI exception as cause.
		return new DebugException(new Status(IStatus.ERROR, target.getModelIdentifier(), DebugException.TARGET_REQUEST_FAILED,
				e.getMessage(), e));
	}

	public void setNeedUpdate(boolean b)
	{
		needUpdate = b;
	}

	public boolean canUpdate()
	{
		// The null check covers the state after dispose, which clears the target.
		return target != null && target.isSuspended() && getSession() != null;
	}

	public void setAutoRefreshMode(boolean b)
	{
		autoRefresh = b;
	}

	public boolean isAutoRefreshMode()
	{
		return autoRefresh;
	}

	public void dispose()
	{
		target = null;
	}
}
