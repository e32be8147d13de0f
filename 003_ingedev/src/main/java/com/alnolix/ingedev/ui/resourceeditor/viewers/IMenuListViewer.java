package com.alnolix.ingedev.ui.resourceeditor.viewers;

import com.alnolix.ingedev.core.resources.descriptor.MenuElement;

/**
 * The Menu viewers has to implements this interface whichs defines API used
 * with the menu view.
 * 
 */
public interface IMenuListViewer {

    /**
     * Add a new menu into the viewer.
     * 
     * @param menu the menu to be added
     */
    public void addMenu(MenuElement menu);

    /**
     * Remove a menu from the viewer.
     * 
     * @param menu the menu to be removed
     */
    public void removeMenu(MenuElement menu);

}
