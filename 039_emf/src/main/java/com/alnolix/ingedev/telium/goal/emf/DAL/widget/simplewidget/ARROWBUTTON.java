package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.ARROWDIRECTION;

/**
 * A labeled widget with one extra value, Arrowdirection. Text and Font come from
 * ABSTRACTLABELEDWIDGET.
 */
public interface ARROWBUTTON extends ABSTRACTLABELEDWIDGET {

	public final static String copyright = "Copyright (c) 2011-2013 Example Vendor.\r\n" +
		                               "1, Example Street, 00000 Example City.\r\n" +
		                               "All rights reserved.\r\n" +
		                               "\r\n" +
		                               "This software is the confidential and proprietary information of Example Vendor\r\n" +
		                               "(\"Confidential Information\"). You shall not disclose such Confidential \r\n" +
		                               " Information and shall use it only in accordance with the terms of the \r\n " +
		                               "license agreement you entered into with Example Vendor.\r\n";

	/**
	 * Returns the value of '<em><b>Arrowdirection</b></em>'.
	 * @return the value of '<em>Arrowdirection</em>'.
	 * @see #setArrowdirection(ARROWDIRECTION)
	 */
	ARROWDIRECTION getArrowdirection();

	/**
	 * Sets the value of '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.ARROWBUTTON#getArrowdirection <em>Arrowdirection</em>}'.
	 * @param value the new value of '<em>Arrowdirection</em>'.
	 * @see #getArrowdirection()
	 */
	void setArrowdirection(ARROWDIRECTION value);

} // ARROWBUTTON
