package com.alnolix.ingedev.generic.core;

import org.eclipse.core.runtime.CoreException;
import org.w3c.dom.Element;

/**
 * Read and write access to an XML element's attributes and typed children. getElement exposes the
 * underlying DOM element.
 */
public interface IElementDescriptor{

    /**
     * The texts "true" and "false" as Boolean.toString writes them, for boolean attributes.
     */
    public final String BOOLEAN_TRUE = Boolean.toString(true);
    public final String BOOLEAN_FALSE = Boolean.toString(false);

	/**
	 * Identify the parent project of the descriptor
	 */
	public final static String ATTR_PARENT_PROJECT = "parentProject"; //$NON-NLS-1$

	/**
	 * Identify the parent project of the descriptor in string
	 */
	public final static String NO_PARENT_PROJECT = ""; //$NON-NLS-1$

	/**
	 * The attribute 'name' attribute is for all projects elements always
	 * the same
	 */
	public final static String ATTR_NAME = "name"; //$NON-NLS-1$

	/**
	 * Used to identify the binary name of the application or the library 
	 */
	public final static String ATTR_LIB_BINARY_NAME = "binaryName"; //$NON-NLS-1$

	
	// ----------------------------------------------------------
	// Basic reading access
	// ----------------------------------------------------------
	/**
	 * Tells if the element has the given attribute 
	 * @param attrName the attribute's name
	 * @return <code>true</code> if present
	 */
	public abstract boolean hasAttribute(String attrName);

	/**
	 * Plain text read of an attribute, with no fallback value.
	 */
	public abstract String getAttribute(String attrName);

	/**
	 * This form declares CoreException, while the overload that takes a default value does not.
	 */
	public abstract int getAttributeInt(String attrName) throws CoreException;
	
	/**
	 * Declares CoreException, like the other single-argument typed readers.
	 */
	public abstract int getAttributeNonPrefixedHexInt(String attrName) throws CoreException;

	/**
	 * Takes a fallback value and declares no checked exception.
	 */
	public abstract int getAttributeInt(String attrName,int defaultValue);

	/**
	 * Text read that takes a fallback value.
	 */
	public abstract String getAttribute(String attrName, String defaultValue);

	/**
	 * Boolean read that takes a fallback value and declares no checked exception.
	 */
	public abstract boolean getAttributeBoolean(String attrName, boolean defaultValue);

	/**
	 * Declares CoreException, unlike the overload that takes a default value.
	 */
	public abstract boolean getAttributeBoolean(String attrName) throws CoreException;

	/**
	 * Reads the ATTR_NAME attribute through the descriptor.
	 */
	public abstract String getName();

	// ----------------------------------------------------------
	// Basic writing access
	// ----------------------------------------------------------
	public abstract void setName(String strValue);

	/**
	 * Writes text as given; the boolean setter is the typed counterpart.
	 */
	public abstract void setAttribute(String attrName, String attrValue);

	/**
	 * Typed form of setAttribute for boolean values; the BOOLEAN_TRUE and BOOLEAN_FALSE constants
	 * give the matching text.
	 */
	public abstract void setAttributeBoolean(String attrName, boolean attrValue);

	/**
	 * Removes an attribute from this element. If there is no such element then
	 * nothing happens.
	 * <p>
	 * If the named attribute has a default value, an attribute will be found and assigned.
	 * </p>
	 * <p>
	 * <b>Note:</b>If the named attribute has a default value, the method
	 * <code>hasAttribute</code> will still return <code>false</code> but the
	 * method <code>getAttribute</code> will return the default value.
	 * </p>
	 * 
	 * @param attrName
	 *            the name of the attribute to remove.
	 */
	public abstract void removeAttribute(String attrName);

	/**
	 * Adds a child identified by type id and element id, with the given value.
	 */
	public abstract void addSimpleChild(final String typeId,
			final String elementID, final String value);

	/**
	 * Same as the three-argument form, but with no element id.
	 */
	public abstract void addSimpleChild(final String typeId, final String value);
	
	/**
	 * Removes a child with the given type Id and elementID
	 * @return The removed XML element; null if child not found
	 */	
	public abstract Element removeChild(final String typeId, final String elementID, final String value);

	/**
	 * Removes all the children with the given type Id .
	 * @return The removed XML element; null if child not found
	 */	
	public abstract Element removeChild(final String typeId, final String elementName);
	
	/**
	 * Removes a child with the given type Id and elementID without case sensitiveness
	 * @return The removed XML element; null if child not found
	 */	
	public abstract Element removeChildIgnoreCase(final String typeId, final String elementID, final String value);
	
	/**
	 * Removes all the children with the given type Id with ignore case .
	 * @return The removed XML element; null if child not found
	 */	
	public abstract Element removeChildIgnoreCase(final String typeId, final String elementName);
	
	/**
	 * Removes all the children with the given type Id .
	 */	
	public abstract void removeChildren(final String typeId);
	
	/**
	 * Removes all the children with the given type Id and elementID .
	 */	
	public abstract void removeChildren(final String typeId, final String elementID, final String value);
	
	/**
	 * Gets all the children with the given type Id and elementID .
	 */	
	public abstract Element[] getChildren(final String typeId, final String elementID, final String value);
	
	/**
	 * Returns names only, not elements, for children of the given type.
	 */
	public String[] getChildrenNames(final String typeId);
	/**
	 * Gets the entire children
	 * @return children's elements (children are of type Element)
	 */
	public abstract Element[] getChildren();
	
	/**
	 * Returns attribute values as text rather than DOM elements.
	 */
	public abstract String[] getChildrenAttributes(final String typeId, final String elementName);

	/**
	 * Tells if the element has a child.
	 */
	public abstract boolean hasChild(final String typeId, final String elementID, final String value);
	
	/**
	 * Tells if the element has a child without case sensitiveness.
	 */
	public abstract boolean hasChildIgnoreCase(final String typeId, final String elementID, final String value);
	
	/**
	 * Tells if the element has a child.
	 */
	public abstract boolean hasChild(final String typeId, final String elementID);
	
	/**
	 * Tells if the element has a child without case sensitiveness.
	 */
	public abstract boolean hasChildIgnoreCase(final String typeId, final String elementID);

	/**
	 * Returns a descriptor wrapper rather than a raw Element, and declares CoreException.
	 */
	public abstract IElementDescriptor getChild(final String typeId,
			final String elementID, final String elementName) throws CoreException;

	/**
	 * Shorter lookup by type id and element id, with the same descriptor return type.
	 */
	public abstract IElementDescriptor getChild(final String typeId,
			final String elementID) throws CoreException;
	
	/**
	 * Returns the same DOM Element type that the remove and getChildren methods return.
	 */
	public Element getElement();
	
}
