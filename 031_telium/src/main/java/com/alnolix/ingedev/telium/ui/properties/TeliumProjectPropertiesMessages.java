package com.alnolix.ingedev.telium.ui.properties;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Wrapper for translation of the com.alnolix.ingedev.telium.ui.properties package localizable
 * literals.
 */
public class TeliumProjectPropertiesMessages {
	/**
	 * Name of the resources bundle to use to get localizable strings.
	 */
	private static final String BUNDLE_NAME = "com.alnolix.ingedev.telium.ui.properties.TeliumProjectPropertiesMessages"; //$NON-NLS-1$

	/**
	 * The common resources bundle into which to get localizable data.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	/**
	 * Hidden class constructor.
	 */
	private TeliumProjectPropertiesMessages() {
	}

	/**
	 * Gets a localized string with given key from inner bundle.
	 * 
	 * @param key
	 *            string key to get.
	 * 
	 * @return found string, or the key surrounded by '!' if missing.
	 */
	public static String getString(String key) {
		// The bundle is loaded when the class is initialized. A missing bundle fails there, not
		// inside this method.
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key shows up in the UI as, for example, "!foo.key!" instead of throwing.
			return '!' + key + '!';
		}
	}
}
