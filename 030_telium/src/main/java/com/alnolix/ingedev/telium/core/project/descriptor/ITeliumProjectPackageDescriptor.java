package com.alnolix.ingedev.telium.core.project.descriptor;

import com.alnolix.ingedev.generic.core.IElementDescriptor;

/**
 * A package reference made of a name and a version. Both are plain strings stored under
 * ATTR_PACKAGE and ATTR_VERSION.
 */
public interface ITeliumProjectPackageDescriptor extends IElementDescriptor
{


    // Attributes
    public static final String ATTR_PACKAGE = "package"; //$NON-NLS-1$
    public static final String ATTR_VERSION = "version"; //$NON-NLS-1$
    
    
	/**
	 * Return current package name.
	 * @return String
	 */
	String getPackageName();
	
	/**
	 * Return current package version.
	 * @return String
	 */
	String getPackageVersion();
	
	/**
	 * Set the current package name.
	 * @param packageName
	 */
	 void setPackageName(String packageName);

	/**
	 * Set the current package version.
	 * @param packageVersion
	 */
	 void setPackageVersion(String packageVersion);	

    
}
