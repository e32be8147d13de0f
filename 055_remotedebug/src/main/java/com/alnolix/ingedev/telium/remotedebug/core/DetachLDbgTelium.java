package com.alnolix.ingedev.telium.remotedebug.core;

import com.alnolix.ingedev.debug.mi.core.cdi.IngDebugSession;
import com.alnolix.ingedev.debug.mi.core.remote.DetachDebugAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import org.eclipse.cdt.debug.core.cdi.CDIException;
import org.eclipse.cdt.debug.mi.core.MIException;
import org.eclipse.cdt.debug.mi.core.MISession;
import org.eclipse.cdt.debug.mi.core.command.CommandFactory;
import org.eclipse.cdt.debug.mi.core.command.MIGDBSet;
import org.eclipse.cdt.debug.mi.core.command.MITargetSelect;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * Class able to detach a LDbg agent running on a target and return to the <b>supervisor</b> mode.
 * The <em>detach</em> operation works almost as a debugging session: a GDB process is created, connected to the target,
 * its preferences are set and the <em>detach</em> command is sent.
 */

public class DetachLDbgTelium
{
	/** The MISession that handles this "debugging" session */
	private MISession miSession = null;

	/**
	 * Creates a GDB session that connects to the target and sends the <em>detach</em> command to that target.
	 * 
	 * @param monitor a progress monitor for the progress bar refresh of the detach process.
	 * @throws IOException when the <em>detach</em> operation fails
	 * 
	 */
	public void detach(
		IProgressMonitor monitor
	)
	throws IOException
	{
		// Initializing the progress monitor

		IProgressMonitor progress = monitor;
		// A null monitor is accepted and replaced by a no-op one.
		if (progress == null)
			progress = new NullProgressMonitor();

		progress.beginTask("Deactivating LDbg...", IProgressMonitor.UNKNOWN);

		IngDebugSession session = null;

		try
		{
			// Creating an "emulated" session for starting a GDB process

			progress.subTask("Creating a GDB session");

			// pid -1, no target parameters and no gdbinit file, so GDB starts without "-x". "."
			// resolves against the JVM's working directory.
			session = TeliumRemoteDebugPlugin.getDefault().createRemoteSession(
				-1, // Not an attach session
				null, // We don't have target parameters
				new File("."), // Initializing the GDB process in the current directory,
				               // the directory where the JVM has been started
				null, // We don't have a gdbinit file
				progress
			);
			miSession = session.getTarget().getMISession();


			// Initializing the GDB process to be able to communicate with Telium target

			progress.subTask("Deactivating LDbg...");

			CommandFactory factory = miSession.getCommandFactory();

			// MI commands to set the preferences
			ArrayList<MIGDBSet> gdbSetCommands = new ArrayList<MIGDBSet>(2);

			// Read once and used by both checks below. Any stored value other than
			// CONNECTION_TYPE_RS232 takes the Ethernet path and sends no remotebaud.
			String defConnectionType = Platform.getPreferencesService().getString(
						TeliumRemoteDebugPlugin.getPluginID(),
						ITeliumRemoteDebugPreferences.P_DEFAULT_CONNECTION_TYPE,
						ITeliumRemoteDebugPreferences.CONNECTION_TYPE_RS232,
						null
			);

			if (defConnectionType.equals(ITeliumRemoteDebugPreferences.CONNECTION_TYPE_RS232)) // "-exec-set remotebaud 115200"
			{
				// Baud rate is only meaningful for the serial link, so it is set only for RS232.
				gdbSetCommands.add(
					factory.createMIGDBSet( new String[] {"remotebaud", ITeliumRemoteDebugConstants.COM_SPEED} )
				);
			}

			// "-exec-set remote timeout <value>"
			String remoteTimeout = Platform.getPreferencesService().getString(
						TeliumRemoteDebugPlugin.getPluginID(),
						ITeliumRemoteDebugPreferences.P_REMOTE_TIMEOUT,
						Integer.toString(ITeliumRemoteDebugPreferences.DEF_REMOTE_TIMEOUT),
						null
			);
			// The timeout string goes to GDB exactly as stored; it defaults to "2" when unset.
			gdbSetCommands.add(
				factory.createMIGDBSet( new String[] {"remotetimeout", remoteTimeout} )
			);

			// "-target-select remote com1" (for RS232)
			// or
			// "-target-select remote tcp:0.0.0.0:2159" (for Ethernet)
			String remote;
			if (defConnectionType.equals(ITeliumRemoteDebugPreferences.CONNECTION_TYPE_RS232))
			{
				remote = Platform.getPreferencesService().getString(
						TeliumRemoteDebugPlugin.getPluginID(),
						ITeliumRemoteDebugPreferences.P_DEFAULT_COM_PORT,
						ITeliumRemoteDebugPreferences.DEF_DEFAULT_COM_PORT,
						null
				);
			}
			else
			{
				String defEthPort = Platform.getPreferencesService().getString(
						TeliumRemoteDebugPlugin.getPluginID(),
						ITeliumRemoteDebugPreferences.P_DEFAULT_ETH_PORT,
						ITeliumRemoteDebugPreferences.DEF_DEFAULT_ETH_PORT,
						null
				);
				String defEthIpAddress = Platform.getPreferencesService().getString(
						TeliumRemoteDebugPlugin.getPluginID(),
						ITeliumRemoteDebugPreferences.P_DEFAULT_ETH_IP_ADDRESS,
						ITeliumRemoteDebugPreferences.DEF_DEFAULT_ETH_IP_ADDRESS,
						null
				);

				String defEthProtocol = Platform.getPreferencesService().getString(
						TeliumRemoteDebugPlugin.getPluginID(),
						ITeliumRemoteDebugPreferences.P_DEFAULT_ETH_PROTOCOL,
						ITeliumRemoteDebugPreferences.DEF_DEFAULT_ETH_PROTOCOL,
						null
				);

				remote = defEthProtocol.toLowerCase(Locale.ENGLISH) + ":" + defEthIpAddress + ":" + defEthPort;
			}
			MITargetSelect targetSelectCommand = factory.createMITargetSelect( new String[] {"remote", remote} );

			// Detaching the agent
			DetachDebugAgent.detachAgent(
				miSession,
				gdbSetCommands,
				targetSelectCommand,
				remote,
				new SubProgressMonitor(progress, IProgressMonitor.UNKNOWN)
			);
		}
		catch (MIException e)
		{
			// Only the message is kept; the MIException is not attached as the cause.
			throw new IOException(e.getMessage());
		}
		finally
		{
			// The nested try keeps progress.done() running even when terminate fails.
			try
			{
				if (session != null)
				{
					progress.subTask("Terminating GDB");
					// GDB is terminated whether the detach succeeded or threw.
					session.terminate();
				}
			}
			catch (CDIException e)
			{
				// An IOException thrown here replaces any exception already leaving the try block.
				throw new IOException(e.getMessage());
			}
			finally
			{
				progress.done();
			}
		}
	}
}
