/*
 * Checks the generic binaries path provider contributed for Linux: every folder it returns exists,
 * its tools are executable, and its 7z tool round-trips a password-protected archive with the
 * arguments the project import uses. run starts a command in a folder, shares the test's standard
 * streams with it and returns its exit code.
 */
package com.alnolix.ingedev.generic.bin.linux;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alnolix.ingedev.generic.bin.GenericBinPathProvider;
import com.alnolix.ingedev.generic.bin.GenericBinPlugin;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.core.runtime.Platform;
import org.junit.jupiter.api.Test;

/**
 * The generic tools on Linux, through the stand-in fragment com.alnolix.ingedev.generic.bin.linux.
 */
public class LinuxGenericBinPathHeadlessTest {

	@Test
	public void providerGivesExistingFolders() throws Exception {
		GenericBinPathProvider provider = GenericBinPlugin.getGenericBinPathProvider();
		assertEquals(Platform.OS_LINUX, provider.getSupportedOsPlatform());
		// The tools keep their .exe names on Linux, so the provider must supply executables under
		// those names.
		assertTrue(new File(provider.getToolsPath(), "make.exe").canExecute());
		assertTrue(new File(provider.getWin32GdbPath()).canExecute());
		// The path lists are joined and split again on the path separator, so each folder of a
		// multi-folder list is checked on its own.
		for (String path : (provider.getGnuWin32ToolsPath() + File.pathSeparator + provider.getGnuWin32LibraryPath()
				+ File.pathSeparator + provider.getCygwinDllsPath() + File.pathSeparator + provider.getXsltToolsPath())
				.split(File.pathSeparator)) {
			assertTrue(new File(path).isDirectory(), path);
		}
		for (String include : provider.getGnuWin32SystemIncludesPath()) {
			assertTrue(new File(include).isDirectory(), include);
		}
	}

	@Test
	public void sevenZipExtractsAProtectedArchive() throws Exception {
		// the archive and extraction arguments of the project's 7z import (x "a.7z" -p1812 -o"dir" -r)
		File dir = Files.createTempDirectory("7z").toFile();
		File source = new File(dir, "lib.mk");
		Files.writeString(source.toPath(), "LIB = demo\n");
		String sevenZip = GenericBinPlugin.getGenericBinPathProvider().getToolsPath() + "/7z.exe";
		File archive = new File(dir, "lib.7z");
		assertEquals(0, run(dir, sevenZip, "a", "-p1812", archive.getPath(), source.getName()));
		// The space in the folder name checks that the -o argument carries such a path as one
		// argument.
		File out = new File(dir, "out dir");
		// x extracts with the archive's stored paths; the password must match the one given to a.
		assertEquals(0, run(dir, sevenZip, "x", archive.getPath(), "-p1812", "-o" + out.getPath(), "-r"));
		assertEquals("LIB = demo\n", Files.readString(new File(out, "lib.mk").toPath()));
	}

	private static int run(File dir, String... command) throws Exception {
		// inheritIO puts the tool's output in the test log; waitFor returns the exit code, 0 on
		// success.
		return new ProcessBuilder(command).directory(dir).inheritIO().start().waitFor();
	}
}
