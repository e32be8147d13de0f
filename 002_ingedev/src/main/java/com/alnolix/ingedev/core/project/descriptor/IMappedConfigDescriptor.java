package com.alnolix.ingedev.core.project.descriptor;

import com.alnolix.ingedev.core.MappedConfig;
import com.alnolix.ingedev.generic.core.IElementDescriptor;

/**
 * Defines the descriptor for a mapped configuration that points a pair of configurations
 * (project / linked element).
 */
public interface IMappedConfigDescriptor extends IElementDescriptor {

  /**
   * This method allows to retrieve the name of the project configuration contained
   * in the current mapped configuration.
   * 
   * @return the name of the project configuration contained in the current mapped configuration
   */
  public String getProjectConfigName();


  
  /**
   * This method allows to set the name of the project configuration contained
   * in the current mapped configuration.
   */
  public void setProjectConfigName(String name);
  
  /**
   * This method allows to retrieve the name of the configuration of the linked element
   * contained in the current mapped configuration.
   * 
   * @return the name of the configuration of the linked element contained in
   *         the current mapped configuration
   */
  public String getConfigName();


  /**
   * This method allows to set the name of the configuration of the linked element
   * contained in the current mapped configuration.
   */
  public void setConfigName(String addedItemConfigName);


  /**
   * This method initializes the descriptor element with the values of the passed mapped
   * configuration object.
   * 
   * @param mappedConfig the values of the passed mapped configuration object
   */
  public void fromMappedConfig(MappedConfig mappedConfig);


  /**
   * This method creates the mapped configuration object using the values set in the current
   * descriptor element.
   * 
   * @return the mapped configuration object corresponding to the current descriptor element.
   */
  public MappedConfig toMappedConfig();

}
