package com.alnolix.ingedev.telium.bin.linux;

/**
 * Stand-in: Linux provider of the GNU ARM 4.3.4 toolchain "gnuArm4", in os/linux/GNUARM/4.3.4.
 */
public class LinuxTeliumBinPathProviderGnuarm434 extends LinuxTeliumBinPathProviderGnuarmElf {

	public LinuxTeliumBinPathProviderGnuarm434() {
		super("gnuArm4", "4.3.4"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
