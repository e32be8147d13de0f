/*
 * STAND-IN for org.eclipse.cdt.utils.spawner.ProcessFactory of the CDT native plug-in (not served): starts the
 * processes of the embedded jar's CommandLauncher (builders' make and tools) and of the debug plug-ins as Spawners.
 */
package org.eclipse.cdt.utils.spawner;

import java.io.File;
import java.io.IOException;

public class ProcessFactory
{
	private static final ProcessFactory instance = new ProcessFactory();

	private ProcessFactory()
	{
	}

	public static ProcessFactory getFactory()
	{
		return instance;
	}

	/**
	 * Starts the command with this environment (null: the program's own) in the current directory.
	 */
	public Process exec(String[] cmdarray, String[] envp) throws IOException
	{
		return new Spawner(cmdarray, envp, null);
	}

	/**
	 * Starts the command with this environment (null: the program's own) in this directory (null: the current one).
	 */
	public Process exec(String[] cmdarray, String[] envp, File dir) throws IOException
	{
		return new Spawner(cmdarray, envp, dir);
	}
}
