/*
 * Holds five BOOL flags named replace, password, zero significant, prompt and blank, each with its
 * own getter and setter. None of them has an unset method, unlike the unit of BORDERS or the
 * height of FONTSIZE. Their feature IDs run from 1 to 5 after the base feature, with a count of 6.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.BOOL;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.NESTED_PROPERTY;

public interface INPUTMODE extends NESTED_PROPERTY {
static final String copyright =
     "Copyright (c) 2011-2013 Sample Vendor.\r\n" +
    "1 Example Street, 00000 Sampletown.\r\n" +
    "All rights reserved.\r\n" +
    "\r\n" +
    "This software is the confidential and proprietary information of Sample Vendor\r\n" +
    "(\"Confidential Information\"). You shall not disclose such Confidential \r\n" +
    " Information and shall use it only in accordance with the terms of the \r\n" +
    " license agreement you entered into with Sample Vendor.\r\n";
	

	BOOL getReplace();

	
	void setReplace(BOOL value);

	
	BOOL getPassword();

	
	void setPassword(BOOL value);

	
	BOOL getZeroSignificant();

	
	void setZeroSignificant(BOOL value);

	
	BOOL getPrompt();

	
	void setPrompt(BOOL value);

	
	BOOL getBlank();

	
	void setBlank(BOOL value);

}
