package com.alnolix.ingedev.telium.internal.core.project.descriptor;

import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumSimpleLibDescriptor;

import org.w3c.dom.Element;

/** {@link ElementDescriptor} implementation for project "simple" libs */
public class TeliumSimpleLibDescriptor extends ElementDescriptor implements ITeliumSimpleLibDescriptor
{	

	/**
	 * Constructor
	 * 
	 * @param element
	 *            associated element
	 */
	public TeliumSimpleLibDescriptor(Element element) {
		// No behaviour is added; every accessor this descriptor offers comes from
		// ElementDescriptor.
		super(element);
	}


}
