/*
 * Declares what a toolchain reports: its name, descriptor id, target platform, remote-debug and
 * simulation support, and default compiler defines.
 */
package com.alnolix.ingedev.core;

/**
 * Describes a toolchain
 */
public interface IToolChain {

	enum Platform {
		PLATFORM_U32,
		PLATFORM_WIN32
	}

	public String getName();

	public String getDescriptorID();

	public Platform getPlatform();
	
	public boolean supportsRemoteDebug();
	
	public boolean supportsSimulation();
	
	public String[] getCompilerDefaultDefines();
   
   public boolean equals(IToolChain other);
}
