/*
 * Starts a gdb process with its own environment and blocks until gdb prints its "(gdb)" prompt,
 * the launch times out or the monitor is cancelled. A helper thread reads gdb's standard output up
 * to the prompt while the calling thread polls it once a second. After startup, every Process
 * method delegates to the stored process. Interrupting first asks the Spawner to interrupt gdb,
 * then signals the inferior's PID directly, and each step waits on the inferior's monitor for it
 * to stop.
 */
package com.alnolix.ingedev.debug.mi.core;

import com.alnolix.ingedev.generic.core.GenericCorePlugin;
import com.alnolix.ingedev.generic.core.utils.ArrayUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.debug.mi.core.IMIConstants;
import org.eclipse.cdt.debug.mi.core.MIInferior;
import org.eclipse.cdt.debug.mi.core.MIPlugin;
import org.eclipse.cdt.debug.mi.core.MIProcess;
import org.eclipse.cdt.utils.spawner.EnvironmentReader;
import org.eclipse.cdt.utils.spawner.ProcessFactory;
import org.eclipse.cdt.utils.spawner.Spawner;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;

public class IngMIProcessAdapter implements MIProcess {

	/**
	 * Set once by the constructor. Interrupts work only when it is a Spawner.
	 */
	protected Process fGDBProcess;

	private static final int ONE_SECOND = 1000;
	/**
	 * Read once at construction and used by waitForInterrupt to bound its waiting.
	 */
	private long commandTimeout;

	/**
	 * A MIProcess implementation using Java.lang.Process
	 */
	public IngMIProcessAdapter(String[] args, String extraPathEntries, IProgressMonitor monitor, File workingDir)
			throws IOException {
		// Returns only after the prompt is seen; otherwise throws IOException and the object is
		// never built.
		fGDBProcess = getGDBProcess(args, extraPathEntries, monitor, workingDir);
		commandTimeout = MIPlugin.getCommandTimeout();
	}

	protected Process getGDBProcess(String[] args, String extraPathEntries, IProgressMonitor monitor, File workingDir)
			throws IOException {
		// Logs the command line with the arguments joined by spaces, including a trailing space.
		if (MIPlugin.getDefault().isDebugging()) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < args.length; i++) {
				sb.append(args[i]);
				sb.append(' ');
			}

			MIPlugin.getDefault().debugLog(sb.toString());
		}

		try {

			// PATH starts with the Cygwin DLL path. Any extra entries go after it, joined with the
			// platform path separator.
			String path = "PATH=" + GenericCorePlugin.getCygwinDllsPathToUse();
			if (extraPathEntries != null) {
				path = path + File.pathSeparator + extraPathEntries;
			}
			List<String> myEnv = new ArrayList<String>();
			myEnv.add(path);
			myEnv.add("CYGWIN=nodosfilewarning");
			myEnv.add("HOME="+System.getProperty("user.home"));
			
			myEnv.add("TERM=cygwin");

			// SystemRoot is copied from the current environment only when it is defined there.
			String systemRootVar = EnvironmentReader.getEnvVars().getProperty("SystemRoot");
			if (systemRootVar != null) {
				myEnv.add("SystemRoot=" + systemRootVar);
			}
			final Process pgdb = exec(args, ArrayUtils.toArray(myEnv, String.class), workingDir); //$NON-NLS-1$

			// Lives until it reads the prompt line, reaches end of stream or hits an error, which
			// it swallows. While it is alive, gdb counts as not yet started.
			Thread syncStartup = new Thread("GDB Start") //$NON-NLS-1$
			{

				public void run() {
					try {
						InputStream stream = pgdb.getInputStream();
						Reader r = new InputStreamReader(stream);
						BufferedReader reader = new BufferedReader(r);

						String line;
						while ((line = reader.readLine()) != null) {
							line = line.trim();

							// Stop once gdb has printed its prompt.
							if (line.endsWith("(gdb)")) {
								break;
							}
						}
					} catch (Exception e1) {
					}
				}

			};

			syncStartup.start();

			int timepass = 0;
			// The preference defaults to 30000 ms. A value of zero or less means waiting with no
			// limit.
			int launchTimeout = Platform
					.getPreferencesService()
					.getInt(MIPlugin.getUniqueIdentifier(), IMIConstants.PREF_REQUEST_LAUNCH_TIMEOUT,
							30000, null);
			if (launchTimeout <= 0) {
				launchTimeout = Integer.MAX_VALUE;
			}

			// Counts in one-second steps, so a 30000 ms timeout allows at most 30 sleeps before
			// giving up.
			while (timepass < launchTimeout && syncStartup.isAlive() && !monitor.isCanceled()) {
				try {
					Thread.sleep(IngMIProcessAdapter.ONE_SECOND);
				} catch (InterruptedException e) {
				}
				timepass += IngMIProcessAdapter.ONE_SECOND;
			}

			try {
				// Stops the reader and waits up to one second for it to end before checking the
				// outcome.
				syncStartup.interrupt();
				syncStartup.join(IngMIProcessAdapter.ONE_SECOND);
			} catch (InterruptedException e) {
			}

			// Cancellation is checked before the timeout. Either way the gdb process is destroyed
			// before the IOException is thrown.
			if (monitor.isCanceled()) {
				pgdb.destroy();
				String message = "Error creating session:";
				throw new IOException(message);
			} else if (timepass >= launchTimeout) {
				pgdb.destroy();
				String message = "Launch timeout";
				throw new IOException(message);
			}

			return pgdb;
		} catch (CoreException e) {
			// A CoreException raised while building the environment or launching is rethrown as an
			// IOException.
			throw new IOException(e);
		}
	}

	public boolean canInterrupt(MIInferior inferior) {
		return fGDBProcess instanceof Spawner;
	}

	public void interrupt(MIInferior inferior) {
		if (fGDBProcess instanceof Spawner) {
			// Asks gdb itself to stop the inferior first. The direct INT signal is the fallback
			// and needs a PID above zero.
			if (inferior.isRunning()) {
				Spawner gdbSpawner = (Spawner) fGDBProcess;
				gdbSpawner.interrupt();
				waitForInterrupt(inferior);
			}
			// Is still running, try an INT signal.
			if (inferior.isRunning()) {
				if (inferior.getInferiorPID() > 0) {
					interruptInferior(inferior);
				}
			}
		}
	}

	/**
	 * Waits on the inferior's monitor, waking on notify or every second, for at most
	 * commandTimeout/1000 + 1 rounds (10000 ms gives 11). Returns true if the inferior is still
	 * running.
	 */
	protected boolean waitForInterrupt(MIInferior inferior) {
		synchronized (inferior) {
			// Wait for gdb to stop, up to the command timeout,
			// and sync inferiorState
			long maxSec = (commandTimeout / 1000) + 1;
			for (int i = 0; inferior.isRunning() && i < maxSec; i++) {
				try {
					inferior.wait(IngMIProcessAdapter.ONE_SECOND);
				} catch (InterruptedException e) {
				}
			}
			return inferior.isRunning();
		}
	}

	/**
	 * Overridable hook for how the gdb process is spawned.
	 */
	protected Process exec(String[] cmdarray, String[] envp, File dir) throws IOException {
		return ProcessFactory.getFactory().exec(cmdarray, envp, dir);
	}

	protected void interruptInferior(MIInferior inferior) {
		if (fGDBProcess instanceof Spawner) {
			Spawner gdbSpawner = (Spawner) fGDBProcess;
			// Sends INT straight to the inferior's PID, then waits as for a gdb interrupt.
			gdbSpawner.raise(inferior.getInferiorPID(), gdbSpawner.INT);
			waitForInterrupt(inferior);
		}
	}

	@Override
	public int exitValue() {
		return fGDBProcess.exitValue();
	}

	@Override
	public int waitFor() throws InterruptedException {
		return fGDBProcess.waitFor();
	}

	@Override
	public void destroy() {
		fGDBProcess.destroy();
	}

	@Override
	public InputStream getErrorStream() {
		return fGDBProcess.getErrorStream();
	}

	@Override
	public InputStream getInputStream() {
		return fGDBProcess.getInputStream();
	}

	@Override
	public OutputStream getOutputStream() {
		return fGDBProcess.getOutputStream();
	}

}
