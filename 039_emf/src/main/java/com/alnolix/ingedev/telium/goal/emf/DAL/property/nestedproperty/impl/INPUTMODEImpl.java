package com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.BOOL;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.impl.NESTED_PROPERTYImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.INPUTMODE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.NestedpropertyPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>INPUTMODE</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.impl.INPUTMODEImpl#getReplace <em>Replace</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.impl.INPUTMODEImpl#getPassword <em>Password</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.impl.INPUTMODEImpl#getZeroSignificant <em>Zero Significant</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.impl.INPUTMODEImpl#getPrompt <em>Prompt</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.impl.INPUTMODEImpl#getBlank <em>Blank</em>}</li>
 * </ul>
 * </p>
 */
public class INPUTMODEImpl extends NESTED_PROPERTYImpl implements INPUTMODE {
	/**
	 * All five attributes are BOOL with default _AUTOMATIC_, and none keeps a set flag. An
	 * attribute counts as set only while it holds something other than _AUTOMATIC_.
	 */
	public static final String copyright = "Copyright (c) 2011-2013 Examplecorp.\r\n"
		    + "1, Sample Street, 00000 Sampletown.\r\n"
		    + "All rights reserved.\r\n"
		    + "\r\n"
		    + "This software is the confidential and proprietary information of Examplecorp\r\n"
		    + "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"
		    + " Information and shall use it only in accordance with the terms of the \r\n"
		    + " license agreement you entered into with Examplecorp.\r\n";

	/**
	 * The default value of the '{@link #getReplace() <em>Replace</em>}' attribute.
	 * @see #getReplace()
	 */
	protected static final BOOL REPLACE_EDEFAULT = BOOL._AUTOMATIC_;

	/**
	 * The cached value of the '{@link #getReplace() <em>Replace</em>}' attribute.
	 * @see #getReplace()
	 */
	protected BOOL replace = REPLACE_EDEFAULT;

	/**
	 * The default value of the '{@link #getPassword() <em>Password</em>}' attribute.
	 * @see #getPassword()
	 */
	protected static final BOOL PASSWORD_EDEFAULT = BOOL._AUTOMATIC_;

	/**
	 * The cached value of the '{@link #getPassword() <em>Password</em>}' attribute.
	 * @see #getPassword()
	 */
	protected BOOL password = PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #getZeroSignificant() <em>Zero Significant</em>}' attribute.
	 * @see #getZeroSignificant()
	 */
	protected static final BOOL ZERO_SIGNIFICANT_EDEFAULT = BOOL._AUTOMATIC_;

	/**
	 * The cached value of the '{@link #getZeroSignificant() <em>Zero Significant</em>}' attribute.
	 * @see #getZeroSignificant()
	 */
	protected BOOL zeroSignificant = ZERO_SIGNIFICANT_EDEFAULT;

	/**
	 * The default value of the '{@link #getPrompt() <em>Prompt</em>}' attribute.
	 * @see #getPrompt()
	 */
	protected static final BOOL PROMPT_EDEFAULT = BOOL._AUTOMATIC_;

	/**
	 * The cached value of the '{@link #getPrompt() <em>Prompt</em>}' attribute.
	 * @see #getPrompt()
	 */
	protected BOOL prompt = PROMPT_EDEFAULT;

	/**
	 * The default value of the '{@link #getBlank() <em>Blank</em>}' attribute.
	 * @see #getBlank()
	 */
	protected static final BOOL BLANK_EDEFAULT = BOOL._AUTOMATIC_;

	/**
	 * The cached value of the '{@link #getBlank() <em>Blank</em>}' attribute.
	 * @see #getBlank()
	 */
	protected BOOL blank = BLANK_EDEFAULT;

	protected INPUTMODEImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return NestedpropertyPackage.Literals.INPUTMODE;
	}

	@Override
	public BOOL getReplace() {
		return replace;
	}

	@Override
	public void setReplace(BOOL newReplace) {
		BOOL oldReplace = replace;
		// Null is stored as _AUTOMATIC_, so after setReplace(null) eIsSet reports the attribute as
		// not set.
		replace = newReplace == null ? REPLACE_EDEFAULT : newReplace;
		if (eNotificationRequired()) {
			// Notifies on every call while listeners are attached, including a set to the same
			// value. ID 1 must match case 1 in the switches below.
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldReplace, replace));
		}
	}

	@Override
	public BOOL getPassword() {
		return password;
	}

	@Override
	public void setPassword(BOOL newPassword) {
		BOOL oldPassword = password;
		password = newPassword == null ? PASSWORD_EDEFAULT : newPassword;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldPassword, password));
		}
	}

	@Override
	public BOOL getZeroSignificant() {
		return zeroSignificant;
	}

	@Override
	public void setZeroSignificant(BOOL newZeroSignificant) {
		BOOL oldZeroSignificant = zeroSignificant;
		zeroSignificant = newZeroSignificant == null ? ZERO_SIGNIFICANT_EDEFAULT : newZeroSignificant;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldZeroSignificant, zeroSignificant));
		}
	}

	@Override
	public BOOL getPrompt() {
		return prompt;
	}

	@Override
	public void setPrompt(BOOL newPrompt) {
		BOOL oldPrompt = prompt;
		prompt = newPrompt == null ? PROMPT_EDEFAULT : newPrompt;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldPrompt, prompt));
		}
	}

	@Override
	public BOOL getBlank() {
		return blank;
	}

	@Override
	public void setBlank(BOOL newBlank) {
		BOOL oldBlank = blank;
		blank = newBlank == null ? BLANK_EDEFAULT : newBlank;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldBlank, blank));
		}
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 1:
			return getReplace();
		case 2:
			return getPassword();
		case 3:
			return getZeroSignificant();
		case 4:
			return getPrompt();
		case 5:
			return getBlank();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 1:
			// A non-BOOL value fails the cast with ClassCastException. Null passes and becomes
			// _AUTOMATIC_ in the setter.
			setReplace((BOOL)newValue);
			return;
		case 2:
			setPassword((BOOL)newValue);
			return;
		case 3:
			setZeroSignificant((BOOL)newValue);
			return;
		case 4:
			setPrompt((BOOL)newValue);
			return;
		case 5:
			setBlank((BOOL)newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 1:
			// Unsetting is a set to _AUTOMATIC_ through the setter, so listeners get a SET
			// notification, not an UNSET one.
			setReplace(REPLACE_EDEFAULT);
			return;
		case 2:
			setPassword(PASSWORD_EDEFAULT);
			return;
		case 3:
			setZeroSignificant(ZERO_SIGNIFICANT_EDEFAULT);
			return;
		case 4:
			setPrompt(PROMPT_EDEFAULT);
			return;
		case 5:
			setBlank(BLANK_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 1:
			// This reference comparison relies on each BOOL value being a single shared instance.
			// Setting _AUTOMATIC_ explicitly cannot be told apart from never setting it.
			return replace != REPLACE_EDEFAULT;
		case 2:
			return password != PASSWORD_EDEFAULT;
		case 3:
			return zeroSignificant != ZERO_SIGNIFICANT_EDEFAULT;
		case 4:
			return prompt != PROMPT_EDEFAULT;
		case 5:
			return blank != BLANK_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass text, without attribute values.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (replace: ");
		// Values are printed directly, with no <unset> marker, because no set flags exist.
		result.append(replace);
		result.append(", password: ");
		result.append(password);
		result.append(", zeroSignificant: ");
		result.append(zeroSignificant);
		result.append(", prompt: ");
		result.append(prompt);
		result.append(", blank: ");
		result.append(blank);
		result.append(')');
		return result.toString();
	}

}
