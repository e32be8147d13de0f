/*
 * Pairs a configuration name with the toolchain that builds it. The constructor fixes both and the
 * getters only read them.
 */
package com.alnolix.ingedev.telium.internal.core;

import com.alnolix.ingedev.generic.core.IBuildConfiguration;
import com.alnolix.ingedev.generic.core.IToolChain;

/**
 * Build configuration
 */
public class TeliumBuildConfiguration implements IBuildConfiguration {

	protected String name;
	protected IToolChain toolchain;
	
	public TeliumBuildConfiguration(String configName, IToolChain toolchain) {
		this.name = configName;
		this.toolchain = toolchain;
	}
	
	public String getName() {
		return name;
	}

	public IToolChain getToolchain() {
		return toolchain;
	}
	
	/**
	 * Always reports the non-Ingedev5 format.
	 */
	public boolean isIngedev5Format() {
		return false;
	}

}
