/*
 * Holds an ellipse drawing action with a contained radius at ID 1 and a contained position at ID
 * 2. This is the reverse of the arc, where position is 1 and radius is 2. The setters detach the
 * old child, attach the new one through the EMF container protocol, store the value with basicSet
 * and then dispatch the collected notifications once. The reflective methods and eInverseRemove
 * switch on the same two IDs, and everything else goes to PROPERTYImpl.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.impl.PROPERTYImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.POSITION;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.SIZE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONELLIPSE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.SimplepropertyPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>ACTIONELLIPSE</b></em>'.
 * <p>
 * An ellipse drawing action: a contained radius and position (IDs 1, 2).
 * </p>
 */
public class ACTIONELLIPSEImpl extends PROPERTYImpl implements ACTIONELLIPSE {
	protected SIZE radius;

	protected POSITION position;

	protected ACTIONELLIPSEImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SimplepropertyPackage.Literals.ACTIONELLIPSE;
	}

	@Override
	public SIZE getRadius() {
		return radius;
	}

	/**
	 * Stores the radius and adds a SET notification for ID 1 to the chain without sending it. The
	 * caller dispatches.
	 */
	public NotificationChain basicSetRadius(SIZE newRadius, NotificationChain msgs) {
		SIZE oldRadius = radius;
		radius = newRadius;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldRadius, newRadius);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * The container slot EOPPOSITE_FEATURE_BASE minus 1 must match feature ID 1, because
	 * eInverseRemove maps it back to 1 to clear radius.
	 */
	@Override
	public void setRadius(SIZE newRadius) {
		// An identical object skips the detach and reattach and only sends a SET whose old and new
		// values match.
		if (newRadius != radius) {
			NotificationChain msgs = null;
			if (radius != null)
				msgs = ((InternalEObject)radius).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newRadius != null)
				msgs = ((InternalEObject)newRadius).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicSetRadius(newRadius, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newRadius, newRadius));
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

	/**
	 * Same steps as setRadius, using slot EOPPOSITE_FEATURE_BASE minus 2 and feature ID 2.
	 */
	@Override
	public void setPosition(POSITION newPosition) {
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

	/**
	 * Called when a child is taken away from the other side. The ID 1 or 2 clears the matching
	 * field without calling back into the child.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 1:
				return basicSetRadius(null, msgs);
			case 2:
				return basicSetPosition(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getRadius();
			case 2:
				return getPosition();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setRadius((SIZE)newValue);
				return;
			case 2:
				setPosition((POSITION)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Passing null through the setters also detaches the old child from this ellipse.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				setRadius((SIZE)null);
				return;
			case 2:
				setPosition((POSITION)null);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A contained feature counts as set only when it is non-null.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				return radius != null;
			case 2:
				return position != null;
		}
		return super.eIsSet(featureID);
	}

} //ACTIONELLIPSEImpl
