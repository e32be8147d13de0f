package com.alnolix.ingedev.internal.core;

import com.alnolix.ingedev.generic.internal.core.AbstractGnuArmToolChain;

/**
 * Our implementation of GCC Arm toolchain for GNU ARM 3.4.3.
 */
public class U32GnuArmToolChain extends AbstractGnuArmToolChain {
	
	@Override
	public String getName() {
		return "GNU ARM 3.4.3";
	}

	@Override
	public String getDescriptorID() {
		// CoreInitializer passes this ID to setToolChain for the delivered OS, so it must stay
		// stable.
		return "gnuArm";
	}
}
