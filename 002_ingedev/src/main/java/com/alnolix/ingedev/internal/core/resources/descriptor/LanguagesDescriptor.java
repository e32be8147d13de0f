package com.alnolix.ingedev.internal.core.resources.descriptor;

import com.alnolix.ingedev.core.resources.descriptor.ILanguageDescriptor;
import com.alnolix.ingedev.core.resources.descriptor.LanguageElement;
import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;

import org.w3c.dom.Element;

/**
 * Wraps a "languages" element whose "language" children carry "code" and "charset" attributes.
 */
public class LanguagesDescriptor extends ElementDescriptor implements ILanguageDescriptor {

	public static final String	TAG_LANGUAGE	= "language";

	protected LanguagesDescriptor(Element element) {
		super(element);
	}

	/**
	 * Returns the number of available languages
	 * 
	 * @return This document languages number
	 */
	protected int getLanguageNb() {
		return getChildren(TAG_LANGUAGE).length;
	}

	/**
	 * Returns this document languages code set
	 * 
	 * @return A LanguageElement array containing available language codes
	 */
	protected LanguageElement[] getLanguages() {
		Element[] elements = getChildren(TAG_LANGUAGE);
		// Callers of getLanguages must handle a null result here as well as an empty array.
		if (elements == null) {
			return null;
		}
		LanguageElement[] languages = new LanguageElement[elements.length];
		for (int i = 0; i < languages.length; i++) {
			languages[i] = new LanguageElement(elements[i].getAttribute("code"), elements[i].getAttribute("charset"));
		}
		return languages;
	}

	/**
	 * Adds a language tag for each given language
	 * 
	 * @param languages Languages to add in this document
	 */
	protected void setLanguages(LanguageElement[] languages) {

		// Appends without clearing, so calling this twice duplicates every language tag. A null
		// array throws NullPointerException.
		for (LanguageElement element : languages) {
			Element newLanguage = addChild(TAG_LANGUAGE);
			newLanguage.setAttribute("code", element.getCode());
			newLanguage.setAttribute("charset", element.getCharset());
		}
	}
}
