package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.INPUTMODE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.PAGES;

/**
 * A representation of the model object '<em><b>VIRTUALKEYBOARD</b></em>'.
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.VIRTUALKEYBOARD#getFillchar1 <em>Fillchar1</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.VIRTUALKEYBOARD#getFillchar2 <em>Fillchar2</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.VIRTUALKEYBOARD#getPasswordchar <em>Passwordchar</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.VIRTUALKEYBOARD#getMode <em>Mode</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.VIRTUALKEYBOARD#getMask <em>Mask</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.VIRTUALKEYBOARD#getBinary <em>Binary</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.VIRTUALKEYBOARD#getOctal <em>Octal</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.VIRTUALKEYBOARD#getDecimal <em>Decimal</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.VIRTUALKEYBOARD#getHexadecimal <em>Hexadecimal</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.VIRTUALKEYBOARD#getAlphanumeric <em>Alphanumeric</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.VIRTUALKEYBOARD#getAnychar <em>Anychar</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.VIRTUALKEYBOARD#getUserchar <em>Userchar</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.VIRTUALKEYBOARD#getUsermapping <em>Usermapping</em>}</li>
 * </ul>
 */
public interface VIRTUALKEYBOARD extends ABSTRACTLABELEDWIDGET {
	String copyright = "Copyright (c) 2011-2013 Example Payments.\r\n" +
			"1 Example Street, 00000 Example City.\r\n" +
			"All rights reserved.\r\n" +
			"\r\n" +
			"This software is the confidential and proprietary information of Example Payments\r\n" +
			"(\"Confidential Information\"). You shall not disclose such Confidential \r\n" +
			" Information and shall use it only in accordance with the terms of the \r\n" +
			" license agreement you entered into with Example Payments.\r\n";
	/**
	 * Returns the value of the '<em><b>Fillchar1</b></em>' attribute.
	 * @return the value of the '<em>Fillchar1</em>' attribute.
	 * @see #setFillchar1(String)
	 */
	String getFillchar1();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.VIRTUALKEYBOARD#getFillchar1 <em>Fillchar1</em>}' attribute.
	 * @param value the new value of the '<em>Fillchar1</em>' attribute.
	 * @see #getFillchar1()
	 */
	void setFillchar1(String value);

	/**
	 * Returns the value of the '<em><b>Fillchar2</b></em>' attribute.
	 * @return the value of the '<em>Fillchar2</em>' attribute.
	 * @see #setFillchar2(String)
	 */
	String getFillchar2();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.VIRTUALKEYBOARD#getFillchar2 <em>Fillchar2</em>}' attribute.
	 * @param value the new value of the '<em>Fillchar2</em>' attribute.
	 * @see #getFillchar2()
	 */
	void setFillchar2(String value);

	/**
	 * Returns the value of the '<em><b>Passwordchar</b></em>' attribute.
	 * @return the value of the '<em>Passwordchar</em>' attribute.
	 * @see #setPasswordchar(String)
	 */
	String getPasswordchar();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.VIRTUALKEYBOARD#getPasswordchar <em>Passwordchar</em>}' attribute.
	 * @param value the new value of the '<em>Passwordchar</em>' attribute.
	 * @see #getPasswordchar()
	 */
	void setPasswordchar(String value);

	/**
	 * Returns the value of the '<em><b>Mode</b></em>' attribute.
	 * @return the value of the '<em>Mode</em>' attribute.
	 * @see #setMode(INPUTMODE)
	 */
	INPUTMODE getMode();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.VIRTUALKEYBOARD#getMode <em>Mode</em>}' attribute.
	 * @param value the new value of the '<em>Mode</em>' attribute.
	 * @see #getMode()
	 */
	void setMode(INPUTMODE value);

	/**
	 * Returns the value of the '<em><b>Mask</b></em>' attribute.
	 * @return the value of the '<em>Mask</em>' attribute.
	 * @see #setMask(String)
	 */
	String getMask();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.VIRTUALKEYBOARD#getMask <em>Mask</em>}' attribute.
	 * @param value the new value of the '<em>Mask</em>' attribute.
	 * @see #getMask()
	 */
	void setMask(String value);

	/**
	 * Returns the value of the '<em><b>Binary</b></em>' reference.
	 * @return the value of the '<em>Binary</em>' reference.
	 * @see #setBinary(PAGES)
	 */
	PAGES getBinary();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.VIRTUALKEYBOARD#getBinary <em>Binary</em>}' reference.
	 * @param value the new value of the '<em>Binary</em>' reference.
	 * @see #getBinary()
	 */
	void setBinary(PAGES value);

	/**
	 * Returns the value of the '<em><b>Octal</b></em>' reference.
	 * @return the value of the '<em>Octal</em>' reference.
	 * @see #setOctal(PAGES)
	 */
	PAGES getOctal();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.VIRTUALKEYBOARD#getOctal <em>Octal</em>}' reference.
	 * @param value the new value of the '<em>Octal</em>' reference.
	 * @see #getOctal()
	 */
	void setOctal(PAGES value);

	/**
	 * Returns the value of the '<em><b>Decimal</b></em>' reference.
	 * @return the value of the '<em>Decimal</em>' reference.
	 * @see #setDecimal(PAGES)
	 */
	PAGES getDecimal();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.VIRTUALKEYBOARD#getDecimal <em>Decimal</em>}' reference.
	 * @param value the new value of the '<em>Decimal</em>' reference.
	 * @see #getDecimal()
	 */
	void setDecimal(PAGES value);

	/**
	 * Returns the value of the '<em><b>Hexadecimal</b></em>' reference.
	 * @return the value of the '<em>Hexadecimal</em>' reference.
	 * @see #setHexadecimal(PAGES)
	 */
	PAGES getHexadecimal();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.VIRTUALKEYBOARD#getHexadecimal <em>Hexadecimal</em>}' reference.
	 * @param value the new value of the '<em>Hexadecimal</em>' reference.
	 * @see #getHexadecimal()
	 */
	void setHexadecimal(PAGES value);

	/**
	 * Returns the value of the '<em><b>Alphanumeric</b></em>' reference.
	 * @return the value of the '<em>Alphanumeric</em>' reference.
	 * @see #setAlphanumeric(PAGES)
	 */
	PAGES getAlphanumeric();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.VIRTUALKEYBOARD#getAlphanumeric <em>Alphanumeric</em>}' reference.
	 * @param value the new value of the '<em>Alphanumeric</em>' reference.
	 * @see #getAlphanumeric()
	 */
	void setAlphanumeric(PAGES value);

	/**
	 * Returns the value of the '<em><b>Anychar</b></em>' reference.
	 * @return the value of the '<em>Anychar</em>' reference.
	 * @see #setAnychar(PAGES)
	 */
	PAGES getAnychar();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.VIRTUALKEYBOARD#getAnychar <em>Anychar</em>}' reference.
	 * @param value the new value of the '<em>Anychar</em>' reference.
	 * @see #getAnychar()
	 */
	void setAnychar(PAGES value);

	/**
	 * Returns the value of the '<em><b>Userchar</b></em>' attribute.
	 * @return the value of the '<em>Userchar</em>' attribute.
	 * @see #setUserchar(String)
	 */
	String getUserchar();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.VIRTUALKEYBOARD#getUserchar <em>Userchar</em>}' attribute.
	 * @param value the new value of the '<em>Userchar</em>' attribute.
	 * @see #getUserchar()
	 */
	void setUserchar(String value);

	/**
	 * Returns the value of the '<em><b>Usermapping</b></em>' reference.
	 * @return the value of the '<em>Usermapping</em>' reference.
	 * @see #setUsermapping(PAGES)
	 */
	PAGES getUsermapping();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.VIRTUALKEYBOARD#getUsermapping <em>Usermapping</em>}' reference.
	 * @param value the new value of the '<em>Usermapping</em>' reference.
	 * @see #getUsermapping()
	 */
	void setUsermapping(PAGES value);

} // VIRTUALKEYBOARD
