package com.alnolix.ingedev.core;

import org.eclipse.core.runtime.CoreException;
import org.w3c.dom.Element;

/**
 * Wrapper for an XML element that defines an attributes mechanism It should be
 * used mainly for IU32Project and IU32BuildModeDescriptor
 */
public interface IElementDescriptor {

	/**
	 * Attribute matched by the two-argument overloads of hasChild, getChild, removeChild and
	 * addSimpleChild.
	 */
	public final static String ATTR_NAME = "name";
	/**
	 * This is "true", as produced by Boolean.toString. Comparing attribute text with it through
	 * equals is case-sensitive, unlike Boolean.parseBoolean, which also accepts "TRUE".
	 */
	public final static String BOOLEAN_TRUE = Boolean.toString(true);
	/**
	 * This is "false", as produced by Boolean.toString. Any text other than BOOLEAN_TRUE is not
	 * equal to BOOLEAN_TRUE, whether or not it equals this.
	 */
	public final static String BOOLEAN_FALSE = Boolean.toString(false);

	/**
	 * Check if the attribute exists
	 *
	 * @param name
	 *            the name of the attribute
	 */
	public boolean hasAttribute(String name);

	/**
	 * Gets the value of an element attribute
	 *
	 * @param name
	 *            the name of the attribute
	 * @return the value of the attribute or null if the attribute is not found
	 */
	public String getAttribute(String name);

	/**
	 * Gets the (int) value of an element attribute
	 *
	 * @param name
	 *            the name of the attribute
	 * @return the value of the attribute
	 * @throws CoreException
	 *             if the attribute does not exist or if its value can't be
	 *             parsed
	 */
	public int getAttributeInt(String name) throws CoreException;

	/**
	 * Gets the (int) value of an element attribute written in hexadecimal form
     * without an '0x' prefix.
	 *
	 * @param name
	 *            the name of the attribute
	 * @return the value of the attribute
	 * @throws CoreException
	 *             if the attribute does not exist or if its value can't be
	 *             parsed
	 */
	public int getAttributeNonPrefixedHexInt(String name) throws CoreException;

	/**
	 * Gets the (int) value of an element attribute
	 *
	 * @param name
	 *            the name of the attribute
	 * @param defaultValue
	 *            value used if the attribute is not found
	 * @return the value of the attribute
	 */
	public int getAttributeInt(String name, int defaultValue);

	/**
	 * Gets the value of an element attribute
	 *
	 * @param name
	 *            the name of the attribute
	 * @param defaultValue
	 *            value used if the attribute is not found
	 * @return the value of the attribute or the default value if the attribute
	 *         is not found
	 */
	public String getAttribute(String name, String defaultValue);

	/**
	 * Gets the (boolean) value of an element attribute
	 *
	 * @param name
	 *            the name of the attribute
	 * @param defaultValue
	 *            value used if the attribute is not found
	 * @return the value of the attribute or the default value if the attribute
	 *         is not found
	 */
	public boolean getAttributeBoolean(String name, boolean defaultValue);

	/**
	 * Gets the (boolean) value of an element attribute
	 *
	 * @param name
	 *            the name of the attribute
	 * @return the value of the attribute
	 */
	public boolean getAttributeBoolean(String name) throws CoreException;

	/**
	 * Name of this descriptor. The child lookups without an attribute argument match children on
	 * ATTR_NAME, not on this value of the parent.
	 */
	public String getName();

	/**
	 * Renames this descriptor. Lookups that were made by the old name through the ATTR_NAME
	 * overloads will not find it under the new one.
	 */
	public void setName(String name);

	/**
	 * Stores the value as text. The typed getters parse it back on read: "26" suits
	 * getAttributeInt, while "1A" suits getAttributeNonPrefixedHexInt and reads as 26. A "0x1A"
	 * value is outside what that hex getter is documented to accept.
	 */
	public void setAttribute(String name,
	                         String value);

	/**
	 * Reads back through getAttributeBoolean. The one-argument form declares CoreException, while
	 * the form taking a default value returns that default when the attribute is absent.
	 */
	public void setAttributeBoolean(String name,
	                                boolean value);

	/**
	 * After removal, hasAttribute returns false and getAttribute(name) returns null.
	 * getAttribute(name, defaultValue) returns its default, and getAttributeInt(name) throws
	 * CoreException.
	 */
	public void removeAttribute(String name);

	/**
	 * Adds a simple (empty) child xml element to this element descriptor.
	 * 
	 * @param element Name of the xml element to be created.
	 * @param attribute Name of the attribute which needs to be associated.
	 * @param value Value of the attribute.
	 */
	public void addSimpleChild(String element,
	                           String attribute,
	                           String value);

	/**
	 * Adds a simple (empty) child xml element to this element descriptor if it
	 * is not already here to ensure there is no duplicate.
	 * 
	 * @param element Name of the xml element to be created.
	 * @param attribute Name of the attribute which needs to be associated. The
	 *        attribute is supposed to be the ATTR_NAME one.
	 */
	public void addSimpleChild(String element,
	                           String attribute);

	/**
	 * Remove all child elements with given name AND attributes.
	 *
	 * @param element
	 * @param attribute
	 * @param attributeValue
	 * @return elements have been removed
	 */
	public Element removeChild(String element,
	                           String attribute,
	                           String attributeValue);

	/**
	 * Remove all child elements having given name and attribute ATTR_NAME
	 * 
	 * @param element
	 * @param name
	 * @return elements have been removed
	 */
	public Element removeChild(String element,
	                           String name);

	/**
	 * Remove all child elements such as a call to {@link Object#equals(Object)}
	 * with IF ignoring case returns true with given name AND attributes values
	 * 
	 * @param element
	 * @param attribute
	 * @param attributeValue
	 * @return elements have been removed
	 */
	public Element removeChildIgnoreCase(String element,
	                                     String attribute,
	                                     String attributeValue);

	/**
	 * Remove all elements such as a call to {@link Object#equals(Object)} with
	 * IF ignoring case returns true.
	 * 
	 * @param element
	 * @param name
	 */
	public Element removeChildIgnoreCase(String element,
	                                     String name);

	/**
	 * Remove all child elements given their names.
	 * 
	 * @param elements
	 */
	public void removeChildren(String elements);

	/**
	 * Remove all child elements with given name AND attributes
	 * 
	 * @param element
	 * @param attribute
	 * @param attributeValue
	 */
	public void removeChildren(String element,
	                           String attribute,
	                           String attributeValue);

	/**
	 * Gets elements with given name AND attributes
	 * 
	 * @param element
	 * @param attribute
	 * @param attributeValue
	 */
	public Element[] getChildren(String element,
	                             String attribute,
	                             String attributeValue);

	/**
	 * Gets all the children given their names. Pretty much the same as
	 * removeChildren except that it doesnt remove the nodes
	 * 
	 * @param elements
	 */
	public String[] getChildrenNames(String elements);

	/**
	 * Get all the children attributes given the children and attribute names.
	 * 
	 * @param elements
	 * @param attribute
	 */
	public String[] getChildrenAttributes(String elements,
	                                      String attribute);

	/**
	 * Check whether this element has a child with the given name AND attributes
	 * 
	 * @param element
	 * @param attribute
	 * @param attributeValue
	 */
	public boolean hasChild(String element,
	                        String attribute,
	                        String attributeValue);

	/**
	 * Check whether this element has a child with the given name AND
	 * attributes, case ignored
	 * 
	 * @param element
	 * @param attribute
	 * @param attributeValue
	 */
	public boolean hasChildIgnoreCase(String element,
	                                  String attribute,
	                                  String attributeValue);

	/**
	 * Check whether this element has a child with the given name and having
	 * attribute ATTR_NAME
	 */
	public boolean hasChild(String element,
	                        String name);

	/**
	 * Check whether this element has a child with the given name and having
	 * attribute ATTR_NAME, case ignored
	 * 
	 * @param element
	 * @param name
	 */
	public boolean hasChildIgnoreCase(String element,
	                                  String name);

	/**
	 * Gets the first child with given name AND attributes
	 * 
	 * @param element
	 * @param attribute
	 * @param attributeValue
	 * @throws CoreException
	 *             if child has not found
	 */
	public IElementDescriptor getChild(String element,
	                                   String attribute,
	                                   String attributeValue) throws CoreException;

	/**
	 * Gets the first child with given name and attribute ATTR_NAME
	 * 
	 * @param element
	 * @param name
	 * @return the child.
	 * @throws CoreException
	 *             if child has not found
	 */
	public IElementDescriptor getChild(String element,
	                                   String name) throws CoreException;

	/**
	 * Gets the (dom) element wrapped in this descriptor
	 */

	public Element getElement();

}
