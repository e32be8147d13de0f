/*
 * Stand-in for CDT's GDB/MI client (org.eclipse.cdt.debug.mi.core, not served): written from the project's callers.
 */
package org.eclipse.cdt.debug.mi.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.eclipse.cdt.debug.mi.core.command.Command;
import org.eclipse.cdt.debug.mi.core.command.CommandFactory;
import org.eclipse.cdt.debug.mi.core.command.MIGDBSet;
import org.eclipse.cdt.debug.mi.core.event.MIEvent;
import org.eclipse.cdt.debug.mi.core.event.MIGDBExitEvent;
import org.eclipse.cdt.debug.mi.core.event.MIInferiorExitEvent;
import org.eclipse.cdt.debug.mi.core.event.MIRunningEvent;
import org.eclipse.cdt.debug.mi.core.event.MIStoppedEvent;
import org.eclipse.cdt.debug.mi.core.output.MIAsyncRecord;
import org.eclipse.cdt.debug.mi.core.output.MIConst;
import org.eclipse.cdt.debug.mi.core.output.MIConsoleStreamOutput;
import org.eclipse.cdt.debug.mi.core.output.MILogStreamOutput;
import org.eclipse.cdt.debug.mi.core.output.MIOOBRecord;
import org.eclipse.cdt.debug.mi.core.output.MIOutput;
import org.eclipse.cdt.debug.mi.core.output.MIParser;
import org.eclipse.cdt.debug.mi.core.output.MIResult;
import org.eclipse.cdt.debug.mi.core.output.MIResultRecord;
import org.eclipse.cdt.debug.mi.core.output.MITargetStreamOutput;

/**
 * A GDB/MI session over a gdb process it is given (it starts nothing itself). Each command gets a
 * token; the thread reading gdb's output parses each line, gathers the out-of-band records until the
 * result record with the command's token arrives and hands them to the command. Exec records keep
 * the inferior's state and are sent to the observers as MIEvents (running, stopped, exited), in order,
 * by a thread of their own: an observer may wait for a lock or for gdb without stopping the reading.
 */
public class MISession extends Observable
{
	public static final int NORMAL = 0;

	public static final int ATTACH = 1;

	public static final int CORE = 2;

	private final MIProcess gdbProcess;

	private final int sessionType;

	private final long commandTimeout;

	private final MIInferior inferior;

	private final SessionProcess sessionProcess;

	private final OutputStream gdbInput;

	private final Map<Integer, Command> pending = new HashMap<Integer, Command>();

	private final List<MIOOBRecord> oobs = new ArrayList<MIOOBRecord>();

	private final BlockingQueue<MIEvent> events = new LinkedBlockingQueue<MIEvent>();

	private CommandFactory factory;

	private MIParser parser = new MIParser();

	private int token = 1;

	private boolean terminated;

	private boolean exitSent;

	private volatile boolean readerEnded;

	private volatile boolean verbose;

	/**
	 * @param process the running gdb
	 * @param tty terminal of the inferior, or null
	 * @param type NORMAL, ATTACH or CORE
	 * @param commandFactory factory of this session's commands
	 * @param timeout time to wait for an answer, in ms
	 * @throws MIException when gdb does not answer the first commands
	 */
	public MISession(MIProcess process, IMITTY tty, int type, CommandFactory commandFactory, int timeout)
			throws MIException
	{
		gdbProcess = process;
		sessionType = type;
		factory = commandFactory;
		commandTimeout = timeout;
		inferior = new MIInferior(this, tty);
		sessionProcess = new SessionProcess(this);
		gdbInput = process.getOutputStream();
		Thread reader = new Thread(this::readOutput, "GDB/MI reader"); //$NON-NLS-1$
		reader.setDaemon(true);
		reader.start();
		Thread errors = new Thread(this::readErrors, "GDB/MI error reader"); //$NON-NLS-1$
		errors.setDaemon(true);
		errors.start();
		Thread dispatcher = new Thread(this::dispatchEvents, "GDB/MI events"); //$NON-NLS-1$
		dispatcher.setDaemon(true);
		dispatcher.start();
		// no confirmation questions and no paging of long answers
		postCommand(new MIGDBSet(factory.getMIVersion(), new String[] { "confirm", "off" })); //$NON-NLS-1$ //$NON-NLS-2$
		postCommand(new MIGDBSet(factory.getMIVersion(), new String[] { "height", "0" })); //$NON-NLS-1$ //$NON-NLS-2$
		postCommand(new MIGDBSet(factory.getMIVersion(), new String[] { "width", "0" })); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public CommandFactory getCommandFactory()
	{
		return factory;
	}

	public void setCommandFactory(CommandFactory commandFactory)
	{
		factory = commandFactory;
	}

	public MIParser getMIParser()
	{
		return parser;
	}

	public void setMIParser(MIParser miParser)
	{
		parser = miParser;
	}

	public MIInferior getMIInferior()
	{
		return inferior;
	}

	public MIProcess getMIProcess()
	{
		return gdbProcess;
	}

	public int getSessionType()
	{
		return sessionType;
	}

	public long getCommandTimeout()
	{
		return commandTimeout;
	}

	/** gdb as a process: its console text, and the console commands typed into it. */
	public Process getSessionProcess()
	{
		return sessionProcess;
	}

	/** In verbose mode the whole MI exchange is shown in gdb's console. */
	public void enableVerboseMode(boolean enable)
	{
		verbose = enable;
	}

	public synchronized boolean isTerminated()
	{
		return terminated;
	}

	public void postCommand(Command cmd) throws MIException
	{
		postCommand(cmd, commandTimeout);
	}

	/**
	 * Sends a command and waits for its answer. An error answer is kept in the command, not thrown.
	 *
	 * @throws MIException when the session has ended or no answer came within the timeout
	 */
	public void postCommand(Command cmd, long timeout) throws MIException
	{
		synchronized (this)
		{
			if (terminated)
			{
				throw new MIException("Session terminated."); //$NON-NLS-1$
			}
			cmd.setToken(token++);
			pending.put(cmd.getToken(), cmd);
		}
		String line = cmd.toString();
		if (verbose)
		{
			sessionProcess.write(line);
		}
		MIPlugin plugin = MIPlugin.getDefault();
		if (plugin != null)
		{
			plugin.debugLog(line.trim());
		}
		try
		{
			synchronized (gdbInput)
			{
				gdbInput.write(line.getBytes(StandardCharsets.UTF_8));
				gdbInput.flush();
			}
			long end = System.currentTimeMillis() + timeout;
			synchronized (cmd)
			{
				while (cmd.getMIOutput() == null && !isTerminated())
				{
					long left = end - System.currentTimeMillis();
					if (left <= 0)
					{
						break;
					}
					cmd.wait(left);
				}
			}
		}
		catch (IOException e)
		{
			throw new MIException(e.getMessage());
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
		finally
		{
			synchronized (this)
			{
				pending.remove(cmd.getToken());
			}
		}
		if (cmd.getMIOutput() == null)
		{
			throw new MIException(isTerminated() ? "Session terminated." : "Target is not responding (timed out)."); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Ends the session: asks gdb to exit, then ends its process.
	 */
	public void terminate()
	{
		synchronized (this)
		{
			if (terminated)
			{
				return;
			}
			terminated = true;
		}
		try
		{
			synchronized (gdbInput)
			{
				gdbInput.write("-gdb-exit\n".getBytes(StandardCharsets.UTF_8)); //$NON-NLS-1$
				gdbInput.flush();
			}
			for (int i = 0; i < 20 && !readerEnded; i++)
			{
				Thread.sleep(50);
			}
		}
		catch (IOException | InterruptedException e)
		{
			// gdb is ended below anyway
		}
		gdbProcess.destroy();
		ended();
	}

	private void readOutput()
	{
		try
		{
			BufferedReader reader = new BufferedReader(new InputStreamReader(gdbProcess.getInputStream(), StandardCharsets.UTF_8));
			String line;
			while ((line = reader.readLine()) != null)
			{
				processLine(line);
			}
		}
		catch (IOException e)
		{
			// gdb has gone
		}
		finally
		{
			readerEnded = true;
			ended();
		}
	}

	private void readErrors()
	{
		try
		{
			BufferedReader reader = new BufferedReader(new InputStreamReader(gdbProcess.getErrorStream(), StandardCharsets.UTF_8));
			String line;
			while ((line = reader.readLine()) != null)
			{
				sessionProcess.write(line + "\n"); //$NON-NLS-1$
			}
		}
		catch (IOException e)
		{
			// gdb has gone
		}
	}

	private void processLine(String line)
	{
		if (verbose)
		{
			sessionProcess.write(line + "\n"); //$NON-NLS-1$
		}
		if (line.startsWith("(gdb)")) //$NON-NLS-1$
		{
			// the records since the last answer belong to no command when none waits
			synchronized (this)
			{
				if (pending.isEmpty())
				{
					oobs.clear();
				}
			}
			return;
		}
		MIOutput out = parser.parse(line);
		for (MIOOBRecord oob : out.getMIOOBRecords())
		{
			if (handleRecord(oob))
			{
				oobs.add(oob);
			}
		}
		MIResultRecord rr = out.getMIResultRecord();
		if (rr != null)
		{
			MIOutput full = new MIOutput(rr, oobs.toArray(new MIOOBRecord[oobs.size()]));
			oobs.clear();
			if (MIResultRecord.RUNNING.equals(rr.getResultClass()))
			{
				running(rr.getToken());
			}
			Command cmd;
			synchronized (this)
			{
				cmd = pending.get(rr.getToken());
			}
			if (cmd != null)
			{
				cmd.setMIOutput(full);
			}
		}
	}

	/**
	 * Keeps the inferior's state and output. A stop ends what the program printed while it ran:
	 * those records are dropped rather than given to the next command.
	 *
	 * @return whether the record is kept for the next answer
	 */
	private boolean handleRecord(MIOOBRecord oob)
	{
		if (oob instanceof MITargetStreamOutput)
		{
			inferior.write(((MITargetStreamOutput) oob).getString());
		}
		else if (!verbose && (oob instanceof MIConsoleStreamOutput || oob instanceof MILogStreamOutput))
		{
			sessionProcess.write(((org.eclipse.cdt.debug.mi.core.output.MIStreamRecord) oob).getString());
		}
		else if (oob instanceof MIAsyncRecord && ((MIAsyncRecord) oob).getType() == MIAsyncRecord.EXEC)
		{
			MIAsyncRecord exec = (MIAsyncRecord) oob;
			if ("running".equals(exec.getAsyncClass())) //$NON-NLS-1$
			{
				running(exec.getToken());
			}
			else if ("stopped".equals(exec.getAsyncClass())) //$NON-NLS-1$
			{
				String reason = value(exec.getMIResults(), "reason"); //$NON-NLS-1$
				if (reason != null && reason.startsWith("exited")) //$NON-NLS-1$
				{
					inferior.setTerminated();
					fire(new MIInferiorExitEvent(this, exec.getToken()));
				}
				else
				{
					inferior.setSuspended();
					int tid = 0;
					try
					{
						tid = Integer.parseInt(value(exec.getMIResults(), "thread-id")); //$NON-NLS-1$
					}
					catch (NumberFormatException e)
					{
						// no thread given
					}
					fire(new MIStoppedEvent(this, exec.getToken(), reason, tid));
				}
				oobs.clear();
				return false;
			}
		}
		return true;
	}

	private static String value(MIResult[] results, String variable)
	{
		for (MIResult result : results)
		{
			if (result.getVariable().equals(variable) && result.getMIValue() instanceof MIConst)
			{
				return ((MIConst) result.getMIValue()).getString();
			}
		}
		return null;
	}

	private void running(int cmdToken)
	{
		if (!inferior.isRunning() && !inferior.isTerminated())
		{
			inferior.setRunning();
			fire(new MIRunningEvent(this, cmdToken));
		}
	}

	/** gdb has ended: wake the waiting commands, end the inferior and tell the observers. */
	private void ended()
	{
		List<Command> waiting;
		synchronized (this)
		{
			terminated = true;
			if (exitSent)
			{
				return;
			}
			exitSent = true;
			waiting = new ArrayList<Command>(pending.values());
		}
		for (Command cmd : waiting)
		{
			synchronized (cmd)
			{
				cmd.notifyAll();
			}
		}
		inferior.setTerminated();
		sessionProcess.ended();
		fire(new MIGDBExitEvent(this, 0));
	}

	private void fire(MIEvent event)
	{
		events.add(event);
	}

	/** Hands the events to the observers until gdb has ended. */
	private void dispatchEvents()
	{
		try
		{
			MIEvent event;
			do
			{
				event = events.take();
				setChanged();
				notifyObservers(event);
			}
			while (!(event instanceof MIGDBExitEvent));
		}
		catch (InterruptedException e)
		{
			// no more events
		}
	}
}
