package com.alnolix.ingedev.core.resources.descriptor;

import org.w3c.dom.Element;

/**
 * One menu of the menu resources.
 */
public interface IMenuDescriptor {

	/**
	 * @return the elements of the sub-menus
	 */
	public Element[] getChildren();
}
