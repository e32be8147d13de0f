/*
 * GNU ARM toolchain variant that sets the inherited version key to "gnuArm" and reports itself as
 * GNU ARM 3.4.3.
 */
package com.alnolix.ingedev.telium.internal.core;

public class TeliumGnu3ArmToolChain extends AbstractTeliumGnuArmToolChain {

	public TeliumGnu3ArmToolChain() {
		toolchainGnuArmVersion = "gnuArm";
	}
	
	@Override
	public String getName() {
		return "GNU ARM 3.4.3";
	}


}
