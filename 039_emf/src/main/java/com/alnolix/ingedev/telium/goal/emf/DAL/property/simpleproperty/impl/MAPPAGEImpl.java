/*
 * Pairs a page name with a mapping string, features 1 and 2, both null until set. Each setter
 * stores the value and, when listeners are attached, sends a SET notice with the old and new
 * strings. The reflective methods look up these two features by ID and delegate every other ID to
 * the superclass, so this class and its superclass share one ID space.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.impl.PROPERTYImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.MAPPAGE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.SimplepropertyPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>MAPPAGE</b></em>'.
 * <p>
 * A page mapping: a name and the mapping it stands for (IDs 1, 2).
 * </p>
 */
public class MAPPAGEImpl extends PROPERTYImpl implements MAPPAGE {
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected static final String MAPPING_EDEFAULT = null;

	protected String mapping = MAPPING_EDEFAULT;

	protected MAPPAGEImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SimplepropertyPackage.Literals.MAPPAGE;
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
	public String getMapping() {
		return mapping;
	}

	@Override
	public void setMapping(String newMapping) {
		// The old value is read before the assignment so that the notice can report it.
		String oldMapping = mapping;
		mapping = newMapping;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldMapping, mapping));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getName();
			case 2:
				return getMapping();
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
				// The cast throws ClassCastException if a non-string value is passed in
				// reflectively.
				setMapping((String)newValue);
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
				setMapping(MAPPING_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				// The null default makes this a plain non-null test; eUnset(1) brings it back to
				// false.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 2:
				return MAPPING_EDEFAULT == null ? mapping != null : !MAPPING_EDEFAULT.equals(mapping);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		// Fields follow the superclass text, name first and then mapping, e.g. " (name: p1,
		// mapping: null)".
		result.append(" (name: "); //$NON-NLS-1$
		result.append(name);
		result.append(", mapping: "); //$NON-NLS-1$
		result.append(mapping);
		result.append(')');
		return result.toString();
	}

} //MAPPAGEImpl
