package com.alnolix.ingedev.simulation.debug.mi.core;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.LinkedAddedItem;
import com.alnolix.ingedev.core.MappedConfig;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.debug.core.IngGDBDebugger;
import com.alnolix.ingedev.debug.core.cdi.IIngCDISession;
import com.alnolix.ingedev.debug.internal.core.sourcelookup.CIngSourceLocator;
import com.alnolix.ingedev.debug.mi.core.cdi.IngDebugSession;
import com.alnolix.ingedev.debug.mi.core.command.CLIAddSharedSymbolFiles;
import com.alnolix.ingedev.debug.mi.core.command.IngCommandFactory;
import com.alnolix.ingedev.debug.mi.core.command.IngMIFileListExecSourceFiles;
import com.alnolix.ingedev.debug.mi.core.output.IngMIFileListExecSourceFilesInfo;
import com.alnolix.ingedev.debug.mi.core.output.IngSimulationMIParser;
import com.alnolix.ingedev.debug.mi.core.simulation.command.IngSimulationCommandFactory;
import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.simulation.debug.core.U32SimulationConfigUtils;
import com.alnolix.ingedev.simulation.debug.core.U32SimulationCorePlugin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.cdt.debug.core.cdi.CDIException;
import org.eclipse.cdt.debug.mi.core.MIException;
import org.eclipse.cdt.debug.mi.core.MISession;
import org.eclipse.cdt.debug.mi.core.command.MIEnvironmentCD;
import org.eclipse.cdt.debug.mi.core.command.MIExecArguments;
import org.eclipse.cdt.debug.mi.core.command.MIFileSymbolFile;
import org.eclipse.cdt.debug.mi.core.command.MIGDBSetNewConsole;
import org.eclipse.cdt.debug.mi.core.command.MIInterpreterExecConsole;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.core.model.ISourceLocator;

public class GDBSimulationDebugger extends IngGDBDebugger {

	@Override
	public IIngCDISession createLaunchSession(ILaunchConfiguration config, ILaunch launch, String simuParamXmlFilePath,
			IProgressMonitor monitor) throws CoreException {
		// Stays null if creating the session fails, which the finally block checks before
		// terminating.
		IngDebugSession session = null;
		boolean sessionLaunchedOK = false;
		try {
			// create the simulation session
			session = U32SimulationCorePlugin.getDefault().createU32SimulationSession(1, "", monitor);

			// first check the "verbose mode" and "show GDB prompt" values
			boolean gdbPrompt = config.getAttribute("com.alnolix.ingedev.launch.ui.GDB_PROMPT", false);
			boolean verboseMode = config.getAttribute("com.alnolix.ingedev.launch.ui.VERBOSE_MODE", false);
			session.getTarget().enableVerboseMode(verboseMode);

			// backup current config value
			boolean captureInConsole = config.getAttribute("org.eclipse.debug.ui.ATTR_CONSOLE_OUTPUT_ON", true);
			String fileCapture = config.getAttribute("org.eclipse.debug.ui.ATTR_CAPTURE_IN_FILE", (String) null);
			ILaunchConfigurationWorkingCopy configWc = config.getWorkingCopy();
			String captureOutput = launch.getAttribute(DebugPlugin.ATTR_CAPTURE_OUTPUT);

			// attach GDB to the MISession
			Process debugger = session.getSessionProcess(session.getTarget());
			// The console and file-capture settings are overridden only around registering the gdb
			// process, so its console picks up the overrides, and are restored right after. Keep
			// the override, newProcess and restore steps in this order.
			if (debugger != null) {
				boolean needToSaveLaunch = false;
				if (!verboseMode) {
					if (fileCapture != null) {
						configWc.setAttribute("org.eclipse.debug.ui.ATTR_CAPTURE_IN_FILE", (String) null);
						needToSaveLaunch = true;
					}
				}
				if (!gdbPrompt) {
					if (captureInConsole) {
						configWc.setAttribute("org.eclipse.debug.ui.ATTR_CONSOLE_OUTPUT_ON", false);
						needToSaveLaunch = true;
					}
					if (!verboseMode) {
						// Marking the launch as not capturing output keeps the gdb MI traffic out
						// of the console unless the GDB prompt was requested or verbose mode is
						// on.
						launch.setAttribute(DebugPlugin.ATTR_CAPTURE_OUTPUT, Boolean.FALSE.toString());
					}
				}
				if (needToSaveLaunch) {
					// The working copy is saved so the launch's configuration holds the overridden
					// values when the gdb process console is created below.
					configWc.doSave();
				}
				DebugPlugin.newProcess(launch, debugger, renderProcessLabel("gdb"));
				if (!verboseMode) {
					if (fileCapture != null) {
						configWc.setAttribute("org.eclipse.debug.ui.ATTR_CAPTURE_IN_FILE", fileCapture);
					}
				}
				if (!gdbPrompt) {
					if (captureInConsole) {
						configWc.setAttribute("org.eclipse.debug.ui.ATTR_CONSOLE_OUTPUT_ON", (String) null);
					}
					if (!verboseMode) {
						launch.setAttribute(DebugPlugin.ATTR_CAPTURE_OUTPUT, captureOutput);
					}
				}
				// Saved a second time so the values restored above are persisted; this only
				// happens when the first save did.
				if (needToSaveLaunch) {
					configWc.doSave();
				}
			}

			// if in verbose mode : don't dump the mi std input,
			// but activate the std input
			if (fileCapture != null && verboseMode) {
				configWc.setAttribute("org.eclipse.debug.ui.ATTR_CAPTURE_IN_FILE", (String) null);
				configWc.doSave();
				if (!captureInConsole) {
					launch.setAttribute(DebugPlugin.ATTR_CAPTURE_OUTPUT, Boolean.FALSE.toString());
				}
			}

			IProcess atProcess = DebugPlugin.newProcess(launch, session.getTarget().getProcess(),
					renderProcessLabel("U32 Simulated Application(s)"));
			// The session keeps the process object created for the simulated application.
			session.setProcess(atProcess);

			// if in verbose mode : dump the std input
			if (fileCapture != null && verboseMode) {
				configWc.setAttribute("org.eclipse.debug.ui.ATTR_CAPTURE_IN_FILE", fileCapture);
				configWc.doSave();
				if (!captureInConsole) {
					launch.setAttribute(DebugPlugin.ATTR_CAPTURE_OUTPUT, captureOutput);
				}
			}

			MISession miSession = session.getTarget().getMISession();
			miSession.setMIParser(new IngSimulationMIParser());
			IngCommandFactory factory = new IngSimulationCommandFactory("mi2");
			miSession.setCommandFactory(factory);

			// The task is always closed by monitor.done in the finally block, even on failure.
			monitor.beginTask("Launching debug session", IProgressMonitor.UNKNOWN);

			// Set GDB to create a new console
			MIGDBSetNewConsole newConsole = factory.createMIGDBSetNewConsole();
			miSession.postCommand(newConsole);

			// Set simulation parameter file path
			MIExecArguments execArgs = factory.createMIExecArguments(new String[] { simuParamXmlFilePath });
			miSession.postCommand(execArgs);

			// SIGTRAP is set so GDB neither stops on it nor prints it.
			MIInterpreterExecConsole handleCommand = factory.createMIInterpreterExecConsole("handle SIGTRAP nostop");
			miSession.postCommand(handleCommand);
			handleCommand = factory.createMIInterpreterExecConsole("handle SIGTRAP noprint");
			miSession.postCommand(handleCommand);

			/*** Add shared objects ***/

			// search all C or C++ projects in the launch config
			// (but must respect the project order for symbols loading)
			String locationOfFirstCD = null;
			Collection<U32SimulationConfigUtils.SimulatedProject> projects = U32SimulationConfigUtils
					.getCheckedWorkspaceSimulatedProjects(config);
			for (U32SimulationConfigUtils.SimulatedProject proj : projects) {

				// then browse project symbol files
				List<String[]> symbolFiles = getProjectSymbolFiles(proj.u32Project, proj.config);
				for (String[] symbolFile : symbolFiles) {

					// change directory to project path
					MIEnvironmentCD changeDirectory = factory.createMIEnvironmentCD("\"" + symbolFile[0] + "\"");
					miSession.postCommand(changeDirectory);

					// memorize the location of 1st project path
					if (locationOfFirstCD == null) {
						locationOfFirstCD = "\"" + symbolFile[0] + "\"";
					}

					// make the link between project path and symbole file path
					CLIAddSharedSymbolFiles addDllSymbols = factory.createCLIAddSharedSymbolFiles(symbolFile[1]);
					miSession.postCommand(addDllSymbols);

				}
			}

			/*** Load main file ***/

			// list all source files actually loaded
			IngMIFileListExecSourceFiles listSourceFiles = factory.createMIFileListExecSourceFiles();
			miSession.postCommand(listSourceFiles);
			IngMIFileListExecSourceFilesInfo sourceFileInfo = (IngMIFileListExecSourceFilesInfo) listSourceFiles
					.getMIInfo();
			session.setSourceFiles(sourceFileInfo.getSourceFiles());

			// change directory to project path
			MIEnvironmentCD changeDirectory = factory.createMIEnvironmentCD(locationOfFirstCD);
			miSession.postCommand(changeDirectory);

			// request the target to load the symbols
			MIFileSymbolFile symbolFile = factory.createMIFileSymbolFile("");
			miSession.postCommand(symbolFile);

			ISourceLocator locator = launch.getSourceLocator();
			if (locator instanceof CIngSourceLocator) {
				((CIngSourceLocator) locator).setSession(session);
			}
			sessionLaunchedOK = true;
			return session;
		} catch (OperationCanceledException e) {
			// Cancellation is reported with the cancel status rather than as an error.
			throw new CoreException(Status.CANCEL_STATUS);
		} catch (IOException e) {
			// IO and MI failures are wrapped in an error status with code -1, keeping the cause.
			IStatus status = new Status(IStatus.ERROR, U32SimulationCorePlugin.getPluginID(), -1, e.getMessage(), e);
			throw new CoreException(status);
		} catch (MIException e) {
			IStatus status = new Status(IStatus.ERROR, U32SimulationCorePlugin.getPluginID(), -1, e.getMessage(), e);
			throw new CoreException(status);
		} finally {
			try {
				// sessionLaunchedOK is set just before the return, so any exception after the
				// session was created terminates GDB here.
				if (!sessionLaunchedOK && (session != null)) {
					monitor.subTask("Terminating GDB");
					session.terminate();
				}
			} catch (CDIException e) {
				// bypass all other eventual exceptions
			} finally {
				monitor.done();
			}
		}
	}

	/**
	 * Fetch path for all symbol files for a sub project (main sub project or
	 * common module included in this sub project)
	 * @param u32ProjectName
	 * @param configName
	 * @return List of project symbol files path (String[<project_path>, <symbol_file_path>])
	 * @throws CoreException
	 */
	public static List<String[]> getProjectSymbolFiles(String u32ProjectName, String configName)
			throws CoreException {

		// prepare result list
		List<String[]> symbolFiles = new ArrayList<String[]>();

		// get main sub project and modules
		IU32Project u32Project = CorePlugin.getDefault().getU32Model().getU32Project(u32ProjectName);
		// An unknown project name yields an empty list, not an exception.
		if (u32Project != null) {
			IProjectContentDescriptor projDescr = u32Project.getDescriptor().getProjectContent();

			// get dynamic module list for current project and selected config
			LinkedAddedItem[] addedComMods = projDescr.getAddedCommonModules(true/* with submodules */);

			// browse current project symbol files
			String[] curProjSymbolFiles = projDescr.getAvailableSymbolFiles(configName);
			// Every entry is paired with the root of the project that owns the symbol file. The
			// caller changes into that directory before adding each file.
			String currentProjRootPath = u32Project.getProject().getLocation().toString();
			for (String curProjSymbolFile : curProjSymbolFiles) {
				// The project's own symbol files come before any common module's, so they are
				// added to GDB first.
				symbolFiles.add(new String[] { currentProjRootPath, curProjSymbolFile });
			}

			// browse common modules symbol files
			for (LinkedAddedItem addedComMod : addedComMods) {
				MappedConfig mappedConfig = addedComMod.getMappedConfig(configName);

				// check if common module is instantiated (in this case config
				// name is not empty)
				if (mappedConfig != null && !mappedConfig.getConfigName().equals("")) {

					// check if module is in same project or in sub project of
					// project
					IU32Project extU32Project = CorePlugin.getDefault().getU32Model()
							.getU32Project(addedComMod.getParentProject());

					// check external module is in a different project
					if (extU32Project != null && !extU32Project.getName().equals(u32Project.getName())) {

						// Modules belonging to the current project itself are skipped here; only
						// the project's own available symbol files cover it.
						IProjectContentDescriptor extDescr = extU32Project.getDescriptor().getProjectContent();

						ISubProjectDescriptor addedComModSubproj = extDescr.getSubProject(addedComMod.getName());
						IConfigDescriptor configDescr = extDescr.getConfig(mappedConfig.getConfigName());
						// The symbol path is built from the module's parent project descriptor and
						// the config it is mapped to, not the current config name.
						symbolFiles.add(new String[] { extU32Project.getProject().getLocation().toString(),
								extDescr.getSymbolFileRelativePath(addedComModSubproj, configDescr) });
					}
				}
			}

		}

		// Each entry is {directory, symbol file path}, as the caller reads index 0 and 1.
		return symbolFiles;

	}

}
