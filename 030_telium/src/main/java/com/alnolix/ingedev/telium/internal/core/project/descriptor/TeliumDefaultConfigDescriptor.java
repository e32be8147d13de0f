/*
 * A config descriptor whose cloneConfig deep-copies its element and wraps the copy in this same
 * subtype with the same project descriptor, so clones keep the default-config type.
 */
package com.alnolix.ingedev.telium.internal.core.project.descriptor;

import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectDescriptor;

import org.w3c.dom.Element;

public class TeliumDefaultConfigDescriptor extends TeliumConfigDescriptor {

	public TeliumDefaultConfigDescriptor(Element element, ITeliumProjectDescriptor projDescr) {
		super(element, projDescr);
	}

	@Override
	public TeliumDefaultConfigDescriptor cloneConfig(){
		Element clone = (Element)element.cloneNode(true);
		return new TeliumDefaultConfigDescriptor(clone,projDescr);
	}
}
