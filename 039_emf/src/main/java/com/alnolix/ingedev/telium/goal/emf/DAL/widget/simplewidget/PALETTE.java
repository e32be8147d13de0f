package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.SIMPLEWIDGET;

import java.math.BigInteger;

/**
 * A representation of the model object '<em><b>PALETTE</b></em>'.
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PALETTE#getFocussize <em>Focussize</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PALETTE#getFocusbackcolor <em>Focusbackcolor</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PALETTE#getFocusforecolor <em>Focusforecolor</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PALETTE#getBordercolor <em>Bordercolor</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PALETTE#getMaxcolors <em>Maxcolors</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PALETTE#getMaxlights <em>Maxlights</em>}</li>
 * </ul>
 */
public interface PALETTE extends SIMPLEWIDGET {
	/**
	 * All six PALETTE attributes are java.math.BigInteger. They have no fixed bit width, so a
	 * value beyond the long range is not cut off by the type. BigInteger is immutable, so a value
	 * read here cannot be changed in place by the caller. Because instances are objects, compare
	 * them with equals or compareTo rather than ==. No relation between the colour attributes and
	 * Maxcolors or Maxlights is enforced by this interface. None of the six is unsettable, so
	 * there are no isSet or unset methods to separate an explicit value from a default. The
	 * constant below is implicitly public static final.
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
	 * Returns the value of the '<em><b>Focussize</b></em>' attribute.
	 * @return the value of the '<em>Focussize</em>' attribute.
	 * @see #setFocussize(BigInteger)
	 */
	BigInteger getFocussize();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PALETTE#getFocussize <em>Focussize</em>}' attribute.
	 * @param value the new value of the '<em>Focussize</em>' attribute.
	 * @see #getFocussize()
	 */
	void setFocussize(BigInteger value);

	/**
	 * Returns the value of the '<em><b>Focusbackcolor</b></em>' attribute.
	 * @return the value of the '<em>Focusbackcolor</em>' attribute.
	 * @see #setFocusbackcolor(BigInteger)
	 */
	BigInteger getFocusbackcolor();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PALETTE#getFocusbackcolor <em>Focusbackcolor</em>}' attribute.
	 * @param value the new value of the '<em>Focusbackcolor</em>' attribute.
	 * @see #getFocusbackcolor()
	 */
	void setFocusbackcolor(BigInteger value);

	/**
	 * Returns the value of the '<em><b>Focusforecolor</b></em>' attribute.
	 * @return the value of the '<em>Focusforecolor</em>' attribute.
	 * @see #setFocusforecolor(BigInteger)
	 */
	BigInteger getFocusforecolor();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PALETTE#getFocusforecolor <em>Focusforecolor</em>}' attribute.
	 * @param value the new value of the '<em>Focusforecolor</em>' attribute.
	 * @see #getFocusforecolor()
	 */
	void setFocusforecolor(BigInteger value);

	/**
	 * Returns the value of the '<em><b>Bordercolor</b></em>' attribute.
	 * @return the value of the '<em>Bordercolor</em>' attribute.
	 * @see #setBordercolor(BigInteger)
	 */
	BigInteger getBordercolor();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PALETTE#getBordercolor <em>Bordercolor</em>}' attribute.
	 * @param value the new value of the '<em>Bordercolor</em>' attribute.
	 * @see #getBordercolor()
	 */
	void setBordercolor(BigInteger value);

	/**
	 * Returns the value of the '<em><b>Maxcolors</b></em>' attribute.
	 * @return the value of the '<em>Maxcolors</em>' attribute.
	 * @see #setMaxcolors(BigInteger)
	 */
	BigInteger getMaxcolors();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PALETTE#getMaxcolors <em>Maxcolors</em>}' attribute.
	 * @param value the new value of the '<em>Maxcolors</em>' attribute.
	 * @see #getMaxcolors()
	 */
	void setMaxcolors(BigInteger value);

	/**
	 * Returns the value of the '<em><b>Maxlights</b></em>' attribute.
	 * @return the value of the '<em>Maxlights</em>' attribute.
	 * @see #setMaxlights(BigInteger)
	 */
	BigInteger getMaxlights();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PALETTE#getMaxlights <em>Maxlights</em>}' attribute.
	 * @param value the new value of the '<em>Maxlights</em>' attribute.
	 * @see #getMaxlights()
	 */
	void setMaxlights(BigInteger value);

} // PALETTE
