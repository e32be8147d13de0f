/*
 * One string resource: an identifier plus captions, read by language element and written by
 * language code.
 */
package com.alnolix.ingedev.core.resources.descriptor;

/**
 * One string of the string resources.
 */
public interface IStringDescriptor {

	public IdentifierElement getId();

	public int getCaptionNb();

	public String getCaption(LanguageElement language);

	public void setId(IdentifierElement identifier);

	public void setCaption(String languageCode, String caption);
}
