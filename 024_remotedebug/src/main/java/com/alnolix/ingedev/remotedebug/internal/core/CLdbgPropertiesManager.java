/*
 * Caches the LDbg properties of one debug target, reading them from the session's properties
 * manager only when the base class says a read is due, and wrapping each CDI property in a
 * CProperty.
 */
package com.alnolix.ingedev.remotedebug.internal.core;

import com.alnolix.ingedev.remotedebug.core.ICLdbgPropertiesManager;
import com.alnolix.ingedev.remotedebug.core.cdi.model.ICDILdbgProperty;
import com.alnolix.ingedev.remotedebug.core.model.ICProperty;
import com.alnolix.ingedev.remotedebug.internal.core.model.CProperty;
import com.alnolix.ingedev.remotedebug.internal.core.model.U32RemoteDebugTarget;

import org.eclipse.cdt.debug.core.cdi.CDIException;
import org.eclipse.debug.core.DebugException;

/**
 * The LDbg properties of a U32 remote debug target ("monitor properties").
 */
public class CLdbgPropertiesManager extends CU32Manager implements ICLdbgPropertiesManager
{
	/**
	 * Empty, not null, until the first successful read; while the target cannot update, the last
	 * array read is returned unchanged.
	 */
	private ICProperty[] properties = new ICProperty[0];

	public CLdbgPropertiesManager(U32RemoteDebugTarget target)
	{
		super(target);
	}

	public ICProperty[] getLdbgProperties() throws DebugException
	{
		if (mustRead())
		{
			try
			{
				ICDILdbgProperty[] cdiProperties = getSession().getLdbgPropertiesManager()
						.getLdbgProperties(getCDITarget());
				properties = new ICProperty[cdiProperties.length];
				for (int i = 0; i < cdiProperties.length; i++)
				{
					properties[i] = new CProperty(getDebugTarget(), cdiProperties[i]);
				}
				read();
			}
			catch (CDIException e)
			{
				// When the CDI call fails, the array from the previous read stays in place and the
				// update flag stays set, so the next call reads again.
				throw failure(e);
			}
		}
		return properties;
	}
}
