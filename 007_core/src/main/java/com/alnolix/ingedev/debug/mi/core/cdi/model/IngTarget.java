/*
 * Session target whose terminate() ends the whole MI session instead of only the target.
 */
package com.alnolix.ingedev.debug.mi.core.cdi.model;

import org.eclipse.cdt.debug.core.cdi.CDIException;
import org.eclipse.cdt.debug.mi.core.MISession;
import org.eclipse.cdt.debug.mi.core.cdi.Session;
import org.eclipse.cdt.debug.mi.core.cdi.model.Target;

/**
 * Target whose termination terminates the whole MI session.
 */
public class IngTarget extends Target
{
	public IngTarget( Session s, MISession mi )
	{
		super(s, mi);
	}

	@Override
	public void terminate() throws CDIException
	{
		// Delegates to the MI session rather than the inherited target termination.
		getMISession().terminate();
	}
	
}
