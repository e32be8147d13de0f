/*
 * Loads localized UI text from a properties bundle into static fields via Eclipse NLS when the
 * class first loads.
 */
package com.alnolix.ingedev.telium.goal.ui.messages;

import org.eclipse.osgi.util.NLS;

/**
 * Traductions du plugin d'affichage graphique
 */
public class GoalPreviewUIMessages extends NLS {

    private static final String BUNDLE_NAME = "com.alnolix.ingedev.telium.goal.ui.messages.messages";//$NON-NLS-1$

    /**
     * NLS fills this from the bundle key with the same name, so renaming the field needs the key
     * renamed too.
     */
    public static String goalPreview_noEditorSelected;

    static
    {
        NLS.initializeMessages(BUNDLE_NAME, GoalPreviewUIMessages.class);
    }
}
