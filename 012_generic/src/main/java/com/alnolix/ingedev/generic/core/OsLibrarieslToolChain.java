/*
 * Links a toolchain with a system library directory and a string of include directories, both set
 * after construction.
 */
package com.alnolix.ingedev.generic.core;

public class OsLibrarieslToolChain {

	/**
	 * the toolchain
	 */
	private IToolChain toolchain;
	
	/**
	 * the system libraries directory
	 */
	private String systemLibrariesDirectory;

	/**
	 * the include files directories
	 */
	private String includeFilesDirectories;
	
	/**
	 * Public constructor
	 * @param toolchain
	 */
	public OsLibrarieslToolChain (IToolChain toolchain) {
		super();
		this.toolchain = toolchain;
	}
	
	/**
	 * The directory strings are stored as given, with no check, and the getters return null until
	 * the setters have been called.
	 */
	public void setSysLibDir(String dir) {
		this.systemLibrariesDirectory = dir;
	}

	public void setIncDirs(String dirs) {
		this.includeFilesDirectories = dirs;
	}
	
	public IToolChain getToolchain() {
		return toolchain;
	}
	public String getSysLibDir() {
		return systemLibrariesDirectory;
	}
	
	public String getIncDirs() {
		return includeFilesDirectories;
	}

}
