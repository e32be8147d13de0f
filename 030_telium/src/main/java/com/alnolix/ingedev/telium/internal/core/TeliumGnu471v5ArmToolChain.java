/*
 * GNU ARM toolchain variant keyed "gnuArm471_v5"; besides its display name, it overrides the
 * compiler initialize options with debug, compile-only and arm926ej-s CPU flags.
 */
package com.alnolix.ingedev.telium.internal.core;

public class TeliumGnu471v5ArmToolChain extends AbstractTeliumGnuArmToolChain {

	public TeliumGnu471v5ArmToolChain() {
		toolchainGnuArmVersion = "gnuArm471_v5";
	}
	
	@Override
	public String getName() {
		return "GNU ARM 4.7.1 V5";
	}

	@Override
	public String getCompilerInitializeOptions() {
		return "-g -c -mcpu=arm926ej-s";

	}
}
