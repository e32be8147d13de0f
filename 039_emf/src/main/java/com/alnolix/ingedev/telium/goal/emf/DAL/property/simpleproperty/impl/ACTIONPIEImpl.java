/*
 * Holds a pie drawing action with a contained radius at ID 1, a contained position at ID 2, and
 * two BigInteger angles at IDs 3 and 4. Only the two contained features use the container
 * protocol: detach the old child, attach the new one, basicSet, then dispatch once. The angles are
 * plain values that are stored and notified directly. eInverseRemove therefore handles only IDs 1
 * and 2, while the reflective methods cover all four and pass other IDs to PROPERTYImpl.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.impl.PROPERTYImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.POSITION;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.SIZE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONPIE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.SimplepropertyPackage;
import java.math.BigInteger;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>ACTIONPIE</b></em>'.
 * <p>
 * A pie drawing action: a contained radius and position, and two angles (IDs 1 to 4).
 * </p>
 */
public class ACTIONPIEImpl extends PROPERTYImpl implements ACTIONPIE {
	protected SIZE radius;

	protected POSITION position;

	/**
	 * Both angles default to null. Unset and explicitly null are therefore the same state, and
	 * eIsSet reduces to a non-null check.
	 */
	protected static final BigInteger ANGLE1_EDEFAULT = null;

	protected BigInteger angle1 = ANGLE1_EDEFAULT;

	protected static final BigInteger ANGLE2_EDEFAULT = null;

	protected BigInteger angle2 = ANGLE2_EDEFAULT;

	protected ACTIONPIEImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SimplepropertyPackage.Literals.ACTIONPIE;
	}

	@Override
	public SIZE getRadius() {
		return radius;
	}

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
	 * Uses container slot EOPPOSITE_FEATURE_BASE minus 1, so that a later eInverseRemove resolves
	 * to case 1.
	 */
	@Override
	public void setRadius(SIZE newRadius) {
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
	 * Same steps as setRadius, with slot EOPPOSITE_FEATURE_BASE minus 2 mapping back to ID 2.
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

	@Override
	public BigInteger getAngle1() {
		return angle1;
	}

	/**
	 * There is no equality check, so setting an equal or identical angle still sends a SET for ID
	 * 3. No range is enforced, so negative values or values above a full turn are stored
	 * unchanged.
	 */
	@Override
	public void setAngle1(BigInteger newAngle1) {
		BigInteger oldAngle1 = angle1;
		angle1 = newAngle1;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldAngle1, angle1));
	}

	@Override
	public BigInteger getAngle2() {
		return angle2;
	}

	/**
	 * Same as setAngle1, but notifies under ID 4.
	 */
	@Override
	public void setAngle2(BigInteger newAngle2) {
		BigInteger oldAngle2 = angle2;
		angle2 = newAngle2;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldAngle2, angle2));
	}

	/**
	 * Only the contained features can be removed from the other side. IDs 3 and 4 hold no child
	 * and fall through to PROPERTYImpl.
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
			case 3:
				return getAngle1();
			case 4:
				return getAngle2();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * The value must match the feature's type. For example, an Integer given for ID 3 fails its
	 * cast to BigInteger.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setRadius((SIZE)newValue);
				return;
			case 2:
				setPosition((POSITION)newValue);
				return;
			case 3:
				setAngle1((BigInteger)newValue);
				return;
			case 4:
				setAngle2((BigInteger)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Contained features are unset through their setters with null, which detaches the child. The
	 * angles go back to their null defaults.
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
			case 3:
				setAngle1(ANGLE1_EDEFAULT);
				return;
			case 4:
				setAngle2(ANGLE2_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * IDs 1 and 2 test the child reference. IDs 3 and 4 compare against the null defaults, so any
	 * non-null angle, including zero, counts as set.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				return radius != null;
			case 2:
				return position != null;
			case 3:
				return ANGLE1_EDEFAULT == null ? angle1 != null : !ANGLE1_EDEFAULT.equals(angle1);
			case 4:
				return ANGLE2_EDEFAULT == null ? angle2 != null : !ANGLE2_EDEFAULT.equals(angle2);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Only the angles are printed, as " (angle1: …, angle2: …)", with null for an unset angle.
	 * Proxies print just the base form.
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (angle1: "); //$NON-NLS-1$
		result.append(angle1);
		result.append(", angle2: "); //$NON-NLS-1$
		result.append(angle2);
		result.append(')');
		return result.toString();
	}

} //ACTIONPIEImpl
