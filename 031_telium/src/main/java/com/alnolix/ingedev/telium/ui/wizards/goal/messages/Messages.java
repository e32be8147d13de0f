package com.alnolix.ingedev.telium.ui.wizards.goal.messages;

import org.eclipse.osgi.util.NLS;

/**
 * Wrapper class for all NLS messages for the GOAL wizards page
 */
public class Messages extends NLS{

	/**
	 * Base name of the properties bundle whose keys fill the public static fields below.
	 */
	private static final String BUNDLE_NAME = "com.alnolix.ingedev.telium.ui.wizards.goal.messages.messages"; //$NON-NLS-1$

	// GOAL File
	public static String goalScreenResourceWizard_Title;
	public static String goalScreenResourceWizardPage_Name;
	public static String goalScreenResourceWizardPage_Title;
	public static String goalScreenResourceWizardPage_Description;

	// GOAL User control
	public static String goalUserControlResourceWizard_Title;
	public static String goalUserControlResourceWizardPage_Name;
	public static String goalUserControlResourceWizardPage_Title;
	public static String goalUserControlResourceWizardPage_Description;

	/**
	 * Each field is filled by NLS.initializeMessages from the bundle key with the same name.
	 */
	public static String errorCreatingGoalResource;
	public static String errorDotCharNotAllowed;
	/**
	 * Takes a {0} argument, bound to the maximum name length.
	 */
	public static String errorFileNameSize;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

}
