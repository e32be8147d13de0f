package com.alnolix.ingedev.telium.goal.skin.core.manager;

import java.util.Collection;

/**
 * Each result is registered under getLocation() when the manager loads its providers.
 */
public interface ISkinProvider {
    /**
     * @return The skin Location containing the skins provided by this provider
     */
    public ISkinLocation getLocation();
    
    /**
     * @return the collection of skins for the skin location
     */
    public Collection<ISkin> getSkins();
}
