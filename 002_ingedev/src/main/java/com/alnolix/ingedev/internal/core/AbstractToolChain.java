/*
 * Base for tool chains that treats two as equal when their descriptor IDs match.
 */
package com.alnolix.ingedev.internal.core;

import com.alnolix.ingedev.core.IToolChain;

public abstract class AbstractToolChain implements IToolChain {

	public boolean equals(IToolChain toolchain) {
		return getDescriptorID().equals(toolchain.getDescriptorID());
	}

}
