package com.alnolix.ingedev.core;

/**
 * This class enables to map configurations between each other
 * in order to know for a config of a parent project which is
 * its equivalent in the lib/common module project
 */
public class MappedConfig {
	
	/** The configuration name value to display when the mapped configuration has no value **/
	public static final String CONFIG_NAME_NONE = "<None>";
	
	private String projectConfigName;
	private String configName;
	
	/**
	 * Constructor
	 * 
	 * @param projectConfigName the project config name
	 * @param configName the config name
	 */
	public MappedConfig(String projectConfigName, String configName){
		// An empty configName means "not mapped". LinkedAddedItem calls equals on it, so it is
		// expected to be non-null there.
		this.projectConfigName = projectConfigName;
		this.configName = configName;
	}
	
	/**
	 * Constructor
	 * 
	 * @param srcCfg the configuration to copy
	 */
	public MappedConfig(MappedConfig srcCfg){
		// srcCfg must be non-null. Only the two name references are copied.
		this.projectConfigName = srcCfg.getProjectConfigName();
		this.configName = srcCfg.getConfigName();
	}
	
	/**
	 * Get the project configuration name
	 * 
	 * @return the project configuration name
	 */
	public String getProjectConfigName(){
		return this.projectConfigName;
	}
	
	/**
	 * Get the mapped configuration name
	 * 
	 * @return the mapped configuration name
	 */
	public String getConfigName(){
		return this.configName;
	}
	
	/**
	 * Get the mapped configuration name for display
	 * 
	 * @return the mapped configuration name, or {@link #CONFIG_NAME_NONE} if it is empty
	 */
	public String getDisplayableConfigName(){
		// CONFIG_NAME_NONE is for display only and is never stored. getConfigName still returns
		// the raw null or empty value.
		if(configName==null || configName.equals("")) return CONFIG_NAME_NONE;
		
		return this.configName;
	}
	
	/**
	 * Set the configuration name value
	 * 
	 * @param configName
	 */
	public void setConfigName(String configName){
		this.configName = configName;
	}
	
	/**
	 * Set the project configuration name value
	 * 
	 * @param projectConfigName
	 */
	public void setProjectConfigName(String projectConfigName){
		this.projectConfigName = projectConfigName;
	}
}
