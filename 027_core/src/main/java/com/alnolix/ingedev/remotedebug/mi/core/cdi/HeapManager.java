/*
 * Fetches the terminal's heap lines over the target's MI session. getHeapInfos builds an MIHeap
 * command for the session's MI version and posts it. It parses the answer with MIInfoHeapInfo and
 * wraps each MIHeapHandle in a HeapInfo tied to the target and this manager.
 */
package com.alnolix.ingedev.remotedebug.mi.core.cdi;

import com.alnolix.ingedev.remotedebug.core.cdi.ICDIHeapManager;
import com.alnolix.ingedev.remotedebug.core.cdi.model.ICDIHeapInfo;
import com.alnolix.ingedev.remotedebug.mi.core.cdi.model.HeapInfo;
import com.alnolix.ingedev.remotedebug.mi.core.command.MIHeap;
import com.alnolix.ingedev.remotedebug.mi.core.output.MIHeapHandle;
import com.alnolix.ingedev.remotedebug.mi.core.output.MIInfoHeapInfo;

import org.eclipse.cdt.debug.core.cdi.CDIException;
import org.eclipse.cdt.debug.mi.core.MIException;
import org.eclipse.cdt.debug.mi.core.MISession;
import org.eclipse.cdt.debug.mi.core.cdi.model.Target;

/**
 * Reads the heap information of the terminal ("monitor heap").
 */
public class HeapManager implements ICDIHeapManager
{
	public ICDIHeapInfo[] getHeapInfos(Target target) throws CDIException
	{
		MISession mi = target.getMISession();
		MIHeap command = new MIHeap(mi.getCommandFactory().getMIVersion());
		try
		{
			mi.postCommand(command);
			// The array keeps the answer's line order; an answer with no lines gives an empty
			// array, not null.
			MIHeapHandle[] handles = new MIInfoHeapInfo(command.getAnswer()).getMIHeapInfos();
			ICDIHeapInfo[] infos = new ICDIHeapInfo[handles.length];
			for (int i = 0; i < handles.length; i++)
			{
				infos[i] = new HeapInfo(target, this, handles[i]);
			}
			return infos;
		}
		catch (MIException e)
		{
			// The MI failure is rethrown as a CDIException that keeps its message and cause.
			throw new CDIException(e.getMessage(), e);
		}
	}
}
