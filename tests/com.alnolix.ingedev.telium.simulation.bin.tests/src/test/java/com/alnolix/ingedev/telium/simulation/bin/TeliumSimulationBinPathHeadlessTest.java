/*
 * Checks that TeliumSimulationBinPlugin resolves its provider to the win32 class by name, and that
 * asking for the simulation launcher path then fails with a CoreException carrying the exact
 * status message.
 */
package com.alnolix.ingedev.telium.simulation.bin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.eclipse.core.runtime.CoreException;
import org.junit.jupiter.api.Test;

/**
 * The simulation binaries lookup takes the first provider whatever the OS: here the win32 one,
 * whose folders this machine lacks.
 */
public class TeliumSimulationBinPathHeadlessTest {

	@Test
	public void win32ProviderFoundButFoldersMissing() throws Exception {
		assertEquals("com.alnolix.ingedev.telium.simulation.bin.win32.TeliumSimulationBinPathProviderWin32",
				TeliumSimulationBinPlugin.getBinPathProvider().getClass().getName());
		// The method reference is passed as the Executable, and the thrown exception is returned
		// so its status can be checked.
		CoreException e = assertThrows(CoreException.class, TeliumSimulationBinPlugin::getSimulationLauncherPath);
		assertEquals("Cannot get URL for 'simulation/bin'.", e.getStatus().getMessage());
	}
}
