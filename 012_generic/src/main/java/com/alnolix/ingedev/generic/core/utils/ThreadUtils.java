/*
 * Waits for an external process while emptying both of its output pipes, so the process cannot
 * stall on a full buffer. A helper thread discards standard output while the calling thread reads
 * all error output, then waits for the exit code and for the helper. The error text lives in one
 * static field shared by all callers and replaced at every call, and getErrorString reads it.
 */
package com.alnolix.ingedev.generic.core.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Waits for external processes while reading their output, so that they never block on a full pipe.
 */
public class ThreadUtils
{
	/**
	 * The error output of the last process waited for, one line after the other, each followed by ';'.
	 */
	private static String errorString = ""; //$NON-NLS-1$

	/**
	 * Wait for the end of a process, reading its standard output (dropped) and its error output (kept for
	 * {@link #getErrorString()}).
	 *
	 * @return the exit value of the process, -1 if it could not be read
	 */
	public static int doWaitFor(Process process)
	{
		// Reset first so that an early return does not leave the previous process's errors behind.
		errorString = ""; //$NON-NLS-1$
		if (process.getInputStream() == null || process.getErrorStream() == null)
		{
			errorString = "Process stream error!"; //$NON-NLS-1$
			return -1;
		}
		// Standard output gets its own thread because reading the error stream to its end blocks
		// here. If standard output filled up meanwhile, the process would never exit.
		Thread outReader = new Thread(new Runnable()
		{
			public void run()
			{
				drain(process.getInputStream());
			}
		}, "ThreadUtils stdout reader"); //$NON-NLS-1$
		outReader.start();
		try (InputStream err = process.getErrorStream())
		{
			// readAllBytes returns only at end of stream, that is, when the process closes its
			// error output.
			String errors = new String(err.readAllBytes(), Charset.defaultCharset());
			StringBuilder lines = new StringBuilder();
			// Splits on LF or CRLF and drops empty lines: "a\r\n\r\nb\n" gives "a;b;".
			for (String line : errors.split("\\r?\\n")) //$NON-NLS-1$
			{
				if (!line.isEmpty())
					lines.append(line).append(';');
			}
			errorString = lines.toString();
			// Joining the reader after the exit means standard output is fully drained before
			// returning.
			int exitValue = process.waitFor();
			outReader.join();
			return exitValue;
		}
		catch (IOException e)
		{
			return -1;
		}
		catch (InterruptedException e)
		{
			// Restores the interrupt flag so callers can still see the interruption.
			Thread.currentThread().interrupt();
			return -1;
		}
	}

	public static String getErrorString()
	{
		return errorString;
	}

	private static void drain(InputStream in)
	{
		try (in)
		{
			// The bytes are copied into a sink that discards them, and the try closes the stream.
			in.transferTo(OutputStream.nullOutputStream());
		}
		catch (IOException e)
		{
			// the process is gone
		}
	}
}
