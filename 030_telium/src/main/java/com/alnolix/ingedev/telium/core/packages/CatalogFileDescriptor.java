package com.alnolix.ingedev.telium.core.packages;

import org.w3c.dom.Element;

/**
 * Thin read-only view over a catalog file element. Each getter reads its attribute from the
 * element on every call. An absent attribute gives an empty string, as DOM getAttribute does.
 */
public class CatalogFileDescriptor
{

	/**
	 * Element from which this descriptor was build
	 */
	Element elt;

	public CatalogFileDescriptor(Element element)
	{
		elt = element;
	}

	/**
	 * @return catalog file name
	 */
	public String getName()
	{
		return elt.getAttribute(ITeliumPackagesConstants.ATTR_NAME);
	}

	/**
	 * @return terminal associated with this catalog file
	 */
	public String getTerminal()
	{
		return elt.getAttribute(ITeliumPackagesConstants.ATTR_TERMINAL);
	}

	/**
	 * @return description of this catalog file
	 */
	public String getDescription()
	{
		return elt.getAttribute(ITeliumPackagesConstants.ATTR_DESCRIPTION);
	}

}
