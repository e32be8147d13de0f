/*
 * Reads and writes one string entry. Its identifier lives in the id and idValue attributes, and
 * its per-language captions are handled by a CaptionsDescriptor over the captions child element.
 */
package com.alnolix.ingedev.internal.core.resources.descriptor;

import com.alnolix.ingedev.core.resources.descriptor.IStringDescriptor;
import com.alnolix.ingedev.core.resources.descriptor.IdentifierElement;
import com.alnolix.ingedev.core.resources.descriptor.LanguageElement;
import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;

import org.w3c.dom.Element;

public class StringDescriptor extends ElementDescriptor implements IStringDescriptor {

	public static final String	TAG_CAPTIONS	= "captions";

	public StringDescriptor(Element element) {
		super(element);
	}

	/**
	 * A new wrapper is built on each call, so every caption read or write goes straight to the
	 * DOM.
	 */
	private CaptionsDescriptor getCaptionsDescriptor() {
		return new CaptionsDescriptor(getChildElement(TAG_CAPTIONS));
	}

	/**
	 * {@inheritDoc}
	 */
	public IdentifierElement getId() {
		// idValue goes through Integer.parseInt, so a non-numeric value throws
		// NumberFormatException.
		IdentifierElement identifier = new IdentifierElement(getAttribute("id"), Integer.parseInt(getAttribute("idValue")));
		return identifier;
	}

	/**
	 * {@inheritDoc}
	 */
	public int getCaptionNb() {
		return getCaptionsDescriptor().getCaptionNb();
	}

	/**
	 * {@inheritDoc}
	 */
	public String getCaption(LanguageElement language) {
		return getCaptionsDescriptor().getCaption(language);
	}

	/**
	 * {@inheritDoc}
	 */
	public void setId(IdentifierElement identifier) {
		setAttribute("id", identifier.getString());
		setAttribute("idValue", Integer.toString(identifier.getValue()));
	}

	/**
	 * {@inheritDoc}
	 */
	public void setCaption(String languageCode, String caption) {
		// Always appends a new caption element, so an earlier caption for the same language code
		// stays, and getCaption stops at the first match.
		getCaptionsDescriptor().setCaption(languageCode, caption);
	}
}
