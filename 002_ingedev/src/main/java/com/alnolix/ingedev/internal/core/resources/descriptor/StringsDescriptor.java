package com.alnolix.ingedev.internal.core.resources.descriptor;

import com.alnolix.ingedev.core.resources.descriptor.IdentifierElement;
import com.alnolix.ingedev.core.resources.descriptor.LanguageElement;
import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;

import org.w3c.dom.Element;

/**
 * Wraps a "strings" element whose "string" children each hold one identifier and its captions.
 */
public class StringsDescriptor extends ElementDescriptor {

	public static final String	TAG_STRING	= "string";

	public StringsDescriptor(Element element) {
		super(element);
	}

	private StringDescriptor getStringDescriptor(Element stringElement) {
		return new StringDescriptor(stringElement);
	}

	/**
	 * Returns the number of strings in this document
	 * 
	 * @return This document strings number
	 */
	public int getStringNb() {
		return getChildren(TAG_STRING).length;
	}

	/**
	 * Returns a list of strings identifiers contained in this document
	 * 
	 * @return An IdentifierElement array containing the strings identifiers
	 */
	public IdentifierElement[] getIds() {
		Element[] stringElements = getChildren(TAG_STRING);
		IdentifierElement[] identifiers = new IdentifierElement[stringElements.length];
		for (int i = 0; i < stringElements.length; i++) {
			// Throws NumberFormatException if any string has a missing or malformed idValue.
			identifiers[i] = getStringDescriptor(stringElements[i]).getId();
		}
		return identifiers;
	}

	/**
	 * Returns a list of strings captions set for the given language
	 * 
	 * @return A String array containing captions of this document set for this language
	 */
	public String[] getCaptions(LanguageElement language) {
		// The result lines up index by index with getIds(). A string with no caption for the
		// language yields "".
		Element[] stringElements = getChildren(TAG_STRING);
		String[] captions = new String[stringElements.length];
		for (int i = 0; i < stringElements.length; i++) {
			captions[i] = getStringDescriptor(stringElements[i]).getCaption(language);
		}
		return captions;
	}

	/**
	 * Adds a string tag for each given identifier in this XML document
	 * 
	 * @param identifiers List of identifiers to add in this strings tag
	 */
	public void setIds(IdentifierElement[] identifiers) {
		// Appends without clearing, so repeated calls duplicate strings. A null array throws
		// NullPointerException.
		for (IdentifierElement element : identifiers) {
			Element stringElement = addChild(TAG_STRING);
			getStringDescriptor(stringElement).setId(element);
		}
	}

	/**
	 * Adds a caption to each string of this XML document, in string order
	 * 
	 * @param languageCode Code of the language set for these identifiers
	 * @param captions Captions set for this language and strings identifiers
	 */
	public void setCaptions(String languageCode, String[] captions) {
		// Matches captions to strings by index only. For example, 3 strings with 2 captions throws
		// ArrayIndexOutOfBoundsException at i = 2, while extra captions are ignored.
		Element[] stringElements = getChildren(TAG_STRING);
		for (int i = 0; i < stringElements.length; i++) {
			getStringDescriptor(stringElements[i]).setCaption(languageCode, captions[i]);
		}
	}
}
