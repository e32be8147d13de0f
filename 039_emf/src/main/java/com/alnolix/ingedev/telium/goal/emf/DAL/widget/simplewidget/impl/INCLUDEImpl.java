/*
 * Backs an include widget that points, through feature id 26, at a GOAL held in usercontrol. This
 * is a plain reference, not a containment, so setting it makes no inverse calls on the target. The
 * getter resolves a proxy target on access and stores the resolved object in place of the proxy.
 * basicGetUsercontrol and eGet with resolve false return the stored value as it is. Other feature
 * ids are passed to SIMPLEWIDGETImpl.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.GOAL;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.impl.SIMPLEWIDGETImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.INCLUDE;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SimplewidgetPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>INCLUDE</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl.INCLUDEImpl#getUsercontrol <em>Usercontrol</em>}</li>
 * </ul>
 * </p>
 */
public class INCLUDEImpl extends SIMPLEWIDGETImpl implements INCLUDE {

	public static final String copyright = "Copyright (c) 2011-2013 Example Corp.\r\n1 Example Street, 00000 Sampletown.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Example Corp\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Example Corp.\r\n";

	/**
	 * The cached value of the '{@link #getUsercontrol() <em>Usercontrol</em>}' reference.
	 * @see #getUsercontrol()
	 */
	protected GOAL usercontrol;

	protected INCLUDEImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SimplewidgetPackage.Literals.INCLUDE;
	}

	@Override
	public GOAL getUsercontrol() {
		// When the stored target is a proxy, eResolveProxy is asked for the real object, and the
		// result overwrites the field so later calls skip this step. A RESOLVE notification, not
		// SET, reports the swap, and only when a different object came back. If the same proxy is
		// returned, listeners hear nothing.
		if (usercontrol != null && usercontrol.eIsProxy()) {
			InternalEObject oldUsercontrol = (InternalEObject)usercontrol;
			usercontrol = (GOAL)eResolveProxy(oldUsercontrol);
			if (usercontrol != oldUsercontrol) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 26, oldUsercontrol, usercontrol));
			}
		}
		return usercontrol;
	}

	/**
	 * Returns the field without proxy resolution, so it may hand back an unresolved proxy.
	 */
	public GOAL basicGetUsercontrol() {
		return usercontrol;
	}

	@Override
	public void setUsercontrol(GOAL newUsercontrol) {
		// There is no identity check and there are no inverse calls, so the SET notification fires
		// even when the value is unchanged.
		GOAL oldUsercontrol = usercontrol;
		usercontrol = newUsercontrol;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 26, oldUsercontrol, usercontrol));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 26:
				// A false resolve flag lets callers read the reference without triggering loading
				// of its target.
				if (resolve) return getUsercontrol();
				return basicGetUsercontrol();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 26:
				setUsercontrol((GOAL)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 26:
				setUsercontrol((GOAL)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 26:
				// A proxy counts as set too, because only null is tested.
				return usercontrol != null;
		}
		return super.eIsSet(featureID);
	}

} //INCLUDEImpl
