package com.alnolix.ingedev.telium.simulation.bin;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

public abstract class TeliumSimulationBinPathProvider {
	
	public TeliumSimulationBinPathProvider() {
		// nothing to be done
	}
	
	/**
	 * Returns the simulation binaries path.
	 * 
	 * <br><b>NB:</b> The simulation launcher, simulation DLL and alternate simulation DLL
	 * 	MUST be stored on the same folder.
	 * 
	 * @return The path to the simulation binaries.
	 * @throws CoreException
	 */
	public abstract String getSimulationBinariesPath() throws CoreException;
	
	/**
	 * Returns the simulation libraries path.
	 * 
	 * @throws CoreException
	 */
	public abstract String getSimulationLibrariesPath() throws CoreException;
	
	/**
	 * Returns the simulation .def file path.
	 * 
	 * @throws CoreException
	 */
	public abstract String getSimulationDefFilePath() throws CoreException;
	
	/**
	 * Returns the simulation Visual-C .obj file path.
	 * @throws CoreException
	 */
	public abstract String getSimulationVisualCObjPath() throws CoreException;
	
	
	/**
	 * Returns the full path for the given relative one within this plugin.
	 * 
	 * <br>The file MUST exist within the plugin and accessible by this class.
	 * 
	 * @param fileRelativePath The plugin-relative file path.
	 * @return The file full path.
	 * @throws CoreException If the file cannot be found.
	 */
	public static String getFileFullPath(String fileRelativePath) throws CoreException {
		
		// Needs the plugin to be started. Before start or after stop, getDefault() returns null
		// and this call throws a NullPointerException.
		Bundle bundle = TeliumSimulationBinPlugin.getDefault().getBundle();
		// find() returns null when the path is not in the bundle. That case is reported below as a
		// CoreException.
		URL url = FileLocator.find(bundle, new Path(fileRelativePath), null);
		
		if (url != null) {
			
			try {
				
				// toFileURL() turns the bundle URL into a file: URL, extracting the entry to disk
				// when the bundle is packed. The absolute path is therefore a real file system
				// path.
				File binFile = new File(FileLocator.toFileURL(url).getFile());
				return binFile.getAbsolutePath();
			}
			catch (IOException e) {
				IStatus status = new Status(
					IStatus.ERROR,
					TeliumSimulationBinPlugin.getPluginID(),
					-1,
					MessageFormat.format("Cannot get URL for ''{0}''.", fileRelativePath), //$NON-NLS-1$
					e
				);
				// Same message as the not-found case, but the I/O cause is kept in the status.
				throw new CoreException(status);
			}
		}
		else {
			IStatus status = new Status(
				IStatus.ERROR,
				TeliumSimulationBinPlugin.getPluginID(),
				-1,
				MessageFormat.format("Cannot get URL for ''{0}''.", fileRelativePath), //$NON-NLS-1$
				null
			);
			throw new CoreException(status);
		}
	}

}
