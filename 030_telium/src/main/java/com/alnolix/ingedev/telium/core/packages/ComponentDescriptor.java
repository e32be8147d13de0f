package com.alnolix.ingedev.telium.core.packages;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * View over a component element of the package spec, linked to its owning package. The catalog
 * NodeList is looked up once and reused by both catalog getters.
 */
public class ComponentDescriptor
{

	/**
	 * Element from which this descriptor was build
	 */
	Element elt;

	/**
	 * Reference to the owner package of this component
	 */
	ITeliumPackageContentDescriptor packageDesc;

	/**
	 * NodeList of catalog file tags of this component
	 */
	NodeList catalogFileNodes = null;;

	/**
	 * Name of the function table file
	 */
	String functionsTableFileName = null;

	public ComponentDescriptor(Element element, ITeliumPackageContentDescriptor parentPackage)
	{
		elt = element;
		packageDesc = parentPackage;
	}

	/**
	 * @return this component name
	 */
	public String getName()
	{
		return elt.getAttribute(ITeliumPackagesConstants.ATTR_NAME);
	}

	/**
	 * @return this component location relative to package root
	 */
	public String getLocation()
	{
		return elt.getAttribute(ITeliumPackagesConstants.ATTR_LOCATION);
	}

	/**
	 * @return return the function table file name or null if it was not found
	 */
	public String getFunctionsTableFileName()
	{
		// A null result is not cached, so a component with no functions table file rescans its
		// children on every call.
		if (functionsTableFileName == null)
		{
			// Only direct children are searched, and the first matching tag wins.
			NodeList childNodes = elt.getChildNodes();
			for (int i = 0; i < childNodes.getLength(); i++)
			{
				if (childNodes.item(i).getNodeName().equals(ITeliumPackagesConstants.TAG_FUNCTIONS_TABLE_FILE))
				{
					functionsTableFileName = ((Element) childNodes.item(i)).getAttribute(ITeliumPackagesConstants.ATTR_NAME);
					break;
				}
			}
		}
		return functionsTableFileName;
	}

	/**
	 * @return list of catalog file names for this component
	 */
	public String[] getCatalogList()
	{
		// getElementsByTagName matches catalogFile elements at any depth below this component, not
		// only direct children.
		if (catalogFileNodes == null)
			catalogFileNodes = elt.getElementsByTagName(ITeliumPackagesConstants.TAG_CATALOGFILE);

		int n = catalogFileNodes.getLength();
		String[] catalogFileList = new String[n];

		for (int i = 0; i < n; i++)
		{
			// A catalogFile with no name attribute yields an empty string here, not null.
			catalogFileList[i] = ((Element) catalogFileNodes.item(i)).getAttribute(ITeliumPackagesConstants.ATTR_NAME);
		}

		return catalogFileList;
	}

	/**
	 * @return list of catalog file descriptors for this component
	 */
	public CatalogFileDescriptor[] getCatalogFiles()
	{
		// Shares the cached NodeList with getCatalogList, so both methods return entries in the
		// same order.
		if (catalogFileNodes == null)
			catalogFileNodes = elt.getElementsByTagName(ITeliumPackagesConstants.TAG_CATALOGFILE);

		int n = catalogFileNodes.getLength();
		CatalogFileDescriptor[] catalogFiles = new CatalogFileDescriptor[n];

		for (int i = 0; i < n; i++)
		{
			// A new descriptor array is built on every call, each wrapping the shared DOM element.
			catalogFiles[i] = new CatalogFileDescriptor((Element) catalogFileNodes.item(i));
		}

		return catalogFiles;
	}

	/**
	 * @return the package descriptor owner of this component
	 */
	public ITeliumPackageContentDescriptor getPackageDesc()
	{
		return packageDesc;
	}
}
