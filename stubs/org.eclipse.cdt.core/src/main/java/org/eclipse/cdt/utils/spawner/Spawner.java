/*
 * STAND-IN for org.eclipse.cdt.utils.spawner.Spawner of the CDT native plug-in (not served): a process started through
 * the JDK's ProcessBuilder that can also be sent a signal (through the system's kill command), so that the debug
 * plug-ins can interrupt gdb. A pseudo terminal handed in is not used: the process gets plain pipes.
 * The callers hand it command lines and environments made for the Windows spawner; they are read as Windows reads
 * them: every unescaped double quote is dropped, the program's path may use backslashes, and environment names
 * are case-insensitive (a "Path" entry is the PATH, with its backslashes read as separators).
 */
package org.eclipse.cdt.utils.spawner;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.StringTokenizer;

import org.eclipse.cdt.utils.pty.PTY;

public class Spawner extends Process
{
	public int NOOP = 0;

	public int HUP = 1;

	public int INT = 2;

	public int KILL = 9;

	public int TERM = 15;

	private final Process process;

	/**
	 * Starts the command line (split at white space); with bNoRedirect the process writes to and reads from this
	 * program's own standard streams.
	 */
	public Spawner(String command, boolean bNoRedirect) throws IOException
	{
		process = start(tokenize(command), null, null, bNoRedirect);
	}

	protected Spawner(String command) throws IOException
	{
		this(command, null, null);
	}

	protected Spawner(String command, String[] envp) throws IOException
	{
		this(command, envp, null);
	}

	protected Spawner(String command, String[] envp, File dir) throws IOException
	{
		this(tokenize(command), envp, dir);
	}

	protected Spawner(String[] cmdarray, String[] envp) throws IOException
	{
		this(cmdarray, envp, null);
	}

	protected Spawner(String[] cmdarray, String[] envp, File dir) throws IOException
	{
		process = start(cmdarray, envp, dir, false);
	}

	protected Spawner(String[] cmdarray, String[] envp, File dir, PTY pty) throws IOException
	{
		this(cmdarray, envp, dir);
	}

	private static String[] tokenize(String command)
	{
		StringTokenizer tokenizer = new StringTokenizer(command);
		String[] cmdarray = new String[tokenizer.countTokens()];
		for (int i = 0; i < cmdarray.length; i++)
			cmdarray[i] = tokenizer.nextToken();
		return cmdarray;
	}

	/**
	 * envp holds NAME=value entries and replaces the whole environment; null keeps this program's environment.
	 */
	private static Process start(String[] cmdarray, String[] envp, File dir, boolean noRedirect) throws IOException
	{
		String[] command = new String[cmdarray.length];
		for (int i = 0; i < command.length; i++)
		{
			String arg = cmdarray[i];
			// as Windows reads a command line: every double quote not escaped by a backslash is dropped
			if (arg.indexOf('"') >= 0)
				arg = arg.replaceAll("(?<!\\\\)\"", ""); //$NON-NLS-1$ //$NON-NLS-2$
			command[i] = i == 0 ? arg.replace('\\', '/') : arg;
		}
		ProcessBuilder builder = new ProcessBuilder(command).directory(dir);
		if (envp != null)
		{
			builder.environment().clear();
			for (String entry : envp)
			{
				int equals = entry.indexOf('=');
				// Entries without a name before '=' are dropped here. CDT's native spawner hands
				// every envp string to the new process unchanged.
				if (equals <= 0)
					continue;
				String name = entry.substring(0, equals);
				String value = entry.substring(equals + 1);
				if (name.equalsIgnoreCase("PATH")) //$NON-NLS-1$
				{
					name = "PATH"; //$NON-NLS-1$
					value = value.replace('\\', '/');
				}
				builder.environment().put(name, value);
			}
		}
		if (noRedirect)
			builder.inheritIO();
		return builder.start();
	}

	/**
	 * Sends SIGINT to this process.
	 */
	public int interrupt()
	{
		return raise((int) process.pid(), INT);
	}

	/**
	 * Sends the signal to the process with this id; 0 when it was sent.
	 */
	public int raise(int processID, int sig)
	{
		try
		{
			// The result is the exit status of the kill command, so a failed signal gives that
			// command's nonzero status rather than the -1 of the kill system call that CDT's
			// native raise returns on Unix. Here -1 comes only when kill cannot be started or the
			// wait is interrupted.
			return new ProcessBuilder("kill", "-" + sig, Integer.toString(processID)).start().waitFor(); //$NON-NLS-1$ //$NON-NLS-2$
		}
		catch (IOException e)
		{
			return -1;
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
			return -1;
		}
	}

	@Override
	public OutputStream getOutputStream()
	{
		return process.getOutputStream();
	}

	@Override
	public InputStream getInputStream()
	{
		return process.getInputStream();
	}

	@Override
	public InputStream getErrorStream()
	{
		return process.getErrorStream();
	}

	@Override
	public int waitFor() throws InterruptedException
	{
		return process.waitFor();
	}

	@Override
	public int exitValue()
	{
		return process.exitValue();
	}

	@Override
	public void destroy()
	{
		process.destroy();
	}

	@Override
	public long pid()
	{
		return process.pid();
	}
}
