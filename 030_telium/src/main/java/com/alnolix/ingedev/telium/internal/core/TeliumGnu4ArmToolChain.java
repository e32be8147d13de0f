/*
 * GNU ARM toolchain variant keyed "gnuArm4", displayed as GNU ARM 4.3.4, inheriting everything
 * else.
 */
package com.alnolix.ingedev.telium.internal.core;

public class TeliumGnu4ArmToolChain extends AbstractTeliumGnuArmToolChain {

	public TeliumGnu4ArmToolChain() {
		toolchainGnuArmVersion = "gnuArm4";
	}
	
	@Override
	public String getName() {
		return "GNU ARM 4.3.4";
	}

}
