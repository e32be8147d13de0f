package com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.UNIT;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.impl.NESTED_PROPERTYImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.NestedpropertyPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.PADDINGS;

import java.math.BigInteger;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>PADDINGS</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.impl.PADDINGSImpl#getLeft <em>Left</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.impl.PADDINGSImpl#getTop <em>Top</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.impl.PADDINGSImpl#getRight <em>Right</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.impl.PADDINGSImpl#getBottom <em>Bottom</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.impl.PADDINGSImpl#getUnit <em>Unit</em>}</li>
 * </ul>
 */
public class PADDINGSImpl extends NESTED_PROPERTYImpl implements PADDINGS {
	/**
	 * The cached copyright
	 */
	public static final String copyright = "Copyright (c) 2011-2013 Example Vendor.\r\n1 Example Street, 00000 Example City.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Example Vendor\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Example Vendor.\r\n"; //$NON-NLS-1$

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
	 * Protected so that instances come from the package factory through createPADDINGS().
	 */
	protected PADDINGSImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Feature IDs 1 to 5 below must keep matching this classifier's attribute order. Other IDs
		// fall through to the superclass.
		return NestedpropertyPackage.Literals.PADDINGS;
	}

	@Override
	public BigInteger getLeft() {
		return left;
	}

	@Override
	public void setLeft(BigInteger newLeft) {
		// The previous value is kept so listeners receive both old and new. The notification is
		// skipped when nobody listens.
		BigInteger oldLeft = left;
		left = newLeft;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldLeft, left));
	}

	@Override
	public BigInteger getTop() {
		return top;
	}

	@Override
	public void setTop(BigInteger newTop) {
		BigInteger oldTop = top;
		top = newTop;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldTop, top));
	}

	@Override
	public BigInteger getRight() {
		return right;
	}

	@Override
	public void setRight(BigInteger newRight) {
		BigInteger oldRight = right;
		right = newRight;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldRight, right));
	}

	@Override
	public BigInteger getBottom() {
		return bottom;
	}

	@Override
	public void setBottom(BigInteger newBottom) {
		BigInteger oldBottom = bottom;
		bottom = newBottom;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldBottom, bottom));
	}

	@Override
	public UNIT getUnit() {
		return unit;
	}

	@Override
	public void setUnit(UNIT newUnit) {
		UNIT oldUnit = unit;
		// null falls back to the default unit
		unit = newUnit == null ? UNIT_EDEFAULT : newUnit;
		// The set flag turns true on every call, even when the stored value is the default. For
		// example, setUnit(null) leaves _AUTOMATIC_ in place yet isSetUnit() is true.
		boolean oldUnitESet = unitESet;
		unitESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldUnit, unit, !oldUnitESet));
	}

	@Override
	public void unsetUnit() {
		UNIT oldUnit = unit;
		// The flag is read before it is cleared. The UNSET notification's last argument is true
		// only if Unit had been set.
		boolean oldUnitESet = unitESet;
		unit = UNIT_EDEFAULT;
		unitESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 5, oldUnit, UNIT_EDEFAULT, oldUnitESet));
	}

	@Override
	public boolean isSetUnit() {
		return unitESet;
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
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// A value of the wrong type fails the cast with ClassCastException. Null passes through,
		// and for Unit it becomes the default while still marking it set.
		switch (featureID) {
			case 1:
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
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// The four sides go back to null through their setters, so listeners see a SET. Only Unit
		// has a flag to clear and sends an UNSET.
		switch (featureID) {
			case 1:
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
				unsetUnit();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// The side defaults are null, so each side counts as set exactly when it is non-null. Unit
		// answers from its flag, so an explicit _AUTOMATIC_ still counts as set.
		switch (featureID) {
			case 1:
				return LEFT_EDEFAULT == null ? left != null : !LEFT_EDEFAULT.equals(left);
			case 2:
				return TOP_EDEFAULT == null ? top != null : !TOP_EDEFAULT.equals(top);
			case 3:
				return RIGHT_EDEFAULT == null ? right != null : !RIGHT_EDEFAULT.equals(right);
			case 4:
				return BOTTOM_EDEFAULT == null ? bottom != null : !BOTTOM_EDEFAULT.equals(bottom);
			case 5:
				return isSetUnit();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (left: ");//$NON-NLS-1$
		result.append(left);
		result.append(", top: ");//$NON-NLS-1$
		result.append(top);
		result.append(", right: ");//$NON-NLS-1$
		result.append(right);
		result.append(", bottom: ");//$NON-NLS-1$
		result.append(bottom);
		result.append(", unit: ");//$NON-NLS-1$
		// An unset Unit prints "<unset>" rather than the default that getUnit() returns.
		if (unitESet) result.append(unit); else result.append("<unset>");//$NON-NLS-1$
		result.append(')');
		return result.toString();
	}

}
