package com.alnolix.ingedev.telium.bin;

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
 * Provides path to Generic GNU ARM Tool Chain libraries.
 * 
 */
public abstract class TeliumBinPathProvider {
	/**
	 * Gnu Arm toolchain version.
	 */
	protected String gnuArmVersion;

	/**
	 * Gnu Arm toolchain name.
	 */
	protected String gnuArmName;

	/**
	 * Type of the ARM libraries.
	 */
	public static final String GNU_ARM_LIBRARIES_TYPE = "/thumb/soft/interwork";

	/**
	 * Variable name path for the GNU ARM toolchain.
	 */
	public static final String GNUARM_PATH = "GNUARM";

	/**
	 * Return the Name of the toolchain.
	 * 
	 * @return the Name of the toolchain.
	 */
	public String getGnuArmName() {
		return gnuArmName;
	}

	/**
	 * Get the OS platform supported by this path provider.
	 * 
	 * @return the supported OS platform.
	 */
	public abstract String getSupportedOsPlatform();

	/**
	 * Return the GCC tool chain path.
	 * 
	 * @return The tool chain path.
	 */
	public abstract String getGnuArmToolChainPath() throws CoreException;

	/**
	 * Return the Tool chain path.
	 * 
	 * @return The tool chain path.
	 */
	public abstract String getGnuArmToolsPath() throws CoreException;

	/**
	 * Return the C standard library path.
	 * 
	 * @return The standard library path.
	 */
	public abstract String getGnuArmCStandardLibraryPath() throws CoreException;

	/**
	 * Return the C++ library path.
	 * 
	 * @return The library path.
	 */
	public abstract String getGnuArmCppLibraryPath() throws CoreException;

	/**
	 * Return the GCC library path.
	 * 
	 * @return The GCC library path.
	 */
	public abstract String getGnuArmGCCLibraryPath() throws CoreException;

	/**
	 * @param toolPath
	 *            the tool path
	 * @return the path
	 */
	protected String getPath(String toolPath) throws CoreException {
		// "$os$" is expanded by FileLocator to the running OS, giving e.g.
		// "$os$/GNUARM/<gnuArmVersion>/<toolPath>", so each platform resolves its own bundle
		// folder.
		IPath path = new Path("$os$");
		// gnuArmVersion must be set by the subclass before this is called.
		path = path.append(GNUARM_PATH + "/" + gnuArmVersion + "/" + toolPath);

		// Searches only this plug-in's bundle, which requires the plug-in to be started; a null
		// URL means the file is absent for this OS and version.
		URL url = FileLocator.find(TeliumBinPlugin.getDefault().getBundle(), path, null);
		if (null != url) {
			try {
				// resolve turns the bundle-internal URL into a local URL whose file part is used
				// as the filesystem path.
				File file = new File(FileLocator.resolve(url).getFile());
				return file.getAbsolutePath();
			} catch (IOException e) {
				// The doubled quotes are MessageFormat escapes that print a single literal quote
				// around the tool name.
				IStatus status = new Status(Status.ERROR, TeliumBinPlugin.getPluginID(), -1,
				        MessageFormat.format("Cannot get path of tool ''{0}''", toolPath), e);
				throw new CoreException(status);
			}
		} else {
			// The message includes the full searched path so a missing OS or version folder can be
			// identified.
			IStatus status = new Status(Status.ERROR, TeliumBinPlugin.getPluginID(), -1,
			        MessageFormat.format("Cannot get path of tool ''{0}'': impossible to find URL for ''{1}''.", toolPath,
			                path), null);
			throw new CoreException(status);
		}
	}

	/**
	 * Get the C/C++ system includes path.
	 * 
	 * @return The system includes path.
	 */

	public abstract String[] getGnuArmSystemIncludesPath() throws CoreException;

	/**
	 * Get the system/SYSROOT lib path.
	 * 
	 * @return the system/SYSROOT lib path.
	 */
	public abstract String getSysrootLibPath() throws CoreException;

	/**
	 * Get the TGCC library path.
	 * 
	 * @return the TGCC library path.
	 */

	public abstract String getTGCCLibPath() throws CoreException;

}
