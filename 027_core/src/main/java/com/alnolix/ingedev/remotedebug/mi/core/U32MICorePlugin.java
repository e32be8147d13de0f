/*
 * Keeps the started GDB/MI plug-in instance and builds remote debug sessions.
 * createU32RemoteSession locates arm-elf-gdb in the GNU ARM tools folder, starts it in MI mode in
 * the given folder, wraps the process in an MISession in attach mode and hands that to a
 * U32RemoteSession. The command timeout comes from the caller or, when not positive, from the CDT
 * MI request-timeout preference.
 */
package com.alnolix.ingedev.remotedebug.mi.core;

import com.alnolix.ingedev.bin.BinPlugin;
import com.alnolix.ingedev.debug.mi.core.IngMIProcessAdapter;
import com.alnolix.ingedev.remotedebug.mi.core.cdi.U32RemoteSession;

import java.io.File;
import java.io.IOException;

import org.eclipse.cdt.debug.mi.core.IMIConstants;
import org.eclipse.cdt.debug.mi.core.MIException;
import org.eclipse.cdt.debug.mi.core.MIPlugin;
import org.eclipse.cdt.debug.mi.core.MIProcess;
import org.eclipse.cdt.debug.mi.core.MISession;
import org.eclipse.cdt.debug.mi.core.command.CommandFactory;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * Main plug-in class of the U32 remote debug GDB/MI layer: starts the U32 gdb (arm-elf-gdb of the
 * GNU ARM tools) and wraps it in a U32 remote session.
 */
public class U32MICorePlugin extends Plugin
{
	public static final String PLUGIN_ID = "com.alnolix.ingedev.remotedebug.mi.core"; //$NON-NLS-1$

	private static U32MICorePlugin plugin;

	@Override
	public void start(BundleContext context) throws Exception
	{
		super.start(context);
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception
	{
		plugin = null;
		super.stop(context);
	}

	public static U32MICorePlugin getDefault()
	{
		return plugin;
	}

	/**
	 * Starts gdb in the folder cwd (with the command file gdbinit when one is given) and returns
	 * its U32 remote session, attached to the remote target.
	 *
	 * @param timeout the timeout of each gdb command in ms, or -1 for the MI preference
	 */
	public U32RemoteSession createU32RemoteSession(int timeout, String[] targetParams, File cwd, String gdbinit,
			IProgressMonitor monitor) throws IOException, MIException
	{
		String gdb;
		try
		{
			// The path is quoted so a tools folder with spaces stays one argument; a failure to
			// find the tools is rethrown as an IOException keeping its cause.
			gdb = "\"" + BinPlugin.getGnuArmToolsPath() + File.separator + "arm-elf-gdb.exe" + "\""; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		catch (CoreException e)
		{
			throw new IOException(e.getMessage(), e);
		}
		String[] args;
		if (gdbinit != null && !gdbinit.equals("")) //$NON-NLS-1$
		{
			// A command file path containing a single quote is refused before gdb starts.
			if (gdbinit.indexOf('\'') != -1)
			{
				throw new MIException("The path of the GDB command file cannot contain special characters like quotes.");
			}
			// -nx skips the user's init file, --quiet drops the banner, -nw disables the windowed
			// interface and -i mi1 selects the MI interpreter; the command file is added with -x
			// only when one is given.
			args = new String[] { gdb, "-nx", "--quiet", "-nw", "-i", "mi1", "-x=" + gdbinit }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		}
		else
		{
			args = new String[] { gdb, "-nx", "--quiet", "-nw", "-i", "mi1" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		}
		MIProcess pgdb = new IngMIProcessAdapter(args, null, monitor == null ? new NullProgressMonitor() : monitor,
				cwd.getAbsoluteFile());
		// Any value that is not positive falls back, not only -1: a timeout of 0 also uses the
		// preference, which gives 10000 ms when unset, while 5000 is used as is.
		int commandTimeout = timeout > 0 ? timeout
				: Platform.getPreferencesService().getInt(MIPlugin.getUniqueIdentifier(), IMIConstants.PREF_REQUEST_TIMEOUT,
						10000, null);
		MISession session;
		try
		{
			session = new MISession(pgdb, null, MISession.ATTACH, new CommandFactory("mi2"), commandTimeout); //$NON-NLS-1$
		}
		catch (MIException e)
		{
			// When the session cannot be built, the gdb process is destroyed so it does not
			// outlive the failed call, and the MIException is rethrown.
			pgdb.destroy();
			throw e;
		}
		return new U32RemoteSession(session, true);
	}
}
