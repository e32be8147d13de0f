/*
 * Starts a copy of sleep under a simulation launcher's file name, plus a second process made by
 * SimulationProcessFactory, and asks that second process, cast to SimulationSpawner, for a pid by
 * process name. The name that is running must give the copy's pid and an unknown name must give 0.
 * Both processes are destroyed in finally.
 */
package com.alnolix.ingedev.generic.simulation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * The simulation's processes find the simulated application by its process name (native library).
 */
class SimulationSpawnerHeadlessTest
{
	@Test
	void inferiorIsFoundByName() throws Exception
	{
		File dir = Files.createTempDirectory("simul").toFile();
		File launcher = new File(dir, "launchU32Simulation.exe");
		// The copied binary takes the launcher's file name, so the lookup by name has a live
		// process to find.
		Files.copy(new File("/bin/sleep").toPath(), launcher.toPath());
		launcher.setExecutable(true);
		Process simulation = new ProcessBuilder(launcher.getPath(), "30").start();
		Process gdb = SimulationProcessFactory.getFactory().exec(new String[] { "/bin/sleep", "30" }, null, dir);
		try
		{
			// The cast holds only because the factory's exec returns a SimulationSpawner.
			SimulationSpawner spawner = (SimulationSpawner) gdb;
			assertEquals(simulation.pid(), spawner.getInferiorPidByName("launchU32Simulation.exe"));
			// 0 is the answer for a name that no process carries.
			assertEquals(0, spawner.getInferiorPidByName("noSuchSimulation.exe"));
		}
		finally
		{
			gdb.destroy();
			simulation.destroy();
		}
	}
}
