package com.alnolix.ingedev.telium.bin.linux;

/**
 * Stand-in: Linux provider of the GCC 4.7.1 toolchain "gnuArm471_v7", in os/linux/GNUARM/4.7.1_v7.
 */
public class LinuxTeliumBinPathProviderGnuarm471v7 extends LinuxTeliumBinPathProviderGnuarm471 {

	public LinuxTeliumBinPathProviderGnuarm471v7() {
		super("gnuArm471_v7", "4.7.1_v7"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
