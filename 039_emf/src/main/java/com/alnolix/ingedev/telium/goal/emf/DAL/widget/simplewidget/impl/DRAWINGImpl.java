/*
 * Stores a drawing widget's contained ACTIONS list and a BOOL vectorized flag on top of
 * SIMPLEWIDGETImpl. The typed accessors and the reflective eGet, eSet, eUnset and eIsSet switches
 * read and write the same two fields, keyed by feature IDs 26 and 27. Any other ID falls through
 * to the superclass. The list is created on first access, and changing the flag sends a
 * notification only when listeners are attached.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.BOOL;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONS;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.impl.SIMPLEWIDGETImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.DRAWING;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SimplewidgetPackage;
import java.util.Collection;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>DRAWING</b></em>'.
 * <p>
 * A drawing made of a list of actions, optionally vectorized (IDs 26, 27).
 * </p>
 */
public class DRAWINGImpl extends SIMPLEWIDGETImpl implements DRAWING {
	protected EList<ACTIONS> actions;

	protected static final BOOL VECTORIZED_EDEFAULT = BOOL._AUTOMATIC_;

	protected BOOL vectorized = VECTORIZED_EDEFAULT;

	protected DRAWINGImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SimplewidgetPackage.Literals.DRAWING;
	}

	@Override
	public EList<ACTIONS> getActions() {
		if (actions == null) {
			// The list is created lazily as a containment list tied to feature 26, so adding an
			// ACTIONS makes this drawing its container and removing one detaches it.
			actions = new EObjectContainmentEList<ACTIONS>(ACTIONS.class, this, 26);
		}
		return actions;
	}

	@Override
	public BOOL getVectorized() {
		return vectorized;
	}

	@Override
	public void setVectorized(BOOL newVectorized) {
		BOOL oldVectorized = vectorized;
		// A null argument resets the flag to the default instead of storing null, so getVectorized
		// never returns null; for example, setVectorized(null) stores VECTORIZED_EDEFAULT, and the
		// notification carries that as the new value.
		vectorized = newVectorized == null ? VECTORIZED_EDEFAULT : newVectorized;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 27, oldVectorized, vectorized));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 26:
				// This runs when a contained action leaves for another container; basicRemove
				// takes it out of the list without calling back into the action.
				return ((InternalEList<?>)getActions()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 26:
				return getActions();
			case 27:
				return getVectorized();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 26:
				// The list is cleared first so that newValue's elements become its entire content;
				// newValue must be a Collection of ACTIONS, or the cast fails.
				getActions().clear();
				getActions().addAll((Collection<? extends ACTIONS>)newValue);
				return;
			case 27:
				setVectorized((BOOL)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 26:
				getActions().clear();
				return;
			case 27:
				setVectorized(VECTORIZED_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 26:
				// The check reads the field rather than calling getActions, so asking does not
				// create the list; an empty list counts as unset.
				return actions != null && !actions.isEmpty();
			case 27:
				// Any value other than the default counts as set, so explicitly storing the
				// default reads as unset.
				return vectorized != VECTORIZED_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only its inherited form; otherwise the vectorized value is appended, and
		// the actions are not printed.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (vectorized: "); //$NON-NLS-1$
		result.append(vectorized);
		result.append(')');
		return result.toString();
	}

} //DRAWINGImpl
