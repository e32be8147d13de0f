/*
 * Holds a line element's two end points as EMF containment references, point1 and point2, both
 * POSITION objects under feature numbers 1 and 2. Each setter detaches the old point, attaches the
 * new one, stores it through its basicSet method and dispatches the collected notifications once.
 * eInverseRemove runs the same store with null when a point leaves. The reflective eGet, eSet,
 * eUnset and eIsSet map the two numbers onto these fields and leave other numbers to PROPERTYImpl.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.impl.PROPERTYImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.POSITION;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONLINE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.SimplepropertyPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class ACTIONLINEImpl extends PROPERTYImpl implements ACTIONLINE {
	
	public static final String copyright = "Copyright (c) 2011-2013 Example Vendor.\r\n" + //$NON-NLS-1$
			"10, rue Exemple, 00000 Exampleville.\r\n" + //$NON-NLS-1$
			"All rights reserved.\r\n" + //$NON-NLS-1$
			"\r\n" + //$NON-NLS-1$
			"This software is the confidential and proprietary information of Example Vendor\r\n" + //$NON-NLS-1$
			"(\"Confidential Information\"). You shall not disclose such Confidential \r\n" + //$NON-NLS-1$
			" Information and shall use it only in accordance with the terms of the \r\n" + //$NON-NLS-1$
			" license agreement you entered into with Example Vendor.\r\n"; //$NON-NLS-1$
	
	// Feature IDs: 1 point1, 2 point2.
	
	/**
	 * The cached value of the '{@link #getPoint1() <em>Point1</em>}' containment reference.
	 * @see #getPoint1()
	 */
	protected POSITION point1;
	/**
	 * The cached value of the '{@link #getPoint2() <em>Point2</em>}' containment reference.
	 * @see #getPoint2()
	 */
	protected POSITION point2;
	
	protected ACTIONLINEImpl() {
		super();
	}
	
	@Override
	protected EClass eStaticClass() {
		return SimplepropertyPackage.Literals.ACTIONLINE;
	}
	
	@Override
	public POSITION getPoint1() {
		return point1;
	}
	
	/**
	 * Only stores point1 and queues a SET for feature 1 into msgs, or starts the chain if msgs is
	 * null. Container links and dispatch are left to the caller.
	 */
	public NotificationChain basicSetPoint1(POSITION newPoint1, NotificationChain msgs) {
		POSITION oldPoint1 = point1;
		point1 = newPoint1;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldPoint1, newPoint1);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}
	
	@Override
	public void setPoint1(POSITION newPoint1) {
		// Compared by identity: re-setting the same point only sends a notification with equal old
		// and new values.
		if (newPoint1 != point1) {
			NotificationChain msgs = null;
			// EOPPOSITE_FEATURE_BASE - 1 tells the child it is contained through feature 1.
			// Attaching a point that is currently point2 first detaches it from there, which
			// clears point2 through eInverseRemove.
			if (point1 != null)
				msgs = ((InternalEObject)point1).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newPoint1 != null)
				msgs = ((InternalEObject)newPoint1).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicSetPoint1(newPoint1, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newPoint1, newPoint1));
	}
	
	@Override
	public POSITION getPoint2() {
		return point2;
	}
	
	public NotificationChain basicSetPoint2(POSITION newPoint2, NotificationChain msgs) {
		POSITION oldPoint2 = point2;
		point2 = newPoint2;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldPoint2, newPoint2);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}
	
	@Override
	public void setPoint2(POSITION newPoint2) {
		// Same steps as setPoint1, under feature 2.
		if (newPoint2 != point2) {
			NotificationChain msgs = null;
			if (point2 != null)
				msgs = ((InternalEObject)point2).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			if (newPoint2 != null)
				msgs = ((InternalEObject)newPoint2).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			msgs = basicSetPoint2(newPoint2, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newPoint2, newPoint2));
	}
	
	/**
	 * Reached from a point being detached. It nulls the field without calling back into the point,
	 * so the two sides do not loop.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 1:
				return basicSetPoint1(null, msgs);
			case 2:
				return basicSetPoint2(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}
	
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getPoint1();
			case 2:
				return getPoint2();
		}
		return super.eGet(featureID, resolve, coreType);
	}
	
	@Override
	public void eSet(int featureID, Object newValue) {
		// A value that is not a POSITION throws ClassCastException before either field changes.
		switch (featureID) {
			case 1:
				setPoint1((POSITION)newValue);
				return;
			case 2:
				setPoint2((POSITION)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}
	
	@Override
	public void eUnset(int featureID) {
		// Unsetting goes through the setter with null, so the old point is detached and the change
		// is notified.
		switch (featureID) {
			case 1:
				setPoint1((POSITION)null);
				return;
			case 2:
				setPoint2((POSITION)null);
				return;
		}
		super.eUnset(featureID);
	}
	
	@Override
	public boolean eIsSet(int featureID) {
		// A point counts as set when non-null, since these references have no other default.
		switch (featureID) {
			case 1:
				return point1 != null;
			case 2:
				return point2 != null;
		}
		return super.eIsSet(featureID);
	}
	
} //ACTIONLINEImpl
