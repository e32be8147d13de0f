/*
 * Supplies the Windows locations of bundled tools, Cygwin DLLs, an xsltproc folder, a GDB
 * executable and a MinGW GCC toolchain. Each getter passes a fixed relative path to the inherited
 * getPath, which resolves it under the bundle's OS-specific folder. Paths to GCC-specific folders
 * include GNU_WIN32_PACKAGE_VERSION.
 */
package com.alnolix.ingedev.generic.bin.win32;

import com.alnolix.ingedev.generic.bin.GenericBinPathProvider;

import java.io.File;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;

public class Win32GenericBinPathProvider extends GenericBinPathProvider {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getSupportedOsPlatform() {
		// GenericBinPlugin compares this value with Platform.getOS() when it selects a provider.
		return Platform.OS_WIN32;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getToolsPath() throws CoreException {	
		return getPath("tools");
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getCygwinDllsPath() throws CoreException {
		return getPath("cygwinDlls");
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getXsltToolsPath() throws CoreException {
		return getPath("tools/xsltproc");
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getWin32GdbPath() throws CoreException {
		return getPath("GDBWIN32/bin/gdb.exe");
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getGnuWin32ToolChainPath() throws CoreException {
		return getPath("GNUWIN32");
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getGnuWin32ToolsPath() throws CoreException {
		// Joins two resolved folders with File.pathSeparator, which on Windows gives
		// "...\GNUWIN32\bin;...\GNUWIN32\libexec\gcc\mingw32\3.4.5". If either folder is missing,
		// the whole call throws.
		return getPath("GNUWIN32/bin") + File.pathSeparator + getPath("GNUWIN32/libexec/gcc/mingw32/" + GNU_WIN32_PACKAGE_VERSION);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getMingwDllPath() throws CoreException {
		// Returns the same folder as the first entry of getGnuWin32ToolsPath, on its own.
		return getPath("GNUWIN32/bin");
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getGnuWin32LibraryPath() throws CoreException {
		// Joins paths the same way as getGnuWin32ToolsPath: the general lib folder comes first,
		// then the version-specific GCC lib folder.
		return  getPath("GNUWIN32/lib") + File.pathSeparator + getPath("GNUWIN32/lib/gcc/mingw32/" + GNU_WIN32_PACKAGE_VERSION);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getGnuWin32StdCppLibPath() throws CoreException {
		return getPath("GNUWIN32/lib");
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String[] getGnuWin32SystemIncludesPath() throws CoreException {
		// Always two entries: the toolchain's general include folder, then GCC's version-specific
		// one, such as GNUWIN32/lib/gcc/mingw32/3.4.5/include.
		String[] result = new String[2];
		result[0] = getPath("GNUWIN32/include");
		result[1] = getPath("GNUWIN32/lib/gcc/mingw32/" + GNU_WIN32_PACKAGE_VERSION + "/include");
		return result;
	}
}
