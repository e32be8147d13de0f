/*
 * Implements a GOAL model object whose group feature map (feature 1) holds two single-valued
 * children, a WINDOW (2) and a USERCONTROL (3). These children are stored as map entries rather
 * than fields, and a plain string name (4) sits beside them. The group map is created lazily, and
 * the window and usercontrol accessors all read and write through it, so both children share that
 * one ordered map. The reflective methods dispatch on IDs 1 to 4 and pass any other ID to
 * INVISIBLEOBJECTImpl.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.DALPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.GOAL;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.USERCONTROL;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.WINDOW;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>GOAL</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.GOALImpl#getGroup <em>Group</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.GOALImpl#getWindow <em>Window</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.GOALImpl#getUsercontrol <em>Usercontrol</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.GOALImpl#getName <em>Name</em>}</li>
 * </ul>
 * </p>
 */
public class GOALImpl extends INVISIBLEOBJECTImpl implements GOAL {
	/**
	 * The cached value of the '{@link #getGroup() <em>Group</em>}' attribute list.
	 * @see #getGroup()
	 */
	protected FeatureMap group;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The copyright statement.
	 */
	public static final String copyright = "Copyright (c) 2011-2013 Sample Vendor.\r\n1 Example Street, 00000 Sample City.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Sample Vendor\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Sample Vendor.\r\n";
	
	protected GOALImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DALPackage.Literals.GOAL;
	}

	public FeatureMap getGroup() {
		if (group == null) {
			// Created on first access with this object as owner under feature ID 1; eIsSet's group
			// case and toString read the field directly and do not trigger this.
			group = new BasicFeatureMap(this, 1);
		}
		return group;
	}

	public WINDOW getWindow() {
		// Fetches the WINDOW entry from the group map, resolving a proxy if one is stored there.
		return (WINDOW)getGroup().get(DALPackage.Literals.GOAL__WINDOW, true);
	}

	public NotificationChain basicSetWindow(WINDOW newWindow, NotificationChain msgs) {
		// Adds through the internal map API and returns the notification chain for the caller to
		// dispatch.
		return ((FeatureMap.Internal)getGroup()).basicAdd(DALPackage.Literals.GOAL__WINDOW, newWindow, msgs);
	}

	public void setWindow(WINDOW newWindow) {
		// Replaces any WINDOW entry already held in the group map.
		getGroup().set(DALPackage.Literals.GOAL__WINDOW, newWindow);
	}

	public USERCONTROL getUsercontrol() {
		// Uses the same scheme as the window accessors, keyed by the USERCONTROL feature.
		return (USERCONTROL)getGroup().get(DALPackage.Literals.GOAL__USERCONTROL, true);
	}

	public NotificationChain basicSetUsercontrol(USERCONTROL newUsercontrol, NotificationChain msgs) {
		return ((FeatureMap.Internal)getGroup()).basicAdd(DALPackage.Literals.GOAL__USERCONTROL, newUsercontrol, msgs);
	}

	public void setUsercontrol(USERCONTROL newUsercontrol) {
		getGroup().set(DALPackage.Literals.GOAL__USERCONTROL, newUsercontrol);
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		// Unlike the reference setters, this makes no identity check, so a SET event carrying old
		// and new values fires whenever listeners are attached, even when the value is unchanged.
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldName, name));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 1:
				// Group entries removed from the child's side leave the map without further
				// inverse calls.
				return ((InternalEList<?>)getGroup()).basicRemove(otherEnd, msgs);
			case 2:
				// Clears the WINDOW entry through the basic path so that no second inverse call
				// reaches the child.
				return basicSetWindow(null, msgs);
			case 3:
				return basicSetUsercontrol(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				if (coreType) return getGroup();
				// Non-core callers get the wrapper view of the group map instead of the map
				// itself.
				return ((FeatureMap.Internal)getGroup()).getWrapper();
			case 2:
				return getWindow();
			case 3:
				return getUsercontrol();
			case 4:
				return getName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				((FeatureMap.Internal)getGroup()).set(newValue);
				return;
			case 2:
				setWindow((WINDOW)newValue);
				return;
			case 3:
				setUsercontrol((USERCONTROL)newValue);
				return;
			case 4:
				setName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				// Clearing the group also drops the window and usercontrol, since both are entries
				// of it.
				getGroup().clear();
				return;
			case 2:
				setWindow((WINDOW)null);
				return;
			case 3:
				setUsercontrol((USERCONTROL)null);
				return;
			case 4:
				// Unsetting the name restores NAME_EDEFAULT, which is null.
				setName(NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				return group != null && !group.isEmpty();
			case 2:
				// This case and the next go through getGroup and so allocate the group map if it
				// is still absent.
				return getWindow() != null;
			case 3:
				return getUsercontrol() != null;
			case 4:
				// With a null default this reduces to name != null; the equals branch would apply
				// only for a non-null default.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the inherited form; otherwise group and name follow, each shown as
		// null when unset.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (group: ");
		result.append(group);
		result.append(", name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}

} //GOALImpl
