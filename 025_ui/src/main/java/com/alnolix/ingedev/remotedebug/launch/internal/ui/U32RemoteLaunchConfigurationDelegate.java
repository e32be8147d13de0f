/*
 * Checks and starts a remote debug launch for a U32 project. getU32Project resolves the project
 * from the CDT project attribute and serves both preLaunchCheck, which rejects a toolchain without
 * remote debug support, and launch. launch installs a source locator over the project's
 * dependencies, starts a GDB session, wraps the project's ELF symbol files as binaries and
 * registers a new debug target; if a step after the session starts fails, the session is
 * terminated.
 */
package com.alnolix.ingedev.remotedebug.launch.internal.ui;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.ToolChainFactory;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.debug.core.AbstractLaunchConfigurationDelegate;
import com.alnolix.ingedev.debug.core.cdi.IIngCDISession;
import com.alnolix.ingedev.debug.internal.core.sourcelookup.CIngSourceLocator;
import com.alnolix.ingedev.generic.core.utils.ArrayUtils;
import com.alnolix.ingedev.remotedebug.core.IU32RemoteDebugConstants;
import com.alnolix.ingedev.remotedebug.core.RemoteCDebugModel;
import com.alnolix.ingedev.remotedebug.launch.ui.RemoteDebugLaunchUiPlugin;
import com.alnolix.ingedev.remotedebug.mi.ui.GDBRemoteDebugger;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.core.IBinaryParser;
import org.eclipse.cdt.debug.core.cdi.CDIException;
import org.eclipse.cdt.utils.elf.parser.ElfBinaryExecutable;
import org.eclipse.cdt.utils.elf.parser.GNUElfParser;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.model.ISourceLocator;

/**
 * Starts a remote GDB debug session on a U32 project through the LDbg agent of the terminal.
 */
public class U32RemoteLaunchConfigurationDelegate extends AbstractLaunchConfigurationDelegate
{
	/**
	 * The U32 project of the configuration.
	 *
	 * @throws CoreException if the configuration names no U32 project
	 */
	public static IU32Project getU32Project(ILaunchConfiguration configuration) throws CoreException
	{
		String projectName = configuration.getAttribute("org.eclipse.cdt.launch.PROJECT_ATTR", ""); //$NON-NLS-1$ //$NON-NLS-2$
		// The name is trimmed, so a blank attribute and a name with no U32 project both end in the
		// same CoreException.
		if (projectName.trim().length() > 0)
		{
			IU32Project project = CorePlugin.getDefault().getU32Model().getU32Project(projectName.trim());
			if (project != null)
			{
				return project;
			}
		}
		throw new CoreException(new Status(IStatus.ERROR, RemoteDebugLaunchUiPlugin.PLUGIN_ID, MessageFormat.format(
				"No U32 project is associated to configuration ''{0}''.", configuration.getName())));
	}

	@Override
	protected List<IProject> getConfigurationProjects(ILaunchConfiguration config) throws CoreException
	{
		List<IProject> projects = new ArrayList<IProject>();
		String projectName = config.getAttribute("org.eclipse.cdt.launch.PROJECT_ATTR", ""); //$NON-NLS-1$ //$NON-NLS-2$
		projects.add(ResourcesPlugin.getWorkspace().getRoot().getProject(projectName));
		return projects;
	}

	@Override
	public boolean preLaunchCheck(ILaunchConfiguration configuration, String mode, IProgressMonitor monitor)
			throws CoreException
	{
		IU32Project u32Project = getU32Project(configuration);
		// The toolchain of the active build configuration decides; the error names the toolchain
		// that does support remote debug.
		if (!u32Project.getDescriptor().getProjectContent().getActiveConfig().getToolChain().supportsRemoteDebug())
		{
			throw new CoreException(new Status(IStatus.ERROR, RemoteDebugLaunchUiPlugin.PLUGIN_ID, MessageFormat.format(
					"The toolchain of the active build configuration must be ''{0}''.",
					ToolChainFactory.getToolChainForRemoteDebug().getName())));
		}
		// The inherited check runs only after the project and toolchain checks pass.
		return super.preLaunchCheck(configuration, mode, monitor);
	}

	@Override
	public void launch(ILaunchConfiguration config, String mode, ILaunch launch, IProgressMonitor monitor)
			throws CoreException
	{
		// A null monitor is replaced so the later calls on pm need no null checks.
		IProgressMonitor pm = monitor == null ? new NullProgressMonitor() : monitor;
		try
		{
			pm.beginTask("Launching remote debug", IProgressMonitor.UNKNOWN); //$NON-NLS-1$
			// Only debug mode launches anything; a cancelled or non-debug launch returns quietly
			// and pm.done still runs in the finally block.
			if (pm.isCanceled() || !mode.equals(ILaunchManager.DEBUG_MODE))
			{
				return;
			}
			// A locator of any other type is replaced, so the cast below always succeeds.
			if (!(launch.getSourceLocator() instanceof CIngSourceLocator))
			{
				launch.setSourceLocator(new CIngSourceLocator());
			}
			IU32Project u32Project = getU32Project(config);
			IProject project = u32Project.getProject();
			ISourceLocator sourceLocator = launch.getSourceLocator();
			((CIngSourceLocator) sourceLocator).setProjects(ArrayUtils.toArray(u32Project.getDependenciesWithSources(),
					IProject.class));

			// Declared outside the try so the catch can terminate a session that was created
			// before a later step failed.
			IIngCDISession session = null;
			try
			{
				session = new GDBRemoteDebugger().createLaunchSession(config, launch, project, pm);
				List<String[]> symbolFiles = GDBRemoteDebugger.getProjectSymbolFiles(project.getName());
				// Each symbol file entry is a folder and a file name joined into one path; for
				// example the entry {"out", "app.elf"} gives out/app.elf.
				IBinaryParser.IBinaryObject[] binaries = new IBinaryParser.IBinaryObject[symbolFiles.size()];
				for (int i = 0; i < binaries.length; i++)
				{
					binaries[i] = new ElfBinaryExecutable(new GNUElfParser(),
							new Path(symbolFiles.get(i)[0]).append(symbolFiles.get(i)[1]));
				}
				// Stop at main comes from the configuration, defaulting to DEF_STOP_AT_MAIN.
				boolean stopInMain = config.getAttribute(IU32RemoteDebugConstants.ATTR_DEBUGGER_STOP_AT_MAIN,
						IU32RemoteDebugConstants.DEF_STOP_AT_MAIN);
				RemoteCDebugModel.newDebugTarget(launch, project, session.getTarget(),
						renderTargetLabel(project.getName()), session.getProcess(), binaries, true, false, stopInMain);
			}
			catch (CoreException e)
			{
				// A failure while terminating is swallowed so the caller sees the launch failure
				// itself.
				if (session != null)
				{
					try
					{
						session.terminate();
					}
					catch (CDIException e2)
					{
						// the launch failure is reported
					}
				}
				// A cancelled launch ends silently; any other failure is rethrown after the
				// session is terminated.
				if (e.getStatus().getSeverity() != IStatus.CANCEL)
				{
					throw e;
				}
			}
		}
		finally
		{
			pm.done();
		}
	}
}
