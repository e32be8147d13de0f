package com.alnolix.ingedev.generic.simulation;

import java.io.File;
import java.io.IOException;

import org.eclipse.cdt.utils.pty.PTY;
import org.eclipse.cdt.utils.spawner.Spawner;

/** Simulation Spawner*/
public class SimulationSpawner extends Spawner {

	static {
		// native part of getInferiorPidByName (Bundle-NativeCode)
		System.loadLibrary("simulationspawner");
	}

	/**
	 * The only public constructor; every other form below is protected, so only subclasses and
	 * classes in this package can choose an environment, working directory or terminal.
	 */
	public SimulationSpawner(String command, boolean bNoRedirect) throws IOException {
		super(command, bNoRedirect);
	}

	protected SimulationSpawner(String[] cmdarray) throws IOException {
		super(cmdarray, null);
	}

	protected SimulationSpawner(String command) throws IOException {
		super(command, null);
	}

	protected SimulationSpawner(String[] cmdarray, String[] envp)
			throws IOException {
		super(cmdarray, envp, null);
	}

	protected SimulationSpawner(String cmd, String[] envp) throws IOException {
		super(cmd, envp, null);
	}

	protected SimulationSpawner(String command, String[] envp, File dir)
			throws IOException {
		super(command, envp, dir);
	}

	/**
	 * This is the only form that takes a PTY; every other constructor spawns without one.
	 */
	protected SimulationSpawner(String[] cmdarray, String[] envp, File dir,
			PTY pty) throws IOException {
		super(cmdarray, envp, dir, pty);
	}
	
	protected SimulationSpawner(String[] cmdarray, String[] envp, File dir)
			throws IOException {
		super(cmdarray, envp, dir);
	}

	/**
	 * Looks up a running inferior process by its name (implemented natively).
	 *
	 * @param processName
	 * @return the process id of the process named <code>processName</code>
	 */
	public native int getInferiorPidByName(String processName);

}
