/*
 * Places an item by a BigInteger column and row, as a nested property. The two values are features
 * 1 and 2 after the inherited base feature, and neither can be unset. Because they are BigInteger,
 * they have no fixed size limit.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.NESTED_PROPERTY;

import java.math.BigInteger;

public interface ITEM extends NESTED_PROPERTY {
static final String copyright =
     "Copyright (c) 2011-2013 Sample Vendor.\r\n" +
    "1 Example Street, 00000 Sampletown.\r\n" +
    "All rights reserved.\r\n" +
    "\r\n" +
    "This software is the confidential and proprietary information of Sample Vendor\r\n" +
    "(\"Confidential Information\"). You shall not disclose such Confidential \r\n" +
    " Information and shall use it only in accordance with the terms of the \r\n" +
    " license agreement you entered into with Sample Vendor.\r\n";
	

	BigInteger getColumn();

	
	void setColumn(BigInteger value);

	
	BigInteger getRow();

	
	void setRow(BigInteger value);

}
