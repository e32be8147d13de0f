package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.INPUTMODE;

/**
 * Fillchar1, Fillchar2, Passwordchar and Userchar are all typed as String. This interface places
 * no single-character limit on them.
 */
public interface EDIT extends ABSTRACTLABELEDWIDGET {

	public final static String copyright = "Copyright (c) 2011-2013 Example Vendor.\r\n" +
		                               "1, Example Street, 00000 Example City.\r\n" +
		                               "All rights reserved.\r\n" +
		                               "\r\n" +
		                               "This software is the confidential and proprietary information of Example Vendor\r\n" +
		                               "(\"Confidential Information\"). You shall not disclose such Confidential \r\n" +
		                               " Information and shall use it only in accordance with the terms of the \r\n " +
		                               "license agreement you entered into with Example Vendor.\r\n";

	/**
	 * Returns the value of '<em><b>Fillchar1</b></em>'.
	 * @return the value of '<em>Fillchar1</em>'.
	 * @see #setFillchar1(String)
	 */
	String getFillchar1();

	/**
	 * Sets the value of '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.EDIT#getFillchar1 <em>Fillchar1</em>}'.
	 * @param value the new value of '<em>Fillchar1</em>'.
	 * @see #getFillchar1()
	 */
	void setFillchar1(String value);

	/**
	 * Returns the value of '<em><b>Fillchar2</b></em>'.
	 * @return the value of '<em>Fillchar2</em>'.
	 * @see #setFillchar2(String)
	 */
	String getFillchar2();

	/**
	 * Sets the value of '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.EDIT#getFillchar2 <em>Fillchar2</em>}'.
	 * @param value the new value of '<em>Fillchar2</em>'.
	 * @see #getFillchar2()
	 */
	void setFillchar2(String value);

	/**
	 * Returns the value of '<em><b>Passwordchar</b></em>'.
	 * @return the value of '<em>Passwordchar</em>'.
	 * @see #setPasswordchar(String)
	 */
	String getPasswordchar();

	/**
	 * Sets the value of '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.EDIT#getPasswordchar <em>Passwordchar</em>}'.
	 * @param value the new value of '<em>Passwordchar</em>'.
	 * @see #getPasswordchar()
	 */
	void setPasswordchar(String value);

	/**
	 * Returns the value of '<em><b>Mode</b></em>'.
	 * @return the value of '<em>Mode</em>'.
	 * @see #setMode(INPUTMODE)
	 */
	INPUTMODE getMode();

	/**
	 * Sets the value of '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.EDIT#getMode <em>Mode</em>}'.
	 * @param value the new value of '<em>Mode</em>'.
	 * @see #getMode()
	 */
	void setMode(INPUTMODE value);

	/**
	 * Returns the value of '<em><b>Mask</b></em>'.
	 * @return the value of '<em>Mask</em>'.
	 * @see #setMask(String)
	 */
	String getMask();

	/**
	 * Sets the value of '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.EDIT#getMask <em>Mask</em>}'.
	 * @param value the new value of '<em>Mask</em>'.
	 * @see #getMask()
	 */
	void setMask(String value);

	/**
	 * Returns the value of '<em><b>Userchar</b></em>'.
	 * @return the value of '<em>Userchar</em>'.
	 * @see #setUserchar(String)
	 */
	String getUserchar();

	/**
	 * Sets the value of '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.EDIT#getUserchar <em>Userchar</em>}'.
	 * @param value the new value of '<em>Userchar</em>'.
	 * @see #getUserchar()
	 */
	void setUserchar(String value);

} // EDIT
