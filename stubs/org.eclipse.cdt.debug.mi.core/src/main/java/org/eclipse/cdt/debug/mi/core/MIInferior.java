/*
 * Stand-in for CDT's GDB/MI client (org.eclipse.cdt.debug.mi.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.mi.core;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * The program gdb debugs, as a process: its state (suspended, running, terminated; started once gdb
 * reports one), its id, the output it prints through gdb and its end. Changes of state wake the
 * threads waiting on it.
 */
public class MIInferior extends Process
{
	private static final int SUSPENDED = 1;

	private static final int RUNNING = 2;

	private static final int TERMINATED = 4;

	private final MISession session;

	private final IMITTY tty;

	private final MIStreamBuffer output = new MIStreamBuffer();

	private final MIStreamBuffer error = new MIStreamBuffer();

	private int state = SUSPENDED;

	private boolean started;

	private int pid;

	MIInferior(MISession session, IMITTY tty)
	{
		this.session = session;
		this.tty = tty;
	}

	public synchronized boolean isSuspended()
	{
		return state == SUSPENDED;
	}

	public synchronized boolean isRunning()
	{
		return state == RUNNING;
	}

	public synchronized boolean isTerminated()
	{
		return state == TERMINATED;
	}

	/** Whether gdb has run the program or connected to it (it has reported its state). */
	public synchronized boolean isStarted()
	{
		return started;
	}

	public synchronized void setSuspended()
	{
		if (state != TERMINATED)
		{
			state = SUSPENDED;
			started = true;
		}
		notifyAll();
	}

	public synchronized void setRunning()
	{
		if (state != TERMINATED)
		{
			state = RUNNING;
			started = true;
		}
		notifyAll();
	}

	public synchronized void setTerminated()
	{
		state = TERMINATED;
		output.close();
		error.close();
		notifyAll();
	}

	public int getInferiorPID()
	{
		return pid;
	}

	public void setInferiorPID(int pid)
	{
		this.pid = pid;
	}

	/** Text the inferior printed (target stream records). */
	void write(String text)
	{
		output.write(text);
	}

	@Override
	public InputStream getInputStream()
	{
		return tty != null ? tty.getInputStream() : output;
	}

	@Override
	public OutputStream getOutputStream()
	{
		return tty != null ? tty.getOutputStream() : OutputStream.nullOutputStream();
	}

	@Override
	public InputStream getErrorStream()
	{
		return error;
	}

	@Override
	public synchronized int waitFor() throws InterruptedException
	{
		while (state != TERMINATED)
		{
			wait();
		}
		// This stub gives 0 here and in exitValue however the program ended; CDT's inferior
		// returns the exit code gdb reported.
		return 0;
	}

	@Override
	public synchronized int exitValue()
	{
		if (state != TERMINATED)
		{
			throw new IllegalThreadStateException();
		}
		return 0;
	}

	/** Ends the debugging of the program with the session. */
	@Override
	public void destroy()
	{
		session.terminate();
		setTerminated();
	}
}
