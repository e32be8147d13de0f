/*
 * Reads and writes the attributes of one dataFile DOM element (default flag, alias, file name,
 * parent project) and gives access to its targetTerminals child. Accessors go straight to the
 * element, so every change lands in the shared document at once. getProject returns the project of
 * the content descriptor passed at construction, not the project named in parentProject.
 */
package com.alnolix.ingedev.telium.internal.core.project.descriptor;

import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDataFileDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDataFileTargetTerminalsDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;

import org.eclipse.core.resources.IProject;
import org.w3c.dom.Element;

/**
 * Descriptor of a data file.
 * The xml structure looks like that:
 * <dataFile isDefault="true" alias="" name="iso.000" parentProject="myProjectParent">
 *    <targetTerminals>
 *      <targetTerminal name="iso.000" />
 *      <targetTerminal name="iso.001" />
 *      ...
 *    </targetTerminals>
 * </dataFile>
 */
public class TeliumConfigDataFileDescriptor extends ElementDescriptor implements ITeliumConfigDataFileDescriptor 
{
  protected ITeliumProjectContentDescriptor projectContentDesc;
  
  public TeliumConfigDataFileDescriptor(Element element, ITeliumProjectContentDescriptor projectContentDesc)
  {
    super(element);
    this.projectContentDesc = projectContentDesc;
  }
  
  @Override
  public boolean isDefault()
  {
    // False is passed as the fallback, which is meant for a dataFile written without an isDefault
    // attribute.
    return getAttributeBoolean("isDefault", false);
  }

  @Override
  public void setDefault(boolean isDefault)
  {
    setAttributeBoolean("isDefault", isDefault);
  }

  @Override
  public String getAlias()
  {
    // DOM getAttribute returns an empty string, not null, when alias is absent, so callers can
    // call equals on the result.
    return element.getAttribute("alias");
  }

  @Override
  public void setAlias(String alias)
  {
    element.setAttribute("alias", alias);
  }

  @Override
  public String getFileName()
  {
    return element.getAttribute("name");
  }

  @Override
  public void setFileName(String fileName)
  {
    element.setAttribute("name", fileName);
  }

  @Override
  public ITeliumConfigDataFileTargetTerminalsDescriptor getDataFileTargetTerminalsDescriptor()
  {
    // Each call builds a new wrapper around the current targetTerminals child.
    return new TeliumConfigDataFileTargetTerminalsDescriptor(getChildElement("targetTerminals"));
  }

  @Override
  public String getParentProjectName()
  {
    // An empty value stands for the current project; TeliumConfigDataFilesDescriptor.addFile
    // writes it that way, and getDataFiles reads it that way.
    return element.getAttribute("parentProject");
  }

  @Override
  public void setParentProjectName(String parentProjectName)
  {
    element.setAttribute("parentProject", parentProjectName);
  }

  @Override
  public IProject getProject()
  {
    return projectContentDesc.getProject();
  }
}
