/*
 * Finds the Windows tools folder shipped inside the plugin bundle and returns its absolute file
 * system path, or throws a CoreException. FileLocator replaces "$os$" with the running operating
 * system's name, so the lookup targets an OS-specific "tools" folder.
 */
package com.alnolix.ingedev.telium.bin.win32.tools;

import com.alnolix.ingedev.telium.bin.ITeliumToolsPathProvider;
import com.alnolix.ingedev.telium.bin.TeliumBinPlugin;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * WIN32 specific implementation of ITeliumToolsPathProvider.
 */
public class Win32TeliumToolsPathProvider implements ITeliumToolsPathProvider {

	public String getToolsPath() throws CoreException {
		Path baseContainerPath = new Path("$os$");
		IPath pluginContainerPath = baseContainerPath.append("tools");		
		// A null override map keeps the platform's own substitution values; a null result means no
		// matching bundle entry exists.
		URL url = FileLocator.find(TeliumBinPlugin.getDefault().getBundle(), pluginContainerPath, null);
		if (url != null) {
			try {
				// resolve turns the bundle-internal URL into a local URL whose path part names the
				// folder on disk.
				File file = new File(FileLocator.resolve(url).getFile());
				return file.getAbsolutePath();
			} catch (IOException e) {
				IStatus status = new Status(IStatus.ERROR,TeliumBinPlugin.getPluginID(), -1,
						MessageFormat.format("Cannot get path of tool ''{0}''", pluginContainerPath), e);
				throw new CoreException(status);
			}			
		}
		// Reached only when the folder was not found in the bundle.
		IStatus status = new Status(IStatus.ERROR,TeliumBinPlugin.getPluginID(), -1,
				MessageFormat.format("Cannot get path of tools: impossible to find URL for ''{0}''.", pluginContainerPath), null);
		throw new CoreException(status);
	}

	/*
	 * (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.bin.ITeliumToolsPathProvider#getSupportedOsPlatform()
	 */
	public String getSupportedOsPlatform() {
		return Platform.OS_WIN32;
	}

}
