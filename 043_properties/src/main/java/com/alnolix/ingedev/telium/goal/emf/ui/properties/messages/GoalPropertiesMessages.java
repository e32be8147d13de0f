/*
 * Loads the named resource bundle through Eclipse NLS once, when this class is first initialized.
 */
package com.alnolix.ingedev.telium.goal.emf.ui.properties.messages;

import org.eclipse.osgi.util.NLS;

/**
 * Externalized property messages class.
 * 
 */
public class GoalPropertiesMessages extends NLS
{
    /**
     * Base name used to look up the bundle's properties file on the classpath.
     */
    private static final String BUNDLE_NAME = "com.alnolix.ingedev.telium.goal.emf.ui.properties.messages.messages"; //$NON-NLS-1$

    /**
     * Runs once at class initialization, before any message is read.
     */
    static
    {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, GoalPropertiesMessages.class);
    }
}
