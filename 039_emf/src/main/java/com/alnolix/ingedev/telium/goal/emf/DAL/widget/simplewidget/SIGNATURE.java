package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.SIMPLEWIDGET;

import java.math.BigInteger;

/**
 * A representation of the model object '<em><b>SIGNATURE</b></em>'.
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SIGNATURE#getPenwidth <em>Penwidth</em>}</li>
 * </ul>
 */
public interface SIGNATURE extends SIMPLEWIDGET {
	/**
	 * Penwidth is a java.math.BigInteger, so the type admits zero, negative and arbitrarily large
	 * values, and this interface adds no bound. Being objects, two values should be compared with
	 * equals, not ==. There is no isSet or unset method for Penwidth. The constant below is
	 * implicitly public static final.
	 */
	String copyright = "Copyright (c) 2011-2013 Example Payments.\r\n" +
			"1 Example Street, 00000 Example City.\r\n" +
			"All rights reserved.\r\n" +
			"\r\n" +
			"This software is the confidential and proprietary information of Example Payments\r\n" +
			"(\"Confidential Information\"). You shall not disclose such Confidential \r\n" +
			" Information and shall use it only in accordance with the terms of the \r\n" +
			" license agreement you entered into with Example Payments.\r\n";
	/**
	 * Returns the value of the '<em><b>Penwidth</b></em>' attribute.
	 * @return the value of the '<em>Penwidth</em>' attribute.
	 * @see #setPenwidth(BigInteger)
	 */
	BigInteger getPenwidth();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SIGNATURE#getPenwidth <em>Penwidth</em>}' attribute.
	 * @param value the new value of the '<em>Penwidth</em>' attribute.
	 * @see #getPenwidth()
	 */
	void setPenwidth(BigInteger value);

} // SIGNATURE
