/*
 * Gives launch code one static entry point for a running multi-file debug target. Construction and
 * start happen together in the workspace runnable, so resource change notifications from both are
 * batched into one operation. The built target leaves the runnable through a one-element array. A
 * CoreException from either step is logged through the plugin and rethrown as a DebugException
 * with the same status.
 */
package com.alnolix.ingedev.simulation.debug.core;

import com.alnolix.ingedev.debug.internal.core.model.CMultiFileDebugTarget;

import org.eclipse.cdt.core.IBinaryParser;
import org.eclipse.cdt.debug.core.cdi.model.ICDITarget;
import org.eclipse.cdt.debug.internal.core.model.CDebugTarget;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IProcess;

/** 
 * Creates and starts a multi-file debug target inside a workspace runnable.
 */
public class CU32SimulationDebugModel {

	public static IDebugTarget newDebugTarget(final ILaunch launch, final IProject[] projects,
												final ICDITarget cdiTarget, final String name, 
												final IProcess debuggeeProcess, final IBinaryParser.IBinaryObject[] files,
												final boolean allowTerminate, final boolean allowDisconnect, final boolean stopInMain) 
												throws DebugException {
		// The anonymous runnable can't assign a local variable, so this slot carries the target
		// out.
		final IDebugTarget[] target = new IDebugTarget[1];
		IWorkspaceRunnable r = new IWorkspaceRunnable() {

			public void run(IProgressMonitor m) throws CoreException {
				// stopInMain chooses "main" or null as the first argument passed to start.
				target[0] = new CMultiFileDebugTarget( launch, projects, cdiTarget,
														name, debuggeeProcess, files, allowTerminate, allowDisconnect );
				((CDebugTarget)target[0]).start(stopInMain ? "main" : null, true);
			}
		};
		try {
			ResourcesPlugin.getWorkspace().run(r, null);
		} catch ( CoreException e ) {
			U32SimulationCorePlugin.log( e );
			throw new DebugException(e.getStatus());
		}
		return target[0];
	}

	
}
