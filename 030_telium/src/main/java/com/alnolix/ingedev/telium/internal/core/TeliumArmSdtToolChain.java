package com.alnolix.ingedev.telium.internal.core;

import com.alnolix.ingedev.generic.core.GenericCorePlugin;
import com.alnolix.ingedev.generic.internal.core.ArmSdtToolChain;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;

/**
 * Telium toolchain class for managing ARM tools
 */
public class TeliumArmSdtToolChain extends ArmSdtToolChain {

	public String[] getCompilerSystemIncludesPath() {
		String armsSdtToolsPath = org.eclipse.core.runtime.Platform.getPreferencesService().getString(GenericCorePlugin.getPluginID(), "armSdtToolsDir", "", null);
		if (armsSdtToolsPath.length() != 0) {
			// Build the ARM system include path BIN dir location
			IPath armBinPath = new Path(armsSdtToolsPath);
			// The preference points at the BIN dir, so its parent's Include folder is used, e.g.
			// C:/ARM/Bin gives C:/ARM/Include.
			IPath armSystemIncludePath = armBinPath.removeLastSegments(1).append("Include");

			return new String[] { armSystemIncludePath.toString() };
		}
		// Empty array when the tools directory preference is unset.
		return new String[0];
	}

}
