/*
 * Keeps a barcode parameter as two strings, a name and its value, under features 1 and 2. Setters
 * swap in the new string and emit a SET notice with the old and new values only when some listener
 * needs it. Reflective access by ID goes through the same setters, so eSet and eUnset notify too.
 * Any ID other than 1 or 2 is passed to the superclass, which owns the remaining features.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.impl.PROPERTYImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.BARCODE_PARAM_STRING;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.SimplepropertyPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>BARCODE_PARAM_STRING</b></em>'.
 * <p>
 * A named string barcode parameter (IDs 1, 2).
 * </p>
 */
public class BARCODE_PARAM_STRINGImpl extends PROPERTYImpl implements BARCODE_PARAM_STRING {
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	/**
	 * Null is the default, so a fresh object reports the value as unset.
	 */
	protected static final String VALUESTRING_EDEFAULT = null;

	protected String valuestring = VALUESTRING_EDEFAULT;

	protected BARCODE_PARAM_STRINGImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SimplepropertyPackage.Literals.BARCODE_PARAM_STRING;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldName, name));
	}

	@Override
	public String getValuestring() {
		return valuestring;
	}

	@Override
	public void setValuestring(String newValuestring) {
		String oldValuestring = valuestring;
		valuestring = newValuestring;
		// A notice is sent even when the new string equals the old one; only the absence of
		// listeners suppresses it.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldValuestring, valuestring));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getName();
			case 2:
				return getValuestring();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setName((String)newValue);
				return;
			case 2:
				setValuestring((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				setName(NAME_EDEFAULT);
				return;
			case 2:
				// Unsetting is just a set to the null default, so it sends an ordinary SET notice
				// rather than an UNSET one.
				setValuestring(VALUESTRING_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 2:
				// True only while valuestring is non-null, since the default is null.
				return VALUESTRING_EDEFAULT == null ? valuestring != null : !VALUESTRING_EDEFAULT.equals(valuestring);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: "); //$NON-NLS-1$
		result.append(name);
		result.append(", valuestring: "); //$NON-NLS-1$
		result.append(valuestring);
		result.append(')');
		return result.toString();
	}

} //BARCODE_PARAM_STRINGImpl
