/*
 * Supplies the Windows install locations of the GNU ARM 4.3.4 toolchain, each getter passing a
 * toolchain-relative subpath to the inherited getPath. The constructor sets the inherited name and
 * version fields.
 */
package com.alnolix.ingedev.telium.bin.win32.gnuarm.v434;

import com.alnolix.ingedev.telium.bin.TeliumBinPathProvider;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;

public class Win32TeliumBinPathProviderGnuarm434 extends TeliumBinPathProvider{
	
	@Override
	public String getSupportedOsPlatform() {
		return Platform.OS_WIN32;
	}

	/**
	 * Calls super() first, so the subclass values for gnuArmName and gnuArmVersion are assigned
	 * after the base constructor runs.
	 */
	public Win32TeliumBinPathProviderGnuarm434() {
		super();
		gnuArmName = "gnuArm4"; //$NON-NLS-1$
		gnuArmVersion = "4.3.4"; //$NON-NLS-1$
	}
		
	@Override
	public String getGnuArmToolChainPath() throws CoreException {
		// An empty subpath asks getPath for the toolchain root.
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
		// Same directory as the C standard library.
		return getPath("arm-elf/lib/thumb/soft/interwork"); //$NON-NLS-1$
	}
	
	@Override
	public String getGnuArmGCCLibraryPath() throws CoreException {
		return getPath("lib/gcc/arm-elf/4.3.4/thumb/soft/interwork"); //$NON-NLS-1$
	}
	
	@Override
	public String[] getGnuArmSystemIncludesPath() throws CoreException {
		// Returns two entries in a fixed order, the arm-elf headers before the GCC 4.3.4 headers.
		return new String[] { getPath("arm-elf/include") , 
							  getPath("lib/gcc/arm-elf/4.3.4/include") }; //$NON-NLS-1$ //$NON-NLS-2$ 
	}
	
	@Override	
	public String getSysrootLibPath() throws CoreException {
		// Null means this provider supplies no sysroot library path.
		return null;
	}
	
	@Override
	public String getTGCCLibPath() throws CoreException {
		return null;
	}
	
	
}
