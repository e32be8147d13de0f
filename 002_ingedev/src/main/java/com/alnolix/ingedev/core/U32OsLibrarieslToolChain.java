/*
 * Pairs a toolchain with a system library directory and an include directories string; both
 * strings are set after construction and stay null until their setters run.
 */
package com.alnolix.ingedev.core;

public class U32OsLibrarieslToolChain {
	
	private IToolChain toolchain;
	private String systemLibrariesDirectory;
	private String includeFilesDirectories;
	
	public U32OsLibrarieslToolChain(IToolChain toolchain)
	{
		this.toolchain = toolchain;
	}
	
	public void setSysLibDir(String dir)
	{
		systemLibrariesDirectory = dir;
	}
	
	/**
	 * Stores the whole string as given; nothing here splits or checks it.
	 */
	public void setIncDirs(String dirs )
	{
		includeFilesDirectories = dirs;
	}
	
	public IToolChain getToolchain() { return toolchain; }
	
	public String getSysLibDir() { return systemLibrariesDirectory; }
	
	public String getIncDirs() { return includeFilesDirectories; }

}
