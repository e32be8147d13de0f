/*
 * Holds an OS library set's version, help directory and toolchains, each toolchain added from a
 * name, make home and layer.
 */
package com.alnolix.ingedev.core;

import com.alnolix.ingedev.generic.core.OsLibrarieslToolChain;

public interface IU32OsLibraries 
{
	String getVersion();
	
	void setVersion(String version);
	
	String getHelpDir();
	
	OsLibrarieslToolChain[] getToolChains();
	
	void setHelpDir(String helpPath);
	
	void setToolChain(String toolChainName, String makeHomeDir, String layer);
}
