/*
 * Describes the GNU Win32 tool chain, which supports simulation but not remote debugging, targets
 * PLATFORM_WIN32 and predefines __GNUC__ and WIN32.
 */
package com.alnolix.ingedev.internal.core;

import com.alnolix.ingedev.bin.BinPlugin;
import com.alnolix.ingedev.core.IToolChain;

import org.eclipse.core.runtime.CoreException;

public class GnuWin32ToolChain extends AbstractToolChain {

	public String getName() {
		return "GNU WIN32";
	}

	public String getDescriptorID() {
		return "gnuWin32";
	}

	public boolean supportsRemoteDebug() {
		return false;
	}

	public boolean supportsSimulation() {
		return true;
	}
	
	/**
	 * Uses the simulation system library path, or an empty string when looking it up throws.
	 */
	public String getDefaultSysLibraryDir() {
		try {
			return BinPlugin.getSimulationSysLibPath();
		} catch (CoreException e) {
			return "";
		}
	}

	public String[] getCompilerDefaultDefines() {
		return new String[] {"__GNUC__", "WIN32"};
	}
	
	public IToolChain.Platform getPlatform() {
		return IToolChain.Platform.PLATFORM_WIN32;
	}
}
