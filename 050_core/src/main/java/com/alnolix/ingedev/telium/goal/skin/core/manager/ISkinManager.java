package com.alnolix.ingedev.telium.goal.skin.core.manager;

import java.util.Collection;

/**
 * Locations are map keys, so skins are found only with the same location object used when adding;
 * an unknown location yields null.
 */
public interface ISkinManager {

    /**
     * @return the collection of {@link ISkinLocation} detected by the manager
     */
    public Collection<ISkinLocation> getSkinLocations();

    /**
     * Get all the skins present in the skin location
     * 
     * @param location_p
     *            : the location
     * @return the {@link Collection} of skins contained in the location
     */
    public Collection<ISkin> getSkins(ISkinLocation location_p);

    /**
     * @param location_p
     *            : the skin location to add
     */
    public void addSkinLocation(ISkinLocation location_p, Collection<ISkin> skins_p);

    /**
     * @param location_p
     *            : the skin location which contained the skin
     * @param skin_p
     *            : the skin to add
     */
    public void addSkin(ISkinLocation location_p, ISkin skin_p);
}
