/*
 * Extends IngDebugSession with access to three managers, for LDbg properties, the heap and task
 * stacks. Each manager is created once per session and keeps no state of its own, so the same
 * instance serves every request. The target is handed to the manager at each call.
 */
package com.alnolix.ingedev.remotedebug.mi.core.cdi;

import com.alnolix.ingedev.debug.mi.core.cdi.IngDebugSession;
import com.alnolix.ingedev.remotedebug.core.cdi.ICDIHeapManager;
import com.alnolix.ingedev.remotedebug.core.cdi.ICDILdbgPropertiesManager;
import com.alnolix.ingedev.remotedebug.core.cdi.ICDIStackValuesManager;
import com.alnolix.ingedev.remotedebug.core.cdi.IU32RemoteCDISession;
import com.alnolix.ingedev.remotedebug.core.cdi.model.ICDILdbgProperty;

import org.eclipse.cdt.debug.core.cdi.CDIException;
import org.eclipse.cdt.debug.mi.core.MISession;

/**
 * Debug session on a U32 terminal through its LDbg agent, with the managers of the LDbg
 * properties, the heap and the task stack table.
 */
public class U32RemoteSession extends IngDebugSession implements IU32RemoteCDISession
{
	private final LdbgPropertiesManager propertiesManager = new LdbgPropertiesManager();

	private final HeapManager heapManager = new HeapManager();

	private final StackValuesManager stackValuesManager = new StackValuesManager();

	public U32RemoteSession(MISession miSession, boolean attach)
	{
		super(miSession, attach);
	}

	public ICDILdbgPropertiesManager getLdbgPropertiesManager()
	{
		return propertiesManager;
	}

	public ICDIStackValuesManager getStackValuesManager()
	{
		return stackValuesManager;
	}

	public ICDIHeapManager getHeapManager()
	{
		return heapManager;
	}

	/**
	 * Sends the property's current value through the properties manager, using this session's
	 * target from getTarget.
	 */
	public void setProperty(ICDILdbgProperty property) throws CDIException
	{
		propertiesManager.setProperty(getTarget(), property);
	}
}
