/*
 * Describes paddings with the same shape as MARGINS: four BigInteger edge values and a UNIT that
 * can be unset, with feature IDs 1 to 5 and a count of 6. The two interfaces declare identical
 * methods, but neither extends the other, so a PADDINGS cannot be passed where a MARGINS is
 * expected.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.UNIT;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.NESTED_PROPERTY;

import java.math.BigInteger;

public interface PADDINGS extends NESTED_PROPERTY {
static final String copyright =
     "Copyright (c) 2011-2013 Sample Vendor.\r\n" +
    "1 Example Street, 00000 Sampletown.\r\n" +
    "All rights reserved.\r\n" +
    "\r\n" +
    "This software is the confidential and proprietary information of Sample Vendor\r\n" +
    "(\"Confidential Information\"). You shall not disclose such Confidential \r\n" +
    " Information and shall use it only in accordance with the terms of the \r\n" +
    " license agreement you entered into with Sample Vendor.\r\n";
	

	BigInteger getLeft();

	
	void setLeft(BigInteger value);

	
	BigInteger getTop();

	
	void setTop(BigInteger value);

	
	BigInteger getRight();

	
	void setRight(BigInteger value);

	
	BigInteger getBottom();

	
	void setBottom(BigInteger value);

	
	UNIT getUnit();

	
	void setUnit(UNIT value);

	
	/**
	 * Pairs with isSetUnit so an omitted unit can be told apart from one given explicitly.
	 */
	void unsetUnit();

	
	boolean isSetUnit();

}
