/*
 * Keeps a skin name given at construction and returns it through getName.
 */
package com.alnolix.ingedev.telium.goal.skin.core.internal.manager;

import com.alnolix.ingedev.telium.goal.skin.core.manager.ISkin;

public class Skin implements ISkin {
    protected String _name;

    /**
     * Without an equals override, two skins with the same name stay separate entries in a set.
     */
    public Skin(String name)
    {
        this._name = name;
    }

    @Override
    public String getName() {
        return _name;
    } 
}
