package com.alnolix.ingedev.incendo.core;

import com.alnolix.ingedev.generic.core.IGenericDefaultNames;

/**
 * Some Incendo Default names.
 */
public interface IIncendoDefaultNames extends IGenericDefaultNames {
	/** 
	 * TML Template Empty file name (used to create new TML file).  
	 */
	public static String TML_TEMPLATE_EMPTY = "Empty File";
	/** 
	 * TML Template file name (used to create new TML file).  
	 */
	public static String TML_TEMPLATE_HELLO = "Hello World File example";
	
	/** 
	 * Empty TML file name.  
	 */
	public static String TML_FILE_EMPTY = "Empty.xml";
	
	/** 
	 * Hello World TML file name.  
	 */
	public static String TML_FILE_HELLO = "Hello_world.xml";
	
	/** 
	 * TML Template names.  
	 */
	public static String TML_TEMPLATE_NAME [] = {
		TML_TEMPLATE_EMPTY,
		TML_TEMPLATE_HELLO,
	};

	/** 
	 * TML File names, in the same order as the template names.  
	 */
	public static String TML_FILE_NAME [] = {
		TML_FILE_EMPTY,
		TML_FILE_HELLO,
		};

}
