/*
 * Reads and writes the terminal's LDbg properties through MI commands posted on the target's
 * session. getLdbgProperties posts MILDbgProperties, parses the answer into MILdbgHandle lines and
 * wraps each one in an LdbgProperty bound to this manager. setProperty posts MISetProperty with
 * the name and current value of one property. Both methods build their command with the session's
 * MI version and turn any MIException into a CDIException with the same message and cause.
 */
package com.alnolix.ingedev.remotedebug.mi.core.cdi;

import com.alnolix.ingedev.remotedebug.core.cdi.ICDILdbgPropertiesManager;
import com.alnolix.ingedev.remotedebug.core.cdi.model.ICDILdbgProperty;
import com.alnolix.ingedev.remotedebug.mi.core.cdi.model.LdbgProperty;
import com.alnolix.ingedev.remotedebug.mi.core.command.MILDbgProperties;
import com.alnolix.ingedev.remotedebug.mi.core.command.MISetProperty;
import com.alnolix.ingedev.remotedebug.mi.core.output.MIInfoLdbgPropertiesInfo;
import com.alnolix.ingedev.remotedebug.mi.core.output.MILdbgHandle;

import org.eclipse.cdt.debug.core.cdi.CDIException;
import org.eclipse.cdt.debug.mi.core.MIException;
import org.eclipse.cdt.debug.mi.core.MISession;
import org.eclipse.cdt.debug.mi.core.cdi.model.Target;

/**
 * Reads the LDbg properties of the terminal ("monitor properties") and sets one ("monitor set").
 */
public class LdbgPropertiesManager implements ICDILdbgPropertiesManager
{
	public ICDILdbgProperty[] getLdbgProperties(Target target) throws CDIException
	{
		MISession mi = target.getMISession();
		MILDbgProperties command = new MILDbgProperties(mi.getCommandFactory().getMIVersion());
		try
		{
			mi.postCommand(command);
			MILdbgHandle[] handles = new MIInfoLdbgPropertiesInfo(command.getAnswer()).getMILdbgProperties();
			ICDILdbgProperty[] properties = new ICDILdbgProperty[handles.length];
			for (int i = 0; i < handles.length; i++)
			{
				properties[i] = new LdbgProperty(target, this, handles[i]);
			}
			return properties;
		}
		catch (MIException e)
		{
			throw new CDIException(e.getMessage(), e);
		}
	}

	/** Sends the value of a property to the terminal. */
	public void setProperty(Target target, ICDILdbgProperty property) throws CDIException
	{
		MISession mi = target.getMISession();
		// Name and value are read once, here, so a value changed on the property after this point
		// is not sent.
		MISetProperty command = new MISetProperty(mi.getCommandFactory().getMIVersion(), property.getName(),
				property.getValue());
		try
		{
			mi.postCommand(command);
			// The info returned is not kept; a failure from posting or reading the result ends in
			// the catch below.
			command.getMIInfo();
		}
		catch (MIException e)
		{
			throw new CDIException(e.getMessage(), e);
		}
	}
}
