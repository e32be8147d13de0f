/*
 * Contract for the menu part of a resource file. Languages are set and listed, the tree gets its
 * identifiers through setMenusIds, and it gets captions one language code at a time through
 * setMenusCaptions. The tree is then read back per language.
 */
package com.alnolix.ingedev.core.resources.descriptor;

/**
 * Menu resources of a resource file: languages and a menu tree captioned in each language.
 */
public interface IMenuResourcesDescriptor {

	public int getLanguageNb();

	public boolean hasMenus();

	public LanguageElement[] getLanguages();

	/**
	 * @return the root menu with the captions of the given language
	 */
	public MenuElement getMenus(LanguageElement language);

	public String[] getCaptions(LanguageElement language);

	public void setLanguages(LanguageElement[] languages);

	public void setMenusIds(MenuElement menu);

	public void setMenusCaptions(MenuElement menu, String languageCode);
}
