package com.alnolix.ingedev.telium.bin.linux;

import com.alnolix.ingedev.telium.bin.TeliumBinPathProvider;
import com.alnolix.ingedev.telium.bin.TeliumBinPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;

/**
 * Stand-in: Linux provider of a GNU ARM arm-elf toolchain, the same folders as the win32 ones, found in
 * os/linux/GNUARM/&lt;version&gt; of this fragment; its bin folder runs the Debian ARM cross tools under the arm-elf-* names.
 */
public class LinuxTeliumBinPathProviderGnuarmElf extends TeliumBinPathProvider {

	protected LinuxTeliumBinPathProviderGnuarmElf(String name, String version) {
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
		return getPath("arm-elf/lib/thumb/soft/interwork"); //$NON-NLS-1$
	}

	@Override
	public String getGnuArmCppLibraryPath() throws CoreException {
		return getPath("arm-elf/lib/thumb/soft/interwork"); //$NON-NLS-1$
	}

	@Override
	public String getGnuArmGCCLibraryPath() throws CoreException {
		return getPath("lib/gcc/arm-elf/" + gnuArmVersion + "/thumb/soft/interwork"); //$NON-NLS-1$
	}

	@Override
	public String[] getGnuArmSystemIncludesPath() throws CoreException {
		return new String[] { getPath("arm-elf/include"), getPath("lib/gcc/arm-elf/" + gnuArmVersion + "/include") }; //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public String getSysrootLibPath() throws CoreException {
		return null;
	}

	@Override
	public String getTGCCLibPath() throws CoreException {
		return null;
	}
}
