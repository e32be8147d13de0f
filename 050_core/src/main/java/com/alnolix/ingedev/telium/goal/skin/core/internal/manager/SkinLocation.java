/*
 * Wraps a location string given at construction and returns it through getLocation.
 */
package com.alnolix.ingedev.telium.goal.skin.core.internal.manager;

import com.alnolix.ingedev.telium.goal.skin.core.manager.ISkinLocation;

public class SkinLocation implements ISkinLocation {

    protected String _location;
    
    /**
     * Without equals or hashCode, a map lookup matches only this same instance, not another one
     * holding an equal string.
     */
    public SkinLocation(String location)
    {
        _location = location;
    }
    
    @Override
    public String getLocation() {
        return _location;
    }

}
