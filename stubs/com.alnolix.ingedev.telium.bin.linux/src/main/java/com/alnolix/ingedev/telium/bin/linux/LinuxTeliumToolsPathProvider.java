package com.alnolix.ingedev.telium.bin.linux;

import com.alnolix.ingedev.telium.bin.ITeliumToolsPathProvider;
import com.alnolix.ingedev.telium.bin.TeliumBinPlugin;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.stream.Stream;
import java.text.MessageFormat;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

/**
 * Stand-in: Linux provider of the Telium tools folder, os/linux/tools of this fragment
 * (CreateCertifMultimedia.exe and arm-elf-gdb.exe stand-in scripts).
 */
public class LinuxTeliumToolsPathProvider implements ITeliumToolsPathProvider {

	public LinuxTeliumToolsPathProvider() {
		makeScriptsExecutable(TeliumBinPlugin.getDefault().getBundle());
	}

	public String getToolsPath() throws CoreException {
		IPath toolsPath = new Path("$os$").append("tools");
		URL url = FileLocator.find(TeliumBinPlugin.getDefault().getBundle(), toolsPath, null);
		if (url != null) {
			try {
				return new File(FileLocator.resolve(url).getFile()).getAbsolutePath();
			} catch (IOException e) {
				throw new CoreException(new Status(IStatus.ERROR, TeliumBinPlugin.getPluginID(), -1,
						MessageFormat.format("Cannot get path of tool ''{0}''", toolsPath), e));
			}
		}
		throw new CoreException(new Status(IStatus.ERROR, TeliumBinPlugin.getPluginID(), -1,
				MessageFormat.format("Cannot get path of tools: impossible to find URL for ''{0}''.", toolsPath), null));
	}

	public String getSupportedOsPlatform() {
		return Platform.OS_LINUX;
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
