/*
 * Stand-in for CDT UI's build console (org.eclipse.cdt.ui is not served), written from the builders that call
 * CCorePlugin.getConsole(): the console contributed to org.eclipse.cdt.core.CBuildConsole. start(project) shows
 * the project's "CDT Build Console" in the Console view and clears it; the three streams write to it. With no
 * workbench (a headless build: Ant runner, applications) the streams write to standard output.
 */
package org.eclipse.cdt.internal.ui.buildconsole;

import java.io.IOException;
import java.io.OutputStream;

import org.eclipse.cdt.core.ConsoleOutputStream;
import org.eclipse.cdt.core.resources.IConsole;
import org.eclipse.core.resources.IProject;
import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsoleManager;
import org.eclipse.ui.console.MessageConsole;
import org.eclipse.ui.PlatformUI;

/**
 * Build console writing the build output of a project to the Console view.
 */
public class BuildConsole implements IConsole
{
	private MessageConsole console;
	private ConsoleOutputStream output;
	private ConsoleOutputStream info;
	private ConsoleOutputStream error;

	@Override
	public void start(IProject project)
	{
		if (!PlatformUI.isWorkbenchRunning())
		{
			output = info = error = new Stream(System.out);
			return;
		}
		String name = "CDT Build Console [" + project.getName() + "]"; //$NON-NLS-1$ //$NON-NLS-2$
		IConsoleManager manager = ConsolePlugin.getDefault().getConsoleManager();
		console = null;
		for (org.eclipse.ui.console.IConsole existing : manager.getConsoles())
		{
			if (existing instanceof MessageConsole && existing.getName().equals(name))
			{
				console = (MessageConsole) existing;
			}
		}
		if (console == null)
		{
			console = new MessageConsole(name, null);
			manager.addConsoles(new org.eclipse.ui.console.IConsole[] { console });
		}
		// The console is cleared on every start here; CDT clears it before a build only when its
		// clear-console preference is on.
		console.clearConsole();
		manager.showConsoleView(console);
		// These are plain message streams with no colours; CDT shows output, information and
		// errors in the colours its preferences set.
		output = new Stream(console.newMessageStream());
		info = new Stream(console.newMessageStream());
		error = new Stream(console.newMessageStream());
	}

	public MessageConsole getMessageConsole()
	{
		return console;
	}

	@Override
	public ConsoleOutputStream getOutputStream()
	{
		return output;
	}

	@Override
	public ConsoleOutputStream getInfoStream()
	{
		return info;
	}

	@Override
	public ConsoleOutputStream getErrorStream()
	{
		return error;
	}

	/**
	 * A console stream that writes to the console (or to standard output).
	 */
	private static class Stream extends ConsoleOutputStream
	{
		private final OutputStream target;

		Stream(OutputStream target)
		{
			this.target = target;
		}

		@Override
		public synchronized void write(int b) throws IOException
		{
			target.write(b);
		}

		@Override
		public synchronized void write(byte[] b, int off, int len) throws IOException
		{
			target.write(b, off, len);
		}

		@Override
		public synchronized void write(String s) throws IOException
		{
			target.write(s.getBytes());
		}

		@Override
		public void flush() throws IOException
		{
			target.flush();
		}
	}
}
