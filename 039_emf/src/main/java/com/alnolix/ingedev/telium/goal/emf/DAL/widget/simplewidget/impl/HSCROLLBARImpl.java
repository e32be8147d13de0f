/*
 * Backs a horizontal scrollbar model object whose single added feature, id 26, is a contained
 * RANGE held in range. setRange detaches the old child and attaches the new one before
 * basicSetRange updates the field, and the notifications collected along the way are dispatched
 * together. eInverseRemove clears the field when the child is detached from its own side. The
 * reflective eGet, eSet, eUnset and eIsSet answer id 26 and pass every other id to
 * SIMPLEWIDGETImpl.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.RANGE;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.impl.SIMPLEWIDGETImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.HSCROLLBAR;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SimplewidgetPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>HSCROLLBAR</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl.HSCROLLBARImpl#getRange <em>Range</em>}</li>
 * </ul>
 * </p>
 */
public class HSCROLLBARImpl extends SIMPLEWIDGETImpl implements HSCROLLBAR {

	public static final String copyright = "Copyright (c) 2011-2013 Example Corp.\r\n1 Example Street, 00000 Sampletown.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Example Corp\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Example Corp.\r\n";

	/**
	 * The cached value of the '{@link #getRange() <em>Range</em>}' containment reference.
	 * @see #getRange()
	 */
	protected RANGE range;

	protected HSCROLLBARImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SimplewidgetPackage.Literals.HSCROLLBAR;
	}

	@Override
	public RANGE getRange() {
		return range;
	}

	/**
	 * Updates only the field and queues the SET notification on msgs, starting a new chain when
	 * msgs is null. Sending it is left to the caller.
	 */
	public NotificationChain basicSetRange(RANGE newRange, NotificationChain msgs) {
		RANGE oldRange = range;
		range = newRange;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 26, oldRange, newRange);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setRange(RANGE newRange) {
		// When newRange is the current object, nothing is relinked and only a SET notification
		// with equal old and new values is sent. Otherwise the old child gets eInverseRemove and
		// the new one gets eInverseAdd, each with the negative id EOPPOSITE_FEATURE_BASE - 26
		// marking this object's containment feature.
		if (newRange != range) {
			NotificationChain msgs = null;
			if (range != null)
				msgs = ((InternalEObject)range).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 26, null, msgs);
			if (newRange != null)
				msgs = ((InternalEObject)newRange).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 26, null, msgs);
			msgs = basicSetRange(newRange, msgs);
			// The chain can be null when no one listens and neither inverse call queued anything.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 26, newRange, newRange));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// This is called from the child being detached, so it clears the field through
		// basicSetRange rather than setRange, which would call back into that same child.
		switch (featureID) {
			case 26:
				return basicSetRange(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 26:
				return getRange();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 26:
				setRange((RANGE)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 26:
				// Going through setRange(null) detaches the old child as well as clearing the
				// field.
				setRange((RANGE)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 26:
				// The feature counts as set exactly when a RANGE child is present.
				return range != null;
		}
		return super.eIsSet(featureID);
	}

} //HSCROLLBARImpl
