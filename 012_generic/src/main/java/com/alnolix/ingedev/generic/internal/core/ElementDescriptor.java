/*
 * Wraps one DOM Element and reads or edits it in place. The attribute getters turn text into ints
 * or booleans and either fall back to a default or throw a CoreException, while the child helpers
 * find, add or remove child elements. Most child lookups walk only direct children through
 * getFirstChild and getNextSibling. getElementByTagNameAndAttribute and the three-argument
 * getChildren instead use getElementsByTagName, so they match descendants at any depth. Many
 * helpers default the matched attribute to "name", and every change goes straight into the wrapped
 * element's owner document.
 */
package com.alnolix.ingedev.generic.internal.core;

import com.alnolix.ingedev.generic.core.GenericCorePlugin;
import com.alnolix.ingedev.generic.core.IElementDescriptor;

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

/**
 * Implements methods which are needed to read simple and basic descriptors elements like
 * <tag attr1="value1" attr2="value2">
 *  <subtag attr="string"/>
 *  <subtag attr="string"/>
 * </tag>
 */
public class ElementDescriptor implements IElementDescriptor
{
	protected Element element;

	public ElementDescriptor(Element element)
	{
		this.element = element;
	}

	public boolean hasAttribute(String attrId)
	{
		// DOM getAttribute returns an empty string for a missing attribute, so an attribute
		// explicitly set to "" also counts as absent here.
		return !element.getAttribute(attrId).equals(""); //$NON-NLS-1$
	}

	public String getAttribute(String attrId)
	{
		return element.getAttribute(attrId);
	}

	public int getAttributeInt(String attrId) throws CoreException
	{
		String attrValue = element.getAttribute(attrId);

		try
		{
			// After trimming, Integer.decode accepts a sign and a 0x, 0X or # hex prefix, or a
			// leading 0 for octal. So " 0x1F " gives 31 and "010" gives 8, while a missing
			// attribute decodes "" and fails.
			return Integer.decode(attrValue.trim());
		}
		catch(NumberFormatException exc)
		{
			// The message names the element through getName, which reads its name attribute and is
			// empty when the element has none.
			IStatus status = new Status(IStatus.ERROR,
											 GenericCorePlugin.getPluginID(),
											 -1,
											 MessageFormat.format("Attribute ''{0}'' is invalid for element ''{1}''.",attrId,getName()),
											 exc);

			throw new CoreException(status);
		}
	}

	/**
	 * unformatted number without leading 0x
	 */
	public int getAttributeNonPrefixedHexInt(String attrId) throws CoreException
	{
		String attrValue = element.getAttribute(attrId);

		try
		{
			// The prefix is added after trimming, so "1F" becomes "0x1F" and gives 31. "-1F" fails
			// because decode rejects a sign after the prefix, and "FFFFFFFF" overflows int and
			// fails too.
			return Integer.decode("0x"+attrValue.trim()); //$NON-NLS-1$
		}
		catch(NumberFormatException exc)
		{
			IStatus status = new Status(IStatus.ERROR,
											 GenericCorePlugin.getPluginID(),
											 -1,
											 MessageFormat.format("Attribute ''{0}'' is invalid for element ''{1}''.",attrId,getName()),
											 exc);

			throw new CoreException(status);
		}
	}

	/**
	 * Any failure, whether a missing, empty, malformed or out-of-range value, returns defaultValue
	 * instead of throwing.
	 */
	public int getAttributeInt(String attrId, int defaultValue)
	{
		String attrValue = element.getAttribute(attrId);

		try
		{
			return Integer.decode(attrValue.trim());
		}
		catch(NumberFormatException exc)
		{
			return defaultValue;
		}
	}

	public String getAttribute(String attrId, String defaultValue)
	{
		String attr = element.getAttribute(attrId);

		if(attr.equals(""))
			return defaultValue;

		return attr;
	}

	public boolean getAttributeBoolean(String attrId, boolean defaultValue)
	{
		String attr = element.getAttribute(attrId);

		if(attr.equals(""))
			return defaultValue;

		// Both comparisons are exact and case-sensitive against the interface constants, and any
		// other text falls back to defaultValue.
		if(attr.equals(IElementDescriptor.BOOLEAN_TRUE))
			return true;

		if(attr.equals(IElementDescriptor.BOOLEAN_FALSE))
			return false;

		return defaultValue;
	}

	public boolean getAttributeBoolean(String attrId) throws CoreException
	{
		String attr = element.getAttribute(attrId);

		if(attr.equals(IElementDescriptor.BOOLEAN_TRUE))
			return true;

		if(attr.equals(IElementDescriptor.BOOLEAN_FALSE))
			return false;

		// Unlike the two-argument version, a missing or unrecognised value ends here with an error
		// whose message names only the attribute.
		IStatus status = new Status(IStatus.ERROR,
				 GenericCorePlugin.getPluginID(),
				 -1,
				 MessageFormat.format("Attribute ''{0}'' is invalid.",attrId),
				 null);

		throw new CoreException(status);
	}

	public String getName()
	{
		return element.getAttribute("name"); //$NON-NLS-1$
	}

	public void setName(String newName)
	{
		element.setAttribute("name",newName); //$NON-NLS-1$
	}

	public void setAttribute(String attrId, String attrValue)
	{
		element.setAttribute(attrId,attrValue);
	}

	public void setAttributeBoolean(String attrId, boolean attrValue)
	{
		element.setAttribute(attrId,Boolean.toString(attrValue));
	}

	public void removeAttribute(String attrId)
	{
		element.removeAttribute(attrId);
	}

	/**
	 * Add a simple child of the form <childTagName attrName="attrValue"/>
	 * inside the element.
	 * @param childTagName
	 * @param attrName
	 * @param attrValue
	 */
	public void addSimpleChild(String childTagName, String attrName, String attrValue)
	{
		// The child must be created by the element's owner document to be inserted into it, and it
		// is appended after all existing children.
		Element child = element.getOwnerDocument().createElement(childTagName);
		child.setAttribute(attrName,attrValue);
		element.appendChild(child);
	}

	public void addSimpleChild(String childTagName, String childName)
	{
		addSimpleChild(childTagName,"name",childName); //$NON-NLS-1$
	}

	public Element addChild(String childTagName)
	{
		Element child = element.getOwnerDocument().createElement(childTagName);
		element.appendChild(child);
		return child;
	}

	public Element[] getChildren(String tagName)
	{
		ArrayList<Node> elements = new ArrayList<Node>();

		Node child = element.getFirstChild();

		// Only direct children are scanned, in document order, and the Element check skips text
		// and comment nodes even if their node name matched.
		while(child != null)
		{
			if(child.getNodeName().equals(tagName) && child instanceof Element)
			{
				elements.add(child);
			}
			child = child.getNextSibling(); 
		}

		return elements.toArray(new Element[0]);
	}

	public Element[] getChildren()
	{
		ArrayList<Node> elements = new ArrayList<Node>();

		Node child = element.getFirstChild();

		while(child != null)
		{
			if(child instanceof Element)
			{
				elements.add(child);
			}
			child = child.getNextSibling();
		}

		return elements.toArray(new Element[0]);
	}

	public String[] getChildrenNames(String childTagName)
	{
		return getChildrenAttributes(childTagName, "name"); //$NON-NLS-1$
	}

	public String[] getChildrenAttributes(String childTagName, String attrName)
	{
		Vector<String> childrenNames = new Vector<String>();

		Node node = element.getFirstChild();

		while(node != null)
		{
			if(node instanceof Element
			    && node.getNodeName().equals(childTagName))
			{
				// A matching child that lacks the attribute contributes an empty string, so the
				// result has exactly one entry per matching child.
				childrenNames.add(((Element)node).getAttribute(attrName));
			}
			node = node.getNextSibling();
		}

		return childrenNames.toArray(new String[0]);
	}

	public boolean hasChild(String tagName, String attrName, String attrValue)
	{
		if(getChildElement(tagName,attrName,attrValue) != null)
			return true;
		else
			return false;
	}

	public boolean hasChildIgnoreCase(String tagName, String attrName, String attrValue)
	{
		if(getChildElementIgnoreCase(tagName,attrName,attrValue) != null)
			return true;
		else
			return false;
	}

	public boolean hasChild(String tagName, String childName)
	{
		return hasChild(tagName,"name",childName); //$NON-NLS-1$
	}

	public boolean hasChildIgnoreCase(String tagName, String childName)
	{
		return hasChildIgnoreCase(tagName,"name",childName); //$NON-NLS-1$
	}

	public Element getElementByTagNameAndAttribute(String tagName, String attrName, String attrValue)
	{
		// getElementsByTagName covers all descendants in document order, not just direct children,
		// so this may return a nested element where getChildElement would find none.
		NodeList nodes = element.getElementsByTagName(tagName);

		for(int i = 0; i < nodes.getLength(); i++)
		{
			Node node = nodes.item(i);

			if(node instanceof Element
				&& node.getNodeName().equals(tagName))
			{
				Element currentElement = (Element) node;

				if(currentElement.getAttribute(attrName).equals(attrValue))
				{
					return currentElement;
				}
			}
		}

		return null;
	}

	public Element[] getChildren(String tagName, String attrName, String attrValue)
	{
		Vector<Element> elementList = new Vector<Element>();

		// This also matches descendants at any depth. The live NodeList is copied into
		// elementList, so callers such as removeChildren can detach the results afterwards without
		// the list shifting under them.
		NodeList nodes = element.getElementsByTagName(tagName);

		for(int i = 0; i < nodes.getLength(); i++)
		{
			Node node = nodes.item(i);

			if(node instanceof Element
				&& node.getNodeName().equals(tagName))
			{
				Element currentElement = (Element) node;

				if(currentElement.getAttribute(attrName).equals(attrValue))
				{
					elementList.add(currentElement);
				}
			}
		}

		Element[] elements = new Element[elementList.size()];

		for(int i = 0; i < elements.length; i++)
		{
			elements[i] = elementList.get(i);
		}

		return elements;
	}

	public Element getChildElement(String tagName, String attrName, String attrValue)
	{
		// Returns the first direct child whose tag and attribute both match exactly, or null. A
		// missing attribute reads as "", so an attrValue of "" matches children without it.
		Node child = element.getFirstChild();

		while(child != null)
		{
			if(child instanceof Element
					&& child.getNodeName().equals(tagName))
			{
				Element currentElement = (Element) child;

				if(currentElement.getAttribute(attrName).equals(attrValue))
				{
					return currentElement;
				}
			}

			child = child.getNextSibling();
		}

		return null;
	}

	protected Element getChildElementIgnoreCase(String tagName, String attrName, String attrValue)
	{
		Node node = element.getFirstChild();

		while(node != null)
		{
			if(node instanceof Element
					&& node.getNodeName().equals(tagName))
			{
				Element currentElement = (Element) node;

				// Only the attribute value ignores case; the tag name must still match exactly.
				if(currentElement.getAttribute(attrName).equalsIgnoreCase(attrValue))
				{
					return currentElement;
				}
			}

			node = node.getNextSibling();
		}

		return null;
	}

	public Element getChildElement(String tagName, String childName)
	{
		return getChildElement(tagName,"name",childName); //$NON-NLS-1$
	}

	protected Element getChildElementIgnoreCase(String tagName, String childName)
	{
		return getChildElementIgnoreCase(tagName,"name",childName); //$NON-NLS-1$
	}

	/**
	 * Returns the first child with the given tag name, creating it if there is none.
	 */
	public Element getChildElement(String tagName)
	{
		Node child = element.getFirstChild();

		while(child != null)
		{
			if(child instanceof Element
					&& child.getNodeName().equals(tagName))
			{
				return (Element) child;
			}

			child = child.getNextSibling();
		}

		// Reached only when no direct child has the tag, so a lookup through this method adds an
		// empty element to the document.
		return addChild(tagName);
	}

	protected boolean hasChild(String tagName)
	{
		Node child = element.getFirstChild();

		while(child != null)
		{
			if(child instanceof Element
					&& child.getNodeName().equals(tagName))
			{
				return true;
			}

			child = child.getNextSibling();
		}

		return false;
	}

	public IElementDescriptor getChild(String tagName, String attrName, String attrValue) throws CoreException
	{
		Element currentElement = getChildElement(tagName,attrName,attrValue);

		if(currentElement == null)
		{
			IStatus status = new Status(IStatus.ERROR,
								 GenericCorePlugin.getPluginID(),
								 -1,
								 MessageFormat.format("Element <{0} {1}=\"{2}\"/> was not found in descriptor file.",tagName,attrName,attrValue),
								 null);

			throw new CoreException(status);
		}

		// The new descriptor wraps the same DOM node, so edits made through it change this
		// document as well.
		return new ElementDescriptor(currentElement);
	}

	public IElementDescriptor getChild(String tagName, String childName) throws CoreException
	{
		return getChild(tagName,"name",childName); //$NON-NLS-1$
	}

	public Element removeChild(String childTagName, String attrName, String attrValue)
	{
		// Returns the removed element, or null with the tree left untouched when nothing matched.
		Element child = getChildElement(childTagName, attrName, attrValue);
		if(child != null)
			removeChildAndText(child);
		return child;
	}

	public Element removeChild(String childTagName, String childName)
	{
		return removeChild(childTagName,"name",childName); //$NON-NLS-1$
	}


	public Element removeChildIgnoreCase(String childTagName, String attrName, String attrValue)
	{
		Element child = getChildElementIgnoreCase(childTagName, attrName, attrValue);
		if(child != null)
			removeChildAndText(child);
		return child;
	}

	public Element removeChildIgnoreCase(String childTagName, String childName)
	{
		return removeChildIgnoreCase(childTagName,"name",childName); //$NON-NLS-1$
	}

	public void removeChildren(String childTagName)
	{
		// getChildren builds its array before any removal, so detaching nodes does not disturb
		// this loop.
		for(Element element : getChildren(childTagName))
			removeChildAndText(element);
	}

	public void removeChildren(String childTagName, String attrName, String attrValue)
	{
		// Because the lookup covers descendants, nested matches are removed too;
		// removeChildAndText detaches each one from its own parent.
		for(Element child : getChildren(childTagName, attrName, attrValue))
			removeChildAndText(child);
	}

	public Element getElement()
	{
		return element;
	}

	protected void removeChildAndText(Node child)
	{
		// The next sibling is read before the child is detached, because a detached node has no
		// siblings. Only one Text node directly after the child is removed, such as the line break
		// and indentation that followed it, and any preceding text stays.
		Node parent = child.getParentNode();
		Node next = child.getNextSibling();
		if(next instanceof Text)
			parent.removeChild(next);

		parent.removeChild(child);
	}
}
