package com.alnolix.ingedev.generic.core;

/**
 * Read-only view of a build configuration: its name, its format flag and its toolchain.
 */
public interface IBuildConfiguration {
	
	/**
	 * To get Name of Build Configuration  
	 * @return Name of Build Configuration
	 */
	public String getName();
	
	/**
	 * To get if Build Configuration use IngEDev5 format
	 * @return True if IngEDev5 format
	 */
	public boolean isIngedev5Format();


	/**
	 * To get tool chain used.
	 * @return tool chain instance 
	 */
	public IToolChain getToolchain();

	
}
