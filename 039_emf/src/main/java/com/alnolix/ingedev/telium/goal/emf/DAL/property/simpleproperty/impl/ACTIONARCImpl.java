/*
 * Holds an arc drawing action whose position, radius, start and end are contained child objects
 * with feature IDs 1 to 4. Each setter keeps the container link in step: it detaches the old
 * child, attaches the new one, stores it through basicSet, and then dispatches every collected
 * notification at once. The reflective eGet, eSet, eUnset and eIsSet methods map IDs 1 to 4 onto
 * these accessors, and every other ID, including BASE at 0, goes to PROPERTYImpl.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.impl.PROPERTYImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.POSITION;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.SIZE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONARC;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.SimplepropertyPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>ACTIONARC</b></em>'.
 * <p>
 * An arc drawing action: a contained position, radius, start and end point (IDs 1 to 4).
 * </p>
 */
public class ACTIONARCImpl extends PROPERTYImpl implements ACTIONARC {
	/**
	 * Contained children, null until set. Each child object can sit in only one of these slots, or
	 * in one container, at a time.
	 */
	protected POSITION position;

	protected SIZE radius;

	protected POSITION start;

	protected POSITION end;

	protected ACTIONARCImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SimplepropertyPackage.Literals.ACTIONARC;
	}

	@Override
	public POSITION getPosition() {
		return position;
	}

	/**
	 * Stores the field without touching the child's container link and adds a SET notification to
	 * the chain instead of sending it. A null msgs means the notification becomes the chain
	 * itself. The caller must dispatch the returned chain.
	 */
	public NotificationChain basicSetPosition(POSITION newPosition, NotificationChain msgs) {
		POSITION oldPosition = position;
		position = newPosition;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldPosition, newPosition);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Setting the same object again skips the container calls and only sends a SET whose old and
	 * new values match. Re-running them would detach and then reattach the child for nothing.
	 */
	@Override
	public void setPosition(POSITION newPosition) {
		if (newPosition != position) {
			NotificationChain msgs = null;
			if (position != null)
				msgs = ((InternalEObject)position).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newPosition != null)
				msgs = ((InternalEObject)newPosition).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicSetPosition(newPosition, msgs);
			// Dispatches only after the field is updated, so listeners see the inverse changes and
			// the SET together, on a consistent object.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newPosition, newPosition));
	}

	@Override
	public SIZE getRadius() {
		return radius;
	}

	public NotificationChain basicSetRadius(SIZE newRadius, NotificationChain msgs) {
		SIZE oldRadius = radius;
		radius = newRadius;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldRadius, newRadius);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setRadius(SIZE newRadius) {
		if (newRadius != radius) {
			NotificationChain msgs = null;
			if (radius != null)
				msgs = ((InternalEObject)radius).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			if (newRadius != null)
				msgs = ((InternalEObject)newRadius).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			msgs = basicSetRadius(newRadius, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newRadius, newRadius));
	}

	@Override
	public POSITION getStart() {
		return start;
	}

	public NotificationChain basicSetStart(POSITION newStart, NotificationChain msgs) {
		POSITION oldStart = start;
		start = newStart;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldStart, newStart);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setStart(POSITION newStart) {
		if (newStart != start) {
			NotificationChain msgs = null;
			if (start != null)
				msgs = ((InternalEObject)start).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			if (newStart != null)
				msgs = ((InternalEObject)newStart).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			msgs = basicSetStart(newStart, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newStart, newStart));
	}

	@Override
	public POSITION getEnd() {
		return end;
	}

	public NotificationChain basicSetEnd(POSITION newEnd, NotificationChain msgs) {
		POSITION oldEnd = end;
		end = newEnd;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldEnd, newEnd);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setEnd(POSITION newEnd) {
		if (newEnd != end) {
			NotificationChain msgs = null;
			if (end != null)
				msgs = ((InternalEObject)end).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			if (newEnd != null)
				msgs = ((InternalEObject)newEnd).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			msgs = basicSetEnd(newEnd, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, newEnd, newEnd));
	}

	/**
	 * Called when a child leaves this container from the other side. A position stored with
	 * EOPPOSITE_FEATURE_BASE minus 1 comes back as EOPPOSITE_FEATURE_BASE minus that value, which
	 * is 1, so case 1 nulls position without calling back into the child.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 1:
				return basicSetPosition(null, msgs);
			case 2:
				return basicSetRadius(null, msgs);
			case 3:
				return basicSetStart(null, msgs);
			case 4:
				return basicSetEnd(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getPosition();
			case 2:
				return getRadius();
			case 3:
				return getStart();
			case 4:
				return getEnd();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * newValue must be of the feature's type: a SIZE passed for ID 1 fails its cast to POSITION.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setPosition((POSITION)newValue);
				return;
			case 2:
				setRadius((SIZE)newValue);
				return;
			case 3:
				setStart((POSITION)newValue);
				return;
			case 4:
				setEnd((POSITION)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting goes through the setters with null, so the removed child is also detached from
	 * this container.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				setPosition((POSITION)null);
				return;
			case 2:
				setRadius((SIZE)null);
				return;
			case 3:
				setStart((POSITION)null);
				return;
			case 4:
				setEnd((POSITION)null);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A containment slot counts as set exactly when it holds a child.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				return position != null;
			case 2:
				return radius != null;
			case 3:
				return start != null;
			case 4:
				return end != null;
		}
		return super.eIsSet(featureID);
	}

} //ACTIONARCImpl
