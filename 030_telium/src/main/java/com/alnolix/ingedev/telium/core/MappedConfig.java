package com.alnolix.ingedev.telium.core;

/**
 * This class allows to keep the configuration name for both a project and one of its libraries.
 * Indeed, only one library can be bound to a project configuration (and vice versa).
 */
public class MappedConfig {
	
	/* Default value */
	public static final String CONFIG_NAME_NONE = "<None>";
	
	/**
	 * Pairs one project configuration with one library configuration. The two names are set
	 * independently and may be null.
	 */
	private String projectConfigName;
	private String configName;
	
	public MappedConfig(String projectConfigName, String configName) {
		this.projectConfigName = projectConfigName;
		this.configName = configName;
	}
	
	/**
	 * @return The parent project configuration name
	 */
	public String getProjectConfigName() {
		return projectConfigName;
	}
	
	/**
	 * @return The library configuration name
	 */
	public String getConfigName() {
		return configName;
	}
	
	/**
	 * @return The displayable library configuration name<br>
	 * Configuration name is "" if it's none configuration
	 */
	public String getDisplayableConfigName(){	
		// Null and the empty string both mean that no library configuration is bound. Either is
		// shown as CONFIG_NAME_NONE, while getConfigName still returns the raw value.
		if(configName != null && !configName.equals("")){
			return this.configName;
		}
		return CONFIG_NAME_NONE;
	}
	
	public void setConfigName(String configName) {
		this.configName = configName;
	}
	
	public void setProjectConfigName(String projectConfigName) {
		this.projectConfigName = projectConfigName;
	}
}
