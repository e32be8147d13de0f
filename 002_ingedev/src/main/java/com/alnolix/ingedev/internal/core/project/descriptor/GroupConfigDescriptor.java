package com.alnolix.ingedev.internal.core.project.descriptor;

import com.alnolix.ingedev.generic.core.project.descriptor.IGroupConfigDescriptor;

import org.w3c.dom.Element;

/**
 * Descriptor of a group configuration.
 * 
 */
public class GroupConfigDescriptor extends ConfigDescriptor implements
		IGroupConfigDescriptor {

	/**
	 * Holds the included configuration names, defaulting to an empty array.
	 */
	private String[] groupConfigs = new String[0];

	public GroupConfigDescriptor(Element element, String[] configs) {
		super(element);
		// The array is kept as given, not copied, so later changes by the caller show through.
		groupConfigs = configs;
	}

	/**
	 * Returns a copy of this group configuration.
	 * 
	 * @return a clone of this group configuration
	 */
	@Override
	public GroupConfigDescriptor cloneConfig() {
		Element clone = (Element) element.cloneNode(true);
		// The element is deep-cloned, but the clone shares the same names array with this
		// descriptor.
		return new GroupConfigDescriptor(clone, groupConfigs);
	}

	/**
	 * Gets the name(s) of configuration(s) included in this group configuration.
	 * 
	 * @return a 0-length array is returned if the group configuration does not
	 *         include any configuration
	 */
	public String[] getGroupConfigNames() {
		return groupConfigs;
	}

	/**
	 * Sets the name(s) of configuration(s) included in this group configuration.
	 * 
	 * @param configs
	 *            array of names of configurations to be included in this group
	 *            configuration
	 */
	public void setGroupConfigNames(String[] configs) {
		this.groupConfigs = configs;
	}

}
