/*
 * Holds a rectangle action's size and position as two single contained objects, features 1 and 2.
 * Each setter first detaches the old child and attaches the new one through EMF's inverse calls.
 * It then stores the value with the matching basicSet method and gathers every notice into one
 * chain, which is dispatched once at the end. eInverseRemove is the path back in: when a child
 * leaves this container another way, it only clears the field through basicSet and makes no
 * further inverse call. The reflective methods route IDs 1 and 2 to these setters and pass other
 * IDs to the superclass.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.impl.PROPERTYImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.POSITION;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.SIZE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONRECT;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.SimplepropertyPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>ACTIONRECT</b></em>'.
 * <p>
 * A rectangle drawing action: a contained size and position (IDs 1, 2).
 * </p>
 */
public class ACTIONRECTImpl extends PROPERTYImpl implements ACTIONRECT {
	protected SIZE size;

	protected POSITION position;

	protected ACTIONRECTImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SimplepropertyPackage.Literals.ACTIONRECT;
	}

	@Override
	public SIZE getSize() {
		return size;
	}

	/**
	 * Stores the value and, if anyone listens, adds a SET notice for feature 1 to the given chain,
	 * or starts the chain with it when msgs is null. It does no container bookkeeping, so callers
	 * must do that first.
	 */
	public NotificationChain basicSetSize(SIZE newSize, NotificationChain msgs) {
		SIZE oldSize = size;
		size = newSize;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldSize, newSize);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setSize(SIZE newSize) {
		// Reference comparison: setting the object already held skips all container work and only
		// sends a notice whose old and new values are equal.
		if (newSize != size) {
			NotificationChain msgs = null;
			// EOPPOSITE_FEATURE_BASE minus the feature ID is how EMF names a containment that has
			// no opposite reference, here feature 1.
			if (size != null)
				msgs = ((InternalEObject)size).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newSize != null)
				msgs = ((InternalEObject)newSize).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicSetSize(newSize, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newSize, newSize));
	}

	@Override
	public POSITION getPosition() {
		return position;
	}

	public NotificationChain basicSetPosition(POSITION newPosition, NotificationChain msgs) {
		POSITION oldPosition = position;
		position = newPosition;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldPosition, newPosition);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setPosition(POSITION newPosition) {
		// Same pattern as setSize, using feature 2 for the position.
		if (newPosition != position) {
			NotificationChain msgs = null;
			if (position != null)
				msgs = ((InternalEObject)position).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			if (newPosition != null)
				msgs = ((InternalEObject)newPosition).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			msgs = basicSetPosition(newPosition, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newPosition, newPosition));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 1:
				// Clears only the field; going through setSize here would call eInverseRemove back
				// on the child that is being removed.
				return basicSetSize(null, msgs);
			case 2:
				return basicSetPosition(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getSize();
			case 2:
				return getPosition();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setSize((SIZE)newValue);
				return;
			case 2:
				setPosition((POSITION)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				setSize((SIZE)null);
				return;
			case 2:
				setPosition((POSITION)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				return size != null;
			case 2:
				return position != null;
		}
		return super.eIsSet(featureID);
	}

} //ACTIONRECTImpl
