/*
 * Stand-in for CDT's GDB/MI client (org.eclipse.cdt.debug.mi.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.mi.core;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.cdt.debug.mi.core.command.CLICommand;

/**
 * gdb as the user sees it: the console text of the session as output, each line written to it
 * sent to gdb as a console command.
 */
class SessionProcess extends Process
{
	private final MISession session;

	private final MIStreamBuffer console = new MIStreamBuffer();

	private final MIStreamBuffer error = new MIStreamBuffer();

	private boolean ended;

	SessionProcess(MISession session)
	{
		this.session = session;
	}

	void write(String text)
	{
		console.write(text);
	}

	synchronized void ended()
	{
		ended = true;
		console.close();
		error.close();
		notifyAll();
	}

	@Override
	public OutputStream getOutputStream()
	{
		return new OutputStream()
		{
			private final ByteArrayOutputStream line = new ByteArrayOutputStream();

			@Override
			public void write(int b)
			{
				if (b != '\n')
				{
					line.write(b);
					return;
				}
				String cmd = new String(line.toByteArray(), StandardCharsets.UTF_8).trim();
				line.reset();
				if (!cmd.isEmpty())
				{
					try
					{
						session.postCommand(new CLICommand(cmd));
					}
					catch (MIException e)
					{
						console.write(e.getMessage() + "\n"); //$NON-NLS-1$
					}
				}
			}
		};
	}

	@Override
	public InputStream getInputStream()
	{
		return console;
	}

	@Override
	public InputStream getErrorStream()
	{
		return error;
	}

	/**
	 * waitFor and exitValue both give a fixed 0 once the session has ended. CDT's SessionProcess
	 * instead passes on the exit value of the gdb process.
	 */
	@Override
	public synchronized int waitFor() throws InterruptedException
	{
		while (!ended)
		{
			wait();
		}
		return 0;
	}

	@Override
	public synchronized int exitValue()
	{
		if (!ended)
		{
			throw new IllegalThreadStateException();
		}
		return 0;
	}

	@Override
	public void destroy()
	{
		session.terminate();
	}
}
