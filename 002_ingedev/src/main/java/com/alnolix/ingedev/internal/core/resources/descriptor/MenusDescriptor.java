package com.alnolix.ingedev.internal.core.resources.descriptor;

import com.alnolix.ingedev.core.resources.descriptor.IdentifierElement;
import com.alnolix.ingedev.core.resources.descriptor.LanguageElement;
import com.alnolix.ingedev.core.resources.descriptor.MenuElement;
import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;

import org.w3c.dom.Element;

/**
 * Wraps the "menus" element. It builds a MenuElement tree from it and writes menu ids and captions
 * back into it.
 */
public class MenusDescriptor extends ElementDescriptor {

	// MenusTag
	public static final String	TAG_MENU_TITLE	= "menuTitle";
	public static final String	TAG_MENU_ITEM	= "menuItem";
	public static final String	TAG_MENU_ROOT	= "menuRoot";

	protected MenusDescriptor(Element element) {
		super(element);
	}

	private MenuDescriptor getMenuDescriptor(Element menuElement) {
		return new MenuDescriptor(menuElement);
	}

	/**
	 * Returns true if there is a "menuRoot" tag in this menu tag
	 * 
	 * @return true if this XML document has menuRoot in menu tag
	 */
	public boolean hasMenus() {
		return hasChild(TAG_MENU_ROOT);
	}

	/**
	 * Returns a MenuElement structure set for the given language of this xml document
	 * 
	 * @param parentElement XML element of this menus children
	 * @param parentMenu Parent menu of current child menus (null if this called from the root menu)
	 * @param language Language of the returned menu
	 * @return The root menu when called on the "menus" tag, null otherwise
	 */
	public MenuElement getMenus(Element parentElement, MenuElement parentMenu, LanguageElement language) {

		Element menuElement = null;
		MenuElement menuRoot = null;
		MenuElement menu = null;
		MenuDescriptor menuDescriptor = null;
		// If given menu element is null, stop recursive research
		if (parentElement == null) {
			return null;
		}
		// In the "menus" branch the root is read from this descriptor's own element, not from
		// parentElement, so that branch is only correct when parentElement is the wrapped tag.
		String parentTagName = parentElement.getTagName();
		// Get the correct menu tag
		if (parentTagName.equals(TAG_MENU_TITLE) || parentTagName.equals(TAG_MENU_ITEM) || parentTagName.equals(TAG_MENU_ROOT)) {
			// If it is already a menu tag, use it directly
			menuElement = parentElement;
		} else {
			// If this is a "menus" tag : use its menuRoot tag
			menuElement = getChildElement(TAG_MENU_ROOT);
		}
		// Get menuDescriptor
		menuDescriptor = getMenuDescriptor(menuElement);
		// Create menu
		IdentifierElement id = menuDescriptor.getId();
		// The result of the recursive call below is discarded (it is null for menu tags), so child
		// menus reach the tree only through the parentMenu given here.
		menu = new MenuElement(parentMenu, menuDescriptor.getType(), id.getString(), id.getValue(), "");
		// Get menu caption for given language
		String menuCaption = menuDescriptor.getCaption(language);
		menu.setCaption(menuCaption);
		// When called on the "menus" tag, this menu is the root menu to return
		if (!parentTagName.equals(TAG_MENU_TITLE) && !parentTagName.equals(TAG_MENU_ITEM) && !parentTagName.equals(TAG_MENU_ROOT)) {
			// Only the top-level call, made on the "menus" tag, returns the root. Every recursive
			// call returns null.
			menuRoot = menu;
		}
		// Add menu children to this menu
		if (menuDescriptor.hasChildren()) {
			Element[] children = menuDescriptor.getChildren();
			for (Element element : children) {
				getMenus(element, menu, language);
			}
		}
		return menuRoot;
	}

	/**
	 * Add a menu list to this XML document of the given root menu
	 * 
	 * @param parentElement XML root element of this menus children
	 * @param menu Menu to add this XML document and its children
	 */
	public void setMenusIds(Element parentElement, MenuElement menu) {
		Element newMenuElement = null;
		String newTagName = "";
		// Check menu and XML parent element consistency
		if (parentElement == null || menu == null) {
			return;
		}
		// Check if parentTag is menus
		String parentTagName = parentElement.getTagName();
		// At the top level a menuRoot tag is created whatever the menu's type.
		if (parentTagName.equals("menus")) {
			// Create a root menu tag
			newMenuElement = parentElement.getOwnerDocument().createElement(TAG_MENU_ROOT);
			parentElement.appendChild(newMenuElement);
		} else {
			// Create a title menu (type 1) or menu item
			if (menu.getType() == 1) {
				newTagName = TAG_MENU_TITLE;
			} else {
				newTagName = TAG_MENU_ITEM;
			}
			newMenuElement = parentElement.getOwnerDocument().createElement(newTagName);
			parentElement.appendChild(newMenuElement);
		}
		// Get MenuDescriptor tag
		MenuDescriptor menuDescriptor = getMenuDescriptor(newMenuElement);
		// Set menu ids
		IdentifierElement id = new IdentifierElement(menu.getIdString(), menu.getIdValue());
		menuDescriptor.setId(id);
		// Create children tag for this menu (if this is not an menuItem)
		MenuElement[] children = menu.getChildren();
		// newTagName stays "" for the root, so the root gets a children tag. Children of a menu
		// written as menuItem are not written at all.
		if (!newTagName.equals(TAG_MENU_ITEM) && children.length != 0) {
			Element childrenElement = menuDescriptor.addChildrenTag();
			// For each child menu, add recursive call
			for (MenuElement element : children) {
				setMenusIds(childrenElement, element);
			}
		}
	}

	/**
	 * Add the captions of the given menu and its children to this XML document
	 * 
	 * @param menu Menu whose captions are added, with its children
	 * @param languageCode Code of the language set for this menu captions
	 */
	public void setMenusCaptions(MenuElement menu, String languageCode) {
		String tagName = "";
		// Every menu in the tree is visited and matched to its tag by "id" anywhere under the
		// wrapped element.
		MenuElement[] menus = menu.flatten();
		// Add all captions for each tag
		for (MenuElement element : menus) {
			// Get the tag name of the menu type (0: root, 1: title, 2: item)
			switch (element.getType()) {
				// A type outside 0..2 keeps the tag name from the previous menu, or "" for the
				// first one.
				case 0:
					tagName = TAG_MENU_ROOT;
					break;
				case 1:
					tagName = TAG_MENU_TITLE;
					break;
				case 2:
					tagName = TAG_MENU_ITEM;
					break;
			}
			// Get corresponding menu element in string XML file (may be different from given tag name)
			Element menuElement = getElementByTagNameAndAttribute(tagName, "id", element.getIdString());
			// If the menu element is not already present, the used tag may be different, so use the searched tag
			if (menuElement == null) {
				// Reference comparison works only because tagName is only ever assigned one of
				// these constants.
				if (tagName == TAG_MENU_ITEM) {
					// A menu may be stored under the other tag, e.g. setMenusIds writes a type 0
					// menu below the root as menuItem, so the other tag is tried next.
					menuElement = getElementByTagNameAndAttribute(TAG_MENU_TITLE, "id", element.getIdString());
				} else {
					menuElement = getElementByTagNameAndAttribute(TAG_MENU_ITEM, "id", element.getIdString());
				}
			}
			// Append language caption to this tag
			if (menuElement != null) {
				MenuDescriptor menuDescriptor = getMenuDescriptor(menuElement);
				// Appends a caption. Running this twice for one language leaves two captions, and
				// getCaption returns the first.
				menuDescriptor.setCaption(languageCode, element.getCaption());
			}
		}
	}
}
