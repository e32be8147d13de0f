package com.alnolix.ingedev.telium.goal.emf.services.messages;

import org.eclipse.osgi.util.NLS;

/**
 * Message objects used as internalization objects.
 */
public class Messages extends NLS {

	private static final String BUNDLE_NAME = "com.alnolix.ingedev.telium.goal.emf.services.messages.messages"; //$NON-NLS-1$
	/**
	 * NLS fills this field from the key of the same name in the bundle when the class loads.
	 */
	public static String unableToMapFeaturesErrorMsg;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

}
