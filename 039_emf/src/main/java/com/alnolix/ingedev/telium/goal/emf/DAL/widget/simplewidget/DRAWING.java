package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.BOOL;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONS;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.SIMPLEWIDGET;

import org.eclipse.emf.common.util.EList;

/**
 * Actions has no setter, so entries are added or removed by changing the returned list. Vectorized
 * uses the BOOL enumeration, not a Java boolean.
 */
public interface DRAWING extends SIMPLEWIDGET {

	public final static String copyright = "Copyright (c) 2011-2013 Example Vendor.\r\n" +
		                               "1, Example Street, 00000 Example City.\r\n" +
		                               "All rights reserved.\r\n" +
		                               "\r\n" +
		                               "This software is the confidential and proprietary information of Example Vendor\r\n" +
		                               "(\"Confidential Information\"). You shall not disclose such Confidential \r\n" +
		                               " Information and shall use it only in accordance with the terms of the \r\n " +
		                               "license agreement you entered into with Example Vendor.\r\n";

	/**
	 * Returns the value of '<em><b>Actions</b></em>'.
	 * The list contents are of type {@link com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONS}.
	 * @return the value of '<em>Actions</em>'.
	 */
	EList<ACTIONS> getActions();

	/**
	 * Returns the value of '<em><b>Vectorized</b></em>'.
	 * @return the value of '<em>Vectorized</em>'.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.BOOL
	 * @see #setVectorized(BOOL)
	 */
	BOOL getVectorized();

	/**
	 * Sets the value of '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.DRAWING#getVectorized <em>Vectorized</em>}'.
	 * @param value the new value of '<em>Vectorized</em>'.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.BOOL
	 * @see #getVectorized()
	 */
	void setVectorized(BOOL value);

} // DRAWING
