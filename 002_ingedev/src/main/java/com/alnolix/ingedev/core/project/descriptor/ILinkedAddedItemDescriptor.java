package com.alnolix.ingedev.core.project.descriptor;

import com.alnolix.ingedev.core.LinkedAddedItem;
import com.alnolix.ingedev.generic.core.IElementDescriptor;

import org.eclipse.core.runtime.CoreException;

/**
 * Define the descriptor for an item linked to a parent project.
 */
public interface ILinkedAddedItemDescriptor extends IElementDescriptor  {

  /**
   * Attribute holding the header export flag. DEF_EXPORT_HEADERS is its default value, true, so a
   * linked item exports its headers unless the flag is set to false.
   */
  public static final String ATTR_EXPORT_HEADERS = "exportHeaders";
  public static final boolean DEF_EXPORT_HEADERS = true;

  /**
   * Attribute holding the with-sources flag set by setWithSources(). Unlike the header export
   * flag, no default constant is declared for it here.
   */
  public static final String ATTR_WITH_SOURCES = "withSources";
  
  /**
   * This method allows to retrieve all the configurations mapped.
   * 
   * @return all the configurations mapped
   */
  public IMappedConfigDescriptor[] getMappedConfigs();


  /**
   * This method initializes a descriptor element from the linked element object.
   * 
   * @param linkedAddedItem the linked element object
   */
  public void fromLinkedAddedItem(LinkedAddedItem linkedAddedItem);


  /**
   * This method creates the linked element object from its descriptor.
   * 
   * @return the linked element object from its descriptor
   * @throws CoreException if there is a timestamp mismatch.
   */
  public LinkedAddedItem toLinkedAddedItem() throws CoreException;


  /**
   * When a configuration is deleted, this method removes the corresponding mapped
   * configuration descriptors.
   * 
   * @param linkedConfigName the linked configuration name
   */
  public void removeProjectConfig(String linkedConfigName);
  
  /**
   * Retrieves whether the linked comMod be parent linked.
   * 
   * @return whether the linked comMod be parent linked
   */
  public boolean hasParentProject();
  
  /**
   * Retruves the parent project name of the comMod.
   * 
   * @return the parent project name of the comMod
   * @throws CoreException if there is a timestamp mismatch
   */
  public String getParentProjectName() throws CoreException;
  
  /**
   * Sets the parent project of the linked element.
   * 
   * @param parentProjectName 
   */
  public void setParentProjectName (String parentProjectName); 
  
  
  /**
   * @return true if the linked element exports header files, false otherwise
   * @throws CoreException 
   */
  public boolean areHeadersExported() throws CoreException;
  
  
  /**
   * Set to true to flag that the linked element exports header files, false otherwise
   * 
   * @param status
   */
  public void setHeadersExported(boolean status);

  
  /**
   * @return true if the linked element refers to sources, false otherwise
   * @throws CoreException 
   */
  public boolean hasSources() throws CoreException;
  
  
  /**
   * Set to true to flag that the linked element refers to sources, false otherwise
   * 
   * @param status
   */
  public void setWithSources(boolean status);
}
