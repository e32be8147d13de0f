/*
 * Narrows a CDI session to a single target and adds a process slot, which is filled after creation
 * through setProcess and read back through getProcess.
 */
package com.alnolix.ingedev.debug.core.cdi;

import org.eclipse.cdt.debug.core.cdi.ICDISession;
import org.eclipse.cdt.debug.core.cdi.model.ICDITarget;
import org.eclipse.debug.core.model.IProcess;

/**
 * A debug session of one target, with the process of the debugged application.
 */
public interface IIngCDISession extends ICDISession
{
	ICDITarget getTarget();

	IProcess getProcess();

	void setProcess(IProcess process);
}
