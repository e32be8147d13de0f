package com.alnolix.ingedev.telium.internal.core.project.descriptor;

import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDataFileTargetTerminalDescriptor;

import org.w3c.dom.Element;

/**
 * Descriptor of a data file target terminal.
 * The xml structure looks like that:
 * <targetTerminal name="iso.000"/>
 */
public class TeliumConfigDataFileTargetTerminalDescriptor extends ElementDescriptor implements ITeliumConfigDataFileTargetTerminalDescriptor 
{
  /**
   * Wraps a single targetTerminal element. Its name is read and written through the inherited
   * getName and setName.
   */
  public TeliumConfigDataFileTargetTerminalDescriptor(Element element)
  {
    super(element);
  }
}
