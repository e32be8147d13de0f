/*
 * Counts the newline bytes of everything written to it, copies every byte on to the console stream
 * and reports one unit of work per line to the progress monitor. close ends the task, so it must
 * be called once the build output is over.
 */
package com.alnolix.ingedev.generic.core.make;

import java.io.IOException;
import java.io.OutputStream;

import org.eclipse.core.runtime.IProgressMonitor;

import com.alnolix.ingedev.generic.core.IngenicoErrorParserManager;

/**
 * Progress of a build from its output: one unit of work a line written through the error parser manager.
 * It puts itself between the manager and the manager's console stream, so every line the manager passes on is
 * counted. The count of a run ({@link #getWorkDone()}) is the expected total of the next one.
 */
public class StreamMonitor extends OutputStream
{
	private final IProgressMonitor monitor;

	private final OutputStream console;

	private final int total;

	private int workDone = 0;

	/**
	 * @param monitor the progress monitor
	 * @param errorParserManager the manager the build output is written to; its output stream must be set
	 * @param total the expected number of lines
	 */
	public StreamMonitor(IProgressMonitor monitor, IngenicoErrorParserManager errorParserManager, int total)
	{
		this.monitor = monitor;
		this.console = errorParserManager.getConsoleStream();
		this.total = total;
		errorParserManager.setOutputStream(this);
		monitor.beginTask("", total); //$NON-NLS-1$
	}

	@Override
	public void write(int b) throws IOException
	{
		// A null console only drops the copy; lines are still counted.
		if (console != null)
			console.write(b);
		if (b == '\n')
		{
			workDone++;
			// Progress stops at total, but workDone keeps counting: with total 100 and 120 lines,
			// the monitor gets 100 units and getWorkDone returns 120.
			if (workDone <= total)
				monitor.worked(1);
		}
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException
	{
		if (console != null)
			console.write(b, off, len);
		// Only the given range is scanned, and a CR LF pair counts once, by its LF.
		for (int i = off; i < off + len; i++)
		{
			if (b[i] == '\n')
			{
				workDone++;
				if (workDone <= total)
					monitor.worked(1);
			}
		}
	}

	@Override
	public void flush() throws IOException
	{
		if (console != null)
			console.flush();
	}

	@Override
	public void close() throws IOException
	{
		monitor.done();
		if (console != null)
			console.close();
	}

	/**
	 * @return the number of lines written
	 */
	public int getWorkDone()
	{
		return workDone;
	}
}
