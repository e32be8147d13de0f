package com.alnolix.ingedev.telium.remotedebug.core;

import com.alnolix.ingedev.debug.mi.core.IngMIProcessAdapter;
import com.alnolix.ingedev.debug.mi.core.cdi.IngDebugSession;
import com.alnolix.ingedev.telium.bin.TeliumBinPlugin;

import java.io.File;
import java.io.IOException;

import org.eclipse.cdt.debug.mi.core.IMIConstants;
import org.eclipse.cdt.debug.mi.core.IMITTY;
import org.eclipse.cdt.debug.mi.core.MIException;
import org.eclipse.cdt.debug.mi.core.MIPlugin;
import org.eclipse.cdt.debug.mi.core.MIProcess;
import org.eclipse.cdt.debug.mi.core.MISession;
import org.eclipse.cdt.debug.mi.core.command.CommandFactory;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

/**
 * Main plug in class
 */
public class TeliumRemoteDebugPlugin extends Plugin {
    /**
     * The identifier of the plug in
     */
    public static final String PLUGIN_ID = "com.alnolix.ingedev.telium.remotedebug.core";

    /**
     * The plug in singleton instance
     */
    private static TeliumRemoteDebugPlugin plugin;

    /**
     * The singleton is published only after super.start succeeds.
     */
    @Override
    public void start(BundleContext context) throws Exception {
        super.start(context);
        // Until this runs, getDefault() is null and getPluginID and log would throw
        // NullPointerException.
        plugin = this;
    }

    @Override
    public void stop(BundleContext context) throws Exception {
        // Cleared before super.stop; from here the static helpers can no longer be used.
        plugin = null;
        super.stop(context);
    }

    /**
     * Retrieves the plug in singleton instance
     * 
     * @return the plug in singleton instance
     */
    public static TeliumRemoteDebugPlugin getDefault() {
        return plugin;
    }

    /** Returns the plug in ID */
    public static String getPluginID() {
        // The ID comes from the running bundle rather than from the PLUGIN_ID constant.
        return getDefault().getBundle().getSymbolicName();
    }

    /**
     * Convenience method for plug in logging
     * 
     * @param status the status
     */
    public static void log(IStatus status) {
        getDefault().getLog().log(status);
    }

    /**
     * Convenience method for plug in logging, equivalent to <code>log(new Status(IStatus.ERROR, getPluginID(), IStatus.ERROR, "Error", e));</code>
     * 
     * @param e the exception to log
     */
    public static void log(Throwable e) {
        log(new Status(IStatus.ERROR, getPluginID(), IStatus.ERROR, "Error", e));
    }

    /**
     * Convenience method for plug in logging, equivalent to <code>log(new Status(IStatus.ERROR, getPluginID(), IStatus.ERROR, message, null));</code>
     * 
     * @param message the message to log
     */
    public static void log(String message) {
        log(new Status(IStatus.ERROR, getPluginID(), IStatus.ERROR, message, null));
    }

    //########################################################################################

    /**
     * Create an MISession
     * @param process MIProcess for this session.
     * @param tty IMITTY for target IO, or null.
     * @param timeout of the communication with the target
     * @param type MI version.
     * @return the miSession
     * @exception MIException Thrown on failure.
     */
	public MISession createMISession(MIProcess process, IMITTY tty, int timeout, int type) throws MIException {
		// The command factory is always "mi2". MISession takes the type before the factory and the
		// timeout, unlike this method.
		return new MISession(process, tty, type, new CommandFactory("mi2"), timeout);
	}

    /**
     * Create an MISession
     * @param process MIProcess for this session.
     * @param tty IMITTY for target IO, or null.
     * @param type MI version.
     * @return the miSession
     * @exception MIException Thrown on failure.
     */
    public MISession createMISession(MIProcess process, IMITTY tty, int type) throws MIException {
    	// Uses CDT's MI request timeout preference, or 10000 when unset.
    	int timeout = Platform.getPreferencesService().getInt(MIPlugin.getUniqueIdentifier(),
                                                              IMIConstants.PREF_REQUEST_TIMEOUT,
                                                              10000, 
                                                              null);
    	return createMISession(process, tty, timeout, type);
    }

	//----------------------------------------------------------------------------------------

    public IngDebugSession createRemoteSession(int pid, String[] targetParams, File cwd, String gdbinit, IProgressMonitor monitor) throws IOException, MIException {
        String gdb = getGDBFullPath();
        String gdbInitArg = new String();
        String[] args;

        // A null or empty gdbinit adds no "-x" argument.
        if ((gdbinit != null) && (! gdbinit.equals(""))) {
			// Single quotes are refused before the path is put into the "-x=" argument.
			if (gdbinit.indexOf('\'') != -1) {
				throw new MIException("The path of the GDB command file cannot contain special characters like quotes.");
			}
            gdbInitArg = "-x=" + gdbinit;
            // -nx skips GDB's own init files, --quiet drops the banner, -nw disables the windowed
            // interface, and "-i mi1" selects the MI interpreter.
            args = new String[] { gdb, "-nx", "--quiet", "-nw", "-i", "mi1", gdbInitArg };
        }
        else {
            args = new String[] { gdb, "-nx", "--quiet", "-nw", "-i", "mi1" };
        }

        // cwd is made absolute, so "." is fixed to the JVM's working directory at this point.
        MIProcess pgdb = new IngMIProcessAdapter(args, null /*listeners*/, monitor , new File(cwd.getAbsolutePath()));
        MISession session;
        try {
            session = createMISession(pgdb, null /*tty*/, 1 );
        } catch (MIException e) {
            // The GDB process is destroyed so a failed session does not leave it running; the
            // original exception is then rethrown unchanged.
            pgdb.destroy();
            // Rethrow the exception
            throw e;
        }

        IngDebugSession cdi = new IngDebugSession(session, true);
        return cdi;
    }

    //----------------------------------------------------------------------------------------

    /**
     * Returns the quoted full path of the GDB executable, or an empty string if the tools path is unavailable.
     */
    public static String getGDBFullPath() {
        try {
			return ("\"" + TeliumBinPlugin.getTeliumToolPathProvider().getToolsPath()
				        + File.separator + "arm-elf-gdb.exe" + "\"");
	    }
		catch (CoreException ce) {
		}
		// A CoreException from the tools path provider is swallowed; callers receive an empty
		// string, not an exception.
		return "";
    }

	//----------------------------------------------------------------------------------------

}
