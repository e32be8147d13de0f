package com.alnolix.ingedev.ui.properties;

import com.alnolix.ingedev.core.model.IU32SubProject;

import java.util.HashSet;
import java.util.Set;

/**
 * Forwards linked-library changes to every registered ExportPropertyPage.
 */
public class LinkedLibrariesChangesDispatcher {

    private static LinkedLibrariesChangesDispatcher theInstance = null;

    private Set<ExportPropertyPage> exportListeners;

    /**
     * Private constructor
     */
    private LinkedLibrariesChangesDispatcher() {
        exportListeners = new HashSet<ExportPropertyPage>();
    }

    /**
     * Gets the singleton instance
     * 
     * @return the singleton instance
     */
    public static LinkedLibrariesChangesDispatcher getInstance() {
        // The instance is created on the first call.
        if (theInstance == null) {
            theInstance = new LinkedLibrariesChangesDispatcher();
        }
        return theInstance;
    }
    
    /**
     * Adds a listener to the container
     * 
     * @param listener listener to add
     */
    public void addLinkedLibChangesListener(ExportPropertyPage listener) {
        // The set ignores a listener that is already registered.
        exportListeners.add(listener);
    }
    
    /**
     * Removes a listener from the container
     * 
     * @param listener listener to remove
     */
    public void removeLinkedLibChangesListener(ExportPropertyPage listener) {
        exportListeners.remove(listener);
    }
    
    /**
     * Firing of notifications to all export listener
     * 
     * @param subproject linked library concerned by the change
     */
    public void fireLinkedLibChange(IU32SubProject subproject) {
        // The set is iterated directly, so a listener must not add or remove listeners inside
        // linkedLibsChanged. Notification order is not defined.
        for (ExportPropertyPage listener : exportListeners) {
            listener.linkedLibsChanged(subproject);
        }
    }
}
