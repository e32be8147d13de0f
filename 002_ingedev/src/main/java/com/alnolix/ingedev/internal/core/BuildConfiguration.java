package com.alnolix.ingedev.internal.core;

import com.alnolix.ingedev.generic.core.IBuildConfiguration;
import com.alnolix.ingedev.generic.core.IToolChain;

/**
 * Default implementation of the IBuildConfiguration interface.
 */
public class BuildConfiguration implements IBuildConfiguration {
	/** Name of the build configuration */
	protected String name;
	/** Indicate if this configuration is for an IngeDev 5 application */
	protected boolean ingedev5Format = false;
	/** Compilation toolchain */
	protected IToolChain toolchain = null;
	
	/**
	 * Create a new build configuration.
	 * @param name Name of the build configuration
	 * @param ingedev5Format If the compilation produces an IngeDev 5 compatible
	 * application
	 * @param toolchain Compilation toolchain
	 */
	public BuildConfiguration(String name, boolean ingedev5Format, IToolChain toolchain) {
		// The values are stored as given and never changed by this class. The fields are
		// protected, so subclasses can still change them.
		this.name = name;
		this.ingedev5Format = ingedev5Format;
		this.toolchain = toolchain;
	}
	
	@Override
	public String getName() {
		return name;
	}
	
	@Override
	public boolean isIngedev5Format() {
		return ingedev5Format;
	}

	@Override
	public IToolChain getToolchain() {
		return toolchain;
	}
}
