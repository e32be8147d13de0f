/*
 * Holds a pen element's colour as a single string attribute, feature 1, whose default is null.
 * setColor stores the value and notifies listeners, and the reflective eGet, eSet, eUnset and
 * eIsSet reach it by that number. They send every other number to PROPERTYImpl.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.impl.PROPERTYImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONPEN;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.SimplepropertyPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class ACTIONPENImpl extends PROPERTYImpl implements ACTIONPEN {
	
	public static final String copyright = "Copyright (c) 2011-2013 Example Vendor.\r\n" + //$NON-NLS-1$
			"10, rue Exemple, 00000 Exampleville.\r\n" + //$NON-NLS-1$
			"All rights reserved.\r\n" + //$NON-NLS-1$
			"\r\n" + //$NON-NLS-1$
			"This software is the confidential and proprietary information of Example Vendor\r\n" + //$NON-NLS-1$
			"(\"Confidential Information\"). You shall not disclose such Confidential \r\n" + //$NON-NLS-1$
			" Information and shall use it only in accordance with the terms of the \r\n" + //$NON-NLS-1$
			" license agreement you entered into with Example Vendor.\r\n"; //$NON-NLS-1$
	
	// Feature ID: 1 color.
	
	/**
	 * The default value of the '{@link #getColor() <em>Color</em>}' attribute.
	 * @see #getColor()
	 */
	protected static final String COLOR_EDEFAULT = null;
	
	/**
	 * The cached value of the '{@link #getColor() <em>Color</em>}' attribute.
	 * @see #getColor()
	 */
	protected String color = COLOR_EDEFAULT;
	
	protected ACTIONPENImpl() {
		super();
	}
	
	@Override
	protected EClass eStaticClass() {
		return SimplepropertyPackage.Literals.ACTIONPEN;
	}
	
	@Override
	public String getColor() {
		return color;
	}
	
	@Override
	public void setColor(String newColor) {
		// There is no equality check, so setting the same value still notifies, with equal old and
		// new values.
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
				// Restoring COLOR_EDEFAULT (null) makes eIsSet report false afterwards.
				setColor(COLOR_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}
	
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				// With a null default this is color != null: "red" gives true and null gives
				// false.
				return COLOR_EDEFAULT == null ? color != null : !COLOR_EDEFAULT.equals(color);
		}
		return super.eIsSet(featureID);
	}
	
	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();
		
		// Only color is added after the inherited text, and a null color prints as " (color:
		// null)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (color: "); //$NON-NLS-1$
		result.append(color);
		result.append(')');
		return result.toString();
	}
	
} //ACTIONPENImpl
