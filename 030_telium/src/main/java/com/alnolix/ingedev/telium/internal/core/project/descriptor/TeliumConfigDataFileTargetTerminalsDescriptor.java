/*
 * Treats the targetTerminal children of a targetTerminals element as an ordered list of names. The
 * getter wraps each child and reads its name, while the setter removes every child and then
 * appends one per given name. Writing and then reading back therefore gives the same names in the
 * same order.
 */
package com.alnolix.ingedev.telium.internal.core.project.descriptor;

import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDataFileTargetTerminalDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDataFileTargetTerminalsDescriptor;

import org.w3c.dom.Element;

/**
 * Descriptor of data file target terminals.
 * The xml structure looks like that:
 *  <targetTerminals>
 *    <targetTerminal name="iso.000" />
 *    <targetTerminal name="iso.001" />
 *    ...
 *  </targetTerminals>
 */
public class TeliumConfigDataFileTargetTerminalsDescriptor extends ElementDescriptor implements ITeliumConfigDataFileTargetTerminalsDescriptor 
{
  
  public TeliumConfigDataFileTargetTerminalsDescriptor(Element element)
  {
    super(element);
  }

  @Override
  public String[] getDataFileTargetTerminals()
  {
    // getTargetTerminalsDescr rebuilds its array on each call, here once for the size and twice
    // per loop pass. The result follows document order and is empty when there are no children.
    String[] targetTerminals = new String[getTargetTerminalsDescr().length];
    for (int i = 0; i < getTargetTerminalsDescr().length; i++)
      targetTerminals[i] = getTargetTerminalsDescr()[i].getName();
    return targetTerminals;
  }

  /**
   * Replaces the whole list: an empty array leaves no targetTerminal children, and a null array
   * throws NullPointerException after the old children are removed.
   */
  @Override
  public void setDataFileTargetTerminals(String[] targetTerminals)
  {
    // clear
    removeChildren("targetTerminal");
    // set
    for (String targetTerminal : targetTerminals)
    {
      TeliumConfigDataFileTargetTerminalDescriptor item = 
        new TeliumConfigDataFileTargetTerminalDescriptor(addChild("targetTerminal"));
      item.setName(targetTerminal);
    }
  }
  
  /**
   * Wraps every targetTerminal child, in document order, in its own new descriptor.
   */
  private ITeliumConfigDataFileTargetTerminalDescriptor[] getTargetTerminalsDescr()
  {
    Element[] targetTerminalElements = getChildren("targetTerminal");
    TeliumConfigDataFileTargetTerminalDescriptor[] targetTerminalsDescr = 
      new TeliumConfigDataFileTargetTerminalDescriptor[targetTerminalElements.length];
    for (int i = 0; i < targetTerminalElements.length; i++)
      targetTerminalsDescr[i] = new TeliumConfigDataFileTargetTerminalDescriptor(targetTerminalElements[i]);
    return targetTerminalsDescr;
  }
}
