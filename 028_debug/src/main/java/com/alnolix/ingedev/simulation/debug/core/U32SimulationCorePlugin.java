/*
 * Acts as the plugin singleton that supplies logging, localized strings and GDB/MI sessions to the
 * simulation debug code. The constructor records the instance that every static helper uses, so
 * those helpers need the plugin to have been constructed first. createU32SimulationSession builds
 * the GDB command line, starts it through IngSimulationMIProcessAdapter and wraps the resulting
 * MISession. That session's timeout comes from the MI preference, read by the three-argument
 * createMISession.
 */
package com.alnolix.ingedev.simulation.debug.core;

import com.alnolix.ingedev.bin.BinPlugin;
import com.alnolix.ingedev.debug.mi.core.cdi.IngDebugSession;
import com.alnolix.ingedev.debug.mi.core.simulation.IngSimulationMIProcessAdapter;
import com.alnolix.ingedev.generic.bin.GenericBinPlugin;

import java.io.IOException;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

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
import org.eclipse.core.runtime.preferences.IPreferencesService;
import org.osgi.framework.BundleContext;

public class U32SimulationCorePlugin extends Plugin {
	private static U32SimulationCorePlugin plugin;

	private ResourceBundle resourceBundle;

	/**
	 * The bundle is loaded once; if it is missing, the field stays null and getResourceString
	 * falls back to the keys themselves.
	 */
	public U32SimulationCorePlugin() {
		plugin = this;
		try {
			resourceBundle = ResourceBundle.getBundle(
					"com.alnolix.ingedev.simulation.debug.core.U32SimulationCorePluginResources");
		} catch (MissingResourceException e) {
			resourceBundle = null;
		}
	}
	

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
 		
	}

	public void stop(BundleContext context) throws Exception {
		super.stop(context);
	}

	public static U32SimulationCorePlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the key unchanged when there is no bundle or when the key is absent from it.
	 */
	public static String getResourceString(String key) {
		ResourceBundle bundle = U32SimulationCorePlugin.getDefault()
				.getResourceBundle();
		try {
			return (bundle != null) ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}
	
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}

	public static String getPluginID() {
		return getDefault().getBundle().getSymbolicName();
	}

	public static void log(IStatus status) {
		getDefault().getLog().log(status);
	}

	/**
	 * Logged at ERROR with the fixed message Error and the throwable attached.
	 */
	public static void log(Throwable e) {
		log(new Status(IStatus.ERROR, getPluginID(), IStatus.ERROR, "Error", e));
	}

	public static void log(String message) {
		log(new Status(IStatus.ERROR, getPluginID(), IStatus.ERROR, message, null));
	}
	
	public MISession createMISession(MIProcess local, IMITTY tty, int timeout, int type)
			throws org.eclipse.cdt.debug.mi.core.MIException {
		return new MISession(local, tty, type, new CommandFactory("mi2"),
				timeout);
	}

	public MISession createMISession(MIProcess local, IMITTY tty, int type)
			throws org.eclipse.cdt.debug.mi.core.MIException {
		IPreferencesService prefs = Platform.getPreferencesService();

		// User setting, 10000 ms by default
		String bundle = MIPlugin.getUniqueIdentifier();
		// Reads the request timeout from the MI plugin's preferences, using 10000 when no value is
		// set.
		int timeout = prefs.getInt(bundle, IMIConstants.PREF_REQUEST_TIMEOUT,
				10000, null);
		return createMISession(local, tty, timeout, type);
	}
	
	public IngDebugSession createU32SimulationSession(int pid, String gdbinit, IProgressMonitor monitor)
			throws java.io.IOException, MIException {
		String gdb;
		try {
			// Quoting keeps spaces in the paths inside one argument; the launcher path is wrapped
			// in two quote pairs.
			gdb = "\"" + GenericBinPlugin.getGenericBinPathProvider().getWin32GdbPath() + "\"";
			String gdbInitArg = new String();
			
			String simulationLauncherPath = "\"\"" + BinPlugin.getSimulationLauncherPath() + "\"\"";	
			
			
			String args[];
			// A null or empty gdbinit leaves out the -x option; a path containing a single quote
			// is rejected before any process starts.
			if  (gdbinit != null && !gdbinit.equals("")) {
				if (gdbinit.indexOf('\'') != -1) {
					throw new MIException("The path of the GDB command file cannot contain special characters like quotes.");
				}
				gdbInitArg = "-x=" + gdbinit;
				args = new String[] {gdb, "-nx", "--quiet", "-nw", "-i", "mi1", gdbInitArg, simulationLauncherPath };
			}
			else {
				args = new String[] {gdb, "-nx", "--quiet", "-nw", "-i", "mi1", simulationLauncherPath };
			}
			
			// The adapter receives the MinGW DLL path along with the arguments, and is then told
			// the inferior's executable name.
			MIProcess pgdb = new IngSimulationMIProcessAdapter(args, GenericBinPlugin.getGenericBinPathProvider().getMingwDllPath(), monitor, null);
			((IngSimulationMIProcessAdapter)pgdb).setInferiorProcessName("launchU32Simulation.exe");
			
			MISession session;
			try {
				// If session setup fails, the GDB process just started is destroyed before the
				// error is rethrown, so no process is left running.
				session = createMISession(pgdb, null, 0);
			} catch (MIException e) {
				pgdb.destroy();
				throw e;
			}

			return new IngDebugSession(session, false);
		} catch (CoreException e1) {
			// A CoreException raised in this block is reported as an IOException carrying only its
			// message.
			throw new IOException(e1.getMessage());
		} 
		
	}

}
