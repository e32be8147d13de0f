/*
 * Holds a width, a height and the unit they are given in, as feature IDs 1, 2 and 3. Width and
 * height are nullable BigInteger fields whose set state is simply being non-null, and the unit is
 * unsettable, with unitESet recording whether it was explicitly given. Typed setters notify
 * listeners with the feature ID, the reflective eGet, eSet, eUnset and eIsSet reuse those setters
 * and route other IDs to NESTED_PROPERTYImpl, and toString prints the unit only when it is set.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.UNIT;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.impl.NESTED_PROPERTYImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.NestedpropertyPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.SIZE;
import java.math.BigInteger;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>SIZE</b></em>'.
 * <p>
 * A size: width, height and the unit they are given in (IDs 1 to 3); a null unit stores
 * the default _AUTOMATIC_.
 * </p>
 */
public class SIZEImpl extends NESTED_PROPERTYImpl implements SIZE {
	protected static final BigInteger WIDTH_EDEFAULT = null;

	protected BigInteger width = WIDTH_EDEFAULT;

	protected static final BigInteger HEIGHT_EDEFAULT = null;

	protected BigInteger height = HEIGHT_EDEFAULT;

	/**
	 * _AUTOMATIC_ is both the initial unit and the value that unsetUnit and setUnit(null) store.
	 */
	protected static final UNIT UNIT_EDEFAULT = UNIT._AUTOMATIC_;

	protected UNIT unit = UNIT_EDEFAULT;

	protected boolean unitESet;

	protected SIZEImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return NestedpropertyPackage.Literals.SIZE;
	}

	@Override
	public BigInteger getWidth() {
		return width;
	}

	@Override
	public void setWidth(BigInteger newWidth) {
		BigInteger oldWidth = width;
		width = newWidth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldWidth, width));
	}

	@Override
	public BigInteger getHeight() {
		return height;
	}

	@Override
	public void setHeight(BigInteger newHeight) {
		BigInteger oldHeight = height;
		height = newHeight;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldHeight, height));
	}

	@Override
	public UNIT getUnit() {
		return unit;
	}

	@Override
	public void setUnit(UNIT newUnit) {
		UNIT oldUnit = unit;
		// Coercing null keeps unit non-null in this class, so getUnit does not return null; the
		// set flag is raised either way.
		unit = newUnit == null ? UNIT_EDEFAULT : newUnit;
		boolean oldUnitESet = unitESet;
		unitESet = true;
		// The final flag is true only when the unit was not set before, telling listeners that
		// isSetUnit changed.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldUnit, unit, !oldUnitESet));
	}

	@Override
	public void unsetUnit() {
		UNIT oldUnit = unit;
		boolean oldUnitESet = unitESet;
		unit = UNIT_EDEFAULT;
		unitESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 3, oldUnit, UNIT_EDEFAULT, oldUnitESet));
	}

	@Override
	public boolean isSetUnit() {
		return unitESet;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getWidth();
			case 2:
				return getHeight();
			case 3:
				return getUnit();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setWidth((BigInteger)newValue);
				return;
			case 2:
				setHeight((BigInteger)newValue);
				return;
			case 3:
				setUnit((UNIT)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				setWidth(WIDTH_EDEFAULT);
				return;
			case 2:
				setHeight(HEIGHT_EDEFAULT);
				return;
			// Unlike width and height, the unit is cleared through unsetUnit, which drops the set
			// flag and sends an UNSET notification.
			case 3:
				unsetUnit();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				// Example: setWidth(BigInteger.valueOf(40)) makes eIsSet(1) true; eUnset(1) stores
				// null and makes it false again.
				return WIDTH_EDEFAULT == null ? width != null : !WIDTH_EDEFAULT.equals(width);
			case 2:
				return HEIGHT_EDEFAULT == null ? height != null : !HEIGHT_EDEFAULT.equals(height);
			case 3:
				return isSetUnit();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (width: "); //$NON-NLS-1$
		result.append(width);
		result.append(", height: "); //$NON-NLS-1$
		result.append(height);
		result.append(", unit: "); //$NON-NLS-1$
		// Prints the unit's literal through its toString, or <unset> when the flag is false, even
		// though unit then holds _AUTOMATIC_.
		if (unitESet) result.append(unit); else result.append("<unset>"); //$NON-NLS-1$
		result.append(')');
		return result.toString();
	}

} //SIZEImpl
