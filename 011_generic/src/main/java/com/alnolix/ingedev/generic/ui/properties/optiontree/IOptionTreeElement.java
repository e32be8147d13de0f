package com.alnolix.ingedev.generic.ui.properties.optiontree;

import org.eclipse.swt.graphics.Image;

/**
 * An Element in the tree model.
 * It can contain sub-elements ({@link IOptionTreeElement}).
 *
 * @see com.alnolix.ingedev.generic.ui.properties.optiontree.AbstractOptionTreeElement
 */
public interface IOptionTreeElement
{
	/**
	 * Return all its children in a array. Can be empty if no children.
	 * 
	 * @return the children items.
	 */
	public IOptionTreeElement[] getChildren();

	/**
	 * Retrieve child item by its name in the tree. The search is depth first. 
	 * 
	 * @param name the sub item name.
	 * @return the item (or null if not found).
	 */
	public IOptionTreeElement getElement(String name);

	/**
	 * Return the displayed string in the option tree.
	 * 
	 * @return the item text.
	 */
	public String getLabel();

	/**
	 * Return the displayed image in the option tree.
	 * 
	 * @return the item image.
	 */
	public Image getImage();

	/**
	 * Return the page in the option dialog. Can be null even if the item is not the root.
	 *
	 * @return The leaf option page.
	 * @see ITreePrefPage
	 */
	public abstract ITreePrefPage getOptionPage();

	/**
	 * Perform default values for the tree item.
	 * 
	 * @see ITreePrefPage#performDefaults()
	 */
	public void performDefaults();

	/**
	 * Perform an update (settings and options) for the tree item.
	 * 
	 * @see ITreePrefPage#performUpdate()
	 */
	public void performUpdate();

	/**
	 * Dispose the current tree item.
	 * 
	 * @see Image#dispose()
	 */
	public void dispose();
}
