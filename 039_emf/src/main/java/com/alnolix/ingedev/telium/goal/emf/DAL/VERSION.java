package com.alnolix.ingedev.telium.goal.emf.DAL;

/**
 * A representation of the model object '<em><b>VERSION</b></em>'.
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.VERSION#getDALVersion <em>DAL Version</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.VERSION#getThisVersion <em>This Version</em>}</li>
 * </ul>
 * </p>
 */
public interface VERSION extends AbstractDalObject {

	/**
	 * Implicitly public static final and built only from literals, so it is a compile-time
	 * constant that reading classes copy in at compile time. A change shows up there only after
	 * they are recompiled. Lines end in "\r\n", and the lone "\r\n" makes the blank line after the
	 * third line.
	 */
	String copyright = "Copyright (c) 2011-2013 Sample Terminals.\r\n"
			+ "1, example avenue, 00000 Sampleton, Exampleland.\r\n"
			+ "All rights reserved.\r\n" + "\r\n"
			+ "This software is the confidential and proprietary information of Sample Terminals\r\n"
			+ "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"
			+ " Information and shall use it only in accordance with the terms of the \r\n"
			+ " license agreement you entered into with Sample Terminals.\r\n";

	/**
	 * Returns the value of the '<em><b>DAL Version</b></em>' attribute.
	 * 
	 * @return the value of the '<em>DAL Version</em>' attribute.
	 * @see #setDALVersion(String)
	 */
	String getDALVersion();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.VERSION#getDALVersion <em>DAL Version</em>}
	 * ' attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>DAL Version</em>' attribute.
	 * @see #getDALVersion()
	 */
	void setDALVersion(String value);

	/**
	 * Returns the value of the '<em><b>This Version</b></em>' attribute.
	 * 
	 * @return the value of the '<em>This Version</em>' attribute.
	 * @see #setThisVersion(String)
	 */
	String getThisVersion();

	/**
	 * Sets the value of the
	 * '{@link com.alnolix.ingedev.telium.goal.emf.DAL.VERSION#getThisVersion <em>This Version</em>}' attribute.
	 * 
	 * @param value
	 *            the new value of the '<em>This Version</em>' attribute.
	 * @see #getThisVersion()
	 */
	void setThisVersion(String value);

} // VERSION
