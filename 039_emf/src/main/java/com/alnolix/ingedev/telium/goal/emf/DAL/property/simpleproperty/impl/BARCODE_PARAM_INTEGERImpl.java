/*
 * Stores a barcode parameter as a name string and a BigInteger value, features 1 and 2. Each
 * setter records the old value, stores the new one and sends a SET notice carrying both, but only
 * when notification is required. The reflective eGet, eSet, eUnset and eIsSet map IDs 1 and 2 to
 * these accessors and hand any other ID to the superclass. Unsetting means setting the value back
 * to its null default.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.impl.PROPERTYImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.BARCODE_PARAM_INTEGER;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.SimplepropertyPackage;
import java.math.BigInteger;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>BARCODE_PARAM_INTEGER</b></em>'.
 * <p>
 * A named integer barcode parameter (IDs 1, 2).
 * </p>
 */
public class BARCODE_PARAM_INTEGERImpl extends PROPERTYImpl implements BARCODE_PARAM_INTEGER {
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	/**
	 * BigInteger has no fixed width, so any integer fits without overflow; null means no value.
	 */
	protected static final BigInteger VALUEINTEGER_EDEFAULT = null;

	protected BigInteger valueinteger = VALUEINTEGER_EDEFAULT;

	protected BARCODE_PARAM_INTEGERImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SimplepropertyPackage.Literals.BARCODE_PARAM_INTEGER;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		// No notice is built unless a listener needs one; when one is built, it carries the old
		// name and the name just stored.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldName, name));
	}

	@Override
	public BigInteger getValueinteger() {
		return valueinteger;
	}

	@Override
	public void setValueinteger(BigInteger newValueinteger) {
		BigInteger oldValueinteger = valueinteger;
		valueinteger = newValueinteger;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldValueinteger, valueinteger));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getName();
			case 2:
				return getValueinteger();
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
				setValueinteger((BigInteger)newValue);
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
				setValueinteger(VALUEINTEGER_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				// With a null default this is just a null test: after setName("a") it is true, and
				// after eUnset(1) or setName(null) it is false again.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 2:
				return VALUEINTEGER_EDEFAULT == null ? valueinteger != null : !VALUEINTEGER_EDEFAULT.equals(valueinteger);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy stands for an object that is not yet resolved, so its fields are not printed.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: "); //$NON-NLS-1$
		result.append(name);
		result.append(", valueinteger: "); //$NON-NLS-1$
		// When no value is set, StringBuffer.append(Object) writes the word null here.
		result.append(valueinteger);
		result.append(')');
		return result.toString();
	}

} //BARCODE_PARAM_INTEGERImpl
