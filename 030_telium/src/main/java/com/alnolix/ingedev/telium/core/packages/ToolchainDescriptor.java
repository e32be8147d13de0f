/*
 * Holds a toolchain's id and library location, read from the "id" and "librariesLocation"
 * attributes of an XML element, or passed in directly.
 */
package com.alnolix.ingedev.telium.core.packages;

import org.w3c.dom.Element;

/**
 * Utility class to store XML DOM Toolchain node data
 */
public class ToolchainDescriptor {
	
	static final String ATTR_ID = "id";
	static final String ATTR_LIBS_LOCATION = "librariesLocation";

	String id;
	String libsLocation;
	Element elt;

	/**
	 * DOM getAttribute returns an empty string for an absent attribute, so a missing value becomes
	 * "".
	 */
	public ToolchainDescriptor(Element e) {
		id = e.getAttribute(ATTR_ID).trim();
		libsLocation = e.getAttribute(ATTR_LIBS_LOCATION).trim();
		elt = e;
	}

	/**
	 * No element is kept here, so getElement returns null.
	 */
	public ToolchainDescriptor(String id, String libsLocation) {
		this.id = id;
		this.libsLocation = libsLocation;
	}
	
	public String getId() {
		return id;
	}

	public String getLibsLocation() {
		return libsLocation;
	}
	
	public Element getElement() {
		return elt;
	}
}
