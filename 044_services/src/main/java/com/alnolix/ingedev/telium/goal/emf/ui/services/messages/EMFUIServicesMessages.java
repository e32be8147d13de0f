/*
 * Fills the public static String fields below with localized dialog labels and error texts from
 * the named properties bundle when the class first loads, matching each key to a field name.
 */
package com.alnolix.ingedev.telium.goal.emf.ui.services.messages;

import org.eclipse.osgi.util.NLS;

/**
 * EMFUIServices bundle messages.
 */
public class EMFUIServicesMessages extends org.eclipse.osgi.util.NLS {
	private static final String BUNDLE_NAME = "com.alnolix.ingedev.telium.goal.emf.ui.services.messages.messages"; //$NON-NLS-1$

	public static String includeUserControl_resourceDialog_label;
	public static String includeUserControl_resourceDialog_msg;
	public static String wmlFileNameError;
	/**
	 * Passed to NLS.bind with the target folder's last segment, so its text can use {0} for that
	 * folder name.
	 */
	public static String wmlFileWrongFolderError;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, EMFUIServicesMessages.class);
	}
}
