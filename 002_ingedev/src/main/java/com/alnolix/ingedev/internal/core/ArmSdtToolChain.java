/*
 * Describes the ARM SDT tool chain with fixed values: the PLATFORM_U32 platform, no remote
 * debugging or simulation, and __arm as its only compiler predefine.
 */
package com.alnolix.ingedev.internal.core;

import com.alnolix.ingedev.core.IToolChain;

public class ArmSdtToolChain extends AbstractToolChain {

	public String getName() {
		return "ARM SDT";
	}

	public String getDescriptorID() {
		return "armSdt";
	}

	public boolean supportsRemoteDebug() {
		return false;
	}

	public boolean supportsSimulation() {
		return false;
	}

	public String[] getCompilerDefaultDefines() {
		return new String[] {"__arm"};
	}
	
	public IToolChain.Platform getPlatform() {
		return IToolChain.Platform.PLATFORM_U32;
	}
}
