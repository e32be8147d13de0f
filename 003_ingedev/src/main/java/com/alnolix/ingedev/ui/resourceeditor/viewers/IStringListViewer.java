package com.alnolix.ingedev.ui.resourceeditor.viewers;

import com.alnolix.ingedev.core.resources.descriptor.StringElement;

/**
 * The String viewers has to implements this interface which defines API used
 * with the string view.
 * 
 */
public interface IStringListViewer {

    /**
     * Add a new string into the viewer.
     * 
     * @param string the string to be added
     */
    public void addString(StringElement string);

    /**
     * Remove a string from the viewer.
     * 
     * @param string the string to be removed
     */
    public void removeString(StringElement string);

    /**
     * Update a string from the viewer.
     * 
     * @param string the string to be updated
     */
    public void updateString(StringElement string);

}
