/*
 * Captions of one string or menu, one per language: they are read by language element and written
 * by language code.
 */
package com.alnolix.ingedev.core.resources.descriptor;

/**
 * The captions of a string or a menu, one per language.
 */
public interface ICaptionDescriptor {

	public int getCaptionNb();

	public String getCaption(LanguageElement language);

	public void setCaption(String languageCode, String caption);
}
