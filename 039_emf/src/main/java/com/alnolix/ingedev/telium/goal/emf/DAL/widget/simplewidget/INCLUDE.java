package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget;

import com.alnolix.ingedev.telium.goal.emf.DAL.GOAL;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.SIMPLEWIDGET;

/**
 * Refers to a whole GOAL through Usercontrol, instead of holding widgets directly.
 */
public interface INCLUDE extends SIMPLEWIDGET {

	public final static String copyright = "Copyright (c) 2011-2013 Example Vendor.\r\n" +
		                               "1, Example Street, 00000 Example City.\r\n" +
		                               "All rights reserved.\r\n" +
		                               "\r\n" +
		                               "This software is the confidential and proprietary information of Example Vendor\r\n" +
		                               "(\"Confidential Information\"). You shall not disclose such Confidential \r\n" +
		                               " Information and shall use it only in accordance with the terms of the \r\n " +
		                               "license agreement you entered into with Example Vendor.\r\n";

	/**
	 * Returns the value of '<em><b>Usercontrol</b></em>'.
	 * @return the value of '<em>Usercontrol</em>'.
	 * @see #setUsercontrol(GOAL)
	 */
	GOAL getUsercontrol();

	/**
	 * Sets the value of '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.INCLUDE#getUsercontrol <em>Usercontrol</em>}'.
	 * @param value the new value of '<em>Usercontrol</em>'.
	 * @see #getUsercontrol()
	 */
	void setUsercontrol(GOAL value);

} // INCLUDE
