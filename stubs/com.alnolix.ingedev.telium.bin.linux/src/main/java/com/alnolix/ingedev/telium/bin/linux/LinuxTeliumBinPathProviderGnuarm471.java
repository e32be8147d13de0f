package com.alnolix.ingedev.telium.bin.linux;

import com.alnolix.ingedev.telium.bin.TeliumBinPathProvider;
import com.alnolix.ingedev.telium.bin.TeliumBinPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;

/**
 * Stand-in: Linux provider of a GCC 4.7.1 toolchain (arm-ingenico-linux-gnueabi), found in
 * os/linux/GNUARM/&lt;version&gt; of this fragment; its bin folder runs the Debian ARM cross tools under the
 * arm-ingenico-linux-gnueabi-* names. The library folders are those the Telium configurations name
 * (arm-ingenico-linux-gnueabi/lib, lib/gcc/arm-ingenico-linux-gnueabi/4.7.1).
 */
public class LinuxTeliumBinPathProviderGnuarm471 extends TeliumBinPathProvider {

	private static final String TARGET = "arm-ingenico-linux-gnueabi"; //$NON-NLS-1$

	private static final String GCC_LIB = "lib/gcc/" + TARGET + "/4.7.1"; //$NON-NLS-1$ //$NON-NLS-2$

	protected LinuxTeliumBinPathProviderGnuarm471(String name, String version) {
		LinuxTeliumToolsPathProvider.makeScriptsExecutable(TeliumBinPlugin.getDefault().getBundle());
		gnuArmName = name;
		gnuArmVersion = version;
	}

	@Override
	public String getSupportedOsPlatform() {
		return Platform.OS_LINUX;
	}

	@Override
	public String getGnuArmToolChainPath() throws CoreException {
		return getPath(""); //$NON-NLS-1$
	}

	@Override
	public String getGnuArmToolsPath() throws CoreException {
		return getPath("bin"); //$NON-NLS-1$
	}

	@Override
	public String getGnuArmCStandardLibraryPath() throws CoreException {
		return getPath(TARGET + "/lib"); //$NON-NLS-1$
	}

	@Override
	public String getGnuArmCppLibraryPath() throws CoreException {
		return getPath(TARGET + "/lib"); //$NON-NLS-1$
	}

	@Override
	public String getGnuArmGCCLibraryPath() throws CoreException {
		return getPath(GCC_LIB);
	}

	@Override
	public String[] getGnuArmSystemIncludesPath() throws CoreException {
		return new String[] { getPath(TARGET + "/include"), getPath(GCC_LIB + "/include") }; //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public String getSysrootLibPath() throws CoreException {
		return getPath(TARGET + "/lib"); //$NON-NLS-1$
	}

	@Override
	public String getTGCCLibPath() throws CoreException {
		return getPath(GCC_LIB);
	}
}
