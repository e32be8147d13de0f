package com.alnolix.ingedev.core;

/**
 * Describes an IBuildConfiguration. Note that a build configuration is a pair
 * consisting in a build mode (debug or release) and an toolchain
 *
 */
public interface IBuildConfiguration {

	public String getName();

	/**
	 * The toolchain half of the pair of build mode and toolchain.
	 */
	public IToolChain getToolchain();

	public boolean isIngedev5Format();

}
