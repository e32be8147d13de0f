/*
 * Holds a brush drawing action whose only own feature is a color string, at ID 1. It is a plain
 * attribute with no container links, so setColor stores and notifies directly. The reflective
 * methods route ID 1 to the color and every other ID to PROPERTYImpl.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.impl.PROPERTYImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONBRUSH;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.SimplepropertyPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>ACTIONBRUSH</b></em>'.
 * <p>
 * A brush drawing action: its fill color (ID 1).
 * </p>
 */
public class ACTIONBRUSHImpl extends PROPERTYImpl implements ACTIONBRUSH {
	/**
	 * The default is null, so an unset brush and one explicitly set to null look the same.
	 */
	protected static final String COLOR_EDEFAULT = null;

	protected String color = COLOR_EDEFAULT;

	protected ACTIONBRUSHImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SimplepropertyPackage.Literals.ACTIONBRUSH;
	}

	@Override
	public String getColor() {
		return color;
	}

	/**
	 * Unlike the containment setters, this one never compares values, so setting the same color
	 * again still sends a SET notification.
	 */
	@Override
	public void setColor(String newColor) {
		String oldColor = color;
		color = newColor;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldColor, color));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getColor();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setColor((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				setColor(COLOR_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				// With a null default this reduces to color != null. An empty string therefore
				// still counts as set.
				return COLOR_EDEFAULT == null ? color != null : !COLOR_EDEFAULT.equals(color);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Proxies print only the base form. Otherwise the color is appended, so a null color prints as
	 * " (color: null)".
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (color: "); //$NON-NLS-1$
		result.append(color);
		result.append(')');
		return result.toString();
	}

} //ACTIONBRUSHImpl
