package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.TRANSFORMATION;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.SIMPLEWIDGET;

/**
 * Adds Source and Transformation to a simple widget. ICON and ICONBUTTON get both of these through
 * this interface.
 */
public interface ABSTRACTIMAGEWIDGET extends SIMPLEWIDGET {

	public final static String copyright = "Copyright (c) 2011-2013 Example Vendor.\r\n" +
		                               "1, Example Street, 00000 Example City.\r\n" +
		                               "All rights reserved.\r\n" +
		                               "\r\n" +
		                               "This software is the confidential and proprietary information of Example Vendor\r\n" +
		                               "(\"Confidential Information\"). You shall not disclose such Confidential \r\n" +
		                               " Information and shall use it only in accordance with the terms of the \r\n " +
		                               "license agreement you entered into with Example Vendor.\r\n";

	/**
	 * Returns the value of '<em><b>Transformation</b></em>'.
	 * @return the value of '<em>Transformation</em>'.
	 * @see #setTransformation(TRANSFORMATION)
	 */
	TRANSFORMATION getTransformation();

	/**
	 * Sets the value of '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.ABSTRACTIMAGEWIDGET#getTransformation <em>Transformation</em>}'.
	 * @param value the new value of '<em>Transformation</em>'.
	 * @see #getTransformation()
	 */
	void setTransformation(TRANSFORMATION value);

	/**
	 * Returns the value of '<em><b>Source</b></em>'.
	 * @return the value of '<em>Source</em>'.
	 * @see #setSource(String)
	 */
	String getSource();

	/**
	 * Sets the value of '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.ABSTRACTIMAGEWIDGET#getSource <em>Source</em>}'.
	 * @param value the new value of '<em>Source</em>'.
	 * @see #getSource()
	 */
	void setSource(String value);

} // ABSTRACTIMAGEWIDGET
