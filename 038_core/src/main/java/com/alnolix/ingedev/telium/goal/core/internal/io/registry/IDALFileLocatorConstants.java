package com.alnolix.ingedev.telium.goal.core.internal.io.registry;

/**
 * These priority literals are matched exactly against contribution attributes. A contribution
 * spelling its priority differently is ignored.
 */
public interface IDALFileLocatorConstants {

	/**
	 * Plug-in that hold the extension point
	 */
	public final static String DAL_FILE_LOCATOR_PLUGIN_ID = "com.alnolix.ingedev.telium.goal.core";
	
	/**
	 * Extension point id
	 */
	public final static String DAL_FILE_LOCATOR_EXTENSION_POINT_ID = "dalFileLocator";
	
	/**
	 * Priority attribute
	 */
	public final static String DAL_FILE_LOCATOR_EXTENSION_ATT_PRIORITY = "priority";
	
	/**
	 * Low priority value.
	 */
	public final static String DAL_FILE_LOCATOR_EXTENSION_ATT_PRIORITY_VALUE_LOW = "low";
	
	/**
	 * Medium priority value.
	 */
	public final static String DAL_FILE_LOCATOR_EXTENSION_ATT_PRIORITY_VALUE_MEDIUM = "medium";
	
	/**
	 * High priority value.
	 */
	public final static String DAL_FILE_LOCATOR_EXTENSION_ATT_PRIORITY_VALUE_HIGH = "high";
	
	/**
	 * Higher priority value.
	 */
	public final static String DAL_FILE_LOCATOR_EXTENSION_ATT_PRIORITY_VALUE_HIGHER = "higher";
}
