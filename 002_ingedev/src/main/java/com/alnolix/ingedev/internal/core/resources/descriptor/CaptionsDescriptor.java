package com.alnolix.ingedev.internal.core.resources.descriptor;

import com.alnolix.ingedev.core.resources.descriptor.ICaptionDescriptor;
import com.alnolix.ingedev.core.resources.descriptor.LanguageElement;
import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;

import org.w3c.dom.Element;

/**
 * Wraps a "captions" element whose "caption" children each carry a "value" and a "languageCode"
 * attribute.
 */
public class CaptionsDescriptor extends ElementDescriptor implements ICaptionDescriptor {

	public static final String	TAG_CAPTION	= "caption";

	protected CaptionsDescriptor(Element element) {
		super(element);
	}

	/**
	 * Returns the number of available captions for this menu
	 * 
	 * @return This menu captions number
	 */
	public int getCaptionNb() {
		return getChildren(TAG_CAPTION).length;
	}

	/**
	 * Returns the menu caption associated with the given language
	 * 
	 * @param language Language on which the caption to search is defined
	 * @return Caption of the given language for this menu
	 */
	public String getCaption(LanguageElement language) {
		// Stays "" when no caption matches the language, so a missing translation looks the same
		// as an empty one.
		String caption = "";
		String[] values = getChildrenAttributes(TAG_CAPTION, "value");
		String[] languageCodes = getChildrenAttributes(TAG_CAPTION, "languageCode");
		for (int i = 0; i < languageCodes.length; i++) {
			// values[i] is paired with languageCodes[i], so both arrays are taken as aligned per
			// caption child. The first match wins.
			if (languageCodes[i].equals(language.getCode())) {
				caption = values[i];
				break;
			}
		}
		return caption;
	}

	/**
	 * Set a caption for this menu with the given language
	 * 
	 * @param languageCode Code of the language
	 * @param caption Caption of the menu
	 */
	public void setCaption(String languageCode, String caption) {
		// Always appends. An existing caption for the same language is kept, and getCaption still
		// returns the earlier one.
		Element newCaption = addChild(TAG_CAPTION);
		newCaption.setAttribute("value", caption);
		newCaption.setAttribute("languageCode", languageCode);
	}
}
