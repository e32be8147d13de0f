/*
 * Holds the localized strings for the toolchain library path preference page. NLS fills each
 * public static String field from the properties bundle named by BUNDLE_NAME, matching each field
 * name to a key of the same name.
 */
package com.alnolix.ingedev.telium.ui.properties.messages;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS
{
    private static final String BUNDLE_NAME = "com.alnolix.ingedev.telium.ui.properties.messages.messages" ; //$NON-NLS-1$

    public static String        SystemLibsPrefPage_AddToolchainLibrarypath;

    public static String        SystemLibsPrefPage_Directory;

    public static String        SystemLibsPrefPage_EditToolchainLibraries;

    public static String        SystemLibsPrefPage_EditToolchainLibraryPath;

    public static String        SystemLibsPrefPage_SelectToolchainLibrarypathtoadd;

    public static String        SystemLibsPrefPage_Toolchainlibrariesl;

    public static String        SystemLibsPrefPage_ToolchainLibrariesPath;

    public static String        SystemLibsPrefPage_ToolchainlibrariespathL;

    /**
     * Runs once when the class is loaded, so the fields hold their text before any code reads
     * them.
     */
    static
    {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * Private constructor, because the class is only a holder for static fields.
     */
    private Messages()
    {
    }
}
