/*
 * Maps each skin location to its skins in one map shared through INSTANCE; callers register whole
 * collections or single skins and read back the locations or one location's skins.
 */
package com.alnolix.ingedev.telium.goal.skin.core.internal.manager;

import com.alnolix.ingedev.telium.goal.skin.core.manager.ISkin;
import com.alnolix.ingedev.telium.goal.skin.core.manager.ISkinLocation;
import com.alnolix.ingedev.telium.goal.skin.core.manager.ISkinManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class SkinManager implements ISkinManager {

    /*-------------------------------------------------------------------------
     * Variables
     *------------------------------------------------------------------------*/
    protected Map<ISkinLocation, Collection<ISkin>> _skins = null; 
    public static SkinManager INSTANCE = new SkinManager();
    
    protected SkinManager() {
        _skins = new HashMap<ISkinLocation, Collection<ISkin>>();
    }
    
    @Override
    public Collection<ISkinLocation> getSkinLocations() {
        // This is the map's live key view, so later additions show up in it.
        return _skins.keySet();
    }

    @Override
    public Collection<ISkin> getSkins(ISkinLocation location_p) {
        // Returns null for a location that was never added.
        return _skins.get(location_p);
    }

    @Override
    public void addSkinLocation(ISkinLocation location_p, Collection<ISkin> skins_p) {
        // Replaces any existing entry and stores the given collection itself, so later addSkin
        // calls add into it.
        _skins.put(location_p, skins_p);
        
    }

    @Override
    public void addSkin(ISkinLocation location_p, ISkin skin_p) {
        Collection<ISkin> skins = _skins.get(location_p);
        if (skins == null)
        {
            // The first skin for an unknown location creates its set.
            skins = new HashSet<ISkin>();
            _skins.put(location_p, skins);
        }
        skins.add(skin_p);
    }

 }
