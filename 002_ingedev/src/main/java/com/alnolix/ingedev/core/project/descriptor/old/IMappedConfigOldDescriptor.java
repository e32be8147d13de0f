package com.alnolix.ingedev.core.project.descriptor.old;

import com.alnolix.ingedev.core.MappedConfig;
import com.alnolix.ingedev.generic.core.IElementDescriptor;

/**
 * See <code>MappedConfigOldDescriptor</code>
 *
 */
public interface IMappedConfigOldDescriptor extends
		IElementDescriptor {
	
	/**
	 * Gives the name of this mapped configuration, in relation to the project configurations
	 * @return String the name of a local project configuration
	 */
	public String getProjectConfigName();
	
	
	/**
	 * Sets the name of this mapped configuration, in relation to the project configurations
	 * @param projectConfigName the name of a local project configuration
	 */
	public void setProjectConfigName(String projectConfigName);	
	
	
	/**
	 * Gives the name of this mapped configuration of the external project
	 * @return String the name of the configuration
	 */
	public String getConfigName() ;
	
	
	/**
	 * Sets the name of this mapped configuration of the external project
	 * @param configName the name of the configuration to set
	 */
	public void setConfigName(String configName);	
	
	
	/**
	 * Sets the mapped configuration descriptor with the information of an older version mapped configuration
	 * @param mappedConfig the old format mapped configuration
	 */
	public void fromMappedConfig(MappedConfig mappedConfig);	
	
	
	/**
	 * Exports this mapped configuration descriptor as an old format mapped configuration
	 * @return the old format mapped configuration
	 */
	public MappedConfig toMappedConfig();	
}
