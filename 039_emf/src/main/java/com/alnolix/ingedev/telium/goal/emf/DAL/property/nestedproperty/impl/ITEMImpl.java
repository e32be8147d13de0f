/*
 * Holds two BigInteger attributes, Column and Row, whose defaults are null and which have no
 * separate set flag, so null means "not set". Each setter stores its argument as given and, when
 * listeners are attached, sends a SET notification tagged with feature id 1 for column or 2 for
 * row. The reflective eGet, eSet, eUnset and eIsSet use those same ids and pass any other id to
 * NESTED_PROPERTYImpl, so the numbers in the setters and the switches must stay in step.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.impl.NESTED_PROPERTYImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.ITEM;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.NestedpropertyPackage;

import java.math.BigInteger;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>ITEM</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.impl.ITEMImpl#getColumn <em>Column</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.impl.ITEMImpl#getRow <em>Row</em>}</li>
 * </ul>
 * </p>
 */
public class ITEMImpl extends NESTED_PROPERTYImpl implements ITEM {
	public static final String copyright = "Copyright (c) 2011-2013 Examplecorp.\r\n"
		    + "1, Sample Street, 00000 Sampletown.\r\n"
		    + "All rights reserved.\r\n"
		    + "\r\n"
		    + "This software is the confidential and proprietary information of Examplecorp\r\n"
		    + "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"
		    + " Information and shall use it only in accordance with the terms of the \r\n"
		    + " license agreement you entered into with Examplecorp.\r\n";

	/**
	 * The default value of the '{@link #getColumn() <em>Column</em>}' attribute.
	 * @see #getColumn()
	 */
	protected static final BigInteger COLUMN_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getColumn() <em>Column</em>}' attribute.
	 * @see #getColumn()
	 */
	protected BigInteger column = COLUMN_EDEFAULT;

	/**
	 * The default value of the '{@link #getRow() <em>Row</em>}' attribute.
	 * @see #getRow()
	 */
	protected static final BigInteger ROW_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRow() <em>Row</em>}' attribute.
	 * @see #getRow()
	 */
	protected BigInteger row = ROW_EDEFAULT;

	protected ITEMImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return NestedpropertyPackage.Literals.ITEM;
	}

	@Override
	public BigInteger getColumn() {
		return column;
	}

	@Override
	public void setColumn(BigInteger newColumn) {
		BigInteger oldColumn = column;
		// No null substitution here: null is stored and later reads as unset in eIsSet.
		column = newColumn;
		if (eNotificationRequired()) {
			// Fires even when the new value equals the old one, because no comparison is made
			// before notifying.
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldColumn, column));
		}
	}

	@Override
	public BigInteger getRow() {
		return row;
	}

	@Override
	public void setRow(BigInteger newRow) {
		BigInteger oldRow = row;
		row = newRow;
		if (eNotificationRequired()) {
			// Id 2 must match the row cases in eGet, eSet, eUnset and eIsSet.
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldRow, row));
		}
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 1:
			return getColumn();
		case 2:
			return getRow();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 1:
			// A value that is not a BigInteger throws ClassCastException; null passes the cast and
			// clears the column.
			setColumn((BigInteger)newValue);
			return;
		case 2:
			setRow((BigInteger)newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 1:
			// Unsetting is just a set to the null default, so listeners receive a SET rather than
			// an UNSET notification, and eIsSet(1) afterwards returns false.
			setColumn(COLUMN_EDEFAULT);
			return;
		case 2:
			setRow(ROW_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 1:
			// With a null default this reduces to column != null, so BigInteger.ZERO counts as set
			// and only null does not.
			return COLUMN_EDEFAULT == null ? column != null : !COLUMN_EDEFAULT.equals(column);
		case 2:
			return ROW_EDEFAULT == null ? row != null : !ROW_EDEFAULT.equals(row);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, without the attribute values.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (column: ");
		// StringBuffer.append(Object) writes null as "null"; for column 3 and no row the suffix
		// reads " (column: 3, row: null)".
		result.append(column);
		result.append(", row: ");
		result.append(row);
		result.append(')');
		return result.toString();
	}

}
