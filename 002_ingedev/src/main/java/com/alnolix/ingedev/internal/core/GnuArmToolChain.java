/*
 * Describes the GNU ARM tool chain with fixed values: the PLATFORM_U32 platform, remote debugging
 * supported, no simulation, and __GNUC__ as its only compiler predefine.
 */
package com.alnolix.ingedev.internal.core;

import com.alnolix.ingedev.core.IToolChain;

public class GnuArmToolChain extends AbstractToolChain {

	public String getName() {
		return "GNU ARM";
	}

	public String getDescriptorID() {
		return "gnuArm";
	}

	public boolean supportsRemoteDebug() {
		return true;
	}

	public boolean supportsSimulation() {
		return false;
	}

	public String[] getCompilerDefaultDefines() {
		return new String[] {"__GNUC__"};
	}
	
	public IToolChain.Platform getPlatform() {
		return IToolChain.Platform.PLATFORM_U32;
	}
}
