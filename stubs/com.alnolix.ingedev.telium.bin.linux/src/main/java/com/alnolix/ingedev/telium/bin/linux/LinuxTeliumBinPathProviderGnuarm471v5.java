package com.alnolix.ingedev.telium.bin.linux;

/**
 * Stand-in: Linux provider of the GCC 4.7.1 toolchain "gnuArm471_v5", in os/linux/GNUARM/4.7.1_v5.
 */
public class LinuxTeliumBinPathProviderGnuarm471v5 extends LinuxTeliumBinPathProviderGnuarm471 {

	public LinuxTeliumBinPathProviderGnuarm471v5() {
		super("gnuArm471_v5", "4.7.1_v5"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
