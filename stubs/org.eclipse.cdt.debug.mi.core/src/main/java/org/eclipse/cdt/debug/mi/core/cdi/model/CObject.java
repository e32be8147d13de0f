/*
 * Stand-in for CDT's CDI model over GDB/MI (org.eclipse.cdt.debug.mi.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.mi.core.cdi.model;

import org.eclipse.cdt.debug.core.cdi.model.ICDIObject;
import org.eclipse.cdt.debug.core.cdi.model.ICDITarget;

/**
 * An object of a target.
 */
public class CObject implements ICDIObject
{
	private final Target target;

	public CObject(Target target)
	{
		this.target = target;
	}

	@Override
	public ICDITarget getTarget()
	{
		return target;
	}
}
