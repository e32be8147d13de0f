package com.alnolix.ingedev.telium.internal.core.makenew;

import org.eclipse.core.runtime.CoreException;

/**
 * Contract for one Telium platform's build and clean steps. Both steps get the shared context of
 * the current build session and report failure through CoreException.
 */
public interface ITeliumBuildPlatformProvider {
	/**
	 * Check if the platform is supported for this provider version
	 */
	public boolean isTeliumPlatformSupported(String platformName);

	/**
	 * Build step for this platform
	 * 
	 * @param buildContext
	 *            information and global var for this build session
	 * @throws CoreException
	 */
	public void build(TeliumBuildContext buildContext) throws CoreException;

	/**
	 * Clean step for this platform
	 * 
	 * @param buildContext
	 *            information and global var for this build session
	 * @throws CoreException
	 */
	public void clean(TeliumBuildContext buildContext) throws CoreException;
}
