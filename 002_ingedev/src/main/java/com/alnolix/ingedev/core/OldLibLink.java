package com.alnolix.ingedev.core;

/**
 * This class containes information about an old-style lib link
 *
 */
public class OldLibLink {
	/** The lib name */
	private String libName;
	/** The name of the lib config*/
	private String libConfigName;
	
	/**
	 * The default constructor
	 * 
	 * @param libName lib name
	 * @param libConfigName lib config name
	 */
	public OldLibLink(String libName, String libConfigName) {
		// No validation is done: either name may be null or empty, and both can be replaced later
		// through the setters.
		this.libName = libName;
		this.libConfigName = libConfigName;
	}
	
	/**
	 * This method gives the lib name
	 * @return the lib name
	 */
	public String getLibName() {
		return libName;
	}
	
	/**
	 * This method gives the lib config name
	 * @return the lib config name
	 */
	public String getLibConfigName() {
		return libConfigName;
	}

	/**
	 * This method sets the lib name
	 * @param libName the lib name
	 */
	public void setLibName(String libName) {
		this.libName = libName;
	}
	
	/**
	 * This method sets the lib config name
	 * @param libConfigName the lib config name
	 */
	public void setLibConfigName(String libConfigName) {
		this.libConfigName = libConfigName;
	}
}
