/*
 * Holds a font drawing action that contains one FONT object at feature ID 1. setFont keeps the
 * font's container link in step through the EMF inverse calls, and basicSetFont records the
 * change. The reflective methods map ID 1 to the font and pass any other ID to PROPERTYImpl.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.impl.PROPERTYImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.FONT;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONFONT;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.SimplepropertyPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>ACTIONFONT</b></em>'.
 * <p>
 * A font drawing action: the contained font (ID 1).
 * </p>
 */
public class ACTIONFONTImpl extends PROPERTYImpl implements ACTIONFONT {
	protected FONT font;

	protected ACTIONFONTImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SimplepropertyPackage.Literals.ACTIONFONT;
	}

	@Override
	public FONT getFont() {
		return font;
	}

	/**
	 * Changes only the field and appends a SET for ID 1 to msgs, or makes it the chain when msgs
	 * is null. The container link is left to the caller.
	 */
	public NotificationChain basicSetFont(FONT newFont, NotificationChain msgs) {
		FONT oldFont = font;
		font = newFont;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldFont, newFont);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Detaches the old font, then attaches the new one in slot EOPPOSITE_FEATURE_BASE minus 1,
	 * which removes it from any other container. It then stores the font and dispatches once.
	 * Passing the current font sends only a SET whose old and new values match.
	 */
	@Override
	public void setFont(FONT newFont) {
		if (newFont != font) {
			NotificationChain msgs = null;
			if (font != null)
				msgs = ((InternalEObject)font).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newFont != null)
				msgs = ((InternalEObject)newFont).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicSetFont(newFont, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newFont, newFont));
	}

	/**
	 * Runs when the font is moved away from this action. The slot it was stored under comes back
	 * as ID 1, and the field is nulled without further inverse calls.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 1:
				return basicSetFont(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getFont();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setFont((FONT)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting sets null through setFont, so the old font loses this action as its container.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				setFont((FONT)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				return font != null;
		}
		return super.eIsSet(featureID);
	}

} //ACTIONFONTImpl
