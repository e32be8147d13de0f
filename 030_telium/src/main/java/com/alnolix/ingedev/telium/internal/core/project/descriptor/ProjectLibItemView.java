/*
 * Pairs a lib item with an optional array of mapped configs, so code that edits a project
 * descriptor can reach both through one object. The name and config calls go straight to the
 * wrapped lib item, so setConfig changes that item itself. The mapped configs array is kept only
 * in this view.
 */
package com.alnolix.ingedev.telium.internal.core.project.descriptor;

import com.alnolix.ingedev.telium.core.AbstractTeliumLibItem;
import com.alnolix.ingedev.telium.core.MappedConfig;

/**
 * A project lib item view wrapping a lib item together with its mapped
 * configs for project descriptor manipulation.
 */
public class ProjectLibItemView 
{	

  private AbstractTeliumLibItem libItem;

  private MappedConfig[] mappedConfigs;
  
  /**
   * This constructor leaves mappedConfigs null, so getMappedConfigs returns null until
   * setMappedConfigs is called.
   */
  public ProjectLibItemView(AbstractTeliumLibItem libItem)
  {
    this.libItem = libItem;
  }
  
  public ProjectLibItemView(AbstractTeliumLibItem libItem, MappedConfig[] mappedConfigs)
  {
    this.libItem = libItem;
    this.mappedConfigs = mappedConfigs;
  }

 
  public String getName()
  {
    return libItem.getName();
  }
  
  public String getConfig()
  {
    return libItem.getMappedConfig(); 
  }

  public void setConfig(String modeleConfigName)
  {
    libItem.setMappedConfigs(modeleConfigName); 
  }
  
  public MappedConfig[] getMappedConfigs()
  {
    return this.mappedConfigs;
  }

  public void setMappedConfigs(MappedConfig[] mappedConfigs)
  {
    this.mappedConfigs = mappedConfigs;
  }
  
  public AbstractTeliumLibItem getLibItem()
  {
    return libItem;
  }

}
