package com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.NESTED_PROPERTY;

import java.math.BigInteger;

/**
 * A representation of the model object '<em><b>RANGE</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.RANGE#getMin <em>Min</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.RANGE#getMax <em>Max</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.RANGE#getValue <em>Value</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.RANGE#getPage <em>Page</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.RANGE#getStep <em>Step</em>}</li>
 * </ul>
 * </p>
 */
public interface RANGE extends NESTED_PROPERTY {
	/**
	 * Interface fields are implicitly public, static and final, so this text is a constant
	 * reachable through every implementing type. All five attributes are plain BigInteger values
	 * with only a getter and a setter. Unlike the unit of SIZE, none has an isSet or unset pair,
	 * so this interface cannot tell a value that was never assigned from one set back to its
	 * default. The interface states no relation between min, max, value, page and step. Nothing
	 * here guarantees that value lies between min and max or that step is positive.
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
	 * Returns the value of the '<em><b>Min</b></em>' attribute.
	 * @return the value of the '<em>Min</em>' attribute.
	 * @see #setMin(BigInteger)
	 */
	BigInteger getMin();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.RANGE#getMin <em>Min</em>}' attribute.
	 * @param value the new value of the '<em>Min</em>' attribute.
	 * @see #getMin()
	 */
	void setMin(BigInteger value);

	/**
	 * Returns the value of the '<em><b>Max</b></em>' attribute.
	 * @return the value of the '<em>Max</em>' attribute.
	 * @see #setMax(BigInteger)
	 */
	BigInteger getMax();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.RANGE#getMax <em>Max</em>}' attribute.
	 * @param value the new value of the '<em>Max</em>' attribute.
	 * @see #getMax()
	 */
	void setMax(BigInteger value);

	/**
	 * Returns the value of the '<em><b>Value</b></em>' attribute.
	 * @return the value of the '<em>Value</em>' attribute.
	 * @see #setValue(BigInteger)
	 */
	BigInteger getValue();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.RANGE#getValue <em>Value</em>}' attribute.
	 * @param value the new value of the '<em>Value</em>' attribute.
	 * @see #getValue()
	 */
	void setValue(BigInteger value);

	/**
	 * Returns the value of the '<em><b>Page</b></em>' attribute.
	 * @return the value of the '<em>Page</em>' attribute.
	 * @see #setPage(BigInteger)
	 */
	BigInteger getPage();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.RANGE#getPage <em>Page</em>}' attribute.
	 * @param value the new value of the '<em>Page</em>' attribute.
	 * @see #getPage()
	 */
	void setPage(BigInteger value);

	/**
	 * Returns the value of the '<em><b>Step</b></em>' attribute.
	 * @return the value of the '<em>Step</em>' attribute.
	 * @see #setStep(BigInteger)
	 */
	BigInteger getStep();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.RANGE#getStep <em>Step</em>}' attribute.
	 * @param value the new value of the '<em>Step</em>' attribute.
	 * @see #getStep()
	 */
	void setStep(BigInteger value);

} // RANGE
