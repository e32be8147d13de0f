/*
 * Caches the heap lines of one debug target, reading them from the session's heap manager only
 * when the base class says a read is due, and wrapping each CDI line in a CHeapInfo.
 */
package com.alnolix.ingedev.remotedebug.internal.core;

import com.alnolix.ingedev.remotedebug.core.ICHeapManager;
import com.alnolix.ingedev.remotedebug.core.cdi.model.ICDIHeapInfo;
import com.alnolix.ingedev.remotedebug.core.model.ICHeapInfo;
import com.alnolix.ingedev.remotedebug.internal.core.model.CHeapInfo;
import com.alnolix.ingedev.remotedebug.internal.core.model.U32RemoteDebugTarget;

import org.eclipse.cdt.debug.core.cdi.CDIException;
import org.eclipse.debug.core.DebugException;

/**
 * The heap information of a U32 remote debug target ("monitor heap").
 */
public class CHeapManager extends CU32Manager implements ICHeapManager
{
	/**
	 * Starts empty so callers get an empty array, not null, before the first read or while the
	 * target is running.
	 */
	private ICHeapInfo[] heapInfos = new ICHeapInfo[0];

	public CHeapManager(U32RemoteDebugTarget target)
	{
		super(target);
	}

	public ICHeapInfo[] getHeapInfos() throws DebugException
	{
		if (mustRead())
		{
			try
			{
				ICDIHeapInfo[] cdiInfos = getSession().getHeapManager().getHeapInfos(getCDITarget());
				heapInfos = new ICHeapInfo[cdiInfos.length];
				for (int i = 0; i < cdiInfos.length; i++)
				{
					heapInfos[i] = new CHeapInfo(getDebugTarget(), cdiInfos[i]);
				}
				// Cleared only after every line is wrapped, so a failed CDI call leaves the flag
				// set and the next call tries again.
				read();
			}
			catch (CDIException e)
			{
				throw failure(e);
			}
		}
		return heapInfos;
	}
}
