package com.alnolix.ingedev.internal.core.resources.descriptor;

import com.alnolix.ingedev.core.resources.descriptor.IMenuDescriptor;
import com.alnolix.ingedev.core.resources.descriptor.IdentifierElement;
import com.alnolix.ingedev.core.resources.descriptor.LanguageElement;
import com.alnolix.ingedev.generic.internal.core.ElementDescriptor;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Wraps one menuRoot, menuTitle or menuItem element. Its captions sit in a "captions" child and
 * its submenus under a "children" child.
 */
public class MenuDescriptor extends ElementDescriptor implements IMenuDescriptor {

	public static final String	TAG_CAPTIONS	= "captions";
	public static final String	TAG_CHILDREN	= "children";

	protected MenuDescriptor(Element element) {
		super(element);
	}

	private CaptionsDescriptor getCaptionsDescriptor() {
		// A new wrapper is built on every call, so it always reflects the current DOM.
		return new CaptionsDescriptor(getChildElement(TAG_CAPTIONS));
	}

	/**
	 * Returns the number of available captions for this menu
	 * 
	 * @return This menu captions number
	 */
	public int getCaptionNb() {
		return getCaptionsDescriptor().getCaptionNb();
	}

	/**
	 * Returns the menu caption associated with the given language
	 * 
	 * @param language Language on which the caption to search is defined
	 * @return Caption of the given language for this menu
	 */
	public String getCaption(LanguageElement language) {
		return getCaptionsDescriptor().getCaption(language);
	}

	/**
	 * Returns menu Identifier
	 * 
	 * @return Menu Identifier
	 */
	public IdentifierElement getId() {
		// idValue must be a decimal int. A missing or malformed value throws
		// NumberFormatException.
		IdentifierElement identifier = new IdentifierElement(getAttribute("id"), Integer.parseInt(getAttribute("idValue")));
		return identifier;
	}

	/**
	 * Set a caption for this menu with the given language
	 * 
	 * @param languageCode Code of the language
	 * @param caption Caption of the menu
	 */
	public void setCaption(String languageCode, String caption) {
		getCaptionsDescriptor().setCaption(languageCode, caption);
	}

	/**
	 * Set the identifier for this menu
	 * 
	 * @param identifier Identifier of the menu
	 */
	public void setId(IdentifierElement identifier) {
		setAttribute("id", identifier.getString());
		setAttribute("idValue", Integer.toString(identifier.getValue()));
	}

	/**
	 * Returns the type of the current menu (0: root, 1: title, 2: item)
	 * 
	 * @return Type of this menu
	 */
	public int getType() {
		// Any tag other than root or title, including an unknown one, is reported as 2 (item).
		String tagName = element.getTagName();
		int menuType;
		if (tagName.equals(MenusDescriptor.TAG_MENU_ROOT)) {
			menuType = 0;
		} else if (tagName.equals(MenusDescriptor.TAG_MENU_TITLE)) {
			menuType = 1;
		} else {
			menuType = 2;
		}
		return menuType;
	}

	/**
	 * Returns true if this menu has child menus
	 * 
	 * @return true if this menu has a children tag
	 */
	public boolean hasChildren() {
		return hasChild(TAG_CHILDREN);
	}

	/**
	 * Returns this menu children
	 * 
	 * @return This menu children
	 */
	@Override
	public Element[] getChildren() {
		// Expects the children tag to be present, so check hasChildren first, as
		// MenusDescriptor.getMenus does.
		Element childrenElement = getChildElement(TAG_CHILDREN);
		ArrayList<Node> elements = new ArrayList<Node>();
		// Only Element nodes are kept. Whitespace text and comments between menus are skipped, and
		// document order is preserved.
		for (Node child = childrenElement.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				elements.add(child);
			}
		}
		return elements.toArray(new Element[0]);
	}

	/**
	 * Adds a children tag to this menu
	 * 
	 * @return The added children tag
	 */
	public Element addChildrenTag() {
		// Each call appends another children tag.
		return addChild(TAG_CHILDREN);
	}

	/**
	 * Returns the children tag name
	 * 
	 * @return Tag name of children
	 */
	public String getChildrenTag() {
		return TAG_CHILDREN;
	}
}
