/*
 * Finds the directory that holds IngeSign.exe inside the BinPlugin bundle, under the folder for
 * the running OS. It returns that directory as a string and reports any failure as a CoreException
 * with an error status.
 */
package com.alnolix.ingedev.bin.sign.tools.win32;

import com.alnolix.ingedev.bin.BinPlugin;
import com.alnolix.ingedev.bin.IBinPathProvider;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

/**
 * Default provider for sign tools path
 */
public class SignToolsPathProvider implements IBinPathProvider {

	/* (non-Javadoc)
	 * @see com.alnolix.ingedev.bin.IBinPathProvider#getPath()
	 */
	public String getPath() throws CoreException {
		Bundle bundle = BinPlugin.getDefault().getBundle();
		// FileLocator replaces "$os$" with the current OS name, so on Windows this looks for
		// os/win32/IngeSign.exe.
		IPath infoPath = new Path("$os$").append("IngeSign.exe");
		URL infoUrl = FileLocator.find(bundle, infoPath, null);
		if (infoUrl != null) {
			try {
				// toFileURL yields a file-system URL, extracting the entry from a jarred bundle if
				// needed, so getParent gives a real directory.
				File javaFile = new File(FileLocator.toFileURL(infoUrl)
						.getFile());
				return javaFile.getParent();
			} catch (IOException e) {
				Status lStatus = new Status(IStatus.ERROR, BinPlugin
						.getPluginID(), -1,
						"Cannot get path of sign tools", e);
				throw new CoreException(lStatus);
			}
		}
		// Reached only when the executable is not found in the bundle.
		Status status = new Status(IStatus.ERROR, BinPlugin.getPluginID(), -1,
				"Cannot get path of sign tools", null);
		throw new CoreException(status);
	}
}
