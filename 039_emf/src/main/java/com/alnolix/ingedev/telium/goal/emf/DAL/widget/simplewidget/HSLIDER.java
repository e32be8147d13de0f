package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.RANGE;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.SIMPLEWIDGET;

/**
 * Same shape as HSCROLLBAR: a simple widget whose only feature of its own is a RANGE.
 */
public interface HSLIDER extends SIMPLEWIDGET {

	public final static String copyright = "Copyright (c) 2011-2013 Example Vendor.\r\n" +
		                               "1, Example Street, 00000 Example City.\r\n" +
		                               "All rights reserved.\r\n" +
		                               "\r\n" +
		                               "This software is the confidential and proprietary information of Example Vendor\r\n" +
		                               "(\"Confidential Information\"). You shall not disclose such Confidential \r\n" +
		                               " Information and shall use it only in accordance with the terms of the \r\n " +
		                               "license agreement you entered into with Example Vendor.\r\n";

	/**
	 * Returns the value of '<em><b>Range</b></em>'.
	 * @return the value of '<em>Range</em>'.
	 * @see #setRange(RANGE)
	 */
	RANGE getRange();

	/**
	 * Sets the value of '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.HSLIDER#getRange <em>Range</em>}'.
	 * @param value the new value of '<em>Range</em>'.
	 * @see #getRange()
	 */
	void setRange(RANGE value);

} // HSLIDER
