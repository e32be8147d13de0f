/*
 * Wraps one DOM element from a descriptor file and offers typed attribute reads, writes and child
 * lookups, all working in place on the live element so every change lands in its owner document.
 * Attribute reads rely on DOM returning an empty string for absent attributes, so missing and
 * empty are treated alike. Most child lookups walk only direct children through sibling links,
 * while the tag-and-attribute searches use getElementsByTagName and also reach deeper descendants.
 * Many overloads default the attribute to "name". A failed lookup returns null, falls back to a
 * default, creates the child or throws CoreException, depending on the method.
 */
package com.alnolix.ingedev.internal.core;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.IElementDescriptor;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class ElementDescriptor implements IElementDescriptor {

	/**
	 * Live DOM node shared with the document; getElement hands out this same reference.
	 */
	protected Element element;

	public ElementDescriptor(Element element) {
		this.element = element;
	}

	/**
	 * An attribute set to an empty string reports false here, exactly like one that is absent.
	 */
	public boolean hasAttribute(String attrId) {
		return !element.getAttribute(attrId).equals("");
	}
	
	public String getAttribute(String attrId) {
		return element.getAttribute(attrId);
	}

	/**
	 * After trimming, Integer.decode accepts decimal, 0x/0X/# hex and leading-zero octal: " 0x1F "
	 * gives 31 and "010" gives 8. An absent attribute decodes "" and fails, becoming a
	 * CoreException naming the attribute and this element's name.
	 */
	public int getAttributeInt(String attrId) throws CoreException {
		String attrValue = element.getAttribute(attrId);
		try {
			return Integer.decode(attrValue.trim()).intValue();
		} catch (NumberFormatException exc) {
			IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1, MessageFormat.format("Attribute ''{0}'' is invalid for element ''{1}''.", attrId, getName()), exc);
			throw new CoreException(status);
		}
	}

	/**
	 * Prepends 0x, so "1F" gives 31. Input that already has a prefix ("0x1F" becomes "0x0x1F"), a
	 * sign, or a value above 7FFFFFFF fails, because decode parses into a signed int.
	 */
	public int getAttributeNonPrefixedHexInt(String attrId) throws CoreException {
		String attrValue = element.getAttribute(attrId);
		try {
			return Integer.decode("0x" + attrValue.trim()).intValue();
		} catch (NumberFormatException exc) {
			IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1, MessageFormat.format("Attribute ''{0}'' is invalid for element ''{1}''.", attrId, getName()), exc);
			throw new CoreException(status);
		}
	}

	/**
	 * Same parsing as the throwing overload, but absent, empty or malformed values all return
	 * defaultValue.
	 */
	public int getAttributeInt(String attrId, int defaultValue) {
		String attrValue = element.getAttribute(attrId);
		try {
			return Integer.decode(attrValue.trim()).intValue();
		} catch (NumberFormatException exc) {
			return defaultValue;
		}
	}

	public String getAttribute(String attrId, String defaultValue) {
		String attr = element.getAttribute(attrId);
		if (attr.equals(""))
			return defaultValue;
		return attr;
	}

	/**
	 * Matches the interface's true and false constants exactly, case included; any other text
	 * quietly yields defaultValue.
	 */
	public boolean getAttributeBoolean(String attrId, boolean defaultValue) {
		String attr = element.getAttribute(attrId);
		if (attr.equals(""))
			return defaultValue;
		if (attr.equals(IElementDescriptor.BOOLEAN_TRUE))
			return true;
		if (attr.equals(IElementDescriptor.BOOLEAN_FALSE))
			return false;
		return defaultValue;
	}

	/**
	 * Unlike the defaulting overload, an absent attribute also throws, since its empty string
	 * matches neither constant.
	 */
	public boolean getAttributeBoolean(String attrId) throws CoreException {
		String attr = element.getAttribute(attrId);
		if (attr.equals(IElementDescriptor.BOOLEAN_TRUE))
			return true;
		if (attr.equals(IElementDescriptor.BOOLEAN_FALSE))
			return false;
		IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1, MessageFormat.format("Attribute ''{0}'' is invalid.", attrId), null);
		throw new CoreException(status);
	}

	public String getName() {
		return element.getAttribute("name");
	}

	public void setName(String newName) {
		element.setAttribute("name", newName);
	}

	public void setAttribute(String attrId, String attrValue) {
		element.setAttribute(attrId, attrValue);
	}

	public void setAttributeBoolean(String attrId, boolean attrValue) {
		element.setAttribute(attrId, Boolean.toString(attrValue));
	}

	public void removeAttribute(String attrId) {
		element.removeAttribute(attrId);
	}

	/**
	 * The child is created by the owner document and appended after all existing children.
	 */
	public void addSimpleChild(String childTagName, String attrName, String attrValue) {
		Element child = element.getOwnerDocument().createElement(childTagName);
		child.setAttribute(attrName, attrValue);
		element.appendChild(child);
	}
	
	public void addSimpleChild(String childTagName, String childName) {
		addSimpleChild(childTagName, "name", childName);
	}

	public Element addChild(String childTagName) {
		Element child = element.getOwnerDocument().createElement(childTagName);
		element.appendChild(child);
		return child;
	}

	/**
	 * Direct children only, in document order; grandchildren with the same tag are not returned.
	 */
	public Element[] getChildren(String tagName) {
		ArrayList<Node> elements = new ArrayList<Node>();
		Node child;
		for (child = element.getFirstChild(); child != null; child = child.getNextSibling())
			if (child.getNodeName().equals(tagName))
				if (child instanceof Element)
					elements.add(child);
		return elements.toArray(new Element[0]);
	}
	
	public Element[] getChildren() {
		ArrayList<Node> elements = new ArrayList<Node>();
		Node child;
		for (child = element.getFirstChild(); child != null; child = child.getNextSibling())
			if (child instanceof Element)
				elements.add(child);
		return elements.toArray(new Element[0]);		
	}

	public String[] getChildrenNames(String childTagName) {
		return getChildrenAttributes(childTagName, "name");
	}

	/**
	 * A matching child without the attribute contributes an empty string, so the result has one
	 * entry per matching child.
	 */
	public String[] getChildrenAttributes(String childTagName, String attrName) {
		Vector<String> childrenNames = new Vector<String>();
		Node currentNode;
		for (currentNode = element.getFirstChild(); currentNode != null; currentNode = currentNode.getNextSibling())
			if (currentNode instanceof Element)
				if (currentNode.getNodeName().equals(childTagName))
					childrenNames.add(((Element)currentNode).getAttribute(attrName));
		return childrenNames.toArray(new String[0]);
	}

	public boolean hasChild(String tagName, String attrName, String attrValue) {
		if (getChildElement(tagName, attrName, attrValue) != null)
			return true;
		return false;
	}

	public boolean hasChildIgnoreCase(String tagName, String attrName, String attrValue) {
		if (getChildElementIgnoreCase(tagName, attrName, attrValue) != null)
			return true;
		return false;
	}

	public boolean hasChild(String tagName, String childName) {
		return hasChild(tagName, "name", childName);
	}

	public boolean hasChildIgnoreCase(String tagName, String childName) {
		return hasChildIgnoreCase(tagName, "name", childName);
	}

	/**
	 * getElementsByTagName searches all descendants in document order, so this can return a nested
	 * element rather than a direct child.
	 */
	public Element getElementByTagNameAndAttribute(String tagName, String attrName, String attrValue) {
		NodeList nodes = element.getElementsByTagName(tagName);
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node instanceof Element) {
				if (node.getNodeName().equals(tagName)) {
					Element currentElement = (Element)node;
					if (currentElement.getAttribute(attrName).equals(attrValue))
						return currentElement;
				}
			}
		}
		return null;
	}
	
	/**
	 * Unlike getChildElement, this also collects nested descendants, not only direct children.
	 */
	public Element[] getChildren(String tagName, String attrName, String attrValue) {
		Vector<Element> elementList = new Vector<Element>();
		NodeList nodes = element.getElementsByTagName(tagName);
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node instanceof Element) {
				if (node.getNodeName().equals(tagName)) {
					Element currentElement = (Element)node;
					if (currentElement.getAttribute(attrName).equals(attrValue))
						elementList.add(currentElement);
				}
			}
		}
		
		Element[] elements = new Element[elementList.size()];
		for (int i = 0; i < elements.length; i++)
			elements[i] = elementList.get(i);
		return elements;
	}
	
	/**
	 * Returns the first matching direct child in document order, or null.
	 */
	public Element getChildElement(String tagName, String attrName, String attrValue) {
		Node child;
		for (child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				if (child.getNodeName().equals(tagName)) {
					Element currentElement = (Element)child;
					if (currentElement.getAttribute(attrName).equals(attrValue))
						return currentElement;
				}
			}
		}
		return null;
	}

	/**
	 * The tag name must still match exactly; only the attribute value comparison ignores case.
	 */
	protected Element getChildElementIgnoreCase(String tagName, String attrName, String attrValue) {
		Node currentNode;
		for (currentNode = element.getFirstChild(); currentNode != null; currentNode = currentNode.getNextSibling()) {
			if (currentNode instanceof Element) {
				if (currentNode.getNodeName().equals(tagName)) {
					Element currentElement = (Element)currentNode;
					if (currentElement.getAttribute(attrName).equalsIgnoreCase(attrValue))
						return currentElement;
				}
			}
		}
		return null;
	}

	public Element getChildElement(String tagName, String childName) {
		return getChildElement(tagName, "name", childName);
	} 

	protected Element getChildElementIgnoreCase(String tagName, String childName) {
		return getChildElementIgnoreCase(tagName, "name", childName);
	} 
	
	/**
	 * Never returns null: when no such child exists it appends an empty one, so this read changes
	 * the document.
	 */
	public Element getChildElement(String tagName) {
		Node child;
		for (child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				if (child.getNodeName().equals(tagName)) {
					return (Element)child;
				}
			}
		}
		return addChild(tagName);
	} 

	protected boolean hasChild(String tagName) {
		Node child;
		for (child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				if (child.getNodeName().equals(tagName)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Absence is an error here rather than null; a found child is wrapped in a fresh descriptor.
	 */
	public IElementDescriptor getChild(String tagName, String attrName,
			String attrValue) throws CoreException {
		Element currentElement = getChildElement(tagName, attrName, attrValue);
		if (currentElement == null) {
			IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(), -1,
					MessageFormat.format("Element <{0} {1}=\"{2}\"/> was not found in descriptor file.", tagName, attrName, attrValue), null);
			throw new CoreException(status);
		}
		return new ElementDescriptor(currentElement);
	}

	public IElementDescriptor getChild(String tagName, String childName) throws CoreException {
		return getChild(tagName, "name", childName);
	}

	/**
	 * Returns the removed element, or null with nothing changed when no child matches.
	 */
	public Element removeChild(String childTagName, String attrName, String attrValue) {
		Element child = getChildElement(childTagName, attrName, attrValue);
		if (child != null)
			removeChildAndText(child);
		return child;
	}

	public Element removeChild(String childTagName, String childName) {
		return removeChild(childTagName, "name", childName);
	}

	public Element removeChildIgnoreCase(String childTagName, String attrName, String attrValue) {
		Element child = getChildElementIgnoreCase(childTagName, attrName, attrValue);
		if (child != null)
			removeChildAndText(child);
		return child;
	}

	public Element removeChildIgnoreCase(String childTagName, String childName) {
		return removeChildIgnoreCase(childTagName, "name", childName);
	}

	/**
	 * Children are gathered into an array first, because removing nodes while following sibling
	 * links would cut the walk short.
	 */
	public void removeChildren(String childTagName) {
		Element [] children = getChildren(childTagName);
		for (int i = 0; i < children.length; i++)
			removeChildAndText(children[i]);
	}

	/**
	 * The search can return deeper descendants; only those whose parent is this element are
	 * removed, since removeChildAndText removes through this element and needs a direct child.
	 */
	public void removeChildren(String childTagName, String attrName, String attrValue) {
		Element [] children = getChildren(childTagName, attrName, attrValue);
		for (Element child : children)
			if (child.getParentNode() == element)
				removeChildAndText(child);
	}

	public Element getElement() {
		return element;
	}
	
	/**
	 * Also removes the node right after the child when it is a Text node, such as the line break
	 * and indentation after it; any Text node there goes, even one holding content.
	 */
	protected void removeChildAndText(Node child) {
		// Read before removal, because a detached child no longer has a next sibling.
		Node next = child.getNextSibling();

		if (next instanceof Text)
			element.removeChild(next);

		element.removeChild(child);
	}
}
