/*
 * Model type adding no features of its own; all its attributes come from ABSTRACTIMAGEWIDGET, and
 * SimplewidgetFactory.createPICTURE creates instances.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget;

/**
 * A representation of the model object '<em><b>PICTURE</b></em>'.
 */
public interface PICTURE extends ABSTRACTIMAGEWIDGET {
	/**
	 * Implicitly public static final, so a compile-time constant; sibling interfaces repeat this
	 * same text.
	 */
	String copyright = "Copyright (c) 2011-2013 Example Payments.\r\n" +
			"1 Example Street, 00000 Example City.\r\n" +
			"All rights reserved.\r\n" +
			"\r\n" +
			"This software is the confidential and proprietary information of Example Payments\r\n" +
			"(\"Confidential Information\"). You shall not disclose such Confidential \r\n" +
			" Information and shall use it only in accordance with the terms of the \r\n" +
			" license agreement you entered into with Example Payments.\r\n";
} // PICTURE
