/*
 * Derives the RVDS compiler's system include directory from the armRvdsToolsDir preference of the
 * generic core plugin. The last segment of the configured directory is replaced by Include.
 */
package com.alnolix.ingedev.telium.internal.core;

import com.alnolix.ingedev.generic.core.GenericCorePlugin;
import com.alnolix.ingedev.generic.internal.core.ArmRvdsToolChain;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;

/**
 * Telium toolchain class for managing RVDS ARM tools 
 */
public class TeliumArmRvdsToolChain extends ArmRvdsToolChain {

	public String[] getCompilerSystemIncludesPath() {
		String armsRvdsToolsPath = org.eclipse.core.runtime.Platform.getPreferencesService().getString(GenericCorePlugin.getPluginID(), "armRvdsToolsDir", "", null);
		if (armsRvdsToolsPath.length() != 0) {
			// Build the ARM system include path BIN dir location
			IPath armBinPath = new Path(armsRvdsToolsPath);
			// For example, a preference of /opt/arm/bin gives /opt/arm/Include.
			IPath armSystemIncludePath = armBinPath.removeLastSegments(1).append("Include");
	
			return new String[] { armSystemIncludePath.toString() };
		}
		// An unset preference defaults to the empty string, which yields no include paths.
		return new String[0];
	}

}
