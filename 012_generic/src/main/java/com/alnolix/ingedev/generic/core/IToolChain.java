package com.alnolix.ingedev.generic.core;

/**
 * equals(IToolChain) is an overload, not an override of Object.equals, so hash-based collections
 * and Object-typed calls do not use it.
 */
public interface IToolChain {
	
	/***************************************************************
	 *  Constants
	 ***************************************************************/
	
	/**
	 * Possible platforms directly visible from IngEDev
	 * 
	 */
	public enum Platform {
		/**
		 * Only these two targets exist, so code that switches on this enum must handle both.
		 */
		PLATFORM_TERMINAL,	// Terminal platform
		PLATFORM_WIN32		// Windows platform
	}
	
	/***************************************************************
	 *  toolchain informations
	 ***************************************************************/
	
	/**
	 * To get displayed name of this toolchain 
	 *    @return displayed name of this toolchain
	 */
	public String getName();

	/**
	 * To get descriptor id of this toolchain (the one defined in its extension XML file). 
	 * @return descriptor id of this toolchain
	 */
	public String getDescriptorID();

	/**
	 * To get platform used by this toolchain
	 * @return platform used by this toolchain
	 */
	public Platform getPlatform();


	/**
	 * Indicates if the toolchain supports remote debug behavior.
	 * @return <code>true</code> if the toolchain supports remote debug,
	 *            <code>false</code> otherwise
	 */
	public boolean supportsRemoteDebug();
	
	/**
	 * Indicates if the toolchain supports simulation behavior.
	 * @return <code>true</code> if this IngEDev toolchain supports simulation,
	 *            <code>false</code> otherwise
	 */
	public boolean supportsSimulation();

	
	/***************************************************************
	 *  Useful const or methodes
	 ***************************************************************/
	
	/**
	 * To get all defines that should be basically added to compiler options. 
	 * @return array of defines names
	 */
	public String[] getCompilerDefaultDefines();

	/**
	 * To get the appropriate compiler system include paths.
	 * @return array containing all appropriate common include paths
	 */
	public String[] getCompilerSystemIncludesPath();

	/**
	 * To get the compilers initialization options
	 * @return string containing all the compiler init options
	 */
	public String getCompilerInitializeOptions();

	/**
	 * To test if two toolchain are equals 
	 * @param toolchain is the other toolchain
	 * @return <code>true</code> if toolchains are the same, <code>false</code>
	 *            otherwise
	 */
	public boolean equals(IToolChain toolchain);

	/**
	 * To get the toolchain specific system library extension. 
	 * @return The toolchain system library extension. 
	 */
	public String getU32SysLibExtension(); 
	
	/**
	 * To get the toolchain family
	 * @return The toolchain family.
	 */
	public String getFamilly();
}
