package com.alnolix.ingedev.generic.bin.linux;

import com.alnolix.ingedev.generic.bin.GenericBinPathProvider;
import com.alnolix.ingedev.generic.bin.GenericBinPlugin;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.stream.Stream;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * Stand-in: Linux provider of the generic tools, the same folders as the win32 provider, found in
 * os/linux of this fragment (make.exe, 7z.exe, xsltproc and gdb.exe scripts running the Debian tools,
 * GNUWIN32 running the host gcc).
 */
public class LinuxGenericBinPathProvider extends GenericBinPathProvider {

	public LinuxGenericBinPathProvider() {
		makeScriptsExecutable(GenericBinPlugin.getDefault().getBundle());
	}

	@Override
	public String getSupportedOsPlatform() {
		return Platform.OS_LINUX;
	}

	@Override
	public String getToolsPath() throws CoreException {
		return getPath("tools");
	}

	@Override
	public String getCygwinDllsPath() throws CoreException {
		return getPath("cygwinDlls");
	}

	@Override
	public String getXsltToolsPath() throws CoreException {
		return getPath("tools/xsltproc");
	}

	@Override
	public String getWin32GdbPath() throws CoreException {
		return getPath("GDBWIN32/bin/gdb.exe");
	}

	@Override
	public String getGnuWin32ToolChainPath() throws CoreException {
		return getPath("GNUWIN32");
	}

	@Override
	public String getGnuWin32ToolsPath() throws CoreException {
		return getPath("GNUWIN32/bin") + File.pathSeparator + getPath("GNUWIN32/libexec/gcc/mingw32/" + GNU_WIN32_PACKAGE_VERSION);
	}

	@Override
	public String getMingwDllPath() throws CoreException {
		return getPath("GNUWIN32/bin");
	}

	@Override
	public String getGnuWin32LibraryPath() throws CoreException {
		return getPath("GNUWIN32/lib") + File.pathSeparator + getPath("GNUWIN32/lib/gcc/mingw32/" + GNU_WIN32_PACKAGE_VERSION);
	}

	@Override
	public String getGnuWin32StdCppLibPath() throws CoreException {
		return getPath("GNUWIN32/lib");
	}

	@Override
	public String[] getGnuWin32SystemIncludesPath() throws CoreException {
		return new String[] { getPath("GNUWIN32/include"),
				getPath("GNUWIN32/lib/gcc/mingw32/" + GNU_WIN32_PACKAGE_VERSION + "/include") };
	}

	/**
	 * Stand-in: the test runtime and p2 unpack this fragment without file modes, so the scripts of its
	 * os folder are made executable again.
	 */
	static void makeScriptsExecutable(Bundle host) {
		URL url = FileLocator.find(host, new Path("$os$"), null);
		if (url == null) {
			return;
		}
		try (Stream<java.nio.file.Path> files = Files.walk(new File(FileLocator.resolve(url).getFile()).toPath())) {
			files.filter(Files::isRegularFile).forEach(file -> file.toFile().setExecutable(true));
		} catch (IOException e) {
			// the tools then report that they cannot run
		}
	}
}
