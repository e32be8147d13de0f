/*
 * Adds an arrow direction enum, feature 28, to a labeled widget, which also carries the inherited
 * text (26) and font (27). Its setter replaces null with the automatic default. The reflective
 * methods handle only ID 28 and pass 26, 27 and everything else up to ABSTRACTLABELEDWIDGETImpl.
 * toString first builds the inherited part, then appends the direction.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.ARROWDIRECTION;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.ARROWBUTTON;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SimplewidgetPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>ARROWBUTTON</b></em>'.
 * <p>
 * A labeled button with an arrow direction (ID 28).
 * </p>
 */
public class ARROWBUTTONImpl extends ABSTRACTLABELEDWIDGETImpl implements ARROWBUTTON {
	protected static final ARROWDIRECTION ARROWDIRECTION_EDEFAULT = ARROWDIRECTION._AUTOMATIC_;

	protected ARROWDIRECTION arrowdirection = ARROWDIRECTION_EDEFAULT;

	protected ARROWBUTTONImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SimplewidgetPackage.Literals.ARROWBUTTON;
	}

	@Override
	public ARROWDIRECTION getArrowdirection() {
		return arrowdirection;
	}

	@Override
	public void setArrowdirection(ARROWDIRECTION newArrowdirection) {
		ARROWDIRECTION oldArrowdirection = arrowdirection;
		// Never stores null: setArrowdirection(null) stores _AUTOMATIC_ and notifies with it as
		// the new value.
		arrowdirection = newArrowdirection == null ? ARROWDIRECTION_EDEFAULT : newArrowdirection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 28, oldArrowdirection, arrowdirection));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 28:
				return getArrowdirection();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 28:
				setArrowdirection((ARROWDIRECTION)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 28:
				// Unsetting assigns the default, so it goes out as a SET notice.
				setArrowdirection(ARROWDIRECTION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 28:
				// Set means different from _AUTOMATIC_; an explicit _AUTOMATIC_ reads as unset.
				return arrowdirection != ARROWDIRECTION_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// The superclass part already ends with the text entry, so the text part comes before the
		// direction part in the result.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (arrowdirection: "); //$NON-NLS-1$
		result.append(arrowdirection);
		result.append(')');
		return result.toString();
	}

} //ARROWBUTTONImpl
