package com.alnolix.ingedev.telium.goal.skin.core.manager;

/**
 * Store information about a skin location
 */
public interface ISkinLocation {
    /**
     * @return the fully qualified path to the skin location
     */
    public String getLocation();
}
