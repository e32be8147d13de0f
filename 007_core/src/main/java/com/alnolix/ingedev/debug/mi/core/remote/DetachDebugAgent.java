package com.alnolix.ingedev.debug.mi.core.remote;

import java.text.MessageFormat;
import java.util.Collection;

import org.eclipse.cdt.debug.mi.core.IMIConstants;
import org.eclipse.cdt.debug.mi.core.MIException;
import org.eclipse.cdt.debug.mi.core.MIPlugin;
import org.eclipse.cdt.debug.mi.core.MISession;
import org.eclipse.cdt.debug.mi.core.command.CommandFactory;
import org.eclipse.cdt.debug.mi.core.command.MIGDBSet;
import org.eclipse.cdt.debug.mi.core.command.MITargetDetach;
import org.eclipse.cdt.debug.mi.core.command.MITargetSelect;
import org.eclipse.cdt.debug.mi.core.output.MIInfo;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;

/**
 * Utility class for detach Debug Agent on Ingenico Teminals (Core part).
 */
public class DetachDebugAgent {
	
	/**
	 * Detach the debug agent.
	 * @param miSession The GDB/MI session.
	 * @param gdbSetCommands The GDB set commands.
	 * @param connectCommand The connect terminal command.
	 * @param readableCommLink A description, in text, of the required communication link.
	 * @param monitor The progress monitor.
	 * @throws MIException If the connection to the terminal or another GDB command fails.
	 */
	public static void detachAgent(final MISession miSession, final Collection<MIGDBSet> gdbSetCommands, final MITargetSelect connectCommand,
								   final String readableCommLink, final IProgressMonitor monitor) throws MIException {
		// A null monitor is replaced so the subTask and done calls below need no null checks.
		IProgressMonitor progressMonitor = monitor;
		if (progressMonitor == null) {
			progressMonitor = new NullProgressMonitor();
		}
		progressMonitor.beginTask("Deactivating LDbg...", IProgressMonitor.UNKNOWN);
		try {
			// Set GDB commands
			progressMonitor.subTask("Setting GDB parameters");
			final CommandFactory factory = miSession.getCommandFactory();
			// Set commands are posted one by one in collection order, all before the connect. A
			// missing answer aborts the detach before any connect is tried.
			for (MIGDBSet gdbSetCommand : gdbSetCommands) {
				miSession.postCommand(gdbSetCommand);
				final MIInfo info = gdbSetCommand.getMIInfo();
				if (info == null) {
					throw new MIException(MessageFormat.format("No answer from GDB to command ''{0}''", gdbSetCommand.toString()));
				}
			}
			// Command connect
			progressMonitor.subTask(MessageFormat.format("Trying to connect to {0}", readableCommLink));
			try {
				// Timeout comes from the MI plugin launch-timeout preference, 30000 when unset.
				final int timeout = Platform.getPreferencesService().getInt(
						MIPlugin.getUniqueIdentifier(),
						IMIConstants.PREF_REQUEST_LAUNCH_TIMEOUT,
						30000, null);
				miSession.postCommand(connectCommand, timeout);
			} catch (final MIException e) {
				// The connect failure is rethrown with the link description. Only the cause's
				// message is kept, not its stack.
				throw new MIException(MessageFormat.format("Cannot connect to terminal: {0}\nPlease check that the debug agent has been downloaded and that the terminal is properly connected to {1}.", e.getMessage(), readableCommLink));
			}
			MIInfo answer = connectCommand.getMIInfo();
			if (answer == null) {
				throw new MIException("No answer from terminal");
			} 
			// Detach is only reached after the connect command answered; any exception above skips
			// it.
			progressMonitor.subTask("Detaching target");
			final MITargetDetach detach = factory.createMITargetDetach();
			miSession.postCommand(detach);
			answer = detach.getMIInfo();
			if (answer == null) {
		    	throw new MIException ("Cannot detach target.");
		    }
		} finally {
			// Runs on success and when any step throws, so the monitor is always closed.
			progressMonitor.done();
		}
	}
	
}
