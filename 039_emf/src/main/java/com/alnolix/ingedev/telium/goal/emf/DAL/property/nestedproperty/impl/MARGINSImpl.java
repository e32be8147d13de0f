package com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.UNIT;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.impl.NESTED_PROPERTYImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.MARGINS;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.NestedpropertyPackage;

import java.math.BigInteger;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>MARGINS</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.impl.MARGINSImpl#getLeft <em>Left</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.impl.MARGINSImpl#getTop <em>Top</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.impl.MARGINSImpl#getRight <em>Right</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.impl.MARGINSImpl#getBottom <em>Bottom</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.impl.MARGINSImpl#getUnit <em>Unit</em>}</li>
 * </ul>
 */
public class MARGINSImpl extends NESTED_PROPERTYImpl implements MARGINS {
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
	 * Protected so that instances come from the package factory, which calls this through
	 * createMARGINS().
	 */
	protected MARGINSImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Feature IDs 1 to 5 used below are this class's own attributes in this classifier. Any
		// other ID is passed to the superclass, so the numbering must stay in step with the
		// package.
		return NestedpropertyPackage.Literals.MARGINS;
	}

	@Override
	public BigInteger getLeft() {
		return left;
	}

	@Override
	public void setLeft(BigInteger newLeft) {
		// The old value is captured first so the notification can report both sides of the change.
		// A notification is only built when something is listening.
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
		// Calling this marks Unit as set even when the value equals the default. For example,
		// setUnit(null) stores _AUTOMATIC_ and isSetUnit() becomes true.
		boolean oldUnitESet = unitESet;
		unitESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldUnit, unit, !oldUnitESet));
	}

	@Override
	public void unsetUnit() {
		UNIT oldUnit = unit;
		boolean oldUnitESet = unitESet;
		// The old value and flag are read before the reset so the UNSET notification carries them.
		// Its last argument is true only if Unit had been set.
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
		// The casts throw ClassCastException on a value of the wrong type. Null is taken by every
		// case, and for Unit it stores the default but still counts as set.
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
		// The BigInteger features are reset through their setters, so listeners get a SET to null
		// rather than an UNSET. Only Unit clears a separate set flag.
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
		// With null defaults, the four sides count as set exactly when they are non-null. Unit
		// relies on its flag instead, so it can be set while still holding the default value.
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
		// A proxy shows only the superclass form.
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
		// When the flag is false this prints "<unset>", even though getUnit() returns _AUTOMATIC_.
		if (unitESet) result.append(unit); else result.append("<unset>");//$NON-NLS-1$
		result.append(')');
		return result.toString();
	}

}
