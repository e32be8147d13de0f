package com.alnolix.ingedev.generic.core;

/**
 * This implementation contains some generic methods computed from other
 * toolchain's methods.
 * Subclass has to implement getDescriptorID otherwise, method equals may gives invalid result
 */
public abstract class AbstractToolChain implements IToolChain {

	@Override
	public boolean equals(IToolChain toolchain) {
		// Two toolchains count as equal only when their descriptor ids match, so subclasses must
		// return a stable id.
		return getDescriptorID().equals( toolchain.getDescriptorID() );
	}

	@Override
	public String[] getCompilerSystemIncludesPath() {
		// Defaults to no system include paths and empty init options; subclasses override these
		// when they need them.
		return new String[0];
	}

	@Override
	public String getCompilerInitializeOptions() {
		return "";
	}
}
