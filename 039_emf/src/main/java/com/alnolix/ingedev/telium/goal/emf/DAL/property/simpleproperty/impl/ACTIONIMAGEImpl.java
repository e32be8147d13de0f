/*
 * Holds an image element's model data as an EMF object. That data is two containment pairs of SIZE
 * and POSITION, the image's own and a crop area, plus a source string. Each typed setter keeps the
 * child's container link consistent, gathers the change notifications into one chain and
 * dispatches them once. eGet, eSet, eUnset and eIsSet let generic EMF code reach the same fields
 * by the numbers 1 to 5, and send any other number to PROPERTYImpl. eInverseRemove is the callback
 * a child uses when it leaves this container, and it clears the matching field.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.impl.PROPERTYImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.POSITION;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.SIZE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONIMAGE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.SimplepropertyPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class ACTIONIMAGEImpl extends PROPERTYImpl implements ACTIONIMAGE {
	
	public static final String copyright = "Copyright (c) 2011-2013 Example Vendor.\r\n" + //$NON-NLS-1$
			"10, rue Exemple, 00000 Exampleville.\r\n" + //$NON-NLS-1$
			"All rights reserved.\r\n" + //$NON-NLS-1$
			"\r\n" + //$NON-NLS-1$
			"This software is the confidential and proprietary information of Example Vendor\r\n" + //$NON-NLS-1$
			"(\"Confidential Information\"). You shall not disclose such Confidential \r\n" + //$NON-NLS-1$
			" Information and shall use it only in accordance with the terms of the \r\n" + //$NON-NLS-1$
			" license agreement you entered into with Example Vendor.\r\n"; //$NON-NLS-1$
	
	// Feature IDs: 1 size, 2 position, 3 source, 4 cropsize, 5 cropposition.
	
	/**
	 * The cached value of the '{@link #getSize() <em>Size</em>}' containment reference.
	 * @see #getSize()
	 */
	protected SIZE size;
	/**
	 * The cached value of the '{@link #getPosition() <em>Position</em>}' containment reference.
	 * @see #getPosition()
	 */
	protected POSITION position;
	
	/**
	 * The default value of the '{@link #getSource() <em>Source</em>}' attribute.
	 * @see #getSource()
	 */
	protected static final String SOURCE_EDEFAULT = null;
	
	/**
	 * The cached value of the '{@link #getSource() <em>Source</em>}' attribute.
	 * @see #getSource()
	 */
	protected String source = SOURCE_EDEFAULT;
	
	/**
	 * The cached value of the '{@link #getCropsize() <em>Cropsize</em>}' containment reference.
	 * @see #getCropsize()
	 */
	protected SIZE cropsize;
	/**
	 * The cached value of the '{@link #getCropposition() <em>Cropposition</em>}' containment reference.
	 * @see #getCropposition()
	 */
	protected POSITION cropposition;
	
	protected ACTIONIMAGEImpl() {
		super();
	}
	
	/**
	 * EMF uses this EClass as the object's type unless a dynamic class is set, so it drives
	 * reflective access to the features below.
	 */
	@Override
	protected EClass eStaticClass() {
		return SimplepropertyPackage.Literals.ACTIONIMAGE;
	}
	
	@Override
	public SIZE getSize() {
		return size;
	}
	
	/**
	 * Stores the field and, when listeners exist, adds a SET notification (feature 1, old to new)
	 * to msgs, or starts a new chain if msgs is null. It neither changes the child's container
	 * link nor dispatches, so callers must do both, as setSize does with the returned chain.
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
		// Identity test, not equals: passing the instance already held skips all container
		// bookkeeping and only sends a SET whose old and new values are the same object.
		if (newSize != size) {
			NotificationChain msgs = null;
			// The old child is detached first and the new one attached after it.
			// EOPPOSITE_FEATURE_BASE - 1 tells the child it is contained through feature 1.
			// Attaching also takes the new child out of any former container, and the
			// notifications from that step join msgs.
			if (size != null)
				msgs = ((InternalEObject)size).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newSize != null)
				msgs = ((InternalEObject)newSize).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicSetSize(newSize, msgs);
			// Everything gathered from both children and from basicSetSize goes out together here,
			// when the field already holds the new value.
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
		// Same order as setSize, under feature 2: detach the old position, attach the new one,
		// store the field, then dispatch once.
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
	public String getSource() {
		return source;
	}
	
	@Override
	public void setSource(String newSource) {
		// Unlike the containment setters there is no equality check, so setting an equal string
		// still fires a SET with equal old and new values. null is accepted and is the default.
		String oldSource = source;
		source = newSource;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldSource, source));
	}
	
	@Override
	public SIZE getCropsize() {
		return cropsize;
	}
	
	public NotificationChain basicSetCropsize(SIZE newCropsize, NotificationChain msgs) {
		SIZE oldCropsize = cropsize;
		cropsize = newCropsize;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldCropsize, newCropsize);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}
	
	@Override
	public void setCropsize(SIZE newCropsize) {
		// cropsize is a second SIZE kept apart from size, under feature 4. Attaching an instance
		// that is currently this object's size detaches it from there first, which clears size
		// through eInverseRemove.
		if (newCropsize != cropsize) {
			NotificationChain msgs = null;
			if (cropsize != null)
				msgs = ((InternalEObject)cropsize).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			if (newCropsize != null)
				msgs = ((InternalEObject)newCropsize).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			msgs = basicSetCropsize(newCropsize, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, newCropsize, newCropsize));
	}
	
	@Override
	public POSITION getCropposition() {
		return cropposition;
	}
	
	public NotificationChain basicSetCropposition(POSITION newCropposition, NotificationChain msgs) {
		POSITION oldCropposition = cropposition;
		cropposition = newCropposition;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 5, oldCropposition, newCropposition);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}
	
	@Override
	public void setCropposition(POSITION newCropposition) {
		// Same steps as setSize, under feature 5, for the crop area's position.
		if (newCropposition != cropposition) {
			NotificationChain msgs = null;
			if (cropposition != null)
				msgs = ((InternalEObject)cropposition).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 5, null, msgs);
			if (newCropposition != null)
				msgs = ((InternalEObject)newCropposition).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 5, null, msgs);
			msgs = basicSetCropposition(newCropposition, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, newCropposition, newCropposition));
	}
	
	/**
	 * Reached when a child detaches itself. featureID is this class's own feature number, so 1
	 * nulls size without calling back into the child. Feature 3 has no case because source is a
	 * plain string with no container link.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 1:
				return basicSetSize(null, msgs);
			case 2:
				return basicSetPosition(null, msgs);
			case 4:
				return basicSetCropsize(null, msgs);
			case 5:
				return basicSetCropposition(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}
	
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// resolve and coreType are ignored for these five features and are only passed on to
		// super.
		switch (featureID) {
			case 1:
				return getSize();
			case 2:
				return getPosition();
			case 3:
				return getSource();
			case 4:
				return getCropsize();
			case 5:
				return getCropposition();
		}
		return super.eGet(featureID, resolve, coreType);
	}
	
	@Override
	public void eSet(int featureID, Object newValue) {
		// Casts newValue to the field's type, so a value of the wrong type throws
		// ClassCastException before any state changes. Going through the typed setters gives the
		// same container links and notifications as a direct call.
		switch (featureID) {
			case 1:
				setSize((SIZE)newValue);
				return;
			case 2:
				setPosition((POSITION)newValue);
				return;
			case 3:
				setSource((String)newValue);
				return;
			case 4:
				setCropsize((SIZE)newValue);
				return;
			case 5:
				setCropposition((POSITION)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}
	
	@Override
	public void eUnset(int featureID) {
		// Unsetting a reference sets it to null through its setter, so the removed child is
		// detached and the change is notified. source goes back to SOURCE_EDEFAULT.
		switch (featureID) {
			case 1:
				setSize((SIZE)null);
				return;
			case 2:
				setPosition((POSITION)null);
				return;
			case 3:
				setSource(SOURCE_EDEFAULT);
				return;
			case 4:
				setCropsize((SIZE)null);
				return;
			case 5:
				setCropposition((POSITION)null);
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
			case 3:
				// Since SOURCE_EDEFAULT is null this reduces to source != null: "img" gives true
				// and null gives false. The equals branch matters only if the default becomes a
				// non-null string.
				return SOURCE_EDEFAULT == null ? source != null : !SOURCE_EDEFAULT.equals(source);
			case 4:
				return cropsize != null;
			case 5:
				return cropposition != null;
		}
		return super.eIsSet(featureID);
	}
	
	@Override
	public String toString() {
		// A proxy keeps the inherited text, which describes the proxy instead of unresolved field
		// values.
		if (eIsProxy())
			return super.toString();
		
		// Only source is added after the inherited text, and a null source prints as " (source:
		// null)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (source: "); //$NON-NLS-1$
		result.append(source);
		result.append(')');
		return result.toString();
	}
	
} //ACTIONIMAGEImpl
