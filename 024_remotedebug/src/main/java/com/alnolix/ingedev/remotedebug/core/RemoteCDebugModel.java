package com.alnolix.ingedev.remotedebug.core;

import com.alnolix.ingedev.remotedebug.internal.core.model.U32RemoteDebugTarget;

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
 *	Remote Debug factory
 */
public class RemoteCDebugModel {

	/**
	 * Identifier
	 * @return the Identifier
	 */
	public static String getPluginIdentifier() {
		return U32DebugCorePlugin.getUniqueIdentifier();
	}
	
	/**
	 * Creates the debug target and returns it
	 * @param launch Launchable Object
	 * @param proj Project Object
	 * @param cdiTarget cdi target object
	 * @param name Name of target
	 * @param debuggeeProcess debugged process
	 * @param files Binary Files
	 * @param allowTerminate Terminate mode
	 * @param allowDisconnect Disconnect mode
	 * @param stopInMain stop in main
	 * @return the debug target
	 * @throws DebugException throws DebugException
	 */
	public static IDebugTarget newDebugTarget(ILaunch launch, IProject proj,
			ICDITarget cdiTarget,
			String name, IProcess debuggeeProcess,
			IBinaryParser.IBinaryObject[] files, boolean allowTerminate,
			boolean allowDisconnect, final boolean stopInMain) throws DebugException {
		// A one-element array lets the anonymous runnable hand back the target it creates, since a
		// captured local cannot be reassigned.
		final IDebugTarget[] target = new IDebugTarget[1];
		// Final copies let the anonymous class capture the parameters.
		final ICDITarget cdiTargetF = cdiTarget;
		final IProcess debuggeeProcessF = debuggeeProcess;
		final IProject projF = proj;
		final ILaunch launchF = launch;
		final String nameF = name;
		final IBinaryParser.IBinaryObject[] filesF = files;
		final boolean allowTerminateF = allowTerminate;
		final boolean allowDisconnectF = allowDisconnect;
		
		
		// Creation and start run as one workspace operation, so resource change notifications are
		// batched until both finish.
		IWorkspaceRunnable r = new IWorkspaceRunnable() {
			public void run(IProgressMonitor m) throws CoreException {
				target[0] = new U32RemoteDebugTarget(launchF, projF,
						cdiTargetF, nameF, debuggeeProcessF, filesF,
						allowTerminateF, allowDisconnectF);
				// A null symbol starts the target without stopping; "ApplicationMain" is used only
				// when stopInMain is set.
				String stopSymbol = null;
				if (stopInMain)
					stopSymbol = "ApplicationMain";
				((CDebugTarget) target[0]).start(stopSymbol, true);
			}
		};
		try {
			ResourcesPlugin.getWorkspace().run(r, null);
		} catch (CoreException e) {
			U32DebugCorePlugin.log(e);
			throw new DebugException(e.getStatus());
		}
		return target[0];
	}
}
