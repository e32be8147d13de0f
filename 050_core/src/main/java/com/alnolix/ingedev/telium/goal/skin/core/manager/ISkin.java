package com.alnolix.ingedev.telium.goal.skin.core.manager;

/**
* This class is a simple bean which enable to store information about a skin
* contains in a skin location
*/
public interface ISkin {

    /**
     * Duplicate names may coexist in a location, since skins compare by identity.
     */
    public String getName();
}
