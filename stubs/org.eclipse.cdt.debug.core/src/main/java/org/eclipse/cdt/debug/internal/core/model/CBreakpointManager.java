/*
 * Stand-in for CDT's CBreakpointManager (org.eclipse.cdt.debug.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.internal.core.model;

import org.eclipse.cdt.debug.core.cdi.CDIException;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.ILineBreakpoint;

/**
 * Hands the line breakpoints of the workspace to the debugger when a target starts.
 */
public class CBreakpointManager
{
	private final CDebugTarget fTarget;

	public CBreakpointManager(CDebugTarget target)
	{
		fTarget = target;
	}

	/**
	 * Sets each enabled line breakpoint of a workspace file in the debugger; one the debugger refuses
	 * (e.g. a file it does not know) is left out.
	 */
	public void setInitialBreakpoints()
	{
		DebugPlugin plugin = DebugPlugin.getDefault();
		if (plugin == null)
		{
			return;
		}
		for (IBreakpoint breakpoint : plugin.getBreakpointManager().getBreakpoints())
		{
			try
			{
				if (breakpoint instanceof ILineBreakpoint && breakpoint.isEnabled())
				{
					IResource resource = breakpoint.getMarker().getResource();
					if (resource.getType() == IResource.FILE && resource.getLocation() != null)
					{
						fTarget.getCDITarget().setLineBreakpoint(resource.getLocation().toOSString(),
								((ILineBreakpoint) breakpoint).getLineNumber());
					}
				}
			}
			catch (CoreException | CDIException e)
			{
				// not set: the debugger does not know this place
			}
		}
	}
}
