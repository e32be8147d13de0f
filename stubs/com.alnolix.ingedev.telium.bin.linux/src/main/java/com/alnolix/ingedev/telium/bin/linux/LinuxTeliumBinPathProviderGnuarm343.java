package com.alnolix.ingedev.telium.bin.linux;

/**
 * Stand-in: Linux provider of the GNU ARM 3.4.3 toolchain "gnuArm", in os/linux/GNUARM/3.4.3.
 */
public class LinuxTeliumBinPathProviderGnuarm343 extends LinuxTeliumBinPathProviderGnuarmElf {

	public LinuxTeliumBinPathProviderGnuarm343() {
		super("gnuArm", "3.4.3"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
