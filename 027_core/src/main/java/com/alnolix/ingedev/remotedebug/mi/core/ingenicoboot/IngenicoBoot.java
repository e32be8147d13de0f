/*
 * Deactivates LDbg on the terminal by starting a short-lived GDB session, configuring the serial
 * or network link from plug-in preferences, and passing the MI session to DetachDebugAgent. The
 * session is kept in miSession so that the command factory and the detach work on the same MI
 * session. In every case the GDB session, if one was created, is terminated and the progress
 * monitor is finished. MI and CDI failures reach the caller as IOException carrying only the
 * message text.
 */
package com.alnolix.ingedev.remotedebug.mi.core.ingenicoboot;

import com.alnolix.ingedev.debug.mi.core.remote.DetachDebugAgent;
import com.alnolix.ingedev.remotedebug.core.U32DebugCorePlugin;
import com.alnolix.ingedev.remotedebug.mi.core.U32MICorePlugin;
import com.alnolix.ingedev.remotedebug.mi.core.cdi.U32RemoteSession;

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
 * class IngenicoBoot that deactivate LDbg with a MISession to send a MI command.
 *
 */
public class IngenicoBoot {
	/**
	 * field miSession: the MI session.
	 */
    private MISession miSession = null;

    /**
     * Method boot: deactivates LDbg on the Ingenico terminal.
     * 
     * @param progressMonitor : Progress monitor.
     * @throws IOException : IOException 
     */
    public void boot(IProgressMonitor progressMonitor) throws IOException {
        // Check the progress monitor
        IProgressMonitor progress = null == progressMonitor ? new NullProgressMonitor() : progressMonitor;
        progress.beginTask("Deactivating LDbg...", IProgressMonitor.UNKNOWN);
        // Declared outside the try so that finally can terminate it; it stays null if session
        // creation throws, and then nothing is terminated.
        U32RemoteSession session = null;
        try {
            // -------------------------------------------------
            // Create a GDB session from a GDB command line
            // -------------------------------------------------
            progress.subTask("Creating a GDB session");
            // Create a miSession from the command line
            session = U32MICorePlugin.getDefault()
                    .createU32RemoteSession(-1, null, new File("."), null, progress);
            miSession = session.getTarget().getMISession();
            // -------------------------------------------------
            // Deactivate LDbg
            // -------------------------------------------------
            progress.subTask("Deactivating LDbg...");
            // Prepare the set commands
            CommandFactory factory = miSession.getCommandFactory();
            // Capacity two covers the most this list receives: remotebaud and remotetimeout.
            ArrayList<MIGDBSet> setCommands = new ArrayList<MIGDBSet>(2);

            // "remotebaud" takes effect only when using RS232 connection
            String strConnectionType = Platform.getPreferencesService()
                    .getString(U32DebugCorePlugin.getUniqueIdentifier(), "connectionType", "RS232", null);
            // The connection type falls back to RS232 when the preference is unset, so an unset
            // preference also adds the baud command.
            if (strConnectionType.equals("RS232")) {
                setCommands.add(factory.createMIGDBSet(new String[] { "remotebaud", "115200" }));
            }

            // Set the command for "remotetimeout"
            String strRemoteTimeout = Platform.getPreferencesService()
                    .getString(U32DebugCorePlugin.getUniqueIdentifier(), "remoteTimeout", //$NON-NLS-1$
                            Integer.toString(2), null);
            // remotetimeout is sent for every connection type, with the value 2 when no preference
            // is stored.
            setCommands.add(factory.createMIGDBSet(new String[] { "remotetimeout", strRemoteTimeout }));


            // Configure the target select command
            String remote;
            // The same connection-type test picks the target: RS232 uses the COM port preference
            // as the remote string as it stands.
            if (strConnectionType.equals("RS232")) {
                remote = Platform.getPreferencesService()
                        .getString(U32DebugCorePlugin.getUniqueIdentifier(), "defaultCOMPort", "/dev/com1", null);
            } else {
                String port = Platform.getPreferencesService()
                        .getString(U32DebugCorePlugin.getUniqueIdentifier(), "ethernetPort", "2159", null);
                String ethAddress = Platform.getPreferencesService()
                        .getString(U32DebugCorePlugin.getUniqueIdentifier(), "ethernetIpAddress", "0.0.0.0", null);
                // The protocol is lower-cased with the English locale, which avoids
                // locale-specific case rules; with the default UDP and port 2159 the result is
                // udp, the IP preference and 2159 joined by colons.
                String protocol = Platform.getPreferencesService()
                        .getString(U32DebugCorePlugin.getUniqueIdentifier(), "ethernetProtocol", "UDP", null);

                // construct the full remote address
                remote = protocol.toLowerCase(Locale.ENGLISH) + ":" + ethAddress + ":" + port;
            }

            // Build the TargetSelect and start the detach task
            MITargetSelect targetSelect = factory.createMITargetSelect(new String[] { "remote", remote });
            // The remote string goes both into targetSelect and as its own argument, and the
            // sub-monitor reports into the same progress task.
            DetachDebugAgent.detachAgent(miSession, setCommands, targetSelect, remote, new SubProgressMonitor(progress, IProgressMonitor.UNKNOWN));

        } catch (MIException e) {
            // Only the message is kept; the MIException is not chained as the cause.
            throw new IOException(e.getMessage());
        } finally {
            try {
                // Null when createU32RemoteSession failed.
                if (null != session) {
                    progress.subTask("Terminating GDB");
                    session.terminate();
                }
            } catch (CDIException e) {
                // A termination failure is also reported as IOException with just its message.
                throw new IOException(e.getMessage());
            } finally {
                // Runs even when termination throws, so the task begun above is always closed.
                progress.done();
            }
        }
    }
}
