/*
 * Backs a label widget with one added attribute, wrap, with feature id 28. It is a BOOL whose
 * default is _AUTOMATIC_. setWrap turns null into that default, so the setter never leaves wrap
 * null. eIsSet reports the feature as set only while wrap differs from the default. The reflective
 * methods answer id 28 and pass other ids to ABSTRACTLABELEDWIDGETImpl.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.BOOL;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.LABEL;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SimplewidgetPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>LABEL</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl.LABELImpl#getWrap <em>Wrap</em>}</li>
 * </ul>
 * </p>
 */
public class LABELImpl extends ABSTRACTLABELEDWIDGETImpl implements LABEL {

	public static final String copyright = "Copyright (c) 2011-2013 Example Corp.\r\n1 Example Street, 00000 Sampletown.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Example Corp\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Example Corp.\r\n";

	/**
	 * The default value of the '{@link #getWrap() <em>Wrap</em>}' attribute.
	 * @see #getWrap()
	 */
	protected static final BOOL WRAP_EDEFAULT = BOOL._AUTOMATIC_;

	/**
	 * The cached value of the '{@link #getWrap() <em>Wrap</em>}' attribute.
	 * @see #getWrap()
	 */
	protected BOOL wrap = WRAP_EDEFAULT;

	protected LABELImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SimplewidgetPackage.Literals.LABEL;
	}

	@Override
	public BOOL getWrap() {
		return wrap;
	}

	@Override
	public void setWrap(BOOL newWrap) {
		BOOL oldWrap = wrap;
		// Null is replaced by the default, so setWrap(null) and eUnset both leave wrap at
		// _AUTOMATIC_, and the notification reports that value as the new one.
		wrap = newWrap == null ? WRAP_EDEFAULT : newWrap;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 28, oldWrap, wrap));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 28:
				return getWrap();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 28:
				// A non-BOOL value throws ClassCastException here, while null is accepted and
				// becomes the default.
				setWrap((BOOL)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 28:
				setWrap(WRAP_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 28:
				// Compared by identity against the default, so explicitly setting _AUTOMATIC_
				// reads as unset, the same as never setting it.
				return wrap != WRAP_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form.
		if (eIsProxy()) return super.toString();

		// Appends wrap after the superclass text. Because the setter maps null to the default,
		// this prints a BOOL value rather than null.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (wrap: ");
		result.append(wrap);
		result.append(')');
		return result.toString();
	}

} //LABELImpl
