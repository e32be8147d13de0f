/*
 * Wraps the project's default configuration element. cloneConfig deep-copies the DOM element, so
 * the copy can be edited apart from the original.
 */
package com.alnolix.ingedev.internal.core.project.descriptor;

import org.w3c.dom.Element;

/**
 * Project Default configuration descriptor.
 * 
 */
public class DefaultConfigDescriptor extends ConfigDescriptor {
	public DefaultConfigDescriptor(Element element) {
		super(element);
	}

	@Override
	public DefaultConfigDescriptor cloneConfig() {
		Element clone = (Element) element.cloneNode(true);
		return new DefaultConfigDescriptor(clone);
	}

}
