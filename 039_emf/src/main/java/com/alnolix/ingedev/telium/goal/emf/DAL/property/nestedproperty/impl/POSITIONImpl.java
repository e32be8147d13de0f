/*
 * Holds an x and y coordinate and the unit they are measured in, as feature IDs 1, 2 and 3.
 * Coordinates are nullable BigInteger fields whose set state is just being non-null, while the
 * unit keeps a separate flag so an explicit _AUTOMATIC_ can be told apart from no unit at all.
 * Each typed setter notifies listeners with its ID, and the reflective eGet, eSet, eUnset and
 * eIsSet map the same IDs onto those setters, passing other IDs to NESTED_PROPERTYImpl.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.UNIT;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.impl.NESTED_PROPERTYImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.NestedpropertyPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.POSITION;
import java.math.BigInteger;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>POSITION</b></em>'.
 * <p>
 * A position: x, y and the unit they are given in (IDs 1 to 3); a null unit stores
 * the default _AUTOMATIC_.
 * </p>
 */
public class POSITIONImpl extends NESTED_PROPERTYImpl implements POSITION {
	protected static final BigInteger X_EDEFAULT = null;

	protected BigInteger x = X_EDEFAULT;

	protected static final BigInteger Y_EDEFAULT = null;

	protected BigInteger y = Y_EDEFAULT;

	protected static final UNIT UNIT_EDEFAULT = UNIT._AUTOMATIC_;

	protected UNIT unit = UNIT_EDEFAULT;

	/**
	 * Records whether setUnit has run since creation or the last unsetUnit; isSetUnit and toString
	 * read this flag instead of comparing unit with the default.
	 */
	protected boolean unitESet;

	protected POSITIONImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return NestedpropertyPackage.Literals.POSITION;
	}

	@Override
	public BigInteger getX() {
		return x;
	}

	@Override
	public void setX(BigInteger newX) {
		BigInteger oldX = x;
		x = newX;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldX, x));
	}

	@Override
	public BigInteger getY() {
		return y;
	}

	@Override
	public void setY(BigInteger newY) {
		BigInteger oldY = y;
		y = newY;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldY, y));
	}

	@Override
	public UNIT getUnit() {
		return unit;
	}

	@Override
	public void setUnit(UNIT newUnit) {
		UNIT oldUnit = unit;
		// Example: setUnit(null) on a fresh object stores _AUTOMATIC_, turns unitESet from false
		// to true and notifies with the set-state change flag true.
		unit = newUnit == null ? UNIT_EDEFAULT : newUnit;
		boolean oldUnitESet = unitESet;
		unitESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldUnit, unit, !oldUnitESet));
	}

	@Override
	public void unsetUnit() {
		UNIT oldUnit = unit;
		boolean oldUnitESet = unitESet;
		unit = UNIT_EDEFAULT;
		unitESet = false;
		// The UNSET notification passes the old flag, so listeners see a set-state change only if
		// the unit was set before.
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
				return getX();
			case 2:
				return getY();
			case 3:
				return getUnit();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setX((BigInteger)newValue);
				return;
			case 2:
				setY((BigInteger)newValue);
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
			// Unsetting a coordinate stores null through its setter, so listeners get a SET
			// notification rather than UNSET.
			case 1:
				setX(X_EDEFAULT);
				return;
			case 2:
				setY(Y_EDEFAULT);
				return;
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
				// With a null default this reduces to x != null, so a coordinate of zero still
				// counts as set.
				return X_EDEFAULT == null ? x != null : !X_EDEFAULT.equals(x);
			case 2:
				return Y_EDEFAULT == null ? y != null : !Y_EDEFAULT.equals(y);
			case 3:
				return isSetUnit();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (x: "); //$NON-NLS-1$
		result.append(x);
		result.append(", y: "); //$NON-NLS-1$
		result.append(y);
		result.append(", unit: "); //$NON-NLS-1$
		if (unitESet) result.append(unit); else result.append("<unset>"); //$NON-NLS-1$
		result.append(')');
		return result.toString();
	}

} //POSITIONImpl
