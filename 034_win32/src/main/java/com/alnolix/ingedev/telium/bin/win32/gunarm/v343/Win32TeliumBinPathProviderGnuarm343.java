/*
 * Reports where the parts of a gnuArm 3.4.3 toolchain lie on Windows, each path built by handing a
 * relative subdirectory to the inherited getPath, which may throw CoreException.
 */
package com.alnolix.ingedev.telium.bin.win32.gunarm.v343;

import com.alnolix.ingedev.telium.bin.TeliumBinPathProvider;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;

public class Win32TeliumBinPathProviderGnuarm343 extends TeliumBinPathProvider
{
    public Win32TeliumBinPathProviderGnuarm343()
    {
        gnuArmName = "gnuArm";
        gnuArmVersion = "3.4.3";
    }

    @Override
    public String getSupportedOsPlatform()
    {
        return Platform.OS_WIN32;
    }

    @Override
    public String getGnuArmToolChainPath() throws CoreException
    {
        // An empty relative part asks getPath for the toolchain root itself.
        return getPath("");
    }

    @Override
    public String getGnuArmToolsPath() throws CoreException
    {
        return getPath("bin");
    }

    @Override
    public String getGnuArmCStandardLibraryPath() throws CoreException
    {
        // The C and C++ library getters return the same thumb soft interwork directory.
        return getPath("arm-elf/lib/thumb/soft/interwork");
    }

    @Override
    public String getGnuArmCppLibraryPath() throws CoreException
    {
        return getPath("arm-elf/lib/thumb/soft/interwork");
    }

    @Override
    public String getGnuArmGCCLibraryPath() throws CoreException
    {
        // The version segment here and in the include path is written out, not read from
        // gnuArmVersion, so a version change means editing these strings too.
        return getPath("lib/gcc/arm-elf/3.4.3/thumb/soft/interwork");
    }

    @Override
    public String[] getGnuArmSystemIncludesPath() throws CoreException
    {
        return new String[]
            { getPath("arm-elf/include"), getPath("lib/gcc/arm-elf/3.4.3/include") };
    }

    @Override
    public String getSysrootLibPath() throws CoreException
    {
        // Returns null, so callers must handle there being no such path for this toolchain.
        return null;
    }

    @Override
    public String getTGCCLibPath() throws CoreException
    {
        return null;
    }
}
