package com.alnolix.ingedev.ui.resourceeditor.viewers;

import com.alnolix.ingedev.ui.resourceeditor.PropertyElement;

/**
 * The Property viewers has to implements this interface which defines API used
 * with the property view.
 * 
 */
public interface IPropertyListViewer {

    /**
     * Update a property from the viewer.
     * 
     * @param property the property to be updated
     */
    public void updateProperty(PropertyElement property);

}
