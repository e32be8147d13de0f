package com.alnolix.ingedev.telium.bin;

import org.eclipse.core.runtime.CoreException;

/**
 * Implementations are selected by TeliumBinPlugin when getSupportedOsPlatform equals
 * Platform.getOS().
 */
public interface ITeliumToolsPathProvider {

	/**
	 * Get the tools path.
	 * 
	 * @return The tools path.
	 * @throws CoreException
	 */
	public String getToolsPath() throws CoreException;

	/**
	 * Get the supported OS platform.
	 * 
	 * @return The supported OS platform.
	 */
	public String getSupportedOsPlatform();

}
