package com.alnolix.ingedev.telium.internal.core.makenew;

import org.eclipse.core.runtime.CoreException;

/**
 * Interface for a Telium build signature Provider extension point
 *
 */
public interface ITeliumBuildSignatureProvider {

	/**
	 * Constant shared by every implementation. Java copies its value into each class that reads it
	 * when that class is compiled, so changing it means recompiling those classes.
	 */
	public final static String preferencePrefix = "signatureProvider";

	/**
	 * Return the name of the build signature provider
	 * @return
	 * Name of the build signature provider
	 */
	public String getName();

	/**
	 * Indicate if the signature provider is a default/predefined provider
	 */
	public boolean isDefaultProvider();

	/**
	 * Check if the plateform is supported for this provider version
	 * @param teliumPlatformName
	 */
	public boolean isTeliumPlatformSupported(String teliumPlatformName);

	/**
	 * Return the page associated to this provider
	 */
	public Object getPreferencePage();

	/**
	 * Create the preference page associated to this provider
	 */
	public void createPreferencePage();

	/**
	 * Removed the widget for the preference page
	 */
	public void disposePreferencePage();

	/**
	 * Check the data of the preference page
	 */
	public boolean okToLeavePreferencePage();

	/**
	 * Set object that contains information and global var for this build session
	 * @param buildContext
	 * information and global var for this build session
	 * @throws CoreException
	 */
	public void setBuildContext(TeliumBuildContext buildContext) throws CoreException;

	/**
	 * Performs the signature step
	 * @throws CoreException
	 */
	public boolean sign() throws CoreException;
}
