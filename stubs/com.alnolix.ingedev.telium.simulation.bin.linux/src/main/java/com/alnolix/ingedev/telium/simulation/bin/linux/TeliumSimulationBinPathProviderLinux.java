package com.alnolix.ingedev.telium.simulation.bin.linux;

import com.alnolix.ingedev.telium.simulation.bin.TeliumSimulationBinPathProvider;

import java.io.File;

import org.eclipse.core.runtime.CoreException;

/**
 * Stand-in: Linux provider of the Telium simulation folders, the same relative paths as the win32 one,
 * found in simulation/ of this fragment.
 */
public class TeliumSimulationBinPathProviderLinux extends TeliumSimulationBinPathProvider {

	/**
	 * Stand-in: the test runtime and p2 unpack this fragment without file modes, so the stand-in programs of
	 * simulation/bin (TeliumSimulator.exe) are made executable again.
	 */
	public TeliumSimulationBinPathProviderLinux() throws CoreException {
		File[] files = new File(getSimulationBinariesPath()).listFiles();
		if (files != null) {
			for (File file : files) {
				file.setExecutable(true);
			}
		}
	}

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
