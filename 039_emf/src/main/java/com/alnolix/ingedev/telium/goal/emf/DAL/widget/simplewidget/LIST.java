package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget;

import com.alnolix.ingedev.telium.goal.emf.DAL.ITEMS;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.SIMPLEWIDGET;

/**
 * A representation of the model object '<em><b>LIST</b></em>'.
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.LIST#getItems <em>Items</em>}</li>
 * </ul>
 */
public interface LIST extends SIMPLEWIDGET {
	/**
	 * Items is the only unsettable feature of LIST. Following EMF's unsettable convention,
	 * unsetItems and isSetItems keep "never set or cleared" apart from "set explicitly", and
	 * setting Items to null still counts as set. A null from getItems therefore does not by itself
	 * show that Items is unset, so code that copies or saves a LIST should ask isSetItems. The
	 * constant below is implicitly public static final and inherited by every implementation.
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
	 * Returns the value of the '<em><b>Items</b></em>' reference.
	 * @return the value of the '<em>Items</em>' reference.
	 * @see #isSetItems()
	 * @see #unsetItems()
	 * @see #setItems(ITEMS)
	 */
	ITEMS getItems();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.LIST#getItems <em>Items</em>}' reference.
	 * @param value the new value of the '<em>Items</em>' reference.
	 * @see #isSetItems()
	 * @see #unsetItems()
	 * @see #getItems()
	 */
	void setItems(ITEMS value);

	/**
	 * Unsets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.LIST#getItems <em>Items</em>}' reference.
	 * @see #isSetItems()
	 * @see #getItems()
	 * @see #setItems(ITEMS)
	 */
	void unsetItems();

	/**
	 * Returns whether the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.LIST#getItems <em>Items</em>}' reference is set.
	 * @return whether the value of the '<em>Items</em>' reference is set.
	 * @see #unsetItems()
	 * @see #getItems()
	 * @see #setItems(ITEMS)
	 */
	boolean isSetItems();

} // LIST
