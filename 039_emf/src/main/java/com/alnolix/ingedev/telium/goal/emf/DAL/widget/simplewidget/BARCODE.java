package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.BARCODE_PARAMS;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.SIMPLEWIDGET;

/**
 * Parameters is the only feature here with unset and isSet, so only it can be told apart from a
 * value never given. Mimetype has plain get and set only.
 */
public interface BARCODE extends SIMPLEWIDGET {

	public final static String copyright = "Copyright (c) 2011-2013 Example Vendor.\r\n" +
		                               "1, Example Street, 00000 Example City.\r\n" +
		                               "All rights reserved.\r\n" +
		                               "\r\n" +
		                               "This software is the confidential and proprietary information of Example Vendor\r\n" +
		                               "(\"Confidential Information\"). You shall not disclose such Confidential \r\n" +
		                               " Information and shall use it only in accordance with the terms of the \r\n " +
		                               "license agreement you entered into with Example Vendor.\r\n";

	/**
	 * Returns the value of '<em><b>Mimetype</b></em>'.
	 * @return the value of '<em>Mimetype</em>'.
	 * @see #setMimetype(String)
	 */
	String getMimetype();

	/**
	 * Sets the value of '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.BARCODE#getMimetype <em>Mimetype</em>}'.
	 * @param value the new value of '<em>Mimetype</em>'.
	 * @see #getMimetype()
	 */
	void setMimetype(String value);

	/**
	 * Returns the value of '<em><b>Parameters</b></em>'.
	 * @return the value of '<em>Parameters</em>'.
	 * @see #isSetParameters()
	 * @see #unsetParameters()
	 * @see #setParameters(BARCODE_PARAMS)
	 */
	BARCODE_PARAMS getParameters();

	/**
	 * Sets the value of '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.BARCODE#getParameters <em>Parameters</em>}'.
	 * @param value the new value of '<em>Parameters</em>'.
	 * @see #isSetParameters()
	 * @see #unsetParameters()
	 * @see #getParameters()
	 */
	void setParameters(BARCODE_PARAMS value);

	/**
	 * Unsets the value of '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.BARCODE#getParameters <em>Parameters</em>}'.
	 * @see #isSetParameters()
	 * @see #getParameters()
	 * @see #setParameters(BARCODE_PARAMS)
	 */
	void unsetParameters();

	/**
	 * Returns whether the value of '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.BARCODE#getParameters <em>Parameters</em>}' is set.
	 * @return whether the value of '<em>Parameters</em>' is set.
	 * @see #unsetParameters()
	 * @see #getParameters()
	 * @see #setParameters(BARCODE_PARAMS)
	 */
	boolean isSetParameters();

} // BARCODE
