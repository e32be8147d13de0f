/*
 * Implements a model object with two single-valued containment slots, version (feature 1) and goal
 * (feature 2), added to what it inherits from INVISIBLEOBJECTImpl. Each public setter first
 * detaches the old child and attaches the new one through EMF inverse calls. It then stores the
 * field through the matching basicSet method and finally dispatches the gathered notifications in
 * one batch. The reflective methods eGet, eSet, eUnset, eIsSet and eInverseRemove route IDs 1 and
 * 2 to these accessors and pass every other ID to the superclass.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.DAL;
import com.alnolix.ingedev.telium.goal.emf.DAL.DALPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.GOAL;
import com.alnolix.ingedev.telium.goal.emf.DAL.VERSION;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>DAL</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.DALImpl#getVersion <em>Version</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.DALImpl#getGoal <em>Goal</em>}</li>
 * </ul>
 * </p>
 */
public class DALImpl extends INVISIBLEOBJECTImpl implements DAL {
	/**
	 * The cached value of the '{@link #getVersion() <em>Version</em>}' containment reference.
	 * @see #getVersion()
	 */
	protected VERSION version;

	/**
	 * The cached value of the '{@link #getGoal() <em>Goal</em>}' containment reference.
	 * @see #getGoal()
	 */
	protected GOAL goal;

	/**
	 * The copyright statement.
	 */
	public static final String copyright = "Copyright (c) 2011-2013 Sample Vendor.\r\n1 Example Street, 00000 Sample City.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Sample Vendor\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Sample Vendor.\r\n";
	
	protected DALImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Supplies the class literal that EMF uses as this object's metaclass unless another one
		// is set explicitly.
		return DALPackage.Literals.DAL;
	}

	public VERSION getVersion() {
		return version;
	}

	/**
	 * Stores the new child without touching either child's container link, which callers such as
	 * setVersion and eInverseRemove handle themselves. When listeners are attached, the SET event
	 * is appended to msgs, or becomes the chain itself when msgs is null, so the caller must
	 * dispatch the returned chain.
	 */
	public NotificationChain basicSetVersion(VERSION newVersion, NotificationChain msgs) {
		VERSION oldVersion = version;
		version = newVersion;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldVersion, newVersion);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setVersion(VERSION newVersion) {
		// Compares by identity, not equals, so two distinct but equal children still count as a
		// change.
		if (newVersion != version) {
			NotificationChain msgs = null;
			// The old child is detached first; the EOPPOSITE_FEATURE_BASE - 1 ID tells it which
			// containment feature of this object it is leaving.
			if (version != null)
				msgs = ((InternalEObject)version).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newVersion != null)
				msgs = ((InternalEObject)newVersion).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			// The field is updated after both inverse calls so the single dispatch below sees a
			// consistent state. For example, replacing A with B queues whatever the inverse calls
			// on A and B produced, plus the SET event, and fires them together.
			msgs = basicSetVersion(newVersion, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newVersion, newVersion));
	}

	public GOAL getGoal() {
		return goal;
	}

	public NotificationChain basicSetGoal(GOAL newGoal, NotificationChain msgs) {
		GOAL oldGoal = goal;
		goal = newGoal;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldGoal, newGoal);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setGoal(GOAL newGoal) {
		if (newGoal != goal) {
			NotificationChain msgs = null;
			if (goal != null)
				msgs = ((InternalEObject)goal).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			if (newGoal != null)
				msgs = ((InternalEObject)newGoal).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			msgs = basicSetGoal(newGoal, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newGoal, newGoal));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Reached when a child leaves this container from its own side, for instance on being
		// added elsewhere. The basicSet path is used rather than the setter so that no further
		// inverse call reaches the child.
		switch (featureID) {
			case 1:
				return basicSetVersion(null, msgs);
			case 2:
				return basicSetGoal(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// The resolve and coreType flags play no part for these two plain containment references.
		switch (featureID) {
			case 1:
				return getVersion();
			case 2:
				return getGoal();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setVersion((VERSION)newValue);
				return;
			case 2:
				setGoal((GOAL)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Unsetting goes through the public setter, so the child is also detached and listeners
		// are notified.
		switch (featureID) {
			case 1:
				setVersion((VERSION)null);
				return;
			case 2:
				setGoal((GOAL)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// A feature counts as set exactly when its field is non-null; there is no separate unset
		// flag.
		switch (featureID) {
			case 1:
				return version != null;
			case 2:
				return goal != null;
		}
		return super.eIsSet(featureID);
	}

} //DALImpl
