package com.alnolix.ingedev.telium.goal.engine.ui.core;

import com.alnolix.ingedev.telium.goal.skin.core.manager.ISkin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * The JNI interface.
 * 
 */
public interface IGoalEngineRenderer {

    /**
     * Creates the renderer instance
     * 
     * @return the instance status
     */
    public IStatus createInstance();

    /**
     * Set the focus the goal engine renderer.
     */
    public void setFocus();

    /**
     * Set the Skin used
     */
    public void setSkin (ISkin skin_p);
    
    /**
     * Set the screen orientation
     * @param screenOrientation_p
     * 			the screen orientation
     * @return the orientation code
     */
    public int setScreenOrientation (String screenOrientation_p);
    
    /**
     * Refresh itself
     */
    public void refresh();
    
    /**
     * Get the widget rect for this given resource id
     * 
     * @param resourceId_p the resource ID
     * @return the widget rect
     */
    public Rectangle getWidgetRect(int resourceId_p);

	/**
	 * Generate an image based on the renderer
	 * 
	 * @param imageFilePath_p 
	 * 		the image file path where the image has to be saved
	 */
	public void generateImage(String imageFilePath_p);
	
	/**
	 * Dispose the renderer
	 */
	public void dispose();

	/**
	 * Close the window containing the terminal embedded
	 *
	 */
	public void close();
}
