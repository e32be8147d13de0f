package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.BOOL;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.SIMPLEWIDGET;

/**
 * A representation of the model object '<em><b>MEDIA</b></em>'.
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.MEDIA#getKeepratio <em>Keepratio</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.MEDIA#getSource <em>Source</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.MEDIA#getVolume <em>Volume</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.MEDIA#getLoop <em>Loop</em>}</li>
 * </ul>
 */
public interface MEDIA extends SIMPLEWIDGET {
	String copyright = "Copyright (c) 2011-2013 Example Payments.\r\n" +
			"1 Example Street, 00000 Example City.\r\n" +
			"All rights reserved.\r\n" +
			"\r\n" +
			"This software is the confidential and proprietary information of Example Payments\r\n" +
			"(\"Confidential Information\"). You shall not disclose such Confidential \r\n" +
			" Information and shall use it only in accordance with the terms of the \r\n" +
			" license agreement you entered into with Example Payments.\r\n";
	/**
	 * Returns the value of the '<em><b>Keepratio</b></em>' attribute.
	 * The literals are from the enumeration {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.BOOL}.
	 * @return the value of the '<em>Keepratio</em>' attribute.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.BOOL
	 * @see #setKeepratio(BOOL)
	 */
	BOOL getKeepratio();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.MEDIA#getKeepratio <em>Keepratio</em>}' attribute.
	 * @param value the new value of the '<em>Keepratio</em>' attribute.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.BOOL
	 * @see #getKeepratio()
	 */
	void setKeepratio(BOOL value);

	/**
	 * Returns the value of the '<em><b>Source</b></em>' attribute.
	 * @return the value of the '<em>Source</em>' attribute.
	 * @see #setSource(String)
	 */
	String getSource();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.MEDIA#getSource <em>Source</em>}' attribute.
	 * @param value the new value of the '<em>Source</em>' attribute.
	 * @see #getSource()
	 */
	void setSource(String value);

	/**
	 * Returns the value of the '<em><b>Volume</b></em>' attribute.
	 * @return the value of the '<em>Volume</em>' attribute.
	 * @see #isSetVolume()
	 * @see #unsetVolume()
	 * @see #setVolume(String)
	 */
	String getVolume();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.MEDIA#getVolume <em>Volume</em>}' attribute.
	 * @param value the new value of the '<em>Volume</em>' attribute.
	 * @see #isSetVolume()
	 * @see #unsetVolume()
	 * @see #getVolume()
	 */
	void setVolume(String value);

	/**
	 * Unsets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.MEDIA#getVolume <em>Volume</em>}' attribute.
	 * @see #isSetVolume()
	 * @see #getVolume()
	 * @see #setVolume(String)
	 */
	void unsetVolume();

	/**
	 * Returns whether the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.MEDIA#getVolume <em>Volume</em>}' attribute is set.
	 * @return whether the value of the '<em>Volume</em>' attribute is set.
	 * @see #unsetVolume()
	 * @see #getVolume()
	 * @see #setVolume(String)
	 */
	boolean isSetVolume();

	/**
	 * Returns the value of the '<em><b>Loop</b></em>' attribute.
	 * The literals are from the enumeration {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.BOOL}.
	 * @return the value of the '<em>Loop</em>' attribute.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.BOOL
	 * @see #setLoop(BOOL)
	 */
	BOOL getLoop();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.MEDIA#getLoop <em>Loop</em>}' attribute.
	 * @param value the new value of the '<em>Loop</em>' attribute.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.BOOL
	 * @see #getLoop()
	 */
	void setLoop(BOOL value);

} // MEDIA
