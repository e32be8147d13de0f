/*
 * Holds localized build messages: the static block has NLS fill each public static String field
 * from the messages bundle, matching each key to a field name.
 */
package com.alnolix.ingedev.telium.goal.core.build.messages;

import org.eclipse.osgi.util.NLS;

/**
 * NLS GoalCore Build messages.
 */
public class GoalCoreBuildMessages extends NLS {
	
	private static final String BUNDLE_NAME = "com.alnolix.ingedev.telium.goal.core.build.messages.messages"; //$NON-NLS-1$
	
	public static String build_widgetMapping_headers_msg;
	public static String build_widgetMapping_header_msg;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, GoalCoreBuildMessages.class);
	}

}
