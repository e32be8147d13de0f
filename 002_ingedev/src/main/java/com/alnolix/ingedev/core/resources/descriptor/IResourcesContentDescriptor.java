/*
 * Entry point to the two sections of a resource file. The create methods build the string or menu
 * section, and the getters return that section or null when it is absent.
 */
package com.alnolix.ingedev.core.resources.descriptor;

/**
 * Content of a resource file: the string resources and the menu resources.
 */
public interface IResourcesContentDescriptor {

	public IStringResourcesDescriptor createStringResourcesDesc();

	public IMenuResourcesDescriptor createMenuResourcesDesc();

	/**
	 * @return the string resources, null when the file holds none
	 */
	public IStringResourcesDescriptor getStringResourcesDesc();

	/**
	 * @return the menu resources, null when the file holds none
	 */
	public IMenuResourcesDescriptor getMenuResourcesDesc();
}
