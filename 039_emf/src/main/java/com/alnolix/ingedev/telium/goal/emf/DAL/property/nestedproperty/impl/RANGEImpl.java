/*
 * Holds five integer settings of a range, min, max, value, page and step, as feature IDs 1 to 5.
 * Every field is a nullable BigInteger with a null default, so not set means null and unsetting
 * stores null again. Typed setters store the argument as given and notify listeners with the
 * feature ID; the reflective eGet, eSet, eUnset and eIsSet switch on the same IDs and send any
 * other ID to NESTED_PROPERTYImpl. No setter compares one field with another.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.impl.NESTED_PROPERTYImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.NestedpropertyPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.RANGE;
import java.math.BigInteger;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>RANGE</b></em>'.
 * <p>
 * A range: min, max, value, page and step (IDs 1 to 5).
 * </p>
 */
public class RANGEImpl extends NESTED_PROPERTYImpl implements RANGE {
	protected static final BigInteger MIN_EDEFAULT = null;

	protected BigInteger min = MIN_EDEFAULT;

	protected static final BigInteger MAX_EDEFAULT = null;

	protected BigInteger max = MAX_EDEFAULT;

	protected static final BigInteger VALUE_EDEFAULT = null;

	protected BigInteger value = VALUE_EDEFAULT;

	protected static final BigInteger PAGE_EDEFAULT = null;

	protected BigInteger page = PAGE_EDEFAULT;

	protected static final BigInteger STEP_EDEFAULT = null;

	protected BigInteger step = STEP_EDEFAULT;

	protected RANGEImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return NestedpropertyPackage.Literals.RANGE;
	}

	@Override
	public BigInteger getMin() {
		return min;
	}

	@Override
	public void setMin(BigInteger newMin) {
		// The old value is read before the store so the notification can carry both; a
		// notification is built only when listeners are attached.
		BigInteger oldMin = min;
		min = newMin;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldMin, min));
	}

	@Override
	public BigInteger getMax() {
		return max;
	}

	@Override
	public void setMax(BigInteger newMax) {
		BigInteger oldMax = max;
		max = newMax;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldMax, max));
	}

	@Override
	public BigInteger getValue() {
		return value;
	}

	@Override
	public void setValue(BigInteger newValue) {
		BigInteger oldValue = value;
		value = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldValue, value));
	}

	@Override
	public BigInteger getPage() {
		return page;
	}

	@Override
	public void setPage(BigInteger newPage) {
		BigInteger oldPage = page;
		page = newPage;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldPage, page));
	}

	@Override
	public BigInteger getStep() {
		return step;
	}

	@Override
	public void setStep(BigInteger newStep) {
		BigInteger oldStep = step;
		step = newStep;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldStep, step));
	}

	/**
	 * resolve and coreType play no part for these five features; they are passed on only for IDs
	 * handled by the superclass.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getMin();
			case 2:
				return getMax();
			case 3:
				return getValue();
			case 4:
				return getPage();
			case 5:
				return getStep();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			// Each cast throws ClassCastException if newValue is not a BigInteger; a null newValue
			// passes the cast and clears the field.
			case 1:
				setMin((BigInteger)newValue);
				return;
			case 2:
				setMax((BigInteger)newValue);
				return;
			case 3:
				setValue((BigInteger)newValue);
				return;
			case 4:
				setPage((BigInteger)newValue);
				return;
			case 5:
				setStep((BigInteger)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Each case writes the null default through its setter, so unsetting sends an ordinary SET
		// notification.
		switch (featureID) {
			case 1:
				setMin(MIN_EDEFAULT);
				return;
			case 2:
				setMax(MAX_EDEFAULT);
				return;
			case 3:
				setValue(VALUE_EDEFAULT);
				return;
			case 4:
				setPage(PAGE_EDEFAULT);
				return;
			case 5:
				setStep(STEP_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				// Example: after setMin(BigInteger.ZERO), eIsSet(1) is true because the test is
				// only min != null; after eUnset(1) it is false.
				return MIN_EDEFAULT == null ? min != null : !MIN_EDEFAULT.equals(min);
			case 2:
				return MAX_EDEFAULT == null ? max != null : !MAX_EDEFAULT.equals(max);
			case 3:
				return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
			case 4:
				return PAGE_EDEFAULT == null ? page != null : !PAGE_EDEFAULT.equals(page);
			case 5:
				return STEP_EDEFAULT == null ? step != null : !STEP_EDEFAULT.equals(step);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// Starts from the inherited text and appends all five fields; a null field prints as
		// "null" because StringBuffer.append(Object) writes that for null.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (min: "); //$NON-NLS-1$
		result.append(min);
		result.append(", max: "); //$NON-NLS-1$
		result.append(max);
		result.append(", value: "); //$NON-NLS-1$
		result.append(value);
		result.append(", page: "); //$NON-NLS-1$
		result.append(page);
		result.append(", step: "); //$NON-NLS-1$
		result.append(step);
		result.append(')');
		return result.toString();
	}

} //RANGEImpl
