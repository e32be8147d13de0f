/*
 * Singleton factory whose exec takes the same arguments as Runtime.exec (command array,
 * environment, working directory) but returns a SimulationSpawner, so callers receive a Process of
 * that class.
 */
package com.alnolix.ingedev.generic.simulation;

import java.io.File;
import java.io.IOException;

/**
 * Starts the processes of a simulation (gdb and the simulation launcher) as SimulationSpawners, which
 * can find the simulated application's process by its name.
 */
public class SimulationProcessFactory
{
	private static final SimulationProcessFactory instance = new SimulationProcessFactory();

	public static SimulationProcessFactory getFactory()
	{
		return instance;
	}

	public Process exec(String[] cmdarray, String[] envp, File dir) throws IOException
	{
		// A new spawner is built for each call; the factory holds no state.
		return new SimulationSpawner(cmdarray, envp, dir);
	}
}
