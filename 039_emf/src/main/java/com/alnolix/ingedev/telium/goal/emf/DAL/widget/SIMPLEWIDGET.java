/*
 * Marks the simple widget kind, a WIDGET subtype that adds no methods, only its own notice
 * constant.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.widget;

public interface SIMPLEWIDGET extends WIDGET {

	public static final String copyright = "Copyright (c) 2011-2013 Examplecorp.\r\n" + //
			"1, example street, 00000 Sampletown, Country.\r\n" + //
			"All rights reserved.\r\n" + //
			"\r\n" + //
			"This software is the confidential and proprietary information of Examplecorp\r\n" + //
			"(\"Confidential Information\"). You shall not disclose such Confidential \r\n" + //
			" Information and shall use it only in accordance with the terms of the \r\n" + //
			" license agreement you entered into with Examplecorp.\r\n";

} // SIMPLEWIDGET
