/*
 * Fronts a stringResources element by splitting it into its languages and strings sections, with a
 * fresh LanguagesDescriptor or StringsDescriptor built on each call. Identifiers and captions are
 * matched by position: setIds appends one string element per identifier, then setCaptions gives
 * the i-th caption to the i-th string element. So setIds must run before setCaptions, and the
 * captions array needs at least as many entries as there are strings.
 */
package com.alnolix.ingedev.internal.core.resources.descriptor;

import com.alnolix.ingedev.core.resources.descriptor.IStringResourcesDescriptor;
import com.alnolix.ingedev.core.resources.descriptor.IdentifierElement;
import com.alnolix.ingedev.core.resources.descriptor.LanguageElement;
import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;

import org.w3c.dom.Element;

public class StringResourcesDescriptor extends ElementDescriptor implements IStringResourcesDescriptor {

	public static final String	TAG_STRING_RESOURCES	= "stringResources";
	public static final String	TAG_LANGUAGES			= "languages";
	public static final String	TAG_STRINGS				= "strings";

	public StringResourcesDescriptor(Element element) {
		super(element);
	}

	private LanguagesDescriptor getLanguagesDescriptor() {
		return new LanguagesDescriptor(getChildElement(TAG_LANGUAGES));
	}

	private StringsDescriptor getStringsDescriptor() {
		return new StringsDescriptor(getChildElement(TAG_STRINGS));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getLanguageNb() {
		return getLanguagesDescriptor().getLanguageNb();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getStringNb() {
		return getStringsDescriptor().getStringNb();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public LanguageElement[] getLanguages() {
		return getLanguagesDescriptor().getLanguages();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IdentifierElement[] getIds() {
		return getStringsDescriptor().getIds();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String[] getCaptions(LanguageElement language) {
		// Captions come back in string-element order, and a string with no caption for the
		// language gives an empty string.
		return getStringsDescriptor().getCaptions(language);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setLanguages(LanguageElement[] languages) {
		getLanguagesDescriptor().setLanguages(languages);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setIds(IdentifierElement[] identifiers) {
		// Appends instead of replacing, so calling it twice doubles the string elements.
		getStringsDescriptor().setIds(identifiers);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setCaptions(String languageCode, String[] captions) {
		getStringsDescriptor().setCaptions(languageCode, captions);
	}
}
