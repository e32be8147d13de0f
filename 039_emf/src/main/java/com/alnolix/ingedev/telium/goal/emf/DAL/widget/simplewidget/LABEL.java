package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.BOOL;

/**
 * A representation of the model object '<em><b>LABEL</b></em>'.
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.LABEL#getWrap <em>Wrap</em>}</li>
 * </ul>
 */
public interface LABEL extends ABSTRACTLABELEDWIDGET {
	/**
	 * LABEL adds only the Wrap attribute to what ABSTRACTLABELEDWIDGET already declares. Wrap is
	 * typed as the BOOL enumeration rather than a Java boolean, so callers pass enumeration
	 * literals. Interface fields are implicitly public static final, so this string is a
	 * compile-time constant that is inlined into every class reading it.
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
	 * Returns the value of the '<em><b>Wrap</b></em>' attribute.
	 * The literals are from the enumeration {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.BOOL}.
	 * @return the value of the '<em>Wrap</em>' attribute.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.BOOL
	 * @see #setWrap(BOOL)
	 */
	BOOL getWrap();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.LABEL#getWrap <em>Wrap</em>}' attribute.
	 * @param value the new value of the '<em>Wrap</em>' attribute.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.BOOL
	 * @see #getWrap()
	 */
	void setWrap(BOOL value);

} // LABEL
