package com.alnolix.ingedev.telium.core.packages;

import com.alnolix.ingedev.generic.core.IToolChain;

import org.eclipse.core.runtime.IPath;

/**
 * Read-only view of one installed package. LibraryDescriptor builds library paths as getBasePath()
 * plus the toolchain libs location plus the library file name. It resolves library toolchain ids
 * against getToolchains(). It also casts this descriptor to TeliumPackageContentDescriptor, so any
 * implementation handed to a LibraryDescriptor must be that class. ComponentDescriptor keeps a
 * reference to its package and returns it from getPackageDesc(). Methods documented as path
 * lookups, such as getLibraryFullPathForToolchain, return null rather than throwing when nothing
 * matches. existToolchainForLibrary returns a boxed Boolean, so callers that unbox it depend on
 * the implementation never returning null.
 */
public interface ITeliumPackageContentDescriptor
{

	public boolean isUnresolved();

	public String getFileName();

	/**
	 * @return base directory path for this given package
	 */
	public IPath getBasePath();

	/**
	 * @return package name
	 */
	public String getName();

	/**
	 * @return package version
	 */
	public String getVersion();

	/**
	 * @return package type
	 */
	public String getType();

	/**
	 * @return package description
	 */
	public String getDescription();

	/**
	 * @return list of documents absolute location in the emulator
	 */
	public String[] getDocuments();

	/**
	 * @return list of include directories absolute location the emulator
	 */
	public String[] getIncludeDirsAbsolutePaths();

	/**
	 * @return list of include directories relative to 'packages' folder location in local installation directory
	 */
	public String[] getIncludeDirs();

	/**
	 * @return list of tool chains
	 */
	public String[] getToolchainList();

	/**
	 * @return tool chains descriptor: including location and general flags
	 */
	public ToolchainDescriptor[] getToolchains();

	/**
	 * @param toolchain
	 *            of interest
	 * @return tool chain descriptor
	 */
	public ToolchainDescriptor getToolchain(IToolChain toolchain);

	/**
	 * Get the list of available libraries for a given tool chain
	 * 
	 * @param selectedToolchain
	 *            tool chain
	 * @param includeDeprecated
	 *            if library deprecated flag is true
	 * @param selectedCategories
	 *            which categories to include, "" in case of no category is available
	 * @return libraries names
	 */
	public String[] getLibraryListForToolchainAndCategories(IToolChain selectedToolchain, boolean includeDeprecated,
			String[] selectedCategories);

	/**
	 * Get the list of available libraries for a given tool chain
	 * 
	 * @param toolchain
	 *            considered for library list
	 * @return absolute path to the available libraries
	 */
	public String[] getLibraryFullPathsForToolchain(IToolChain toolchain);

	/**
	 * If the specified library is available for the specified toolchain the first path will be returned
	 * 
	 * @param toolchain
	 * @param libraryName
	 * @return the first path (which includes library name) found otherwise null
	 */
	public String getLibraryFullPathForToolchain(IToolChain toolchain, String libraryName);

	/**
	 * Returns true if there is at least a library named libraryName available for the specified tool chain
	 * 
	 * @param toolchain
	 * @param libraryName
	 * @return whether such a library exists
	 */
	public Boolean existToolchainForLibrary(IToolChain toolchain, String libraryName);

	/**
	 * @return library name list
	 */
	public LibraryDescriptor[] getLibraries();

	/**
	 * @return defines list
	 */
	public String[] getDefines();

	/**
	 * @param toolchain
	 *            sticked to tool chain dependent defines
	 * @return defines depending of tool chain list
	 */
	public String[] getToolchainDependentDefines(IToolChain toolchain);

	/**
	 * @return component name list
	 */
	public String[] getComponentList();

	/**
	 * @return array of compoent descriptors
	 */
	public ComponentDescriptor[] getComponents();

	/**
	 * @param componetName
	 * @return a component descriptor on the given component name
	 */
	public ComponentDescriptor getComponent(String componetName);

	/**
	 * @return whether enclosed package has scheme or not
	 */
	public boolean hasSchemes();

	/**
	 * @return schemes files directory name
	 */
	public String getSchemeDir();

	/**
	 * @return schemes files directory absolute location
	 */
	public String getSchemeDirAbsolutePath();

	/**
	 * @return relative path of files inside the scheme directory
	 */
	public String[] getSchemeFilesRelDir();

	/**
	 * @return scheme file list
	 */
	public String[] getSchemeFileList();

	/**
	 * @param name
	 *            of scheme file
	 * @return absolute location of given of scheme file
	 */
	public String getSchemeFullPath(String name);

	/**
	 * @return list of available TDS tools for this package
	 */
	public String[] getToolDirs();

	/**
	 * @return list of TDS tools for this package
	 */
	public String[] getToolDirsContents();

	/**
	 * @return sdk goal descriptor
	 **/
	public ITeliumlSDKGoalDescriptor getGoalDescriptor();

	/**
	 * @return device hardware configuration descriptor
	 **/
	public ITeliumDeviceHardwareConfigurationDescriptor getDeviceHardwareConfigurationDescriptor();

}
