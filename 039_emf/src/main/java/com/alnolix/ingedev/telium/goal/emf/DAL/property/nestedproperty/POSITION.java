/*
 * Gives a location by BigInteger x and y with a UNIT that can be unset, as a nested property.
 * Width and height are held separately by SIZE, and both classes use feature ID 3 for the unit,
 * after the base feature and two numbers.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.UNIT;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.NESTED_PROPERTY;

import java.math.BigInteger;

public interface POSITION extends NESTED_PROPERTY {
static final String copyright =
     "Copyright (c) 2011-2013 Sample Vendor.\r\n" +
    "1 Example Street, 00000 Sampletown.\r\n" +
    "All rights reserved.\r\n" +
    "\r\n" +
    "This software is the confidential and proprietary information of Sample Vendor\r\n" +
    "(\"Confidential Information\"). You shall not disclose such Confidential \r\n" +
    " Information and shall use it only in accordance with the terms of the \r\n" +
    " license agreement you entered into with Sample Vendor.\r\n";
	

	BigInteger getX();

	
	void setX(BigInteger value);

	
	BigInteger getY();

	
	void setY(BigInteger value);

	
	UNIT getUnit();

	
	void setUnit(UNIT value);

	
	/**
	 * Pairs with isSetUnit; the coordinates themselves have no unset method.
	 */
	void unsetUnit();

	
	boolean isSetUnit();

}
