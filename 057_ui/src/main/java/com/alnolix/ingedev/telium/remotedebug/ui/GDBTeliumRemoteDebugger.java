/*
 * Connects a gdb debug session in the Eclipse CDT debugger to the debug agent on a remote Telium
 * terminal, then prepares that session to debug one application and its DLLs. The single public
 * entry point runs one long, strictly ordered dialogue of MI/CLI commands over one MISession. It
 * connects, reads the agent version, checks Telium architecture compatibility, and can optionally
 * check or upload binaries. It then names the application, resumes it until it stops, and loads
 * DLLs and symbol files. The agent version read early gates many later steps, and any failure
 * terminates gdb before a CoreException is thrown.
 */
package com.alnolix.ingedev.telium.remotedebug.ui;

import com.alnolix.ingedev.debug.core.IngGDBDebugger;
import com.alnolix.ingedev.debug.core.cdi.IIngCDISession;
import com.alnolix.ingedev.debug.internal.core.sourcelookup.CIngSourceLocator;
import com.alnolix.ingedev.debug.mi.core.cdi.IngDebugSession;
import com.alnolix.ingedev.debug.mi.core.command.CLIAddSymbolFile;
import com.alnolix.ingedev.debug.mi.core.command.CLILoadLib;
import com.alnolix.ingedev.debug.mi.core.command.CLISoftwareActivate;
import com.alnolix.ingedev.debug.mi.core.command.IngMIFileListExecSourceFiles;
import com.alnolix.ingedev.debug.mi.core.command.MIFileAge;
import com.alnolix.ingedev.debug.mi.core.output.IngMIFileListExecSourceFilesInfo;
import com.alnolix.ingedev.debug.mi.core.output.RemoteDebugMIParser;
import com.alnolix.ingedev.debug.mi.core.remote.command.CLIRemotePut;
import com.alnolix.ingedev.debug.mi.core.remote.command.IngRemoteCommandFactory;
import com.alnolix.ingedev.debug.mi.core.remote.command.MISetAppName;
import com.alnolix.ingedev.debug.mi.core.remote.command.MIShowLDbgVersion;
import com.alnolix.ingedev.debug.mi.core.remote.command.MIShowTeliumArch;
import com.alnolix.ingedev.debug.mi.core.remote.command.MIShowTerminalType;
import com.alnolix.ingedev.generic.core.utils.IntegerUtils;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.generic.ui.MyMessageDialogWithToggle;
import com.alnolix.ingedev.telium.core.ITeliumConfigDataFileItem;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.remotedebug.core.ITeliumRemoteDebugConstants;
import com.alnolix.ingedev.telium.remotedebug.core.TeliumRemoteDebugPlugin;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.eclipse.cdt.debug.core.cdi.CDIException;
import org.eclipse.cdt.debug.mi.core.IMIConstants;
import org.eclipse.cdt.debug.mi.core.MIException;
import org.eclipse.cdt.debug.mi.core.MIPlugin;
import org.eclipse.cdt.debug.mi.core.MISession;
import org.eclipse.cdt.debug.mi.core.command.MIEnvironmentCD;
import org.eclipse.cdt.debug.mi.core.command.MIExecContinue;
import org.eclipse.cdt.debug.mi.core.command.MIFileSymbolFile;
import org.eclipse.cdt.debug.mi.core.command.MIGDBSet;
import org.eclipse.cdt.debug.mi.core.command.MITargetSelect;
import org.eclipse.cdt.debug.mi.core.output.MIInfo;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.model.ISourceLocator;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.osgi.service.prefs.BackingStoreException;

/**
 * Remote Telium variant of the gdb debugger: builds the whole launch session from a launch
 * configuration, workspace preferences and the agent's answers, asking the user through
 * non-UI-thread dialogs when optimized code or outdated terminal binaries are detected.
 */
public class GDBTeliumRemoteDebugger extends IngGDBDebugger {
	/**
	 * Lowest agent version accepted at all; a lower version reported after connecting aborts the
	 * launch before any project check.
	 */
	final double DEBUG_AGENT_MIN_REQUIRED_VERSION = 1.03;
	/**
	 * Below this agent version, DLL pre-loading is skipped with a warning dialog instead of
	 * failing the launch.
	 */
	final double LOAD_LIB_MIN_VERSION = 1.05;					// LoadLib
	/**
	 * The terminal-versus-local binary date comparison only runs from this agent version on.
	 */
	final double FILE_AGE_MIN_VERSION = 1.05;					// GetFileAge
	/**
	 * Version shown as "required" in the too-old-to-load messages; it is also written into
	 * realVersion when an agent reporting exactly 1.05 accepts an upload.
	 */
	final double REMOTE_PUT_MIN_VERSION = 1.06;
	/**
	 * Loading binaries is refused below this version, and an agent reporting exactly this version
	 * is checked for "Remote I/O error" on the first upload.
	 */
	final double REMOTE_PUT_RETURNED_MIN_VERSION = 1.05;
	/**
	 * From this version a failed terminal-type query is always fatal, and a missing data file for
	 * the terminal type is accepted.
	 */
	final double SHOW_TERMINAL_TYPE_RETURNED_MIN_VERSION = 1.28;	// Terminal type returned instead of I/O error for LDbg
	/**
	 * The software-activate command is only sent from this agent version on, after all uploads.
	 */
	final double SOFT_ACTIVATE_MIN_VERSION = 1.09;				// SoftwareActivate

	/**
	 * Runs the full launch sequence and returns the ready session, or throws CoreException with
	 * ERROR status for IOException/MIException and CANCEL status for OperationCanceledException;
	 * dllProjects is added after the application and drives the DLL upload, load and symbol steps
	 * in list order.
	 */
	public IIngCDISession createLaunchSession(ILaunchConfiguration config,
			ILaunch launch, ITeliumProject teliumApp, List<ITeliumProject> dllProjects, IProgressMonitor monitor) throws CoreException {
		IngDebugSession session = null;
		// Set true only just before the successful return; the finally block uses it to decide
		// whether the started gdb must be terminated.
		boolean sessionLaunchedOK = false;
		try {
			// Main project info
			ITeliumProjectContentDescriptor teliumAppDesc = teliumApp.getDescriptor().getProjectContent();
			IProject teliumAppProject = teliumApp.getProject();
			File cwd = teliumAppProject.getLocation().toFile();
			String gdbinit = config.getAttribute(ITeliumRemoteDebugConstants.ATTR_GDB_INIT, ""); //$NON-NLS-1$

			// gdb starts in the application project directory with the gdbinit file named in the
			// configuration (empty when unset); from here on the session is non-null, so any later
			// exception terminates it in the finally block.
			session = TeliumRemoteDebugPlugin.getDefault().createRemoteSession(-1, null, cwd, gdbinit, monitor);

			boolean gdbPrompt = config.getAttribute(ITeliumRemoteDebugConstants.ATTR_GDB_PROMPT, false);
			boolean verboseMode = config.getAttribute(ITeliumRemoteDebugConstants.ATTR_VERBOSE_MODE, false);
			session.getTarget().enableVerboseMode(verboseMode);
			// If ATTR_GDB_PROMPT is not selected the debugger output capture will
			// be disabled
			boolean captureInConsole = config.getAttribute("org.eclipse.debug.ui.ATTR_CONSOLE_OUTPUT_ON", true); //$NON-NLS-1$
			String fileCapture = config.getAttribute("org.eclipse.debug.ui.ATTR_CAPTURE_IN_FILE", (String)null); //$NON-NLS-1$

			// Do not add GDB process to the Debug view yet,
			// but first, we need to disable output capturing, message are added to the console
			ILaunchConfigurationWorkingCopy configWc = config.getWorkingCopy();
			// Kept so the launch-level capture flag can be restored after the gdb process has been
			// registered.
			String captureOutput = launch.getAttribute(DebugPlugin.ATTR_CAPTURE_OUTPUT);
			Process debugger = session.getSessionProcess(session.getTarget());
			// add GDB to debug view only if process has been started
			if (debugger != null) {
				// Tracks whether the working copy was changed, so doSave is only called when
				// needed, once before and once after registering the process.
				boolean needToSaveLaunch = false;
				// if debug mode has been enabled, do not touch ATTR_CAPTURE_OUTPUT
				if (!verboseMode && fileCapture!=null) {
					// set the launch file to null now
					configWc.setAttribute("org.eclipse.debug.ui.ATTR_CAPTURE_IN_FILE", (String)null); //$NON-NLS-1$
					needToSaveLaunch = true;
				}
				if (!gdbPrompt) {
					if( captureInConsole) {
						// set launch to console
						configWc.setAttribute("org.eclipse.debug.ui.ATTR_CONSOLE_OUTPUT_ON", false); //$NON-NLS-1$
						needToSaveLaunch = true;
					}
					// if debug mode has been enabled, do not touch ATTR_CAPTURE_OUTPUT
					if (!verboseMode) {
						launch.setAttribute(DebugPlugin.ATTR_CAPTURE_OUTPUT, Boolean.FALSE.toString());
					}
				}
				// need to save launch
				if (needToSaveLaunch) {
					configWc.doSave();
				}
				// add gdb process to debug view
				DebugPlugin.newProcess(launch, debugger, renderProcessLabel("arm-elf-gdb")); //$NON-NLS-1$
				// restore capture
				if (fileCapture != null && !verboseMode) {
					configWc.setAttribute("org.eclipse.debug.ui.ATTR_CAPTURE_IN_FILE", fileCapture); //$NON-NLS-1$
				}
				if (!gdbPrompt) {
					if (captureInConsole) {
						// Setting a null value removes the attribute from the working copy, so
						// later reads fall back to their defaults (true in the read above).
						configWc.setAttribute("org.eclipse.debug.ui.ATTR_CONSOLE_OUTPUT_ON", (String)null); //$NON-NLS-1$
					}
					// if debug mode has been enabled, do not touch ATTR_CAPTURE_OUTPUT
					if (!verboseMode) {
						launch.setAttribute(DebugPlugin.ATTR_CAPTURE_OUTPUT, captureOutput);
					}
				}
				// restore launch file
				if (needToSaveLaunch) {
					configWc.doSave();
				}
			}
			// check for special case where we do not capture for verbose mode
			if (fileCapture != null && verboseMode) {
				// set the launch file to null now
				configWc.setAttribute("org.eclipse.debug.ui.ATTR_CAPTURE_IN_FILE", (String)null); //$NON-NLS-1$
				configWc.doSave();
				if( !captureInConsole) {
					launch.setAttribute(DebugPlugin.ATTR_CAPTURE_OUTPUT, Boolean.FALSE.toString());
				}
			}
			// The target's process is registered as the remote application and stored in the
			// session; with verbose mode and a capture file, the capture file is cleared only for
			// this registration.
			session.setProcess(DebugPlugin.newProcess(launch, session.getTarget().getProcess(), renderProcessLabel("Remote Telium Application"))); //$NON-NLS-1$
			// restore the verbose mode settings
			if (fileCapture != null && verboseMode) {
				// restore the launch file
				configWc.setAttribute("org.eclipse.debug.ui.ATTR_CAPTURE_IN_FILE", fileCapture); //$NON-NLS-1$

				configWc.doSave();
				if( !captureInConsole) {
					launch.setAttribute(DebugPlugin.ATTR_CAPTURE_OUTPUT, captureOutput);
				}
			}		
			
			// Get the launch timeout.
			int launchTimeout = Platform.getPreferencesService().getInt(MIPlugin.getUniqueIdentifier(), IMIConstants.PREF_REQUEST_LAUNCH_TIMEOUT, 30000, null);
			MISession miSession = session.getTarget().getMISession();

			//Very important: activate Ingenico's parser.
			miSession.setMIParser( new RemoteDebugMIParser());
			// Set the command factory (as we might create new commands) to use IngRemoteCommandFactory.
			IngRemoteCommandFactory factory = new IngRemoteCommandFactory("mi2");//$NON-NLS-1$
			// Every later command comes from this factory and is posted on this MISession, so the
			// parser and factory must be installed before the first command.
			miSession.setCommandFactory(factory);

			String connectionType = config.getAttribute(ITeliumRemoteDebugConstants.ATTR_CONNECTION_TYPE, "invalid"); //$NON-NLS-1$
			// "invalid" is the sentinel default, so a configuration without a connection type
			// fails before any connection attempt.
			if (connectionType.equals("invalid")) //$NON-NLS-1$
				throw new MIException("Cannot connect to terminal: invalid connection type."); //$NON-NLS-1$
			
			// Only "RS232" is treated as serial; every other connection type takes the Ethernet
			// path below.
			if(connectionType.equals("RS232")) { //$NON-NLS-1$
				/* COM PORT */
				/* Set the remote baud to 115200 for serial connections. */
				MIGDBSet setRemoteBaud = factory.createMIGDBSet( new String[] {"remotebaud", "115200"} /*baudrate*/); //$NON-NLS-1$ //$NON-NLS-2$
				miSession.postCommand(setRemoteBaud);
				MIInfo info = setRemoteBaud.getMIInfo();
				if (info == null)
					throw new MIException("Cannot set baud"); //$NON-NLS-1$
			}
			
			/* Set the remote timeout (default: 2 seconds). */
			String remoteTimeout = Platform.getPreferencesService().getString(TeliumRemoteDebugPlugin.getPluginID(), "remoteTimeout", Integer.toString(2), null); //$NON-NLS-1$
			// The timeout preference is passed to gdb as text, "2" when the plugin preference is
			// unset.
			MIGDBSet setRemoteTimeout = factory.createMIGDBSet( new String[] {"remotetimeout", remoteTimeout}); //$NON-NLS-1$
			miSession.postCommand(setRemoteTimeout);
			MIInfo info = setRemoteTimeout.getMIInfo();
			if (info == null)
				throw new MIException("Cannot set remote timeout."); //$NON-NLS-1$

			monitor.beginTask("Launching debug session", IProgressMonitor.UNKNOWN); //$NON-NLS-1$

			// Holds the gdb remote target string: a COM port name for serial, or
			// protocol:address:port for Ethernet.
			String remote = ""; //$NON-NLS-1$
			if (connectionType.equals("RS232")) { //$NON-NLS-1$

				boolean useDefaultComPort = config.getAttribute(ITeliumRemoteDebugConstants.ATTR_USE_DEFAULT_COM_PORT, true);
				// The default COM port comes from the plugin preference, "/dev/com1" when unset;
				// otherwise the configuration's own port is used.
				if (useDefaultComPort)
					remote = Platform.getPreferencesService().getString(TeliumRemoteDebugPlugin.getPluginID(), "defaultCOMPort", "/dev/com1", null); //$NON-NLS-1$ //$NON-NLS-2$
				else
					remote = config.getAttribute(ITeliumRemoteDebugConstants.ATTR_OTHER_COM_PORT, "invalid"); 	//$NON-NLS-1$

				if (remote.equals("invalid")) //$NON-NLS-1$
					throw new MIException("Cannot connect to terminal: invalid com port value."); //$NON-NLS-1$
				
			} else {
				/* ETHERNET PORT */

				String ethPort;
				boolean useDefaultEthPort = config.getAttribute(ITeliumRemoteDebugConstants.ATTR_USE_DEFAULT_ETH_PORT, true);
				if (useDefaultEthPort)
					ethPort = Platform.getPreferencesService().getString(TeliumRemoteDebugPlugin.getPluginID(), "ethernetPort", "2159", null); //$NON-NLS-1$ //$NON-NLS-2$
				else
					ethPort = config.getAttribute(ITeliumRemoteDebugConstants.ATTR_OTHER_ETH_PORT, "invalid"); //$NON-NLS-1$

				String ethIpAddress; 
				boolean useDefaultIpAddress = config.getAttribute(ITeliumRemoteDebugConstants.ATTR_USE_DEFAULT_ETH_IP_ADDRESS, true);
				if (useDefaultIpAddress)
					ethIpAddress = Platform.getPreferencesService().getString(TeliumRemoteDebugPlugin.getPluginID(), "ethernetIpAddress", "0.0.0.0", null); //$NON-NLS-1$ //$NON-NLS-2$
				else
					ethIpAddress = config.getAttribute(ITeliumRemoteDebugConstants.ATTR_OTHER_ETH_IP_ADDRESS, "invalid"); //$NON-NLS-1$

				String ethProtocol = config.getAttribute(ITeliumRemoteDebugConstants.ATTR_ETH_PROTOCOL, "invalid"); //$NON-NLS-1$

				if (ethPort.equals("invalid")) //$NON-NLS-1$
					throw new MIException("Cannot connect to terminal: invalid ethernet port value."); //$NON-NLS-1$
				if (ethIpAddress.equals("invalid")) //$NON-NLS-1$
					throw new MIException("Cannot connect to terminal: invalid ethernet IP address value."); //$NON-NLS-1$
				if (ethProtocol.equals("invalid")) //$NON-NLS-1$
					throw new MIException("Cannot connect to terminal: invalid ethernet protocol."); //$NON-NLS-1$
				
				remote = ethProtocol.toLowerCase(Locale.ENGLISH) + ":" + ethIpAddress + ":" + ethPort;	    		 //$NON-NLS-1$ //$NON-NLS-2$
			}

			String subTaskMessage = "Connecting to terminal via " + connectionType + " (" + remote + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			monitor.subTask(subTaskMessage);


			/* Select target type */
			MITargetSelect select = factory.createMITargetSelect(new String[] { "remote", remote }); //$NON-NLS-1$
			/* Connect to the target */
			try {
				// Connection failures are rethrown with a hint to check the agent and the cable,
				// since this is the first command that reaches the terminal.
				miSession.postCommand(select, launchTimeout);
			} catch (MIException e){
				throw new MIException("Cannot connect to terminal: " + e.getMessage() + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
						"Also please check that the debug agent is activated on the terminal and that the terminal is properly connected to " + remote + ".") ; //$NON-NLS-1$ //$NON-NLS-2$
			}
			info = select.getMIInfo();
			if (info == null)
				throw new MIException("No answer"); //$NON-NLS-1$
			
			// Get the Debug Agent version
			MIShowLDbgVersion versionCommand = factory.createMIShowLdbgVersion(false);
			miSession.postCommand(versionCommand);
			// Versions are compared as doubles, so 1.28 is newer than 1.05; realVersion starts
			// equal to the reported version and is only changed by the 1.05 upload case further
			// down.
			double returnedVersion = versionCommand.getVersion();
			double realVersion = returnedVersion;
			if(returnedVersion < DEBUG_AGENT_MIN_REQUIRED_VERSION) {
				throw new MIException(MessageFormat.format( "The debug agent is too old (current version: {0}, minimum required version: {1}).", //$NON-NLS-1$
						NumberFormat.getInstance(Locale.ENGLISH).format(returnedVersion),
						NumberFormat.getInstance(Locale.ENGLISH).format(DEBUG_AGENT_MIN_REQUIRED_VERSION) ) );
		    }
			
			// Prepare list of Telium projects to debug (app + libs)
			List<ITeliumProject> projectsToDebug = new ArrayList<ITeliumProject>();
			// The application comes first, so in the compatibility check it is the first project
			// that can fix the reference architecture.
			projectsToDebug.add(teliumApp);
			projectsToDebug.addAll(dllProjects);

			// Get the Telium architecture. (-1 means that none was found).
			MIShowTeliumArch showTeliumArchCommand = factory.createMIShowTeliumArch();
			miSession.postCommand(showTeliumArchCommand);
			// Stays -1 when the agent gives no architecture, which switches the checks below from
			// terminal-based to project-against-project.
			int terminalTeliumArch = -1; 
			try {
				terminalTeliumArch = showTeliumArchCommand.getTeliumArch();
			}
			catch (MIException e) {/*No Telium arch. returned*/}

			// Get the terminal type.
			MIShowTerminalType terminalTypeCommand = factory.createMIShowTerminalType();
			miSession.postCommand(terminalTypeCommand);
			String returnedTerminalType = ""; //$NON-NLS-1$
			// A failed terminal-type query is tolerated only for agents older than 1.28 whose
			// answer starts with "Remote I/O error"; the terminal type then stays empty for the
			// data-file lookup.
			if(terminalTypeCommand.isError()) {
				/* We want to throw an exception if:
				 * 1) Our debug agent supports this command
				 * 2) There was an error with the command (except the I/O error on older debug agents)
				 */
				if(returnedVersion >= SHOW_TERMINAL_TYPE_RETURNED_MIN_VERSION || !terminalTypeCommand.getResult().startsWith("Remote I/O error") ) //$NON-NLS-1$
					throw new MIException( MessageFormat.format("Cannot get terminal type. Reason: {0}", terminalTypeCommand.getResult() ) ); //$NON-NLS-1$
			} else {
				returnedTerminalType = terminalTypeCommand.getTerminalType();
			}

			// Check the Telium architecture compatibility with projects to debug
			int previousProjTeliumArch = -1;
			String previousProjType = null;
			String previousProjName = null;
			for (ITeliumProject projectToCheck : projectsToDebug) {
				// Get project data
				String projectTeliumCompat = projectToCheck.getDescriptor().getProjectContent().getActiveConfig().getTeliumCompatibility();
				String projType = projectToCheck.getDescriptor().getProjectContent().getProjectType();
				String projName = projectToCheck.getName();
				// Compatibility strings other than "Telium 1" or "Telium 2" (such as "All") leave
				// -1, so that project is neither checked nor remembered.
				int projTeliumArch = -1;

				if (projectTeliumCompat.equals("Telium 1")) //$NON-NLS-1$
					projTeliumArch = 1;
				else if (projectTeliumCompat.equals("Telium 2")) //$NON-NLS-1$
					projTeliumArch = 2;

				// Check against current telium arch
				if (projTeliumArch != -1) {
					// Example: terminal reports 2 and a DLL is "Telium 1", which fails with the
					// terminal message; with no terminal arch, an application at "Telium 2"
					// followed by a DLL at "Telium 1" fails with the project-pair message.
					if (terminalTeliumArch != -1) {
						if( terminalTeliumArch != projTeliumArch )
							throw new IOException(MessageFormat.format( "Different Telium compatibility! (terminal -> Telium {0}, {1} ''{2}'' -> Telium {3})", //$NON-NLS-1$
									terminalTeliumArch, projType, projName, projTeliumArch));

					} /* If we have a residual arch from a previously checked project */
					else if (previousProjTeliumArch != -1) {
						if(projTeliumArch != previousProjTeliumArch) {
							throw new IOException(MessageFormat.format( "Different Telium compatibility! ({0} ''{1}'' -> Telium {2}, {3} ''{4}'' -> Telium {5})", //$NON-NLS-1$
									previousProjType, previousProjName, previousProjTeliumArch,
									projType, projName, projTeliumArch));
						}
					}
					previousProjName = projName;
					previousProjType = projType;
					previousProjTeliumArch = projTeliumArch;
				}
			}

			// Get target arch
			String defaultTeliumCompatibility = "All"; //$NON-NLS-1$
			// Without a terminal architecture, the first project whose compatibility is not "All"
			// decides; when all are "All", the application's default compatibility is used. The
			// list always holds the application, so the loop runs at least once.
			if(terminalTeliumArch == -1) {
				for (ITeliumProject projectToCheck : projectsToDebug) {
					defaultTeliumCompatibility = projectToCheck.getDescriptor().getProjectContent().getActiveConfig().getTeliumCompatibility();
					if (!defaultTeliumCompatibility.equals("All")) //$NON-NLS-1$
						break;
				}
				if (defaultTeliumCompatibility.equals("All")) //$NON-NLS-1$
					defaultTeliumCompatibility = teliumApp.getDescriptor().getProjectContent().getActiveConfig().getDefaultTeliumCompatibility();
			} else {
				// Any known terminal architecture other than 1 is mapped to "Telium 2".
				defaultTeliumCompatibility = terminalTeliumArch == 1 ? "Telium 1" : "Telium 2"; //$NON-NLS-1$ //$NON-NLS-2$
			}

			// Check if code was compiled with no optimisation and warn the user about it
			if( checkCodeOptimEnable(config, teliumApp, dllProjects, teliumAppDesc.getActiveConfig().getName()) ) {
				String message = "The code generated is optimized. Debug will not be easy.\nStill go on with debug?"; //$NON-NLS-1$
				// Ticking "Never check" stores checkDbgMode as false, which checkCodeOptimEnable
				// reads to skip this question on later launches; the preference is flushed at
				// once.
				MyMessageDialogWithToggle.IDialogStateSaver saver = new MyMessageDialogWithToggle.IDialogStateSaver() {
					public void saveDialogState(int buttonId, boolean toggleState) {
						IEclipsePreferences node = InstanceScope.INSTANCE.getNode(TeliumRemoteDebugPlugin.getPluginID());
						node.putBoolean("checkDbgMode", !toggleState); //$NON-NLS-1$
						
						try { node.flush(); } catch (BackingStoreException e) { e.printStackTrace(); }
					}
				};
				MyMessageDialogWithToggle dialog = DialogUtils.openYesNoQuestionWithToggleFromNonUI("IngeDev", message, "Never check the code optimization ?", //$NON-NLS-1$ //$NON-NLS-2$
						false, saver);

				// Any answer other than Yes, including closing the dialog, cancels the launch and
				// therefore terminates gdb.
				if( dialog.getReturnCode() != IDialogConstants.YES_ID )
					throw new OperationCanceledException();
			}

			// Check if binary file dates on the terminal can be compared to local files, and compare them if so
			boolean loadBinaries = config.getAttribute(ITeliumRemoteDebugConstants.ATTR_LOAD_BINARIES, true);
			// Dates are only compared when binaries are not uploaded by this launch, since
			// uploading replaces the terminal copies anyway; the plugin preference can turn the
			// check off.
			if(!loadBinaries && Platform.getPreferencesService().getBoolean(TeliumRemoteDebugPlugin.getPluginID(), "checkBinDate", true, null)) { //$NON-NLS-1$
				if(returnedVersion >= FILE_AGE_MIN_VERSION) {
					for (ITeliumProject projectToCheck : projectsToDebug) {
						// Get binary file name
						ITeliumProjectContentDescriptor projDesc = projectToCheck.getDescriptor().getProjectContent();
						StringBuilder binaryFileName = new StringBuilder(projDesc.getBinaryName());
						// Telium 1 uses .SGN for every project type; otherwise the type picks the
						// extension: DLL .LGN, OSDLL .T3L, OS .T3A, anything else .AGN.
						boolean isTelium1Compatibility = defaultTeliumCompatibility.equals("Telium 1"); //$NON-NLS-1$
						if( isTelium1Compatibility )
							binaryFileName.append(".SGN"); //$NON-NLS-1$
						else if(projDesc.getProjectType().equals("DLL")) //$NON-NLS-1$
							binaryFileName.append(".LGN"); //$NON-NLS-1$
						else if(projDesc.getProjectType().equals("OSDLL")) //$NON-NLS-1$
							binaryFileName.append(".T3L"); //$NON-NLS-1$
						else if(projDesc.getProjectType().equals("OS")) //$NON-NLS-1$
							binaryFileName.append(".T3A"); //$NON-NLS-1$
						else
							binaryFileName.append(".AGN"); //$NON-NLS-1$
						
						// Terminal binaries are looked up under /SYSTEM/, for example "/SYSTEM/"
						// plus the binary name and ".AGN".
						MIFileAge fileAge = factory.createMIFileAge( "/SYSTEM/" +binaryFileName.toString() ); //$NON-NLS-1$
						miSession.postCommand(fileAge);
						String remoteAgeStr = null;
						try {
							remoteAgeStr = fileAge.getAnswer();
						} catch( MIException e ) {
							throw new MIException( MessageFormat.format( "Cannot get age of file ''{0}'' from terminal ({1}).\nMake sure the application and DLLs to debug have been downloaded using LLT.", binaryFileName.toString(), e.getMessage() ) );
						}
						long remoteFileAgeSec;
						try {
							// The agent answers with the file age in seconds as decimal text;
							// anything else aborts the launch with the raw answer in the message.
							remoteFileAgeSec = Long.parseLong(remoteAgeStr);
						} catch(NumberFormatException e) {
							throw new MIException( MessageFormat.format( "Invalid date for file ''{0}'': {1}", binaryFileName.toString(), remoteAgeStr ) );
						}
						
						IFile binFile = projectToCheck.getProject().getFile(projDesc.getBinaryFile(null));

						// File.lastModified returns 0 for a missing file, which is reported here
						// rather than producing a huge local age.
						long localFileLastModified = binFile.getLocation().toFile().lastModified();
						if( localFileLastModified == 0L )
							throw new MIException( MessageFormat.format( "Cannot get date of local file ''{0}'': file does not exist", binaryFileName.toString() ) );
										
						// Local age in whole seconds: a file changed 90500 ms ago gives 90.
						long localFileAgeSec = ( (Calendar.getInstance().getTimeInMillis()-localFileLastModified)/1000L );
						
						// A larger remote age means the terminal copy was built before the local
						// one, for example remote 3600 s against local 60 s; equal ages pass
						// without a question.
						if( remoteFileAgeSec > localFileAgeSec ) {
							String message = MessageFormat.format(
									"Terminal binary file is older than local file.\n\nCreation date of binary {0}:\n\tRemote\t{1} ago\n\tLocal\t{2} ago\n\nStill go on with debug?",
									binaryFileName.toString(),
									IntegerUtils.formatTime(remoteFileAgeSec), IntegerUtils.formatTime(localFileAgeSec));
							MyMessageDialogWithToggle.IDialogStateSaver saver = new MyMessageDialogWithToggle.IDialogStateSaver() {
								public void saveDialogState(int buttonId, boolean toggleState) {
									IEclipsePreferences node = InstanceScope.INSTANCE.getNode(TeliumRemoteDebugPlugin.getPluginID());
									// Ticking the toggle stores checkBinDate as false, which turns
									// off the whole date check on later launches.
									node.putBoolean("checkBinDate", !toggleState); //$NON-NLS-1$
									
									try { node.flush(); } catch (BackingStoreException e) { e.printStackTrace(); }
								}
							};
							MyMessageDialogWithToggle dialog = DialogUtils.openYesNoQuestionWithToggleFromNonUI("IngeDev", message, "Do not check binary dates again", //$NON-NLS-1$ //$NON-NLS-2$
									false, saver);

							if( dialog.getReturnCode() != IDialogConstants.YES_ID )
								throw new OperationCanceledException();
						}
					}
				}
			}

			if(loadBinaries) {
				// Prevent the user from downloading binaries if they use an old debug agent
				if( returnedVersion < REMOTE_PUT_RETURNED_MIN_VERSION )
					throw new MIException(MessageFormat.format( "Cannot load binaries and data: the debug agent is too old (current version: {0}, required version: {1}). Please uncheck the \"Load binaries\" option of the debug launch configuration.", //$NON-NLS-1$
							NumberFormat.getInstance(Locale.ENGLISH).format(returnedVersion),
							NumberFormat.getInstance(Locale.ENGLISH).format(REMOTE_PUT_MIN_VERSION) ) );

				// Move to the application project directory.
				MIEnvironmentCD changeDirectory = factory.createMIEnvironmentCD( 
						"\"" + teliumAppProject.getLocation().toString() + "\"" ); //$NON-NLS-1$ //$NON-NLS-2$
				// Upload paths below are relative, so gdb resolves them against the directory set
				// here; each DLL later changes it to its own project directory.
				miSession.postCommand(changeDirectory);

				// Uploads are read from Bin/<active configuration name>/ of the project, for
				// example Bin/Release/<binary>.AGN on Telium 2.
				IPath binPath = new Path("Bin").append(teliumAppDesc.getActiveConfig().getName()); //$NON-NLS-1$
				/* Upload the main binary on the terminal's flash. */
				String appBinName = teliumAppDesc.getBinaryName();
				StringBuilder appSignedFileName = new StringBuilder(appBinName);
				boolean isTelium1Compatibility = defaultTeliumCompatibility.equals("Telium 1"); //$NON-NLS-1$
				if( isTelium1Compatibility )
					appSignedFileName.append(".SGN"); //$NON-NLS-1$
				else
					appSignedFileName.append(".AGN"); //$NON-NLS-1$
				CLIRemotePut remotePut = factory.createCLIRemotePut( binPath.append(appSignedFileName.toString()).toString(),
						appSignedFileName.toString());
				miSession.postCommand(remotePut);

				// Throw exception if an error is returned.
				if( remotePut.isError() ) {
					// An I/O error from this debug agent version means it cannot load binaries.
					if(REMOTE_PUT_RETURNED_MIN_VERSION == returnedVersion && remotePut.getResult().startsWith("Remote I/O error")) //$NON-NLS-1$
						throw new MIException(MessageFormat.format( "Cannot load binaries: the debug agent is too old (current version: {0}, required version: {1}). Please uncheck the \"Load binaries\" option of the debug launch configuration.", //$NON-NLS-1$
								NumberFormat.getInstance(Locale.ENGLISH).format(returnedVersion),
								NumberFormat.getInstance(Locale.ENGLISH).format(REMOTE_PUT_MIN_VERSION) ) );
					throw new MIException( MessageFormat.format( "Cannot download file ''{0}''. Reason: {1}", appSignedFileName.toString(), remotePut.getResult() ) ); //$NON-NLS-1$
				}
				else if(returnedVersion == REMOTE_PUT_RETURNED_MIN_VERSION) {
					// An agent reporting 1.05 that accepts the upload is treated as 1.06, which
					// later chooses the "download with LLT the first time" message.
					realVersion = REMOTE_PUT_MIN_VERSION;
				}
				// Telium 1 only: upload the ADF
				if( isTelium1Compatibility ) {
					// Telium 1 applications also need their .ADF descriptor file next to the
					// signed binary.
					String appDescrFileName = appBinName + ".ADF"; //$NON-NLS-1$
					remotePut = factory.createCLIRemotePut(binPath.append(appDescrFileName).toString(), appDescrFileName);
					miSession.postCommand(remotePut);

					if( remotePut.isError() )
						throw new MIException( MessageFormat.format( "Cannot download file ''{0}''. Reason: {1}", appDescrFileName, remotePut.getResult() ) ); //$NON-NLS-1$
				}

				// The data file is chosen by the terminal type reported by the agent, which is
				// empty when an older agent could not report it.
				ITeliumConfigDataFileItem appDataFile = teliumAppDesc.getActiveConfig().getTargetTerminalDataFile(returnedTerminalType);
				// The returned command is whichever upload ran last, or the passed-in one when no
				// data file was uploaded.
				remotePut = putAssociateDataFile(miSession, factory, binPath, isTelium1Compatibility, remotePut, teliumAppDesc, returnedVersion, appDataFile );

				/* Do exactly same for DLL(s) */
				for (ITeliumProject dllToDebug : dllProjects) {
					/* Move to the DLL directory */
					changeDirectory = factory.createMIEnvironmentCD( 
							"\"" + dllToDebug.getProject().getLocation().toString() + "\"" ); //$NON-NLS-1$ //$NON-NLS-2$
					miSession.postCommand(changeDirectory);

					ITeliumProjectContentDescriptor dllDescr = dllToDebug.getDescriptor().getProjectContent();
					// binPath is rebuilt for each DLL from that DLL's own active configuration.
					binPath = new Path("Bin").append(dllDescr.getActiveConfig().getName()); //$NON-NLS-1$

					// DLL LGN / LDF
					String dllBinName = dllDescr.getBinaryName();
					StringBuilder dllSignedFileName = new StringBuilder(dllBinName);
					// DLLs use .SGN plus an .LDF descriptor on Telium 1 and .LGN alone otherwise,
					// regardless of the DLL's project type.
					if( isTelium1Compatibility )
						dllSignedFileName.append(".SGN"); //$NON-NLS-1$
					else
						dllSignedFileName.append(".LGN"); //$NON-NLS-1$
					remotePut = factory.createCLIRemotePut(binPath.append(dllSignedFileName.toString()).toString(), dllSignedFileName.toString());
					miSession.postCommand(remotePut);

					if( remotePut.isError() )
						throw new MIException( MessageFormat.format( "Cannot download file ''{0}''. Reason: {1}", dllSignedFileName.toString(), remotePut.getResult() ) ); //$NON-NLS-1$

					if( isTelium1Compatibility ) {
						String dllDescrFileName = dllBinName + ".LDF"; //$NON-NLS-1$
						remotePut = factory.createCLIRemotePut(binPath.append(dllDescrFileName).toString(), dllDescrFileName);
						miSession.postCommand(remotePut);

						if( remotePut.isError() )
							throw new MIException( MessageFormat.format( "Cannot download file ''{0}''. Reason: {1}", dllDescrFileName, remotePut.getResult() ) ); //$NON-NLS-1$
					}

					ITeliumConfigDataFileItem dllDataFile = dllDescr.getActiveConfig().getTargetTerminalDataFile(returnedTerminalType);
					remotePut = putAssociateDataFile(miSession, factory, binPath, isTelium1Compatibility, remotePut, dllDescr, returnedVersion, dllDataFile );
				}
				
				// Activate the software
				if(returnedVersion >= SOFT_ACTIVATE_MIN_VERSION) {
					// Sent once after all uploads, so the application, data and every DLL are on
					// the terminal before activation.
					CLISoftwareActivate softActivate = factory.createCLISoftwareActivate();
					miSession.postCommand(softActivate);
					if( softActivate.isError() )
						throw new MIException(MessageFormat.format( "Cannot activate downloaded software. Reason: {0}", softActivate.getAnswerIgnoreError() ) ); //$NON-NLS-1$
				}

			}

			/* Send name of app/library we want to debug to the remote debugger. */
			String appFamilyName = teliumAppDesc.getApplicationFamily();
			// The application family name selects what the agent debugs; an error answer means the
			// terminal has no such application.
			MISetAppName setAppName = factory.createMISetAppName(appFamilyName);
			miSession.postCommand(setAppName);
			String setAppNameResult = setAppName.getAnswer();
			// Any answer containing "error", in any letter case, counts as failure.
			if(setAppNameResult.toLowerCase(Locale.ENGLISH).contains("error")) { //$NON-NLS-1$
				if(loadBinaries) {
					// Three messages: 1.05 agents (seen as 1.06) need a first LLT download, other
					// agents that loaded binaries may have a Telium compatibility mismatch, and
					// without loading binaries the user must download with LLT first.
					if(REMOTE_PUT_MIN_VERSION == realVersion)
						throw new MIException( MessageFormat.format( "Cannot debug the application ''{0}'': it is not present inside the terminal.\nThe LDbg version you are using ({1}) requires that the application be downloaded using LLT the first time.", appFamilyName, NumberFormat.getInstance(Locale.ENGLISH).format(REMOTE_PUT_MIN_VERSION)  ) );
					throw new MIException( MessageFormat.format( "Cannot debug the application ''{0}'': it is not present inside the terminal.\nPlease make sure that the Telium compatibility of the application (Telium 1/Telium 2) matches the target terminal.", appFamilyName ) );
				} else
					throw new MIException( MessageFormat.format( "Cannot debug the application ''{0}'': it is not present inside the terminal.\nYou must download it using LLT before launching the debug session.", appFamilyName) );
			}


			// Continue the execution and wait until the application has started.
			MIExecContinue execContinue = factory.createMIExecContinue();
			miSession.postCommand(execContinue);
			info = execContinue.getMIInfo();

			if (info == null)
				throw new MIException("No answer"); //$NON-NLS-1$
			// Only a running-state answer is accepted; the application is then expected to stop
			// again once it has started.
			if (!info.isRunning())
				throw new MIException("Cannot continue the execution."); //$NON-NLS-1$

			monitor.subTask("Waiting for application to start"); //$NON-NLS-1$
			// The observer watches the MI session for state changes; the loop polls it about every
			// millisecond until the target leaves the running state or the user cancels.
			RunningObserver observer = new RunningObserver(miSession);
			while (observer.isRunning() && !monitor.isCanceled()) {
				try {
					Thread.sleep(1);
				} catch (InterruptedException e1) {
				}
			}

			// Termination is reported as a startup error; a target that neither stopped nor
			// terminated means the user cancelled or the application did not stop.
			if (observer.isTerminated()) {
				throw new MIException("Error while waiting for application startup."); //$NON-NLS-1$
			}
			if (!observer.isStopped()) {
				if (monitor.isCanceled()) {
					throw new OperationCanceledException();
				} else {
					throw new MIException("Cannot debug the application.\nPlease check that it has been properly downloaded into the terminal, and that its debug tag is set.\nYou can also try to increase the timeout (Window/Preferences, C/C++/Debug/Ingenico Remote Debug)."); //$NON-NLS-1$
				}
			}

			// Load any libraries we're linked against.
			preloadDlls: {
				// With DLLs but an agent older than 1.05, a warning is shown and the labeled break
				// skips every load; with no DLLs the loop below simply has nothing to do.
				if( returnedVersion < LOAD_LIB_MIN_VERSION && dllProjects.size() > 0 ) {
					DialogUtils.displayMessageFromNonUI("IngeDev", null,  //$NON-NLS-1$
							MessageFormat.format( "Cannot pre-load the DLLs: the debug agent is too old (version found: {0}, required version: {1})", //$NON-NLS-1$
									NumberFormat.getInstance(Locale.ENGLISH).format(returnedVersion),
									NumberFormat.getInstance(Locale.ENGLISH).format(LOAD_LIB_MIN_VERSION) ),
									MessageDialog.WARNING, new String[] { IDialogConstants.OK_LABEL }, 0);
					break preloadDlls;
				}
				
				for( ITeliumProject dllProject : dllProjects ) {
					ITeliumProjectContentDescriptor contentDesc = dllProject.getDescriptor().getProjectContent();
					String dllFamily = contentDesc.getApplicationFamily();
					// Each DLL is loaded by its application family, in list order, and the first
					// failure aborts the launch.
					CLILoadLib loadLib = factory.createCLILoadLib( contentDesc.getApplicationFamily() );
					miSession.postCommand(loadLib);

					if( loadLib.isError() )
						throw new MIException( MessageFormat.format( "Cannot load library ''{0}''. Reason: {1}", dllFamily, loadLib.getResult() ) ); //$NON-NLS-1$
				}
			}
			
			/* Add symbols for main. */
			MIEnvironmentCD changeDirectory = factory.createMIEnvironmentCD( 
					"\"" + teliumAppProject.getLocation().toString() + "\"" ); //$NON-NLS-1$ //$NON-NLS-2$
			// The symbol file path from the descriptor is resolved in the application directory
			// set here.
			miSession.postCommand(changeDirectory);

			MIFileSymbolFile addSymbolFile = factory.createMIFileSymbolFile(teliumAppDesc.getSymbolFile(null));
			miSession.postCommand(addSymbolFile);

			/* Add symbols for main DLL(s). */
			for (ITeliumProject dllToDebug : dllProjects) {
				changeDirectory = factory.createMIEnvironmentCD("\"" + dllToDebug.getProject().getLocation().toString() + "\""); //$NON-NLS-1$ //$NON-NLS-2$
				miSession.postCommand(changeDirectory);

				ITeliumProjectContentDescriptor dllDesc = dllToDebug.getDescriptor().getProjectContent();
				// DLL symbols are added at the codeBaseAddr attribute of the DLL's active
				// configuration, so they line up with where the DLL code sits.
				CLIAddSymbolFile cliAddSymbolFile = factory.createCLIAddSymbolFile(dllDesc.getSymbolFile(null), dllDesc.getActiveConfig().getAttribute("codeBaseAddr")); //$NON-NLS-1$
				miSession.postCommand(cliAddSymbolFile);
			}

			/* Move back to our current directory (ie project directory). */
			changeDirectory = factory.createMIEnvironmentCD("\"" + teliumAppProject.getLocation().toString() + "\"");  //$NON-NLS-1$//$NON-NLS-2$
			// Returns gdb to the application directory so later relative paths resolve there.
			miSession.postCommand(changeDirectory);

			// Get list of sources.
			IngMIFileListExecSourceFiles listSourceFiles = factory.createMIFileListExecSourceFiles();
			miSession.postCommand(listSourceFiles);
			// The cast relies on the factory's command returning its own info type.
			IngMIFileListExecSourceFilesInfo sourceFileInfo = (IngMIFileListExecSourceFilesInfo) listSourceFiles.getMIInfo();
			session.setSourceFiles( sourceFileInfo.getSourceFiles() );
			
			// Only the plugin's own source locator gets the session; other locators are left
			// untouched.
			ISourceLocator locator = launch.getSourceLocator();
			if (locator instanceof CIngSourceLocator)
				((CIngSourceLocator)locator).setSession(session);
			sessionLaunchedOK = true;
			return session;
		} catch( IOException e ) {
			// IOException comes from the Telium compatibility checks above and, like MIException,
			// becomes an ERROR status carrying its message.
			throw new CoreException( new Status(IStatus.ERROR, TeliumRemoteDebugUIPlugin.getPluginID(), e.getMessage(), e) );
		} catch( MIException e ) {
			throw new CoreException( new Status(IStatus.ERROR, TeliumRemoteDebugUIPlugin.getPluginID(), e.getMessage(), e) );
		} catch (OperationCanceledException e) {
			// Cancellation from the dialogs or the monitor maps to a CANCEL status, so callers can
			// tell it apart from failures.
			throw new CoreException( new Status(IStatus.CANCEL, TeliumRemoteDebugUIPlugin.getPluginID(), e.getMessage(), e) );
		} finally {
			try {
				// Runs for every exit path; gdb is terminated only when the launch did not finish
				// and a session exists, and a failing terminate is ignored so the original
				// exception is thrown.
				if (!sessionLaunchedOK) {
					if (session != null) {
						monitor.subTask("Terminating GDB"); //$NON-NLS-1$
						session.terminate();
					}
				}
			} catch (CDIException e) {
				// Ignoring terminate failure
			}
			// Always closes the progress task, even when the launch fails.
			monitor.done();
		}
	}

	/**
	 * Uploads the project's data file for the current terminal type and returns the last upload
	 * command. Telium 2 sends <data binary name>.PGN; Telium 1 sends .SGN plus the .PDF
	 * descriptor. When there is no data file, agents older than 1.28 are refused and newer ones
	 * pass.
	 */
	protected CLIRemotePut putAssociateDataFile( MISession miSession,
			IngRemoteCommandFactory factory, IPath binPath,
			boolean isTelium1Compatibility, CLIRemotePut remotePut,
			ITeliumProjectContentDescriptor projectContentDescr, double debugAgentVersion, ITeliumConfigDataFileItem dataFile ) throws MIException {
		
		if( dataFile != null ) {
			String dataFileRootName = projectContentDescr.getDataBinaryName();
			// For example a data binary name "DATA" gives "DATA.PGN" on Telium 2 and "DATA.SGN"
			// plus "DATA.PDF" on Telium 1.
			String dataFileSignedName = dataFileRootName+(isTelium1Compatibility ? ".SGN" : ".PGN"); //$NON-NLS-1$ //$NON-NLS-2$
			
			// Upload data
			remotePut = factory.createCLIRemotePut( binPath.append(dataFile.getAlias()).append(dataFileSignedName).toString(), dataFileSignedName );
			// Data files are read from Bin/<config>/<data file alias>/, one level below the
			// binaries.
			miSession.postCommand( remotePut );
			if( remotePut.isError() )
				throw new MIException( MessageFormat.format( "Cannot download file ''{0}''. Reason: {1}", dataFileSignedName, remotePut.getResult() ) ); //$NON-NLS-1$
			
			if( isTelium1Compatibility ) {
				// Telium 1 Upload data flash
				String dataFileDescrName = dataFileRootName+".PDF"; //$NON-NLS-1$
				remotePut = factory.createCLIRemotePut( binPath.append(dataFile.getAlias()).append(dataFileDescrName).toString(), dataFileDescrName );
				miSession.postCommand( remotePut );
				if( remotePut.isError() )
					throw new MIException( MessageFormat.format( "Cannot download file ''{0}''. Reason: {1}", dataFileDescrName, remotePut.getResult() ) ); //$NON-NLS-1$
			}
		} else {
			// Fail safe
			if( debugAgentVersion < SHOW_TERMINAL_TYPE_RETURNED_MIN_VERSION )
				throw new MIException(MessageFormat.format( "The debug agent is too old (current version: {0}, minimum required version: {1}).", //$NON-NLS-1$
						NumberFormat.getInstance(Locale.ENGLISH).format(debugAgentVersion),
						NumberFormat.getInstance(Locale.ENGLISH).format(SHOW_TERMINAL_TYPE_RETURNED_MIN_VERSION) ) );
		}
		// Returns the last upload command, or the passed-in one unchanged when nothing was
		// uploaded.
		return remotePut;
	}
	
    /**
     * Returns true when the checkDbgMode preference is on (default true) and the main project or
     * any DLL has a "gnuOptim" setting other than "-O0". For example, main "-O0" with a DLL at
     * "-O2" gives true; with the preference off it always returns false.
     */
    private static boolean checkCodeOptimEnable( ILaunchConfiguration config, ITeliumProject project, List<ITeliumProject> dllsToDebug, String ConfigName ) throws CoreException {
        if( Platform.getPreferencesService().getBoolean(
        		TeliumRemoteDebugPlugin.getPluginID(), "checkDbgMode", true, null)) { //$NON-NLS-1$
            // The main project is checked in the configuration named by ConfigName, while the DLLs
            // below are checked in their own active configurations.
            String gnuOptim = project.getDescriptor().getProjectContent().getConfig(ConfigName).getAttribute("gnuOptim"); //$NON-NLS-1$
            if( !gnuOptim.equals( "-O0" ) ) // test main project //$NON-NLS-1$
                return true;
            
            // Returns on the first optimized DLL, so later DLLs are not read.
            for (ITeliumProject projectToCheck : dllsToDebug) {
            	gnuOptim = projectToCheck.getDescriptor().getProjectContent().getActiveConfig().getAttribute("gnuOptim"); //$NON-NLS-1$
            	if( !gnuOptim.equals("-O0") ) //$NON-NLS-1$
            		return true;
            }
        }
        return false;
    }

}
