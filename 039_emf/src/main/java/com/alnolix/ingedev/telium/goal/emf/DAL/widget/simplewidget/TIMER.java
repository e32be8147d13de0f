package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.BOOL;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.SIMPLEWIDGET;

import java.math.BigInteger;

/**
 * A representation of the model object '<em><b>TIMER</b></em>'.
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.TIMER#getEnabled <em>Enabled</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.TIMER#getInterval <em>Interval</em>}</li>
 * </ul>
 */
public interface TIMER extends SIMPLEWIDGET {
	/**
	 * Enabled is typed as the BOOL enumeration rather than a Java boolean. Interval is a
	 * java.math.BigInteger whose unit is not stated here, and the type itself admits zero and
	 * negative values. Nothing in this interface ties Interval to Enabled. Neither feature is
	 * unsettable. The constant below is implicitly public static final.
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
	 * Returns the value of the '<em><b>Enabled</b></em>' attribute.
	 * The literals are from the enumeration {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.BOOL}.
	 * @return the value of the '<em>Enabled</em>' attribute.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.BOOL
	 * @see #setEnabled(BOOL)
	 */
	BOOL getEnabled();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.TIMER#getEnabled <em>Enabled</em>}' attribute.
	 * @param value the new value of the '<em>Enabled</em>' attribute.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.BOOL
	 * @see #getEnabled()
	 */
	void setEnabled(BOOL value);

	/**
	 * Returns the value of the '<em><b>Interval</b></em>' attribute.
	 * @return the value of the '<em>Interval</em>' attribute.
	 * @see #setInterval(BigInteger)
	 */
	BigInteger getInterval();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.TIMER#getInterval <em>Interval</em>}' attribute.
	 * @param value the new value of the '<em>Interval</em>' attribute.
	 * @see #getInterval()
	 */
	void setInterval(BigInteger value);

} // TIMER
