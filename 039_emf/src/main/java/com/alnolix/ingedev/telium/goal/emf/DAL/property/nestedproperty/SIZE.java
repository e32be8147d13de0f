package com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.UNIT;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.NESTED_PROPERTY;

import java.math.BigInteger;

/**
 * A representation of the model object '<em><b>SIZE</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.SIZE#getWidth <em>Width</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.SIZE#getHeight <em>Height</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.SIZE#getUnit <em>Unit</em>}</li>
 * </ul>
 * </p>
 */
public interface SIZE extends NESTED_PROPERTY {
	/**
	 * Interface fields are implicitly public, static and final, so these modifiers add nothing and
	 * the constant is visible through every implementing type. Width and height are BigInteger
	 * with only a getter and a setter. Unit alone carries isSetUnit and unsetUnit, so it records
	 * whether a value was assigned separately from the value itself. Keep the four unit methods
	 * together. Without the set state, an explicitly chosen default could not be told apart from
	 * no choice at all.
	 */
	static final String copyright = "Copyright (c) 2011-2013 Examplecorp.\r\n"
		    + "1, Sample Street, 00000 Sampletown.\r\n"
		    + "All rights reserved.\r\n"
		    + "\r\n"
		    + "This software is the confidential and proprietary information of Examplecorp\r\n"
		    + "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"
		    + " Information and shall use it only in accordance with the terms of the \r\n"
		    + " license agreement you entered into with Examplecorp.\r\n";

	/**
	 * Returns the value of the '<em><b>Width</b></em>' attribute.
	 * @return the value of the '<em>Width</em>' attribute.
	 * @see #setWidth(BigInteger)
	 */
	BigInteger getWidth();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.SIZE#getWidth <em>Width</em>}' attribute.
	 * @param value the new value of the '<em>Width</em>' attribute.
	 * @see #getWidth()
	 */
	void setWidth(BigInteger value);

	/**
	 * Returns the value of the '<em><b>Height</b></em>' attribute.
	 * @return the value of the '<em>Height</em>' attribute.
	 * @see #setHeight(BigInteger)
	 */
	BigInteger getHeight();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.SIZE#getHeight <em>Height</em>}' attribute.
	 * @param value the new value of the '<em>Height</em>' attribute.
	 * @see #getHeight()
	 */
	void setHeight(BigInteger value);

	/**
	 * Returns the value of the '<em><b>Unit</b></em>' attribute.
	 * The literals are from the enumeration {@link com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.UNIT}.
	 * @return the value of the '<em>Unit</em>' attribute.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.UNIT
	 * @see #isSetUnit()
	 * @see #unsetUnit()
	 * @see #setUnit(UNIT)
	 */
	UNIT getUnit();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.SIZE#getUnit <em>Unit</em>}' attribute.
	 * @param value the new value of the '<em>Unit</em>' attribute.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.UNIT
	 * @see #isSetUnit()
	 * @see #unsetUnit()
	 * @see #getUnit()
	 */
	void setUnit(UNIT value);

	/**
	 * Unsets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.SIZE#getUnit <em>Unit</em>}' attribute.
	 * @see #isSetUnit()
	 * @see #getUnit()
	 * @see #setUnit(UNIT)
	 */
	void unsetUnit();

	/**
	 * Returns whether the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.SIZE#getUnit <em>Unit</em>}' attribute is set.
	 * @return whether the value of the '<em>Unit</em>' attribute is set.
	 * @see #unsetUnit()
	 * @see #getUnit()
	 * @see #setUnit(UNIT)
	 */
	boolean isSetUnit();

} // SIZE
