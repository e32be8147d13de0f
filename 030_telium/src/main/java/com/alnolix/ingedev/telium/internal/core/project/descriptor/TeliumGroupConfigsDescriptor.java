/*
 * Reads and writes the groupConfig children of one XML element. Each groupConfig has a name
 * attribute and may have a configs child whose config children carry member configuration names in
 * their value attribute. The readers build a TeliumGroupConfigDescriptor over the live groupConfig
 * element together with those names, and setGroupConfigs rebuilds every groupConfig child from a
 * descriptor array. The project descriptor is only passed through to the descriptors it creates.
 */
package com.alnolix.ingedev.telium.internal.core.project.descriptor;

import com.alnolix.ingedev.generic.core.project.descriptor.IGroupConfigDescriptor;
import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectDescriptor;

import java.text.MessageFormat;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Element;

public class TeliumGroupConfigsDescriptor extends ElementDescriptor {

	public static final String TAG_GROUP_CONFIG = "groupConfig"; //$NON-NLS-1$

	public static final String TAG_CONFIGS = "configs"; //$NON-NLS-1$

	public static final String TAG_CONFIG = "config"; //$NON-NLS-1$
	/**
	 * Attribute of each config child that holds a member configuration name.
	 */
	private static final String ATTR_VALUE = "value"; //$NON-NLS-1$
	private ITeliumProjectDescriptor projDescr;
	
	protected TeliumGroupConfigsDescriptor(Element element, ITeliumProjectDescriptor projDescr) {
		super(element);
		this.projDescr = projDescr;
	}

	protected String[] getAllGroupConfigs() {
		// We want to receive the Telium members in the Element that corresponds to the
		// groupConfigs collection
		String[] elementsName = super.getChildrenNames(TAG_GROUP_CONFIG);
		return elementsName;
	}

	protected IGroupConfigDescriptor getGroupConfig(String configName) throws CoreException {

		// The group configuration is matched by name without regard to case.
		Element config = super.getChildElementIgnoreCase(TAG_GROUP_CONFIG, configName);
		ElementDescriptor configDescriptor = new ElementDescriptor(config);
		
		// A missing group configuration is reported as a CoreException whose message names the
		// requested configuration.
		if (config == null) {
			 IStatus status = new Status( IStatus.ERROR, TeliumCorePlugin.getPluginID(), -1,
			                              MessageFormat.format("Group Config ''{0}'' was not found in descriptor file.", configName), null ) ; //$NON-NLS-1$
			 throw new CoreException( status ) ;
		}
		
		// We want to receive the configs in the config element that corresponds to the
		// list of config children
		ElementDescriptor configsDescriptor = new ElementDescriptor(
				configDescriptor.getChildElement(TAG_CONFIGS));
		// The returned descriptor wraps the stored element, so edits to it change this document.
		// Member names come from the value attributes of the config children under configs.
		return new TeliumGroupConfigDescriptor(config,
				configsDescriptor.getChildrenAttributes(TAG_CONFIG, ATTR_VALUE), this.projDescr);
	}

	/**
	 * All existing groupConfig children are removed first, so any group not in newGroupConfigs is
	 * lost. Each new element gets only the name and the member names; the descriptor's own element
	 * is not copied.
	 */
	protected void setGroupConfigs(TeliumGroupConfigDescriptor[] newGroupConfigs) {
		
		// Remove old group configs
		removeChildren(TAG_GROUP_CONFIG);
		
		// Update list of Group Configs
		for (TeliumGroupConfigDescriptor config : newGroupConfigs) {
			// Add Group Configuration
			Element groupConfigElement = addChild(TAG_GROUP_CONFIG);
			groupConfigElement.setAttribute("name", config.getName()); //$NON-NLS-1$

			// Update the configs list
			String[] configElements = config.getGroupConfigNames();
			// No configs child is written for an empty name array. Empty names are skipped, so
			// {"A", ""} writes one config with value A, and an array of only empty names leaves an
			// empty configs element.
			if (configElements.length != 0) {
				// Fill in with children entries.
				ElementDescriptor groupConfigDescriptor = new ElementDescriptor(groupConfigElement);
				Element configsElement = groupConfigDescriptor.addChild(TAG_CONFIGS);
				ElementDescriptor configElement = new ElementDescriptor(configsElement);
	
				for (String name : configElements) {
					if (name.length() > 0) {
						configElement.addSimpleChild(TAG_CONFIG, ATTR_VALUE, name);
					}
				}
			}
		}
	}

	/**
	 * The tag argument plays no part; the result is the same names that getAllGroupConfigs
	 * returns.
	 */
	protected String[] getGroupConfigNames(String tag) {
		return getChildrenNames(TAG_GROUP_CONFIG);
	}

	/**
	 * Builds one descriptor per groupConfig child in document order, each over the live element,
	 * as getGroupConfig does for a single name.
	 */
	protected TeliumGroupConfigDescriptor[] getGroupConfigDescriptors() {
		
		Element[] configs = getChildren(TAG_GROUP_CONFIG);
		TeliumGroupConfigDescriptor[] configDescrs = new TeliumGroupConfigDescriptor[configs.length];
		
		for (int i=0; i<configs.length; i++) {
			ElementDescriptor groupConfigDescriptor = new ElementDescriptor(configs[i]);
			ElementDescriptor configsDescriptor = new ElementDescriptor(
					groupConfigDescriptor.getChildElement(TAG_CONFIGS));
			configDescrs[i] = new TeliumGroupConfigDescriptor(configs[i],
					configsDescriptor.getChildrenAttributes(TAG_CONFIG, ATTR_VALUE), this.projDescr);
		}
		return configDescrs;
	}
}
