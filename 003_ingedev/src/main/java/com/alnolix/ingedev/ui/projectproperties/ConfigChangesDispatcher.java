package com.alnolix.ingedev.ui.projectproperties;

import com.alnolix.ingedev.core.model.IU32Project;

import java.util.HashSet;
import java.util.Set;

/**
 * The Class ConfigChangesDispatcher.
 * Used to observe and fire events on configuration changes
 */
public class ConfigChangesDispatcher 
{
	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static ConfigChangesDispatcher theInstance = null;
	
	/**
	 * Because this is a set, a page registered twice is notified once. The notification order is
	 * not defined.
	 */
	private Set<ConfigurationsPropertyPage> configListeners;
	
	/**
	 * Instantiates a new config changes dispatcher.
	 */
	private ConfigChangesDispatcher()
	{
		this.configListeners = new HashSet<ConfigurationsPropertyPage>();
	}
	
	/**
	 * gets singleton object
	 */
	public static ConfigChangesDispatcher getInstance()
	{
		if (ConfigChangesDispatcher.theInstance == null)
			ConfigChangesDispatcher.theInstance = new ConfigChangesDispatcher();
		
		return ConfigChangesDispatcher.theInstance;
	}
	
	/**
	 * Adds the config changes listener.
	 *
	 * @param listener the listener to add
	 */
	public void addConfigChangesListener(final ConfigurationsPropertyPage listener)
	{
		this.configListeners.add(listener);
	}
	
	/**
	 * Removes the config changes listener.
	 *
	 * @param listener the listener to remove
	 */
	public void removeConfigChangesListener(final ConfigurationsPropertyPage listener)
	{
		this.configListeners.remove(listener);
	}
	
	/**
	 * Fire config change.
	 *
	 * @param project the project whose configurations changed
	 */
	public void fireConfigChange(final IU32Project project) 
	{
		// Every registered page is called with the project, whichever project it is showing.
		for (ConfigurationsPropertyPage descrListener : this.configListeners) {
			descrListener.configsChanged(project);
		}
	}
	
}
