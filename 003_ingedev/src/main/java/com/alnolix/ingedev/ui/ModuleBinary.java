package com.alnolix.ingedev.ui;

/**
 * Class to associate module name and binary name to known if a module is a
 * library of a program when recreating module dependencies in projet
 * properties.
 */
public class ModuleBinary {

	private String moduleName;
	private String binaryName;
	private boolean library;

	/**
	 * Values are stored as given with no check. binaryName may be empty and library tells a
	 * library from a program.
	 */
	public ModuleBinary(String module, String binaryName, boolean library) {
		this.moduleName = module;
		this.binaryName = binaryName;
		this.library = library;
	}

	/**
	 * Get the name of the module
	 * 
	 * @return
	 */
	public String getModuleName() {
		return moduleName;
	}

	/**
	 * Set the name of the module
	 * 
	 * @param moduleName
	 */
	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	/**
	 * Get the name of the binary name of the module (could be empty)
	 * 
	 * @return
	 */
	public String getBinaryName() {
		return binaryName;
	}

	/**
	 * Set the binary name of the module (could be empty)
	 * 
	 * @param binaryName
	 */
	public void setBinaryName(String binaryName) {
		this.binaryName = binaryName;
	}

	/**
	 * Known if the object is a manged as a library
	 * 
	 * @return true if the object is a library, false otherwise
	 */
	public boolean isLibrary() {
		return library;
	}

}
