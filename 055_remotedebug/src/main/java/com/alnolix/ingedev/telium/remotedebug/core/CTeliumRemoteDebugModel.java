package com.alnolix.ingedev.telium.remotedebug.core;

import com.alnolix.ingedev.telium.remotedebug.internal.core.CTeliumDebugTarget;

import org.eclipse.cdt.core.IBinaryParser;
import org.eclipse.cdt.debug.core.cdi.model.ICDITarget;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IProcess;

public class CTeliumRemoteDebugModel {
	/**
	 * Create a new Telium debug target
	 * 
	 * @param launch the launch the debug target belongs to
	 * @param project  the associated project
	 * @param cdiTarget  the debug target in the CDI model
	 * @param name  the string containing name of the Telium debug target
	 * @param debuggeeProcess  the debugee process
	 * @param file  the executable file
	 * @param allowTerminate <code>true</code> if the target may be terminated
	 * @param allowDisconnect <code>true</code> if the target may be disconnected
	 * @param stopInMain <code>true</code> if a temporary break point is to be set in main
	 * @param disableBkptOnStackOverflow <code>true</code> if no break point is to be set on __stack_chk_fail
	 * @exception DebugException on failure
	 */
	public static IDebugTarget newDebugTarget( final ILaunch 		launch, 
                                               final IProject 		project, 
                                               final ICDITarget 	cdiTarget,
                                               final String 		name, 
                                               final IProcess 		debuggeeProcess, 
                                               final IBinaryParser.IBinaryObject  file, 
								               final boolean 		allowTerminate, 
								               final boolean 		allowDisconnect,
                                               final boolean 		stopInMain,
                                               final boolean 		disableBkptOnStackOverflow 
								  ) throws DebugException 
	{
		// One-element array so the anonymous runnable can hand the created target back; captured
		// locals must be final and cannot be assigned.
		final IDebugTarget[]	target = new IDebugTarget[1];
		// Creation and start run inside one workspace operation, so resource change notifications
		// are batched until both finish.
		IWorkspaceRunnable	workspaceRunnable = new IWorkspaceRunnable() {
			public void run( IProgressMonitor monitor ) throws CoreException {
				target[0] =	new CTeliumDebugTarget( launch,
                                                    project,
                                                    cdiTarget, 
										   	  	   	name,
										   	  	   	debuggeeProcess, 
										   	  	   	file, 
											   		allowTerminate, 
											   		allowDisconnect );
				// A null stop symbol means no temporary breakpoint is set at start.
				final String stopSymbol = stopInMain ? "Main" : null; //$NON-NLS-1$
                // Unless disabled, start also gets "__stack_chk_fail" as an extra breakpoint
                // symbol.
                if (! disableBkptOnStackOverflow)
                    ((CTeliumDebugTarget)target[0]).start( stopSymbol, "__stack_chk_fail", true);
                else
    				((CTeliumDebugTarget)target[0]).start( stopSymbol, true);
			}
		};
		try {
			ResourcesPlugin.getWorkspace().run( workspaceRunnable, null);
		}
		catch( CoreException e ) {
			TeliumRemoteDebugPlugin.log(e);
			// The CoreException is logged first, then rethrown with the same status as the
			// DebugException this method declares.
			throw new DebugException( e.getStatus() );
		}
		// Reached only if run completed without throwing, so target[0] has been assigned.
		return target[0];
	}
}
