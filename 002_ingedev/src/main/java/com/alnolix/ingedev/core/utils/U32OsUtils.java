package com.alnolix.ingedev.core.utils;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.IU32OsLibraries;
import com.alnolix.ingedev.core.U32OsLibrariesContainer;
import com.alnolix.ingedev.generic.core.IToolChain;
import com.alnolix.ingedev.generic.core.OsLibrarieslToolChain;

import java.io.ByteArrayInputStream;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * Utility class for getting informations on OS libraries
 */
public class U32OsUtils {


	/**
	 * Get all the installed OS defined inside the IngeDev IDE, read from the
	 * OS XML stored in the preferences.
	 * 
	 * @return the list of installed OS defined inside the IDE
	 * @throws CoreException
	 *             if the OS XML in the preferences is empty or cannot be parsed.
	 */
	public static U32OsLibrariesContainer getAllInstalledOSLibs()
			throws CoreException {
		U32OsLibrariesContainer osContainer = new U32OsLibrariesContainer();
		String xml = Platform.getPreferencesService().getString(CorePlugin.getPluginID(),
				"PREF_OS_XML", "", null);
		// An empty string is the lookup default, so a missing preference and an empty stored one
		// both end in the exception below.
		if (xml.length() > 0) {
			osContainer.parseXMLIntoContainer(new ByteArrayInputStream(xml.getBytes()));

			return osContainer;
		} else {
			// none OS installed
			IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(),
					-1, "Error while getting OS libs: XML file is empty", null);
			// Every other method in this class catches this exception and falls back to the
			// delivered OS values.
			throw new CoreException(status);
		}

	}

	/**
	 * Get the default u32 OS product sys includes directory for a given
	 * toolchain, falling back to the delivered OS one.
	 * 
	 * @param tc
	 *            the toolchain
	 * @return the default includes directory
	 */
	public static String getToolchainDefaultOsSysIncsDir(IToolChain tc) {

		try {
			U32OsLibrariesContainer osContainer = getAllInstalledOSLibs();
			IU32OsLibraries[] allOs = osContainer
					.getU32OsLibrariesTable();
			String findedOsVersion = null;
			String defaultOsVersion = osContainer
					.getDefaultU32OsLibrariesVersion();
			for (IU32OsLibraries os : allOs) {
				findedOsVersion =os.getVersion(); 
				// Only OS entries whose version equals the container's default version are
				// searched. The first of their toolchains that equals tc wins.
				if (defaultOsVersion.equals(findedOsVersion)) {
					OsLibrarieslToolChain[] osLibsToolchains =os.getToolChains();
						for (OsLibrarieslToolChain toolchain : osLibsToolchains) {						
							if(toolchain.getToolchain().equals(tc)) return toolchain.getIncDirs();
						}						
				}
			}

			// Reached when no OS with the default version lists this toolchain.
			return CorePlugin.getDeliveredOsSysIncsDir(tc);
		} catch (CoreException e) {
			// A missing or unparseable OS XML falls back the same way as a missing toolchain
			// entry.
			return CorePlugin.getDeliveredOsSysIncsDir(tc); 
		}		
		
	}

	/**
	 * Get the default u32 OS product sys libraries directory for a given
	 * toolchain, falling back to the delivered OS one.
	 * 
	 * @param tc
	 *            the toolchain
	 * @return the default libraries directory
	 */
	public static String getToolchainDefaultOsSysLibsDir(IToolChain tc) {

		try {
			U32OsLibrariesContainer osContainer = getAllInstalledOSLibs();
			IU32OsLibraries[] allOs = osContainer
					.getU32OsLibrariesTable();
			String findedOsVersion = null;
			String defaultOsVersion = osContainer.getDefaultU32OsLibrariesVersion();
			for (IU32OsLibraries os : allOs) {
				findedOsVersion =os.getVersion(); 
				if (defaultOsVersion.equals(findedOsVersion)) {
					OsLibrarieslToolChain[] osLibsToolchains =os.getToolChains();
						for (OsLibrarieslToolChain toolchain : osLibsToolchains) {						
							// This mirrors getToolchainDefaultOsSysIncsDir but returns the system
							// library directory instead of the include directories.
							if(toolchain.getToolchain().equals(tc)) return toolchain.getSysLibDir();
						}						
				}
			}
			return CorePlugin.getDeliveredOsSysLibsDir(tc);
		} catch (CoreException e) {
			return CorePlugin.getDeliveredOsSysLibsDir(tc); 
		}		
		


	}

	/**
	 * Get the default u32 OS help dir, falling back to the delivered OS one.
	 * @return the help directory
	 */
	public static String getDefaultOsHelpDir() {
		try {
			U32OsLibrariesContainer osContainer = getAllInstalledOSLibs();
			IU32OsLibraries[] allOs = osContainer.getU32OsLibrariesTable();
			String findedOsVersion = null;
			String defaultOsVersion = osContainer.getDefaultU32OsLibrariesVersion();
			for (IU32OsLibraries os : allOs) {
				findedOsVersion =os.getVersion(); 
				if (defaultOsVersion.equals(findedOsVersion)) {
					// The first OS with the default version wins. No toolchain takes part in this
					// lookup.
					return os.getHelpDir();									
				}
			}			
			return CorePlugin.getDeliveredOsU32HelpDir();
		} catch (CoreException e) {
			return CorePlugin.getDeliveredOsU32HelpDir();
		}		
	}

	/**
	 * Get the version of the default OS, falling back to the delivered OS
	 * version if no OS is installed.
	 * 
	 * @return the default OS version
	 */
	public static String getDefaultOsVersion(){
		try {
			U32OsLibrariesContainer osContainer = getAllInstalledOSLibs();
			// The stored default is returned as it is. The delivered version is used only when the
			// OS XML is empty or fails to parse.
			return osContainer.getDefaultU32OsLibrariesVersion();
		} catch (CoreException e) {
			return CorePlugin.getDeliveredOsVersion();
		}		
	}

}
