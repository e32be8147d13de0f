package com.alnolix.ingedev.internal.core.project.descriptor;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.generic.core.project.descriptor.IGroupConfigDescriptor;
import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;

import java.text.MessageFormat;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Element;

/**
 * Descriptor of group configurations.
 * 
 */
public class GroupConfigsDescriptor extends ElementDescriptor {


	/**
	 * Stored layout: groupConfig carries a name attribute, with a configs child that holds config
	 * elements whose value attribute is an included configuration name.
	 */
	public static final String TAG_GROUP_CONFIG = "groupConfig";

	public static final String TAG_CONFIGS = "configs";

	public static final String TAG_CONFIG = "config";

	private static final String ATTR_VALUE = "value";

	/**
	 * Default constructor.
	 * 
	 * @param aElement
	 *            the XML element
	 */
	protected GroupConfigsDescriptor(Element aElement) {
		super(aElement);
	}

	/**
	 * Gets the names of all the group configurations of application.
	 * 
	 * @return array of group configuration names
	 */
	protected String[] getAllGroupConfigs() {
		return getChildrenNames("groupConfig");
	}

	/**
	 * Gets the configuration of the application corresponding to the specified
	 * name.
	 * 
	 * @param configName
	 *            name of the group config expected
	 * 
	 * @return configuration
	 */
	protected IGroupConfigDescriptor getGroupConfig(String configName)
			throws CoreException {
		// The name match ignores case.
		Element config = getChildElementIgnoreCase("groupConfig", configName);

		ElementDescriptor configDescriptor = new ElementDescriptor(config);

		// A missing group configuration is reported as a CoreException rather than returned as
		// null.
		if (config == null) {
			IStatus status = new Status(IStatus.ERROR,
					CorePlugin.getPluginID(), -1,
					MessageFormat
							.format("^Group Config ''{0}'' was not found in descriptor file.",
									configName), null);
			throw new CoreException(status);
		}

		ElementDescriptor configsDescriptor = new ElementDescriptor(
				configDescriptor.getChildElement(TAG_CONFIGS));
		return new GroupConfigDescriptor(config,
				configsDescriptor.getChildrenAttributes(TAG_CONFIG,
						ATTR_VALUE));

	}

	/**
	 * Sets all the group configurations of application.
	 * 
	 * @param newGroupConfigs
	 *            array of group configs to set
	 */
	protected void setGroupConfigs(GroupConfigDescriptor[] newGroupConfigs) {
		// All existing group configurations are removed first, so the array fully replaces them.
		removeChildren("groupConfig");

		for (GroupConfigDescriptor config : newGroupConfigs) {
			Element groupConfigElement = addChild("groupConfig");
			groupConfigElement.setAttribute("name", config.getName());
			String[] configElements = config.getGroupConfigNames();

			// A group with no names gets no configs child at all.
			if (configElements.length != 0) {
				ElementDescriptor groupConfigDescriptor = new ElementDescriptor(
						groupConfigElement);
				Element configsElement = groupConfigDescriptor
						.addChild(TAG_CONFIGS);

				ElementDescriptor configElement = new ElementDescriptor(
						configsElement);

				for (String configName : configElements) {
					// Empty names are skipped, so they do not survive a write and read back.
					if (configName.length() > 0) {
						configElement.addSimpleChild(TAG_CONFIG,
								ATTR_VALUE, configName);
					}

				}
			}
		}
	}

	/**
	 * Gets the group config names in the descriptor file..
	 * 
	 * @return array of group configuration names
	 */
	protected String[] getGroupConfigNames(String tag) {
		return getChildrenNames("groupConfig");
	}
	
	/**
	 * Gets all the group configuration descriptors of application.
	 * 
	 * @return array of GroupConfigDescriptor
	 */
	protected GroupConfigDescriptor[] getGroupConfigDescriptors() {
		// The result has one descriptor per groupConfig element, in document order.
		Element[] configs = getChildren("groupConfig");
		GroupConfigDescriptor[] configDescrs = new GroupConfigDescriptor[configs.length];

		for (int i = 0; i < configs.length; i++) {
			ElementDescriptor groupConfigDescriptor = new ElementDescriptor(
					configs[i]);
			ElementDescriptor configsDescriptor = new ElementDescriptor(
					groupConfigDescriptor.getChildElement(TAG_CONFIGS));

			configDescrs[i] = new GroupConfigDescriptor(configs[i],
					configsDescriptor.getChildrenAttributes(TAG_CONFIG,
							ATTR_VALUE));
		}

		return configDescrs;
	}
}
