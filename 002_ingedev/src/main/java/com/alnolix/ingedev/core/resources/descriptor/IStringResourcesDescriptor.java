/*
 * Contract for the string table of a resource file. Captions are held as one array per language,
 * parallel to the identifier array. Each caption array is set by language code and read by
 * language element.
 */
package com.alnolix.ingedev.core.resources.descriptor;

/**
 * String resources of a resource file: languages, string identifiers and one caption list per
 * language.
 */
public interface IStringResourcesDescriptor {

	public int getLanguageNb();

	public int getStringNb();

	public LanguageElement[] getLanguages();

	public IdentifierElement[] getIds();

	/**
	 * @return the captions of the given language, in the order of {@link #getIds()}
	 */
	public String[] getCaptions(LanguageElement language);

	public void setLanguages(LanguageElement[] languages);

	public void setIds(IdentifierElement[] identifiers);

	public void setCaptions(String languageCode, String[] captions);
}
