package com.alnolix.ingedev.bin.sign.tools.linux;

import com.alnolix.ingedev.bin.BinPlugin;
import com.alnolix.ingedev.bin.IBinPathProvider;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.stream.Stream;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

/**
 * Stand-in: Linux provider for the sign tools path, the folder holding the IngeSign.exe stand-in
 * script of this fragment (os/linux/IngeSign.exe). BinPlugin asks for it when it starts, before any
 * tool of os/linux runs.
 */
public class SignToolsPathProvider implements IBinPathProvider {

	public String getPath() throws CoreException {
		Bundle bundle = BinPlugin.getDefault().getBundle();
		makeScriptsExecutable(bundle);
		IPath infoPath = new Path("$os$").append("IngeSign.exe");
		URL infoUrl = FileLocator.find(bundle, infoPath, null);
		if (infoUrl != null) {
			try {
				return new File(FileLocator.toFileURL(infoUrl).getFile()).getParent();
			} catch (IOException e) {
				throw new CoreException(new Status(IStatus.ERROR, BinPlugin.getPluginID(), -1,
						"Cannot get path of sign tools", e));
			}
		}
		throw new CoreException(new Status(IStatus.ERROR, BinPlugin.getPluginID(), -1,
				"Cannot get path of sign tools", null));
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
