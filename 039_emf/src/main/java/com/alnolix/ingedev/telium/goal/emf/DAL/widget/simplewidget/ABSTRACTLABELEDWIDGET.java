package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.FONT;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.SIMPLEWIDGET;

/**
 * Adds Text and Font to a simple widget. ARROWBUTTON, BUTTON, CHECKBUTTON, EDIT, ICON and
 * ICONBUTTON all share them through this interface.
 */
public interface ABSTRACTLABELEDWIDGET extends SIMPLEWIDGET {

	public final static String copyright = "Copyright (c) 2011-2013 Example Vendor.\r\n" +
		                               "1, Example Street, 00000 Example City.\r\n" +
		                               "All rights reserved.\r\n" +
		                               "\r\n" +
		                               "This software is the confidential and proprietary information of Example Vendor\r\n" +
		                               "(\"Confidential Information\"). You shall not disclose such Confidential \r\n" +
		                               " Information and shall use it only in accordance with the terms of the \r\n " +
		                               "license agreement you entered into with Example Vendor.\r\n";

	/**
	 * Returns the value of '<em><b>Text</b></em>'.
	 * @return the value of '<em>Text</em>'.
	 * @see #setText(String)
	 */
	String getText();

	/**
	 * Sets the value of '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.ABSTRACTLABELEDWIDGET#getText <em>Text</em>}'.
	 * @param value the new value of '<em>Text</em>'.
	 * @see #getText()
	 */
	void setText(String value);

	/**
	 * Returns the value of '<em><b>Font</b></em>'.
	 * @return the value of '<em>Font</em>'.
	 * @see #setFont(FONT)
	 */
	FONT getFont();

	/**
	 * Sets the value of '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.ABSTRACTLABELEDWIDGET#getFont <em>Font</em>}'.
	 * @param value the new value of '<em>Font</em>'.
	 * @see #getFont()
	 */
	void setFont(FONT value);

} // ABSTRACTLABELEDWIDGET
