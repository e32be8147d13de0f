package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.SIMPLEWIDGET;

/**
 * A representation of the model object '<em><b>PLUGIN</b></em>'.
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PLUGIN#getMimetype <em>Mimetype</em>}</li>
 * </ul>
 */
public interface PLUGIN extends SIMPLEWIDGET {
	/**
	 * Mimetype is typed as String, as BARCODE's is, so setMimetype takes the MIME type as text.
	 * It is the single feature PLUGIN adds to SIMPLEWIDGET. It has no isSet or unset method, and
	 * this interface puts no bound on the value. The constant below is implicitly public static
	 * final.
	 */
	String copyright = "Copyright (c) 2011-2013 Example Payments.\r\n" +
			"1 Example Street, 00000 Example City.\r\n" +
			"All rights reserved.\r\n" +
			"\r\n" +
			"This software is the confidential and proprietary information of Example Payments\r\n" +
			"(\"Confidential Information\"). You shall not disclose such Confidential \r\n" +
			" Information and shall use it only in accordance with the terms of the \r\n" +
			" license agreement you entered into with Example Payments.\r\n";
	/**
	 * Returns the value of the '<em><b>Mimetype</b></em>' attribute.
	 * @return the value of the '<em>Mimetype</em>' attribute.
	 * @see #setMimetype(String)
	 */
	String getMimetype();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PLUGIN#getMimetype <em>Mimetype</em>}' attribute.
	 * @param value the new value of the '<em>Mimetype</em>' attribute.
	 * @see #getMimetype()
	 */
	void setMimetype(String value);

} // PLUGIN
