/*
 * Holds the string constants for the XML tags, attributes and fixed values read from the package
 * specification file. Descriptors such as CatalogFileDescriptor, ComponentDescriptor and
 * LibraryDescriptor pass these constants to Element.getAttribute and getElementsByTagName. As
 * interface fields they are implicitly public, static and final, so an implementing class or a
 * static import sees them unqualified.
 */
package com.alnolix.ingedev.telium.core.packages;

public interface ITeliumPackagesConstants
{
	/**
	 * XML Tags of packageSpec.xml
	 */
	final static String TAG_COMPONENT = "component";
	final static String TAG_PACKAGE = "package";
	final static String TAG_DOCUMENTS = "documents";
	final static String TAG_DOCUMENT = "document";
	final static String TAG_DOC_DIR = "documentDirectory";
	final static String TAG_LIBRARY = "library";
	final static String TAG_INCLUDE_DIRECTORY = "includeDirectory";
	final static String TAG_SCHEMES = "schemes";
	final static String TAG_TOOLS = "tools";
	final static String TAG_TOOLCHAINS = "toolchains";

	final static String TAG_TOOLCHAIN = "toolchain";
	final static String TAG_TOOLCHAIN_DEPENDENT_DEFINES = "toolchainDependentDefines";
	final static String TAG_DEFINES = "defines";
	final static String TAG_DEFINE = "define";

	/**
	 * ComponentDescriptor collects catalogFile elements with getElementsByTagName, which matches
	 * descendants at any depth, but it looks for functionsTableFile only among the component's
	 * direct children.
	 */
	final static String TAG_CATALOGFILE = "catalogFile";
	final static String TAG_FUNCTIONS_TABLE_FILE = "functionsTableFile";
	final static String TAG_SAMPLES = "samples";
	final static String TAG_SAMPLE = "sample";
        
        final static String TAG_COMPATIBILITY = "compatibility";
        
        /**
	 * XML Tag relative to emulator
	 * */
        final static String TAG_DEVICEHWCONF = "deviceHwConf";
        
        final static String TAG_GOAL = "goal"; 

        
	/*
	 * XML Attributes
	 */

	// generic attributes
	final static String ATTR_NAME = "name";
	final static String ATTR_LOCATION = "location";
	final static String ATTR_DESCRIPTION = "description";
	/**
	 * When a library element has no category attribute, getAttribute returns an empty string and
	 * LibraryDescriptor substitutes CATEGORY_STD.
	 */
	final static String ATTR_CATEGORY = "category";

	final static String CATEGORY_STD = "standard";
	final static String CATEGORY_CGUI = "CGUI";
        final static String CATEGORY_GOAL = "GOAL";            
    

	// specific attributes
	final static String ATTR_TYPE = "type";
	final static String ATTR_VERSION = "version";
	final static String ATTR_BASEDIR = "baseDir";
	final static String ATTR_ID = "id";
	final static String ATTR_TOOLCHAIN = "toolchain";
	final static String ATTR_TOOLCHAINS = "toolchains";
	final static String ATTR_TERMINAL = "terminal";
	final static String ATTR_INC_SUB_DIRS = "includeSubDirs";
	/**
	 * LibraryDescriptor treats a library as deprecated only when this attribute's value is exactly
	 * true.
	 */
	final static String ATTR_DEPRECATED = "deprecated";
        final static String ATTR_MIN_VERSION = "minVersion";
        final static String ATTR_MAX_VERSION = "maxVersion";           

	// value for the ATTR_TYPE
	final static String TYPE_TDS = "tds";
        
        final static String SDK_PACKAGE_NAME = "Telium SDK";
        final static String CGUI_PACKAGE_NAME = "CGUI";
        final static String SDK_SIMULATOR_COMPONENT_NAME = "Simulator";
}
