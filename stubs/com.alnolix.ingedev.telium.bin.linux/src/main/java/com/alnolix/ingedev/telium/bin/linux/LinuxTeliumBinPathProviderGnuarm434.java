package com.alnolix.ingedev.telium.bin.linux;

import com.alnolix.ingedev.telium.bin.TeliumBinPathProvider;
import com.alnolix.ingedev.telium.bin.TeliumBinPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;

/**
 * Stand-in: Linux provider of the GNU ARM 4.3.4 toolchain "gnuArm4", the same folders as the win32 one, found in
 * os/linux/GNUARM/4.3.4 of this fragment; its bin folder runs the Debian ARM cross tools under the arm-elf-* names.
 */
public class LinuxTeliumBinPathProviderGnuarm434 extends TeliumBinPathProvider {

	public LinuxTeliumBinPathProviderGnuarm434() {
		LinuxTeliumToolsPathProvider.makeScriptsExecutable(TeliumBinPlugin.getDefault().getBundle());
		gnuArmName = "gnuArm4"; //$NON-NLS-1$
		gnuArmVersion = "4.3.4"; //$NON-NLS-1$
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
		return getPath("lib/gcc/arm-elf/4.3.4/thumb/soft/interwork"); //$NON-NLS-1$
	}

	@Override
	public String[] getGnuArmSystemIncludesPath() throws CoreException {
		return new String[] { getPath("arm-elf/include"), getPath("lib/gcc/arm-elf/4.3.4/include") }; //$NON-NLS-1$ //$NON-NLS-2$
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
