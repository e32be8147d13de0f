/*
 * Loads the localized UI strings. The static block passes BUNDLE_NAME and this class to
 * NLS.initializeMessages, which fills each public static String field from the bundle entry whose
 * key matches that field's name.
 */
package com.alnolix.ingedev.generic.ui.messages;

import org.eclipse.osgi.util.NLS;

/**
 * Messages
 *
 */
public class Messages extends NLS
{
	private static final String BUNDLE_NAME = "com.alnolix.ingedev.generic.ui.messages.messages";//$NON-NLS-1$
	/**
	 * Field names must stay identical to the keys in the bundle, because NLS matches each field to
	 * its key by name.
	 */
	public static String _UI_FileSelection_title;
	public static String _UI_NewFolder_label;
	public static String _UI_FileName_label;
	public static String create_new_file;
	public static String empty_fileNameValidator;
	public static String file_already_exists;

	static
	{
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
