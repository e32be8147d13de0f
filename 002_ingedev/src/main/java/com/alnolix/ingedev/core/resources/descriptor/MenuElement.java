/*
 * Node of a menu tree that keeps parent and child links consistent. setParent moves a node from
 * one child list to another, and both constructors call it, so a new node is attached at once.
 * removeMenu is the one exception: it unlinks only the child side. flatten lists a subtree in
 * pre-order, for example the root, a title, that title's items, then the next title.
 */
package com.alnolix.ingedev.core.resources.descriptor;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu of the menu resources, node of the menu tree. Its type is 0 for the root, 1 for a title
 * (a menu holding sub-menus) and 2 for an item.
 */
public class MenuElement {

	private MenuElement				parent;
	/**
	 * Children are kept in insertion order. setParent appends, so a moved node always ends up as
	 * the last child.
	 */
	private List<MenuElement>		children	= new ArrayList<MenuElement>();
	private int						type;
	private String					idString;
	private int						idValue;
	private String					caption;

	/**
	 * Creates a menu holding no identifier, used as the invisible holder of a tree.
	 */
	public MenuElement(MenuElement parent, int type) {
		// The -1 value and the empty strings mark a node that has no identifier.
		this(parent, type, "", -1, "");
	}

	public MenuElement(MenuElement parent, int type, String idString, int idValue, String caption) {
		this.type = type;
		this.idString = idString;
		this.idValue = idValue;
		this.caption = caption;
		setParent(parent);
	}

	public MenuElement getParent() {
		return parent;
	}

	/**
	 * Moves this menu under the given parent, at the end of its children. A null parent detaches
	 * it.
	 */
	public void setParent(MenuElement newParent) {
		// The node leaves the old parent's list first, so it never sits in two child lists.
		// Setting the same parent again moves the node to the end of that list.
		if (parent != null) {
			parent.children.remove(this);
		}
		parent = newParent;
		if (parent != null) {
			parent.children.add(this);
		}
	}

	/**
	 * @return true when the given menu is an ancestor of this one
	 */
	public boolean hasParent(MenuElement menu) {
		// The walk starts at the parent, so a node is never its own ancestor.
		for (MenuElement p = parent; p != null; p = p.parent) {
			if (p == menu) {
				return true;
			}
		}
		return false;
	}

	public MenuElement[] getChildren() {
		// Returns a copy, so callers can change the tree while iterating over the result.
		return children.toArray(new MenuElement[children.size()]);
	}

	public boolean hasChildren() {
		return !children.isEmpty();
	}

	/**
	 * Detaches all the children of this menu.
	 */
	public void removeChildren() {
		// Iterates over a copy because each setParent(null) removes that child from the live list.
		for (MenuElement child : getChildren()) {
			child.setParent(null);
		}
	}

	/**
	 * Removes the given menu from the children of this menu; the removed menu still names this menu as
	 * its parent.
	 */
	public void removeMenu(MenuElement menu) {
		children.remove(menu);
	}

	/**
	 * @return this menu and all its sub-menus, depth first
	 */
	public MenuElement[] flatten() {
		List<MenuElement> menus = new ArrayList<MenuElement>();
		flatten(menus);
		return menus.toArray(new MenuElement[menus.size()]);
	}

	private void flatten(List<MenuElement> menus) {
		// Pre-order: a node is added before its children, so the first element is always this
		// node.
		menus.add(this);
		for (MenuElement child : children) {
			child.flatten(menus);
		}
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getIdString() {
		return idString;
	}

	public void setIdString(String idString) {
		this.idString = idString;
	}

	public int getIdValue() {
		return idValue;
	}

	public void setIdValue(int idValue) {
		this.idValue = idValue;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}
}
