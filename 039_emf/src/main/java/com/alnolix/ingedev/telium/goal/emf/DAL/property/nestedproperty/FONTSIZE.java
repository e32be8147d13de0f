/*
 * Holds a font height as its own nested property object, which FONT reaches through its size
 * reference. The height is a FONTSIZES value that can be unset; it is feature 1 after the
 * inherited base feature, giving a feature count of 2.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.FONTSIZES;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.NESTED_PROPERTY;

public interface FONTSIZE extends NESTED_PROPERTY {
static final String copyright =
     "Copyright (c) 2011-2013 Sample Vendor.\r\n" +
    "1 Example Street, 00000 Sampletown.\r\n" +
    "All rights reserved.\r\n" +
    "\r\n" +
    "This software is the confidential and proprietary information of Sample Vendor\r\n" +
    "(\"Confidential Information\"). You shall not disclose such Confidential \r\n" +
    " Information and shall use it only in accordance with the terms of the \r\n" +
    " license agreement you entered into with Sample Vendor.\r\n";
	

	FONTSIZES getHeight();

	
	void setHeight(FONTSIZES value);

	
	/**
	 * Paired with isSetHeight so a height that was never given can be told apart from one set to a
	 * value.
	 */
	void unsetHeight();

	
	boolean isSetHeight();

}
