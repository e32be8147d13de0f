/*
 * Gives access to the two resource sections under a resources-content element by wrapping its
 * stringResources and menuResources child elements in their descriptor classes. Each section has a
 * create method, which wraps the child element as found, and a get method, which first checks that
 * the child exists and returns null when it does not.
 */
package com.alnolix.ingedev.internal.core.resources.descriptor;

import com.alnolix.ingedev.core.resources.descriptor.IMenuResourcesDescriptor;
import com.alnolix.ingedev.core.resources.descriptor.IResourcesContentDescriptor;
import com.alnolix.ingedev.core.resources.descriptor.IStringResourcesDescriptor;
import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;

import org.w3c.dom.Element;

public class ResourcesContentDescriptor extends ElementDescriptor implements IResourcesContentDescriptor {

	// --------------------Tags--------------------//
	private static final String	TAG_STRING_RESOURCES	= "stringResources";
	private static final String	TAG_MENU_RESOURCES		= "menuResources";

	public ResourcesContentDescriptor(Element element) {
		super(element);
	}

	/**
	 * Wraps the stringResources child without asking hasChild first, unlike
	 * getStringResourcesDesc.
	 */
	@Override
	public IStringResourcesDescriptor createStringResourcesDesc() {

		Element stringResources = getChildElement(TAG_STRING_RESOURCES);

		return new StringResourcesDescriptor(stringResources);
	}

	@Override
	public IMenuResourcesDescriptor createMenuResourcesDesc() {

		Element menuResources = getChildElement(TAG_MENU_RESOURCES);

		return new MenuResourcesDescriptor(menuResources);
	}

	@Override
	public IStringResourcesDescriptor getStringResourcesDesc() {

		Element stringResources = null;

		// The child is only looked up once hasChild confirms it, so a document with no
		// stringResources gives null instead of a descriptor.
		if (hasChild(TAG_STRING_RESOURCES)) {
			stringResources = getChildElement(TAG_STRING_RESOURCES);
		}

		if (stringResources != null) {
			return new StringResourcesDescriptor(stringResources);
		} else {
			return null;
		}
	}

	/**
	 * Same presence check as getStringResourcesDesc, applied to menuResources.
	 */
	@Override
	public IMenuResourcesDescriptor getMenuResourcesDesc() {

		Element menuResources = null;

		if (hasChild(TAG_MENU_RESOURCES)) {
			menuResources = getChildElement(TAG_MENU_RESOURCES);
		}

		if (menuResources != null) {
			return new MenuResourcesDescriptor(menuResources);
		} else {
			return null;
		}
	}

}
