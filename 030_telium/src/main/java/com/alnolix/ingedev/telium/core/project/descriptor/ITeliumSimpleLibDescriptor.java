package com.alnolix.ingedev.telium.core.project.descriptor;

import com.alnolix.ingedev.generic.core.IElementDescriptor;

/**
 * descriptor for attributes specific to simple lib
 * 
 *
 */
public interface ITeliumSimpleLibDescriptor extends IElementDescriptor
{

}
