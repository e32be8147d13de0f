/*
 * Constants pairing each parameter template's internal name with its file name; the two arrays
 * list the Template and Empty entries in the same order, so one index picks a matching name and
 * file.
 */
package com.alnolix.ingedev.telium.parameters.core;

import com.alnolix.ingedev.generic.core.IGenericDefaultNames;

/**
 * Telium parameters constants
 */
public interface IParametersDefaultNames extends IGenericDefaultNames {
	/** default template internal name */
	public static final String PML_TEMPLATE_EMPTY = "Empty File";
	public static final String PML_TEMPLATE_TMP = "Template";
	public static final String PML_TEMPLATE_HELLO = "Hello World File example";
	/** default template file name */
	public static final String PML_FILE_EMPTY = "Empty.xml";
	public static final String PML_FILE_TMP = "Template.xml";
	/**
	 * The hello-world pair is not in either default array, which hold two entries each.
	 */
	public static final String PML_FILE_HELLO = "Hello_world.xml";

	/** default template */
	public static final String[] PML_TEMPLATE_NAME = {
			PML_TEMPLATE_TMP,
			PML_TEMPLATE_EMPTY, };
	/** default file name */
	public static final String[] PML_FILE_NAME = { 
			PML_FILE_TMP, 
			PML_FILE_EMPTY, };
}
