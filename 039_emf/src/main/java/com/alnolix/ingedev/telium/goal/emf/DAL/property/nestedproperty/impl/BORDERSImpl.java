package com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.UNIT;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.impl.NESTED_PROPERTYImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.BORDERS;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.NestedpropertyPackage;

import java.math.BigInteger;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>BORDERS</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.impl.BORDERSImpl#getLeft <em>Left</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.impl.BORDERSImpl#getTop <em>Top</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.impl.BORDERSImpl#getRight <em>Right</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.impl.BORDERSImpl#getBottom <em>Bottom</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.impl.BORDERSImpl#getUnit <em>Unit</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.impl.BORDERSImpl#getColor <em>Color</em>}</li>
 * </ul>
 * </p>
 */
public class BORDERSImpl extends NESTED_PROPERTYImpl implements BORDERS {
	public static final String copyright = "Copyright (c) 2011-2013 Examplecorp.\r\n"
		    + "1, Sample Street, 00000 Sampletown.\r\n"
		    + "All rights reserved.\r\n"
		    + "\r\n"
		    + "This software is the confidential and proprietary information of Examplecorp\r\n"
		    + "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"
		    + " Information and shall use it only in accordance with the terms of the \r\n"
		    + " license agreement you entered into with Examplecorp.\r\n";

	/**
	 * The default value of the '{@link #getLeft() <em>Left</em>}' attribute.
	 * @see #getLeft()
	 */
	protected static final BigInteger LEFT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLeft() <em>Left</em>}' attribute.
	 * @see #getLeft()
	 */
	protected BigInteger left = LEFT_EDEFAULT;

	/**
	 * The default value of the '{@link #getTop() <em>Top</em>}' attribute.
	 * @see #getTop()
	 */
	protected static final BigInteger TOP_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTop() <em>Top</em>}' attribute.
	 * @see #getTop()
	 */
	protected BigInteger top = TOP_EDEFAULT;

	/**
	 * The default value of the '{@link #getRight() <em>Right</em>}' attribute.
	 * @see #getRight()
	 */
	protected static final BigInteger RIGHT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRight() <em>Right</em>}' attribute.
	 * @see #getRight()
	 */
	protected BigInteger right = RIGHT_EDEFAULT;

	/**
	 * The default value of the '{@link #getBottom() <em>Bottom</em>}' attribute.
	 * @see #getBottom()
	 */
	protected static final BigInteger BOTTOM_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getBottom() <em>Bottom</em>}' attribute.
	 * @see #getBottom()
	 */
	protected BigInteger bottom = BOTTOM_EDEFAULT;

	/**
	 * The default value of the '{@link #getUnit() <em>Unit</em>}' attribute.
	 * @see #getUnit()
	 */
	protected static final UNIT UNIT_EDEFAULT = UNIT._AUTOMATIC_;

	/**
	 * The cached value of the '{@link #getUnit() <em>Unit</em>}' attribute.
	 * @see #getUnit()
	 */
	protected UNIT unit = UNIT_EDEFAULT;

	/**
	 * This is true if the Unit attribute has been set.
	 */
	protected boolean unitESet;

	/**
	 * The default value of the '{@link #getColor() <em>Color</em>}' attribute.
	 * @see #getColor()
	 */
	protected static final String COLOR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getColor() <em>Color</em>}' attribute.
	 * @see #getColor()
	 */
	protected String color = COLOR_EDEFAULT;

	/**
	 * Protected, so only subclasses and classes in this package can create instances directly.
	 */
	protected BORDERSImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Feature IDs 1 to 6 used below index the features of this metaclass. Any other ID is
		// passed to the superclass.
		return NestedpropertyPackage.Literals.BORDERS;
	}

	@Override
	public BigInteger getLeft() {
		return left;
	}

	@Override
	public void setLeft(BigInteger newLeft) {
		BigInteger oldLeft = left;
		left = newLeft;
		if (eNotificationRequired()) {
			// ID 1 here must match case 1 in eGet, eSet, eUnset and eIsSet. The field is assigned
			// before the check, so it changes whether or not anyone listens. Setting the same
			// value again still notifies.
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldLeft, left));
		}
	}

	@Override
	public BigInteger getTop() {
		return top;
	}

	@Override
	public void setTop(BigInteger newTop) {
		BigInteger oldTop = top;
		top = newTop;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldTop, top));
		}
	}

	@Override
	public BigInteger getRight() {
		return right;
	}

	@Override
	public void setRight(BigInteger newRight) {
		BigInteger oldRight = right;
		right = newRight;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldRight, right));
		}
	}

	@Override
	public BigInteger getBottom() {
		return bottom;
	}

	@Override
	public void setBottom(BigInteger newBottom) {
		BigInteger oldBottom = bottom;
		bottom = newBottom;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldBottom, bottom));
		}
	}

	@Override
	public UNIT getUnit() {
		return unit;
	}

	@Override
	public void setUnit(UNIT newUnit) {
		UNIT oldUnit = unit;
		// Null is replaced by UNIT_EDEFAULT (_AUTOMATIC_), but the attribute still counts as set,
		// so setUnit(null) is not the same as unsetUnit().
		unit = newUnit == null ? UNIT_EDEFAULT : newUnit;
		boolean oldUnitESet = unitESet;
		unitESet = true;
		if (eNotificationRequired()) {
			// The last argument tells listeners whether this call took the attribute from unset to
			// set.
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldUnit, unit, !oldUnitESet));
		}
	}

	@Override
	public void unsetUnit() {
		UNIT oldUnit = unit;
		boolean oldUnitESet = unitESet;
		unit = UNIT_EDEFAULT;
		unitESet = false;
		if (eNotificationRequired()) {
			// The UNSET notification is sent even when the attribute was already unset.
			// oldUnitESet tells listeners whether it had been set.
			eNotify(new ENotificationImpl(this, Notification.UNSET, 5, oldUnit, UNIT_EDEFAULT, oldUnitESet));
		}
	}

	@Override
	public boolean isSetUnit() {
		return unitESet;
	}

	@Override
	public String getColor() {
		return color;
	}

	@Override
	public void setColor(String newColor) {
		String oldColor = color;
		color = newColor;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldColor, color));
		}
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 1:
			return getLeft();
		case 2:
			return getTop();
		case 3:
			return getRight();
		case 4:
			return getBottom();
		case 5:
			return getUnit();
		case 6:
			return getColor();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 1:
			// A value of the wrong type fails here with ClassCastException. Null passes the cast
			// and is stored as null.
			setLeft((BigInteger)newValue);
			return;
		case 2:
			setTop((BigInteger)newValue);
			return;
		case 3:
			setRight((BigInteger)newValue);
			return;
		case 4:
			setBottom((BigInteger)newValue);
			return;
		case 5:
			setUnit((UNIT)newValue);
			return;
		case 6:
			setColor((String)newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 1:
			// For the null-default attributes, unsetting is a plain set to null, so listeners
			// receive a SET notification, not an UNSET one.
			setLeft(LEFT_EDEFAULT);
			return;
		case 2:
			setTop(TOP_EDEFAULT);
			return;
		case 3:
			setRight(RIGHT_EDEFAULT);
			return;
		case 4:
			setBottom(BOTTOM_EDEFAULT);
			return;
		case 5:
			// Unit alone goes through unsetUnit, which also clears the set flag.
			unsetUnit();
			return;
		case 6:
			setColor(COLOR_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 1:
			// With a null default, an attribute counts as set exactly when it is non-null.
			return LEFT_EDEFAULT == null ? left != null : !LEFT_EDEFAULT.equals(left);
		case 2:
			return TOP_EDEFAULT == null ? top != null : !TOP_EDEFAULT.equals(top);
		case 3:
			return RIGHT_EDEFAULT == null ? right != null : !RIGHT_EDEFAULT.equals(right);
		case 4:
			return BOTTOM_EDEFAULT == null ? bottom != null : !BOTTOM_EDEFAULT.equals(bottom);
		case 5:
			// Unit uses its flag rather than its value, so an explicitly set _AUTOMATIC_ counts as
			// set.
			return isSetUnit();
		case 6:
			return COLOR_EDEFAULT == null ? color != null : !COLOR_EDEFAULT.equals(color);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass text, without attribute values.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (left: ");
		result.append(left);
		result.append(", top: ");
		result.append(top);
		result.append(", right: ");
		result.append(right);
		result.append(", bottom: ");
		result.append(bottom);
		result.append(", unit: ");
		// An unset unit prints as <unset> even though the field holds _AUTOMATIC_.
		if (unitESet) result.append(unit); else result.append("<unset>");
		result.append(", color: ");
		result.append(color);
		result.append(')');
		return result.toString();
	}

}
