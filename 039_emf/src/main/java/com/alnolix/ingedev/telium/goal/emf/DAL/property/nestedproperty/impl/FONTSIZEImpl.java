/*
 * Holds one font-size attribute, Height, as a FONTSIZES literal, with a separate heightESet flag
 * recording whether it was ever explicitly set. setHeight and unsetHeight are the only code that
 * changes the value and the flag together, and the reflective eGet, eSet, eUnset and eIsSet route
 * feature id 1 to them and pass every other id to NESTED_PROPERTYImpl. Listeners get a
 * notification only when eNotificationRequired() reports that someone is listening.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.FONTSIZES;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.impl.NESTED_PROPERTYImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.FONTSIZE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.NestedpropertyPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>FONTSIZE</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.impl.FONTSIZEImpl#getHeight <em>Height</em>}</li>
 * </ul>
 * </p>
 */
public class FONTSIZEImpl extends NESTED_PROPERTYImpl implements FONTSIZE {
	public static final String copyright = "Copyright (c) 2011-2013 Examplecorp.\r\n"
		    + "1, Sample Street, 00000 Sampletown.\r\n"
		    + "All rights reserved.\r\n"
		    + "\r\n"
		    + "This software is the confidential and proprietary information of Examplecorp\r\n"
		    + "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"
		    + " Information and shall use it only in accordance with the terms of the \r\n"
		    + " license agreement you entered into with Examplecorp.\r\n";

	/**
	 * The default value of the '{@link #getHeight() <em>Height</em>}' attribute.
	 * @see #getHeight()
	 */
	protected static final FONTSIZES HEIGHT_EDEFAULT = FONTSIZES._AUTOMATIC_;

	/**
	 * The cached value of the '{@link #getHeight() <em>Height</em>}' attribute.
	 * @see #getHeight()
	 */
	protected FONTSIZES height = HEIGHT_EDEFAULT;

	/**
	 * This is true if the Height attribute has been set.
	 */
	protected boolean heightESet;

	protected FONTSIZEImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return NestedpropertyPackage.Literals.FONTSIZE;
	}

	@Override
	public FONTSIZES getHeight() {
		return height;
	}

	@Override
	public void setHeight(FONTSIZES newHeight) {
		FONTSIZES oldHeight = height;
		// A null argument is replaced by HEIGHT_EDEFAULT, so height is never null; setHeight(null)
		// stores _AUTOMATIC_ yet still sets the flag, so isSetHeight() then returns true.
		height = newHeight == null ? HEIGHT_EDEFAULT : newHeight;
		boolean oldHeightESet = heightESet;
		heightESet = true;
		if (eNotificationRequired()) {
			// The last argument tells listeners whether the attribute was unset before this call;
			// the first setHeight after construction passes true.
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldHeight, height, !oldHeightESet));
		}
	}

	@Override
	public void unsetHeight() {
		FONTSIZES oldHeight = height;
		boolean oldHeightESet = heightESet;
		height = HEIGHT_EDEFAULT;
		heightESet = false;
		if (eNotificationRequired()) {
			// Passes the previous flag so listeners can tell a real unset from unsetting an
			// attribute that was never set, which still notifies but with false.
			eNotify(new ENotificationImpl(this, Notification.UNSET, 1, oldHeight, HEIGHT_EDEFAULT, oldHeightESet));
		}
	}

	@Override
	public boolean isSetHeight() {
		return heightESet;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 1:
			return getHeight();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 1:
			setHeight((FONTSIZES)newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 1:
			// Unlike setHeight(HEIGHT_EDEFAULT), this clears the flag, so eIsSet(1) becomes false.
			unsetHeight();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 1:
			// The flag decides, not a comparison with the default, so a height explicitly set to
			// _AUTOMATIC_ counts as set.
			return isSetHeight();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (height: ");
		// Prints <unset> whenever the flag is false, even though height then holds _AUTOMATIC_.
		if (heightESet) result.append(height); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

}
