package com.alnolix.ingedev.telium.core.project.descriptor;

import com.alnolix.ingedev.generic.core.IElementDescriptor;

/**
 * Descriptor for a target terminal item of a data file
 *
 */
public interface ITeliumConfigDataFileTargetTerminalDescriptor extends IElementDescriptor {

}
