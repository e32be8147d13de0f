/*
 * Declares how to find OS-specific tool folders and files that ship inside the plug-in bundle.
 * Each platform subclass states which OS it serves through getSupportedOsPlatform. Its path
 * getters pass a bundle-relative path to the shared getPath helper, which returns an absolute file
 * system path or throws a CoreException. GenericBinPlugin chooses the subclass whose platform
 * matches the running OS.
 */
package com.alnolix.ingedev.generic.bin;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

/**
 * Abstract class to define API to get access to OS-dependent generic tools.
 */
public abstract class GenericBinPathProvider {
	// Constant:
	public static final String GNU_WIN32_PACKAGE_VERSION = "3.4.5";
	
	// Abstract methods:
	public abstract String getSupportedOsPlatform();
	
	public abstract String getToolsPath() throws CoreException;
	
	public abstract String getCygwinDllsPath() throws CoreException;
	
	public abstract String getXsltToolsPath() throws CoreException;
	
	public abstract String getWin32GdbPath() throws CoreException;
	
	/**
	 * A getter that returns one String may join several directories with the platform path
	 * separator, as the Win32 subclass does for its tool and library paths.
	 */
	public abstract String getGnuWin32ToolChainPath() throws CoreException;
	public abstract String getGnuWin32ToolsPath() throws CoreException;
	public abstract String getMingwDllPath() throws CoreException;
	public abstract String getGnuWin32LibraryPath() throws CoreException;
	public abstract String getGnuWin32StdCppLibPath() throws CoreException;
	/**
	 * Returns the include directories as separate array entries rather than as one joined string.
	 */
	public abstract String[] getGnuWin32SystemIncludesPath() throws CoreException;
	
	// Protected methods:
	protected String getPath(String toolPath) throws CoreException {
		// FileLocator expands the $os$ segment to the bundle's OS-specific folders, so one
		// relative path works on every platform.
		IPath path = new Path("$os$"); // string replaced by platform.
		path = path.append(toolPath);
		
		URL url = FileLocator.find(GenericBinPlugin.getDefault().getBundle(), path, null);
		if(url != null) {
			try {
				// resolve turns the bundle URL into a local URL, and the path part of that URL is
				// then made absolute.
				File file = new File(FileLocator.resolve(url).getFile());
				return file.getAbsolutePath();
			} catch (IOException e) {
				IStatus status = new Status(IStatus.ERROR, GenericBinPlugin.getPluginID(), -1, MessageFormat.format("Cannot get path of tool ''{0}''", toolPath), e);
				throw new CoreException(status);
			}
		} else {
			// A null URL means no matching folder in the bundle holds this path, so the error
			// names both the tool and the $os$-prefixed search path.
			IStatus status = new Status(IStatus.ERROR, GenericBinPlugin.getPluginID(), -1, MessageFormat.format("Cannot get path of tool ''{0}'': impossible to find URL for ''{1}''.", toolPath, path), null);
			throw new CoreException(status);
		}
	}
}
