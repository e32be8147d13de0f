package com.alnolix.ingedev.telium.core.packages;

import com.alnolix.ingedev.generic.core.IToolChain;
import com.alnolix.ingedev.telium.core.TeliumToolChainFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Library entry of a package. Name, description, category and the deprecated flag are read once at
 * construction. Toolchain data is read from the element on demand.
 */
public class LibraryDescriptor
{
	/**
	 * String attribute of the XML library element which is the extension of the library. Ex : .a 
	 */
	public static String ATTR_EXTENSION = "extension";
	
	/**
	 * Element from which this descriptor was build
	 */
	Element elt;

	/**
	 * Reference to the owner package where this library came from
	 */
	ITeliumPackageContentDescriptor descriptor;

	/**
	 * Name of the library (retrieved from xml library name)
	 */
	String name;

	/**
	 * Description of the library (retrieved from xml library description)
	 */
	String description;

	/**
	 * Categories of this library (ex: CGUI). If empty will be set to standard.
	 */
	String category;

	/**
	 * Ids of the tool chains listed for this library in XML
	 */
	String[] toolchainList;

	/**
	 * If true, the library is deprecated.
	 */
	boolean deprecated;

	LibraryDescriptor(Element element, ITeliumPackageContentDescriptor descriptor)
	{
		elt = element;
		this.descriptor = descriptor;
		name = elt.getAttribute(ITeliumPackagesConstants.ATTR_NAME);
		description = elt.getAttribute(ITeliumPackagesConstants.ATTR_DESCRIPTION);
		// Exact, case-sensitive match. "TRUE", "yes" or an absent attribute all give false.
		deprecated = elt.getAttribute(ITeliumPackagesConstants.ATTR_DEPRECATED).matches("true"); //$NON-NLS-1$

		category = elt.getAttribute(ITeliumPackagesConstants.ATTR_CATEGORY);
		// A missing category attribute becomes "standard", so filtering with null is the only way
		// to match every library.
		if (category.equals(""))
			category = ITeliumPackagesConstants.CATEGORY_STD;
	}

	/**
	 * @return library name
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * @return library description
	 */
	public String getDescription()
	{
		return description;
	}

	/**
	 * @return category which this library belongs to OR standard if no category has been specified
	 */
	synchronized public String getCategory()
	{
		return category;
	}

	/**
	 * @return array of tool chain id compatible with this library
	 */
	public String[] getToolchainList()
	{
		// Collects toolchain elements at any depth under this library. Ids come back in document
		// order.
		NodeList toolchainNodes = elt.getElementsByTagName(ITeliumPackagesConstants.TAG_TOOLCHAIN);
		int n = toolchainNodes.getLength();
		// Overwrites the field on every call. availableForToolchain relies on the field once it
		// has been set.
		toolchainList = new String[n];
		for (int i = 0; i < n; i++)
		{
			toolchainList[i] = ((Element) toolchainNodes.item(i)).getAttribute(ITeliumPackagesConstants.ATTR_ID);
		}
		return toolchainList;
	}

	/**
	 * @return list of tool chain decriptor compatible with this library
	 */
	public ToolchainDescriptor[] getToolchains()
	{
		ToolchainDescriptor[] toolchainDescs = descriptor.getToolchains();
		NodeList libToolchainNodes = elt.getElementsByTagName(ITeliumPackagesConstants.TAG_TOOLCHAIN);
		int n = libToolchainNodes.getLength();
		// A slot stays null when the library names a toolchain id the package does not declare.
		ToolchainDescriptor[] libDescs = new ToolchainDescriptor[n];
		for (int i = 0; i < n; i++)
		{
			String tId = ((Element) libToolchainNodes.item(i)).getAttribute(ITeliumPackagesConstants.ATTR_ID);
			for (ToolchainDescriptor tDesc : toolchainDescs)
			{
				if (tId.equals(tDesc.getId()))
				{
					libDescs[i] = tDesc;
					break;
				}
			}
		}
		return libDescs;
	}

	/**
	 * @param toochain of interest
	 * @return true if this library is available for the given toolchain
	 */
	public boolean availableForToolchain(IToolChain toolchain)
	{
		// Fills the list lazily on first use. Later calls reuse it without rereading the element.
		if (toolchainList == null)
			getToolchainList();
		for (String s : toolchainList)
		{
			if (TeliumToolChainFactory.areToolChainsCompatible(toolchain.getDescriptorID(), s))
				return true;
		}
		return false;
	}

	/**
	 * @param toolchain
	 *            of interest
	 * @param deprecatedCompatible
	 *            compatibility flag
	 * @param selectedCategory
	 *            (if null considers any category)
	 * @return null if toolchain/library not compatible or get the assiociated library path otherwise
	 */
	String getLibraryFullPathForToolchain(IToolChain toolchain, boolean deprecatedCompatible, String selectedCategory)
	{
		// deprecatedCompatible == false filters deprecated libraries out.
		if (!deprecatedCompatible)
			if (deprecated)
				return null;

		// A null selectedCategory accepts any category. Otherwise the match is exact against the
		// stored category, which is "standard" when the attribute was absent.
		if ((selectedCategory != null) && (!selectedCategory.equals(category)))
			return null;

		if (availableForToolchain(toolchain))
		{
			NodeList toolchainNodes = elt.getElementsByTagName(ITeliumPackagesConstants.TAG_TOOLCHAIN);
			Element bestElementFound = null;
			for (int i = 0; i < toolchainNodes.getLength(); i++)
			{
				Element e = (Element) toolchainNodes.item(i);
				String packageToolchainId = e.getAttribute(ITeliumPackagesConstants.ATTR_ID);

				// An exact id match ends the search. Without one, the last compatible element in
				// document order is kept.
				if (packageToolchainId.equals(toolchain.getDescriptorID()))
				{
					// Perfect match, no need to go further
					bestElementFound = e;
					break;
				}
				else
				{
					// Argument order here differs from availableForToolchain. If no element passes
					// this check, the method returns null even though availableForToolchain
					// returned true.
					if (TeliumToolChainFactory.areToolChainsCompatible(packageToolchainId, toolchain.getDescriptorID()))
					{
						bestElementFound = e;
					}
				}
			}
			if (bestElementFound != null)
			{
				String packageToolchainId = bestElementFound.getAttribute(ITeliumPackagesConstants.ATTR_ID);

				// The id must resolve to a toolchain of the package. Example: name "foo" with
				// extension ".a" under libs location "lib" gives <base>/lib/foo.a. A missing
				// extension attribute gives just "foo".
				return descriptor.getBasePath().append(
						((TeliumPackageContentDescriptor) descriptor).getToolchain(packageToolchainId).getLibsLocation()).append(
						name + bestElementFound.getAttribute(ATTR_EXTENSION)).toOSString();
			}
			return null;
		}
		else
			return null;
	}

	/**
	 * @param toolchain
	 *            of interest
	 * @param deprecatedCompatible
	 *            compatibility flag
	 * @return null if toolchain/library not compatible or get the assiociated library path otherwise
	 */
	String getLibraryFullPathForToolchain(IToolChain toolchain, boolean deprecatedCompatible)
	{
		return getLibraryFullPathForToolchain(toolchain, deprecatedCompatible, null);
	}

	/**
	 * Deprecated libraries are included
	 * @param toolchain
	 *            of interest
	 * @return null if toolchain/library not compatible or get the assiociated library path otherwise
	 */
	public String getLibraryFullPathForToolchain(IToolChain toolchain)
	{
		// Deprecated libraries included, any category accepted.
		return getLibraryFullPathForToolchain(toolchain, true);
	}

	/**
	 * @return whether this library is deprecated or not
	 */
	public boolean isDeprecated()
	{
		return deprecated;
	}

}
