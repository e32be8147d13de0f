/*
 * Starts a remote GDB/MI debug session against a terminal for a workspace project and returns it
 * ready to use. createLaunchSession creates the session and registers the gdb and target processes
 * with the launch, adjusting output-capture settings around each registration. It installs a
 * custom MI parser and command factory, then posts commands in a fixed order: link settings,
 * remote target selection over RS232 or Ethernet, an LDbg version check, the application name, and
 * a continue followed by a wait for the application to stop. It then may warn about optimized
 * code, compares binary hashes between PC and terminal, loads the symbol files listed by
 * getProjectSymbolFiles, and stores the source file list on the session. Any failure before the
 * end terminates the session and is rethrown as a CoreException, with CANCEL status when the user
 * cancels.
 */
package com.alnolix.ingedev.remotedebug.mi.ui;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.LinkedAddedItem;
import com.alnolix.ingedev.core.MappedConfig;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IU32ProjectDescriptor;
import com.alnolix.ingedev.debug.core.IngGDBDebugger;
import com.alnolix.ingedev.debug.internal.core.sourcelookup.CIngSourceLocator;
import com.alnolix.ingedev.debug.mi.core.command.CLIAddSymbolFile;
import com.alnolix.ingedev.debug.mi.core.command.IngMIFileListExecSourceFiles;
import com.alnolix.ingedev.debug.mi.core.output.IngMIFileListExecSourceFilesInfo;
import com.alnolix.ingedev.debug.mi.core.output.RemoteDebugMIParser;
import com.alnolix.ingedev.debug.mi.core.remote.command.MISetAppName;
import com.alnolix.ingedev.debug.mi.core.remote.command.MIShowLDbgVersion;
import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.generic.ui.MyMessageDialogWithToggle;
import com.alnolix.ingedev.remotedebug.core.IRemoteDebugPreferences;
import com.alnolix.ingedev.remotedebug.core.IU32RemoteDebugConstants;
import com.alnolix.ingedev.remotedebug.core.U32DebugCorePlugin;
import com.alnolix.ingedev.remotedebug.core.cdi.IU32RemoteCDISession;
import com.alnolix.ingedev.remotedebug.mi.core.U32MICorePlugin;
import com.alnolix.ingedev.remotedebug.mi.core.cdi.U32RemoteSession;
import com.alnolix.ingedev.remotedebug.mi.core.command.MIHash;
import com.alnolix.ingedev.remotedebug.mi.core.command.U32RemoteCommandFactory;
import com.alnolix.ingedev.remotedebug.mi.internal.ui.U32MIUIPlugin;
import com.alnolix.millennium.communicator.DecodeException;
import com.alnolix.millennium.tlv.TlvHash;
import com.alnolix.millennium.tlv.TlvManager;
import com.alnolix.millennium.tlv.TlvProgramFileHeader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.eclipse.cdt.debug.core.cdi.CDIException;
import org.eclipse.cdt.debug.mi.core.IMIConstants;
import org.eclipse.cdt.debug.mi.core.MIException;
import org.eclipse.cdt.debug.mi.core.MIPlugin;
import org.eclipse.cdt.debug.mi.core.MISession;
import org.eclipse.cdt.debug.mi.core.command.MIEnvironmentCD;
import org.eclipse.cdt.debug.mi.core.command.MIExecContinue;
import org.eclipse.cdt.debug.mi.core.command.MIGDBSet;
import org.eclipse.cdt.debug.mi.core.command.MITargetSelect;
import org.eclipse.cdt.debug.mi.core.output.MIInfo;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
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
import org.osgi.service.prefs.BackingStoreException;

/**
 * Overrides createLaunchSession from IngGDBDebugger; the static helpers read the project
 * descriptors that the launch needs.
 */
@SuppressWarnings("restriction")
public class GDBRemoteDebugger extends IngGDBDebugger {

	@Override
	public IU32RemoteCDISession createLaunchSession(
			ILaunchConfiguration config, ILaunch launch, IProject project,
			IProgressMonitor monitor) throws CoreException
	{
		// Kept outside the try so the finally block can terminate a partly built session.
		U32RemoteSession session = null;
		File cwd = project.getLocation().toFile();
		String gdbinit = config.getAttribute(IU32RemoteDebugConstants.ATTR_GDB_INIT, ""); 
		final int timeout = -1;
		// Set to true only as the last step of the try, so every earlier exit path, including
		// unchecked ones, reaches the cleanup in finally.
		boolean sessionLaunchedOK = false;

		try
		{
			// The gdb process runs in the project directory and takes an optional init file from
			// the launch configuration, with an empty string as the default.
			session  = U32MICorePlugin.getDefault().createU32RemoteSession(timeout, null, cwd, gdbinit,monitor);
			
		// Enable / Disable the generic MI log of the gdb session
			final boolean gdbPrompt = config.getAttribute(IU32RemoteDebugConstants.ATTR_GDB_PROMPT, false);
			final boolean verboseMode = config.getAttribute(IU32RemoteDebugConstants.ATTR_VERBOSE_MODE, false);
			session.getTarget().enableVerboseMode(verboseMode);

			final boolean captureInConsole = config.getAttribute("org.eclipse.debug.ui.ATTR_CONSOLE_OUTPUT_ON", true);
			final String fileCapture = config.getAttribute("org.eclipse.debug.ui.ATTR_CAPTURE_IN_FILE", (String)null);
			
			ILaunchConfigurationWorkingCopy configWc = config.getWorkingCopy();
				
			final String captureOutput= launch.getAttribute(DebugPlugin.ATTR_CAPTURE_OUTPUT);
			// May be null; in that case the gdb process is not added to the launch and the first
			// round of capture toggling is skipped.
			final Process debugger = session.getSessionProcess(session.getTarget());
			
			if (debugger != null)
			{
				boolean needToSaveLaunch = false;

				// Without verbose mode, capture to file is cleared from the configuration while
				// the gdb process is registered, so gdb output is not written to that file; the
				// value is put back once registration is done.
				if(!verboseMode && fileCapture != null)
				{
					configWc.setAttribute("org.eclipse.debug.ui.ATTR_CAPTURE_IN_FILE", (String)null);
					needToSaveLaunch = true;
				}
				
				// When the gdb prompt is not wanted, console output is turned off in the saved
				// configuration and the launch's capture-output attribute is set to "false" during
				// registration, so gdb traffic stays hidden.
				if(gdbPrompt == false)
				{
					if(captureInConsole)
					{
						configWc.setAttribute("org.eclipse.debug.ui.ATTR_CONSOLE_OUTPUT_ON", false);
						needToSaveLaunch = true;
					}

					if(verboseMode == false)
					{
						launch.setAttribute(DebugPlugin.ATTR_CAPTURE_OUTPUT, Boolean.FALSE.toString());
					}						
				}
				
				// newProcess reads the saved configuration, so the temporary values must be saved
				// before the call, and saved again after they are restored.
				if(needToSaveLaunch)
					configWc.doSave();
				
				DebugPlugin.newProcess(launch, debugger, renderProcessLabel("arm-elf-gdb"));
				
				if(fileCapture != null && verboseMode == false)

				{
					configWc.setAttribute("org.eclipse.debug.ui.ATTR_CAPTURE_IN_FILE", fileCapture);
				}

				if(gdbPrompt == false)
				{
					if(captureInConsole)
					{
						// Console output is restored by clearing the attribute rather than writing
						// true back.
						configWc.setAttribute("org.eclipse.debug.ui.ATTR_CONSOLE_OUTPUT_ON", (String)null);						
					}

					if(verboseMode == false)
					{
						launch.setAttribute(DebugPlugin.ATTR_CAPTURE_OUTPUT, captureOutput);
					}						
				}
				
				if(needToSaveLaunch)
					configWc.doSave();				
			}
				
			// In verbose mode the same file-capture switch is done around the target process
			// instead of the gdb process; capture-output is only turned off when console output is
			// also off.
			if(fileCapture != null && verboseMode)

			{
				configWc.setAttribute("org.eclipse.debug.ui.ATTR_CAPTURE_IN_FILE", (String)null);
				configWc.doSave();

				if(captureInConsole == false)
				{
					launch.setAttribute(DebugPlugin.ATTR_CAPTURE_OUTPUT, Boolean.FALSE.toString());
				}						
			}			

			// The target process is added to the launch and also stored on the session.
			session.setProcess(DebugPlugin.newProcess(launch, session.getTarget().getProcess(), renderProcessLabel("Remote U32 Application")));

			if(fileCapture != null && verboseMode)

			{
				configWc.setAttribute("org.eclipse.debug.ui.ATTR_CAPTURE_IN_FILE", fileCapture);
				configWc.doSave();

				if(captureInConsole == false)
				{
					launch.setAttribute(DebugPlugin.ATTR_CAPTURE_OUTPUT, captureOutput);
				}						
			}			
			
			// Read from the CDT MI plugin preferences with a default of 30000; it is used only for
			// the target-select command below.
			int launchTimeout = Platform.getPreferencesService().getInt(MIPlugin.getUniqueIdentifier(), 
										IMIConstants.PREF_REQUEST_LAUNCH_TIMEOUT, 
										30000, null);
			MISession miSession = session.getTarget().getMISession();
			// The parser and the factory must be installed before the first postCommand so every
			// command and reply uses the remote-debug variants.
			miSession.setMIParser(new RemoteDebugMIParser());
			
			U32RemoteCommandFactory factory = new U32RemoteCommandFactory("mi2");
			miSession.setCommandFactory(factory);
			
			String connectionType = config
			.getAttribute(
							IU32RemoteDebugConstants.ATTR_CONNECTION_TYPE,
							"invalid");

			// "invalid" is a sentinel default meaning the attribute is absent from the
			// configuration.
			if(connectionType.equals("invalid"))
				throw new MIException("Cannot connect to terminal: invalid connection type.");
			
			// Customize baud rate for RS232
			if(connectionType.equals("RS232"))
			{
				// Sent only for RS232 and before target selection; a null MIInfo means gdb gave no
				// usable reply.
				MIGDBSet setRemoteBaud = factory.createMIGDBSet(new String[] {"remotebaud", "115200"});
				miSession.postCommand(setRemoteBaud);			
				MIInfo info = setRemoteBaud.getMIInfo();
				if (info == null) {
					throw new MIException("Cannot set baud");	
				}
			}

// Customize remote timeout
			String remoteTimeout = Platform.getPreferencesService().getString(U32DebugCorePlugin.getUniqueIdentifier(), "remoteTimeout",Integer.toString(IRemoteDebugPreferences.DEF_REMOTE_TIMEOUT), null); 
			// The value is passed to gdb as the preference string, unparsed, with
			// IRemoteDebugPreferences.DEF_REMOTE_TIMEOUT as the default.
			MIGDBSet setRemoteTimeout = factory.createMIGDBSet(new String[] {"remotetimeout", remoteTimeout});
			miSession.postCommand(setRemoteTimeout);			
			MIInfo info = setRemoteTimeout.getMIInfo();
			if (info == null) {
				throw new MIException("Cannot set remote timeout.");

			}
			
// Launch debug session
			monitor.beginTask("Launching debug session", IProgressMonitor.UNKNOWN);
						
			String remote = "";
			
			// For RS232 the remote argument is just the port name, taken from the preference
			// default or from the configuration.
			if(connectionType.equals("RS232"))
			{
				boolean useDefaultComPort = config.getAttribute(IU32RemoteDebugConstants.ATTR_USE_DEFAULT_COM_PORT, true);
				
				if(useDefaultComPort)
					remote = Platform.getPreferencesService().getString(U32DebugCorePlugin.getUniqueIdentifier(), "defaultCOMPort", "/dev/com1", null);
				else
					remote = config.getAttribute(IU32RemoteDebugConstants.ATTR_OTHER_COM_PORT, "invalid");
					
				if(remote.equals("invalid"))
					throw new MIException("Cannot connect to terminal: invalid com port value.");
			}
			else
			{
				String ethPort;
				boolean useDefaultEthPort = config.getAttribute(IU32RemoteDebugConstants.ATTR_USE_DEFAULT_ETH_PORT, true);
				
				if(useDefaultEthPort)
					ethPort = Platform.getPreferencesService().getString(U32DebugCorePlugin.getUniqueIdentifier(), "ethernetPort", "2159", null);
				else
					ethPort = config.getAttribute(IU32RemoteDebugConstants.ATTR_OTHER_ETH_PORT, "invalid");

				String ethIpAddress;
				boolean useDefaultIpAddress = config.getAttribute(IU32RemoteDebugConstants.ATTR_USE_DEFAULT_ETH_IP_ADDRESS, true);

				if(useDefaultIpAddress)
					ethIpAddress = Platform.getPreferencesService().getString(U32DebugCorePlugin.getUniqueIdentifier(), "ethernetIpAddress", "0.0.0.0", null);
				else
					ethIpAddress = config.getAttribute(IU32RemoteDebugConstants.ATTR_OTHER_ETH_IP_ADDRESS, "invalid");

				String ethProtocol = config.getAttribute(IU32RemoteDebugConstants.ATTR_ETH_PROTOCOL, "invalid");

				if(ethPort.equals("invalid"))
					throw new MIException("Cannot connect to terminal: invalid ethernet port value.");
				if(ethIpAddress.equals("invalid"))
					throw new MIException("Cannot connect to terminal: invalid ethernet IP address value.");
				if(ethProtocol.equals("invalid"))
					throw new MIException("Cannot connect to terminal: invalid ethernet protocol.");
				
				remote = ethProtocol.toLowerCase(Locale.ENGLISH) + ":" + ethIpAddress + ":" + ethPort;				
			}
			
			String subTaskMessage = "Connecting to terminal via " + connectionType + " (" + remote + ")";
			monitor.subTask(subTaskMessage);
			
			// Produces the gdb request to select the remote target with the remote string built
			// above.
			MITargetSelect select = factory.createMITargetSelect(new String[] {"remote",remote});
								
			try
			{
				// This is the only command posted with the launch timeout; the wrapper message
				// adds the remote string to help the user find the cause.
				miSession.postCommand(select,launchTimeout);				
			}
			catch(MIException e)
			{				
				throw new MIException("Cannot connect to terminal: " + e.getMessage() + "\n" + "Also please check that LDbg has been downloaded and that the terminal is properly connected to " + remote + ".");
			}
			
			info = select.getMIInfo();
			if (info == null)
				throw new MIException("No answer");
				
// CHECK THAT LDBG IS OK
			MIShowLDbgVersion versionCommand = factory.createMIShowLdbgVersion(true);
			miSession.postCommand(versionCommand);
			double version = versionCommand.getVersion();
			
			// Any reported version below 1.0 is rejected, and any version above 1.0 is accepted
			// without a second query.
			if(version < 1.0)
				throw new MIException("The LDbg library is too old: please use version 2.5.9 or higher.");
			
			// Exactly 1.0 triggers a second query, made with the flag set to false, whose result
			// must equal 2.59 exactly; any other value is rejected.
			if(version == 1.0)
			{
				versionCommand = factory.createMIShowLdbgVersion(false);
				miSession.postCommand(versionCommand);
				version = versionCommand.getVersion();
				if(version != 2.59)
					throw new MIException("The LDbg library is too old: please use version 2.5.9 or higher.");
			}
			
// CHECK THAT APPLICATION IDENTIFIER IS OK
			final IU32ProjectDescriptor projDesc = CorePlugin.getDefault().getU32ProjectDescriptor(project);
			// The physical name is sent to the terminal, and the reply to this command is not
			// checked.
			final String appName = projDesc.getProjectContent().getPhysicalName();
			final MISetAppName setAppName = factory.createMISetAppName(appName);
			miSession.postCommand(setAppName);
// Put the target into executing state
			final MIExecContinue execContinue = factory.createMIExecContinue();
			miSession.postCommand(execContinue);
			info = execContinue.getMIInfo();
			// Stops the launch unless the continue answer reports a running target; the observer
			// below then waits for the next stop.
			if (info == null || !info.isRunning())
				throw new MIException("Cannot start the application on the terminal.");

			monitor.subTask("Waiting for application to start");
			
			final RunningObserver observer = new RunningObserver(miSession);
			
			// Polls every millisecond until the observer stops reporting running or the user
			// cancels; interruptions are ignored and the loop keeps going.
			while(observer.isRunning() && !monitor.isCanceled())
			{
				try 
				{
					Thread.sleep(1);
				} 
				catch (InterruptedException e) 
				{

				}
			}
			
			// A terminated target is treated as a cancellation, and the monitor is marked
			// cancelled to match.
			if(observer.isTerminated())
			{
				monitor.setCanceled(true);
				throw new OperationCanceledException();
			}
			
			// Leaving the loop without a stop means either the user cancelled or the application
			// never reached a stop, which gives a cancel or an error message.
			if(observer.isStopped() == false)
			{
				if(monitor.isCanceled())
					throw new OperationCanceledException();
				
				throw new MIException("Cannot debug the application.\nPlease check that it has been properly downloaded into the terminal, and that its debug tag is set.\nYou can also try to increase the timeout (Window/Preferences, C/C++/Debug/Ingenico Remote Debug).");
			}
			
			// Returns true when the optimization warning should be shown, so the dialog appears
			// only for optimized builds while the check preference is on.
			if(checkDebugAutorized(config,project,projDesc.getProjectContent().getActiveConfig()))
			{
				final String message = "The code generated is optimized. Debug will not be easy.\nStill go on with debug?";
				MyMessageDialogWithToggle.IDialogStateSaver saver = new MyMessageDialogWithToggle.IDialogStateSaver()			
				{
					public void saveDialogState(int currentDialogButton, boolean toggleState) 
					{
						IEclipsePreferences node = new InstanceScope().getNode(U32DebugCorePlugin.getUniqueIdentifier());
						// The toggle is stored inverted: ticking "Never check" writes
						// checkDbgMode=false, which checkDebugAutorized reads to skip the warning
						// on later launches.
						node.putBoolean("checkDbgMode", !toggleState);
						
						try
						{
							// Flush persists the preference at once; a failure is only printed,
							// and the launch goes on.
							node.flush();
						} catch (BackingStoreException e)
						{
							
							e.printStackTrace();
						}
					}					
				};
				
				MyMessageDialogWithToggle dialog = DialogUtils.openYesNoQuestionWithToggleFromNonUI("IngeDev",message, 
						"Never check the code optimization ?", false,saver ); 
				// Any answer other than Yes, including closing the dialog, cancels the launch.
				if (dialog.getReturnCode() != IDialogConstants.YES_ID)
				{
					throw new OperationCanceledException();
				}
			}

// Check that application downloaded in the terminal is the one built in Eclipse.
			
			try
			{
				String pcHash;
				
				// Any MIException raised in this loop, such as from the hash command, ends the
				// whole comparison silently, while IO and decode errors on the PC side abort the
				// launch.
				String[] binaries = GDBRemoteDebugger.getProjectBinaryFiles(project.getName());
				
				for (String binary: binaries)
				{
					FileInputStream is = null;
					
					pcHash = new String();

					try
					{
						is = new FileInputStream(project.getLocation().append(binary).toFile());
					
						TlvProgramFileHeader tlvProgramFileHeader = TlvManager.readTlvProgramFileHeader(is);
					
						TlvHash hash = tlvProgramFileHeader.getTlvHash();
		
						// Each byte becomes two hex digits; a negative byte is shown unsigned, so
						// -1 gives "ff" and 10 gives "0a".
						for(byte myByte : hash.getValue())
							pcHash += String.format("%02x", myByte);
						
						// Only the file name is given to the terminal (no path info).
						String fileLastSegment = new Path(binary).lastSegment();
						
						MIHash hashCommand = factory.createMIHash(fileLastSegment);							
						
						miSession.postCommand(hashCommand);
							
						String terminalHash = hashCommand.getAnswer();
						
						// The comparison ignores case, because the terminal's hex case may differ
						// from the lowercase PC form.
						if(!pcHash.equalsIgnoreCase(terminalHash))
						{
							// The buttons are Yes at index 0 and No at index 1, with No as the
							// default.
							int result = DialogUtils.displayMessageFromNonUI("IngeDev",null, MessageFormat.format("The file ''{0}'' differs between the terminal and the PC. You should re-download your application before debugging.\r\nGo on anyway? ", binary), 4,new String[]{IDialogConstants.YES_LABEL,IDialogConstants.NO_LABEL}, 1);

							// Choosing No cancels. Choosing Yes reaches the break, so after the
							// first accepted mismatch the remaining binaries are not checked.
							if(result == 1)
							{
								throw new OperationCanceledException();
							}
							break;							
						}
					}
					catch(IOException e)
					{
						IStatus status = new Status(IStatus.ERROR,U32MIUIPlugin.getPluginID(),-1,MessageFormat.format("Cannot get hash of binary file: ''{0}''", e.getMessage()), e);								
						
						throw new CoreException(status);
					}
					catch (DecodeException e) 
					{	
						IStatus status = new Status(IStatus.ERROR,U32MIUIPlugin.getPluginID(),-1,MessageFormat.format("Cannot get hash of binary file: ''{0}''", e.getMessage()), e);								

						throw new CoreException(status);
					}
					finally
					{
						if(is != null)
						{
							try
							{
								is.close();
							} catch (IOException e) 
							{
							}
						}
					}
				}				 
			}
			catch(MIException e)
			{
				// If hash method is not supported, skip.
			}
			
			// An empty list means no symbol file is available for the active configuration, so
			// debugging cannot go on.
			List<String[]> symbolFiles  = getProjectSymbolFiles(project.getName());
			
			if(symbolFiles.size() == 0)
			{
				throw new MIException("Symbol files do not exist. Please rebuild your application.");
			}
			
			for (String[] element : symbolFiles)
			{				
				// Each entry is a pair of base directory and symbol file path; changing into the
				// quoted directory first lets the symbol file path resolve against it, even when
				// it contains spaces.
				MIEnvironmentCD changeDirectory = factory.createMIEnvironmentCD(new StringBuilder().append("\"").append(element[0]).append("\"").toString());
				miSession.postCommand(changeDirectory);
								
				CLIAddSymbolFile addSymbolFile = factory.createCLIAddSymbolFile(element[1]);
				miSession.postCommand(addSymbolFile);
			}

			// Changing back to the project directory makes the source file list that follows
			// relative to the project, and not to the last symbol file's directory.
			MIEnvironmentCD changeDirectory = factory.createMIEnvironmentCD(new StringBuilder().append("\"").append(project.getLocation().toString()).append("\"").toString());					
			miSession.postCommand(changeDirectory);
			IngMIFileListExecSourceFiles listSourceFiles = factory.createMIFileListExecSourceFiles();
			miSession.postCommand(listSourceFiles);
			// The cast depends on the factory's list command returning the Ing-specific info type.
			IngMIFileListExecSourceFilesInfo sourceFileInfo = (IngMIFileListExecSourceFilesInfo)listSourceFiles.getMIInfo();
			session.setSourceFiles(sourceFileInfo.getSourceFiles());
			
			ISourceLocator locator = launch.getSourceLocator();
			// Only a CIngSourceLocator is linked to the session; other locators are left as they
			// are.
			if(locator instanceof CIngSourceLocator)
				((CIngSourceLocator)locator).setSession(session);
			sessionLaunchedOK = true;
		}
		catch (OperationCanceledException e)
		{
			// A user cancellation is reported with CANCEL status, so it can be told apart from
			// real errors.
			throw new CoreException(new Status(IStatus.CANCEL,U32DebugCorePlugin.getUniqueIdentifier(),e.getMessage(),e));
		}
		catch (IOException e)
		{
			throw new CoreException(new Status(IStatus.ERROR,U32DebugCorePlugin.getUniqueIdentifier(),e.getMessage(),e));
		}
		catch (MIException e)
		{
			throw new CoreException(new Status(IStatus.ERROR,U32DebugCorePlugin.getUniqueIdentifier(),e.getMessage(),e));
		}
		finally
		{
			try
			{
				// Cleanup runs only when the launch did not finish; an error while terminating is
				// swallowed so that the original exception is the one that propagates.
				if(sessionLaunchedOK == false)
				{
					if(session != null)
					{
						monitor.subTask("Terminating GDB");
						session.terminate();
					}


					}
			}
			catch(CDIException ex)
			{
			}
			finally
			{
				// Runs on every path, so the progress monitor is always closed.
				monitor.done();
			}
		}
		return session;
	}
	
	/**
	 * Returns pairs of an absolute project directory and a symbol file path. The project's own
	 * symbol files for its active configuration come first, followed by one entry per added common
	 * module. An unknown project name gives an empty list.
	 */
	public static List<String[]> getProjectSymbolFiles(String projName) throws CoreException
	{
		List<String[]> symbolFiles = new ArrayList<String[]>();

		IU32Project u32Project = CorePlugin.getDefault().getU32Model().getU32Project(projName);
		
		if(u32Project != null)
		{
			IProjectContentDescriptor projDescr = u32Project.getDescriptor().getProjectContent();
		
			LinkedAddedItem[] addedComMods = projDescr.getAddedCommonModules(true);		
	
			String[] curProjSymbolFiles = projDescr
					.getAvailableSymbolFiles(projDescr.getActiveConfig().getName());
	
			for (String curProjSymbolFile : curProjSymbolFiles) {
				symbolFiles.add(new String[] {u32Project.getProject()
						.getLocation().toString(), curProjSymbolFile });
			}
	
			// For all added common module, get config corresponding.
			for (LinkedAddedItem addedComMod : addedComMods) {
					
				// Check if a configuration is specified
				MappedConfig mappedConfig = addedComMod
						.getMappedConfig(projDescr.getActiveConfig().getName());
				// Modules with no mapped configuration, or with an empty configuration name, are
				// skipped.
				if (mappedConfig != null
						&& !mappedConfig.getConfigName().equals("")) {
					
					// Check the added common module project exists
					IU32Project extU32Project = CorePlugin.getDefault().getU32Model().getU32Project(addedComMod
							.getParentProject());
					// The module's parent project must exist and must differ from the project
					// being debugged, so its own symbol files are not added twice.
					if (extU32Project != null
							&& !extU32Project.getName().equals(u32Project.getName()))
					{
	
						String projRootPath = extU32Project.getProject().getLocation().toString();
	
						IProjectContentDescriptor extDescr = extU32Project
								.getDescriptor().getProjectContent();
						ISubProjectDescriptor addedComModSubproj = extDescr
								.getSubProject(addedComMod.getName());
	
						// Get the configuration mapped for the common module
						IConfigDescriptor configDescr = extDescr.getConfig(mappedConfig
								.getConfigName());
						
						// The path is made relative to the module's project root, and that root is
						// the directory the launch changes into before adding the file.
						symbolFiles.add(new String[]{projRootPath, extDescr.getSymbolFileRelativePath(addedComModSubproj, configDescr)});
					}
				}
			}
			
		}
		
		return symbolFiles;
	}
		
	
	/**
	 * Returns the descriptor's binary paths, which the launch resolves against the project
	 * location; an unknown project name gives an empty array.
	 */
	public static String[] getProjectBinaryFiles(String projName) throws CoreException
	{
		String[] array = new String[]{};

		IU32Project u32Project = CorePlugin.getDefault().getU32Model().getU32Project(projName);
		
		if(u32Project != null)
		{
			IProjectContentDescriptor projDescr = u32Project.getDescriptor().getProjectContent();
			return projDescr.getBinaries();		
		}
		
		return array;
	}
	
	private static boolean checkDebugAutorized(
			ILaunchConfiguration   config,
			IProject               projectToDebug,
			IConfigDescriptor useNO) throws CoreException
	{
		String plugin = U32DebugCorePlugin.getUniqueIdentifier();
		// The boolean is turned into text, so only a stored false turns the check off; when the
		// preference is missing it defaults to true and the check runs.
		String value = Platform.getPreferencesService().getBoolean(plugin, "checkDbgMode", true, null) + ""; 

		boolean  displayMsg = !( ((value != null) && (value.compareTo("false") == 0)));

		if(displayMsg)
		{		
			IU32Project u32Project = CorePlugin.getDefault()
					.getU32Model().getU32Project(projectToDebug.getName());
			IProjectContentDescriptor projDescriptor = u32Project.getDescriptor().getProjectContent();
			// The configuration is looked up again by name in the current project descriptor.
			IConfigDescriptor config4Dwld = projDescriptor.getConfig(useNO.getName());
			String   gnuOptim       = config4Dwld.getAttribute("gnuOptim");

			// Any value other than exactly "-O0" counts as optimized; for example "-O2" returns
			// true and shows the dialog.
			if (  ! (gnuOptim.equals("-O0")))
			{
				return true;
			}
		}
		return false;
	}
	
}
