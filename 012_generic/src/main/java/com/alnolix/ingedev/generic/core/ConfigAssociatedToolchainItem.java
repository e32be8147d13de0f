/*
 * Holds a build configuration name paired with a toolchain name, storing both strings unchanged,
 * including null, for the two getters.
 */
package com.alnolix.ingedev.generic.core;

public class ConfigAssociatedToolchainItem {

	protected String toolchain;
	protected String name;
	
	public ConfigAssociatedToolchainItem(String name, String toolchain) {
		this.name = name;
		this.toolchain = toolchain;
	}

	public String getToolchainName() {
		return toolchain;
	}
	
	public String getConfigName() {
		return name;
	}

}
