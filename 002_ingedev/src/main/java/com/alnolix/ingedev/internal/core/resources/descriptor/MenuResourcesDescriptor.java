package com.alnolix.ingedev.internal.core.resources.descriptor;

import com.alnolix.ingedev.core.resources.descriptor.IMenuResourcesDescriptor;
import com.alnolix.ingedev.core.resources.descriptor.LanguageElement;
import com.alnolix.ingedev.core.resources.descriptor.MenuElement;
import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;

import org.w3c.dom.Element;

/**
 * Wraps a "menuResources" element with a "languages" child and a "menus" child. Each call
 * delegates to a freshly built sub-descriptor.
 */
public class MenuResourcesDescriptor extends ElementDescriptor implements IMenuResourcesDescriptor {

	public static final String	TAG_MENU_RESOURCES	= "menuResources";
	public static final String	TAG_LANGUAGES		= "languages";
	public static final String	TAG_MENUS			= "menus";

	protected MenuResourcesDescriptor(Element element) {
		super(element);
	}

	private LanguagesDescriptor getLanguagesDescriptor() {
		return new LanguagesDescriptor(getChildElement(TAG_LANGUAGES));
	}

	private MenusDescriptor getMenusDescriptor() {
		return new MenusDescriptor(getChildElement(TAG_MENUS));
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
	public boolean hasMenus() {
		return getMenusDescriptor().hasMenus();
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
	public MenuElement getMenus(LanguageElement language) {
		// Passing the "menus" element itself makes getMenus read its menuRoot and return the root.
		// The null parent marks that menu as the root.
		return getMenusDescriptor().getMenus(getChildElement(TAG_MENUS), null, language);
	}

	/**
	 * Returns the captions list set for the given language
	 * 
	 * @return Captions list of all menus
	 */
	@Override
	public String[] getCaptions(LanguageElement language) {
		MenuElement menuRoot = getMenus(language);
		// Captions come in flatten() order, one entry per menu including the root.
		MenuElement[] allMenus = menuRoot.flatten();
		String[] captions = new String[allMenus.length];
		for (int i = 0; i < allMenus.length; i++) {
			captions[i] = allMenus[i].getCaption();
		}
		return captions;
	}

	/**
	 * Adds a list of languages to this XML document
	 * 
	 * @param languages List of languages to add in this menuResources tag
	 */
	@Override
	public void setLanguages(LanguageElement[] languages) {
		getLanguagesDescriptor().setLanguages(languages);
	}

	/**
	 * Adds the menu identifiers to this XML document, from a root menu.
	 * 
	 * @param menu Menu to add this XML document
	 */
	@Override
	public void setMenusIds(MenuElement menu) {
		// Given the "menus" element, setMenusIds creates the menuRoot tag there and nests the rest
		// below it.
		getMenusDescriptor().setMenusIds(getChildElement(TAG_MENUS), menu);
	}

	/**
	 * Adds the captions of each menu in this XML document, from a MenuElement
	 * 
	 * @param menu Menu to add this XML document and its children
	 * @param languageCode Code of the language set for this menu captions
	 */
	@Override
	public void setMenusCaptions(MenuElement menu, String languageCode) {
		// Captions are attached by looking up menu tags by "id", so setMenusIds must run first or
		// every caption is silently dropped.
		getMenusDescriptor().setMenusCaptions(menu, languageCode);
	}
}
