/*
 * Supplies the Win32 locations of the simulation binary, library, def and Visual C object folders,
 * each by passing a fixed relative path under "simulation" to the inherited getFileFullPath.
 */
package com.alnolix.ingedev.telium.simulation.bin.win32;

import com.alnolix.ingedev.telium.simulation.bin.TeliumSimulationBinPathProvider;

import org.eclipse.core.runtime.CoreException;

public class TeliumSimulationBinPathProviderWin32 extends TeliumSimulationBinPathProvider {

	/*
	 * Files Path
	 */
	@Override
	public String getSimulationBinariesPath() throws CoreException {
		// Any CoreException raised by the path lookup propagates unchanged to the caller.
		return getFileFullPath("simulation/bin");
	}
	@Override
	public String getSimulationLibrariesPath() throws CoreException {
		return getFileFullPath("simulation/lib");
	}
	@Override
	public String getSimulationDefFilePath() throws CoreException {
		return getFileFullPath("simulation/def");
	}
	@Override
	public String getSimulationVisualCObjPath() throws CoreException {
		return getFileFullPath("simulation/obj");
	}
}
