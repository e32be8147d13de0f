/*
 * Describes a font as a nested property with a String name, a FONTSTYLE style that can be unset,
 * and a size. The name and style are plain attributes, but the size is a whole FONTSIZE object,
 * which NestedpropertyPackage lists as a reference (getFONT_Size) rather than an attribute.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.FONTSTYLE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.NESTED_PROPERTY;

public interface FONT extends NESTED_PROPERTY {
static final String copyright =
     "Copyright (c) 2011-2013 Sample Vendor.\r\n" +
    "1 Example Street, 00000 Sampletown.\r\n" +
    "All rights reserved.\r\n" +
    "\r\n" +
    "This software is the confidential and proprietary information of Sample Vendor\r\n" +
    "(\"Confidential Information\"). You shall not disclose such Confidential \r\n" +
    " Information and shall use it only in accordance with the terms of the \r\n" +
    " license agreement you entered into with Sample Vendor.\r\n";
	

	String getName();

	
	void setName(String value);

	
	FONTSTYLE getStyle();

	
	void setStyle(FONTSTYLE value);

	
	void unsetStyle();

	
	boolean isSetStyle();

	
	/**
	 * Returns a nested FONTSIZE object rather than a plain value, so a font's height is reached as
	 * getSize().getHeight().
	 */
	FONTSIZE getSize();

	
	void setSize(FONTSIZE value);

}
