/*
 * Supplies GNU ARM system include paths by asking the Telium bin plugin for the path provider
 * keyed by the version string; a CoreException is printed and an empty array is returned instead.
 */
package com.alnolix.ingedev.telium.internal.core;

import com.alnolix.ingedev.generic.internal.core.AbstractGnuArmToolChain;
import com.alnolix.ingedev.telium.bin.TeliumBinPlugin;

import org.eclipse.core.runtime.CoreException;

public abstract class AbstractTeliumGnuArmToolChain extends AbstractGnuArmToolChain {

	/**
	 * Serves as the descriptor ID and stays null unless a subclass assigns it.
	 */
	protected String toolchainGnuArmVersion;
	
	/**
	 * Retrieve toolchain descriptor identifier 
	 */
	public String getDescriptorID() {
		return toolchainGnuArmVersion;
	}
	
	/**
	 * Return the compiler system include paths
	 */
	public String[] getCompilerSystemIncludesPath() {

		try {
			return TeliumBinPlugin.getTeliumBinPathProvider(getDescriptorID()).getGnuArmSystemIncludesPath();
		} catch (CoreException ce) {
			ce.printStackTrace();
		}
		return new String[0];
	}

}
