/*
 * Adds a stored clonedConfigName to a config descriptor. cloneConfig deep-copies the DOM element
 * with cloneNode(true) and wraps the copy with the same name and project descriptor, so edits to
 * the copy leave the source element unchanged.
 */
package com.alnolix.ingedev.telium.internal.core.project.descriptor;

import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectDescriptor;

import org.w3c.dom.Element;

public class TeliumClonedConfigDescriptor extends TeliumConfigDescriptor 
{

  private String clonedConfigName;
  
  public String getClonedConfigName()
  {
    return clonedConfigName;
  }
  
  public TeliumClonedConfigDescriptor(Element element, String clonedConfigName, ITeliumProjectDescriptor projDescr)
  {
    super(element, projDescr);
    this.clonedConfigName = clonedConfigName;
  }
  
  public TeliumClonedConfigDescriptor cloneConfig()
  {
    // Per DOM, the copy has no parent node until a caller inserts it into a document tree.
    Element element = (Element)this.element.cloneNode(true);
    TeliumClonedConfigDescriptor clonedConfig = new TeliumClonedConfigDescriptor(element, clonedConfigName, projDescr);
    return clonedConfig;
  }
  
}
