/*
 * Loads, through NLS, the error texts FileManager throws when it is started or stopped twice.
 */
package com.alnolix.ingedev.telium.goal.workspace.messages;

import org.eclipse.osgi.util.NLS;

/**
 * Messages management class
 *
 */
public class GOALWkspMessages extends NLS {
	
	/**
	 * NLS fills each public static String whose name matches a key in this bundle.
	 */
	private static final String BUNDLE_NAME = "com.alnolix.ingedev.telium.goal.workspace.messages.messages"; //$NON-NLS-1$

	public static String error_fileManager_already_started;
	public static String error_fileManager_already_stopped;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, GOALWkspMessages.class);
	}

}
