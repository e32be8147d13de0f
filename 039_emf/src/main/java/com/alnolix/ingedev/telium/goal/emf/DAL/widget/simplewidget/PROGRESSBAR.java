package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.RANGE;

/**
 * A representation of the model object '<em><b>PROGRESSBAR</b></em>'.
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PROGRESSBAR#getRange <em>Range</em>}</li>
 * </ul>
 */
public interface PROGRESSBAR extends ABSTRACTLABELEDWIDGET {
	/**
	 * Range is a reference to a RANGE object rather than a plain value, so it is read and replaced
	 * as a whole object. PROGRESSBAR declares no unsetRange or isSetRange, so setRange is the only
	 * way this interface changes it. The constant below is implicitly public static final.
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
	 * Returns the value of the '<em><b>Range</b></em>' reference.
	 * @return the value of the '<em>Range</em>' reference.
	 * @see #setRange(RANGE)
	 */
	RANGE getRange();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PROGRESSBAR#getRange <em>Range</em>}' reference.
	 * @param value the new value of the '<em>Range</em>' reference.
	 * @see #getRange()
	 */
	void setRange(RANGE value);

} // PROGRESSBAR
