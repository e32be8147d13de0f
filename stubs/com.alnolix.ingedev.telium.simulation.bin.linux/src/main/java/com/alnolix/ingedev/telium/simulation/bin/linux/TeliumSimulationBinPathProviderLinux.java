package com.alnolix.ingedev.telium.simulation.bin.linux;

import com.alnolix.ingedev.telium.simulation.bin.TeliumSimulationBinPathProvider;

import org.eclipse.core.runtime.CoreException;

/**
 * Stand-in: Linux provider of the Telium simulation folders, the same relative paths as the win32 one,
 * found in simulation/ of this fragment.
 */
public class TeliumSimulationBinPathProviderLinux extends TeliumSimulationBinPathProvider {

	@Override
	public String getSimulationBinariesPath() throws CoreException {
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
