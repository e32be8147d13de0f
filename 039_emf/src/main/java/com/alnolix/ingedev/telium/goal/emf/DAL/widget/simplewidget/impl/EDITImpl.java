/*
 * Backs an edit widget model object that adds six features, with feature ids 28 to 33, on top of
 * ABSTRACTLABELEDWIDGETImpl: five nullable strings (fillchar1, fillchar2, passwordchar, mask,
 * userchar) and the contained INPUTMODE object held in mode. The typed setters store a value and,
 * when listeners are attached, send an EMF SET notification carrying the feature id. The
 * reflective eGet, eSet, eUnset and eIsSet switch on the same ids and pass every other id to the
 * superclass, so these numbers must stay in step with the package's feature numbering. Mode is a
 * containment rather than a plain value, so setMode, basicSetMode and eInverseRemove work together
 * to keep the child's container link and this field consistent.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.INPUTMODE;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.EDIT;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SimplewidgetPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>EDIT</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl.EDITImpl#getFillchar1 <em>Fillchar1</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl.EDITImpl#getFillchar2 <em>Fillchar2</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl.EDITImpl#getPasswordchar <em>Passwordchar</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl.EDITImpl#getMode <em>Mode</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl.EDITImpl#getMask <em>Mask</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl.EDITImpl#getUserchar <em>Userchar</em>}</li>
 * </ul>
 * </p>
 */
public class EDITImpl extends ABSTRACTLABELEDWIDGETImpl implements EDIT {

	public static final String copyright = "Copyright (c) 2011-2013 Example Corp.\r\n1 Example Street, 00000 Sampletown.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Example Corp\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Example Corp.\r\n";

	/**
	 * The default value of the '{@link #getFillchar1() <em>Fillchar1</em>}' attribute.
	 * @see #getFillchar1()
	 */
	protected static final String FILLCHAR1_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFillchar1() <em>Fillchar1</em>}' attribute.
	 * @see #getFillchar1()
	 */
	protected String fillchar1 = FILLCHAR1_EDEFAULT;

	/**
	 * The default value of the '{@link #getFillchar2() <em>Fillchar2</em>}' attribute.
	 * @see #getFillchar2()
	 */
	protected static final String FILLCHAR2_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFillchar2() <em>Fillchar2</em>}' attribute.
	 * @see #getFillchar2()
	 */
	protected String fillchar2 = FILLCHAR2_EDEFAULT;

	/**
	 * The default value of the '{@link #getPasswordchar() <em>Passwordchar</em>}' attribute.
	 * @see #getPasswordchar()
	 */
	protected static final String PASSWORDCHAR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPasswordchar() <em>Passwordchar</em>}' attribute.
	 * @see #getPasswordchar()
	 */
	protected String passwordchar = PASSWORDCHAR_EDEFAULT;

	/**
	 * The cached value of the '{@link #getMode() <em>Mode</em>}' containment reference.
	 * @see #getMode()
	 */
	protected INPUTMODE mode;

	/**
	 * The default value of the '{@link #getMask() <em>Mask</em>}' attribute.
	 * @see #getMask()
	 */
	protected static final String MASK_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMask() <em>Mask</em>}' attribute.
	 * @see #getMask()
	 */
	protected String mask = MASK_EDEFAULT;

	/**
	 * The default value of the '{@link #getUserchar() <em>Userchar</em>}' attribute.
	 * @see #getUserchar()
	 */
	protected static final String USERCHAR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUserchar() <em>Userchar</em>}' attribute.
	 * @see #getUserchar()
	 */
	protected String userchar = USERCHAR_EDEFAULT;

	protected EDITImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Ties this object to the EDIT metaclass, and reflective access resolves feature ids 28 to
		// 33 against it.
		return SimplewidgetPackage.Literals.EDIT;
	}

	@Override
	public String getFillchar1() {
		return fillchar1;
	}

	@Override
	public void setFillchar1(String newFillchar1) {
		// There is no equality check, so setting the same string again still fires a SET
		// notification whose old and new values are equal.
		String oldFillchar1 = fillchar1;
		fillchar1 = newFillchar1;
		// The notification object is built only when some adapter is listening, which keeps plain
		// setter calls cheap.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 28, oldFillchar1, fillchar1));
	}

	@Override
	public String getFillchar2() {
		return fillchar2;
	}

	@Override
	public void setFillchar2(String newFillchar2) {
		String oldFillchar2 = fillchar2;
		fillchar2 = newFillchar2;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 29, oldFillchar2, fillchar2));
	}

	@Override
	public String getPasswordchar() {
		return passwordchar;
	}

	@Override
	public void setPasswordchar(String newPasswordchar) {
		String oldPasswordchar = passwordchar;
		passwordchar = newPasswordchar;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 30, oldPasswordchar, passwordchar));
	}

	@Override
	public INPUTMODE getMode() {
		return mode;
	}

	/**
	 * Swaps the field without touching the child's container link. It also appends the SET
	 * notification to msgs, or starts the chain when msgs is null, instead of sending it, so the
	 * caller can dispatch everything at once. It is used by setMode after the inverse updates are
	 * done, and by eInverseRemove when the child is detached from its own side.
	 */
	public NotificationChain basicSetMode(INPUTMODE newMode, NotificationChain msgs) {
		INPUTMODE oldMode = mode;
		mode = newMode;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 31, oldMode, newMode);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setMode(INPUTMODE newMode) {
		// The comparison is by identity. Example: if mode is b and newMode is a, b is told to drop
		// its container link, a is attached to this object, the field becomes a, and the collected
		// chain is dispatched once. If newMode is the same object as mode, nothing is relinked and
		// only a SET notification with identical old and new values goes out.
		if (newMode != mode) {
			NotificationChain msgs = null;
			if (mode != null)
				msgs = ((InternalEObject)mode).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 31, null, msgs);
			if (newMode != null)
				msgs = ((InternalEObject)newMode).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 31, null, msgs);
			msgs = basicSetMode(newMode, msgs);
			// msgs stays null when no listener wanted notifications and neither inverse call
			// produced any, so the dispatch is guarded.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 31, newMode, newMode));
	}

	@Override
	public String getMask() {
		return mask;
	}

	@Override
	public void setMask(String newMask) {
		String oldMask = mask;
		mask = newMask;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 32, oldMask, mask));
	}

	@Override
	public String getUserchar() {
		return userchar;
	}

	@Override
	public void setUserchar(String newUserchar) {
		String oldUserchar = userchar;
		userchar = newUserchar;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 33, oldUserchar, userchar));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Reached when a contained mode is removed from this object from the child's end. Only the
		// field is cleared, through basicSetMode, because going through setMode would call
		// eInverseRemove on that child a second time.
		switch (featureID) {
			case 31:
				return basicSetMode(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Ids 28 to 33 map straight to this class's getters, so the resolve and coreType flags
		// matter only for ids handed up to the superclass.
		switch (featureID) {
			case 28:
				return getFillchar1();
			case 29:
				return getFillchar2();
			case 30:
				return getPasswordchar();
			case 31:
				return getMode();
			case 32:
				return getMask();
			case 33:
				return getUserchar();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// newValue is cast to the feature's type, so a value of the wrong type throws
		// ClassCastException. Mode goes through setMode so that the containment bookkeeping still
		// runs.
		switch (featureID) {
			case 28:
				setFillchar1((String)newValue);
				return;
			case 29:
				setFillchar2((String)newValue);
				return;
			case 30:
				setPasswordchar((String)newValue);
				return;
			case 31:
				setMode((INPUTMODE)newValue);
				return;
			case 32:
				setMask((String)newValue);
				return;
			case 33:
				setUserchar((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Restores each feature to its default, which is null for all six. Mode is cleared through
		// setMode, so the old child is detached from this container.
		switch (featureID) {
			case 28:
				setFillchar1(FILLCHAR1_EDEFAULT);
				return;
			case 29:
				setFillchar2(FILLCHAR2_EDEFAULT);
				return;
			case 30:
				setPasswordchar(PASSWORDCHAR_EDEFAULT);
				return;
			case 31:
				setMode((INPUTMODE)null);
				return;
			case 32:
				setMask(MASK_EDEFAULT);
				return;
			case 33:
				setUserchar(USERCHAR_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// A feature counts as set when it differs from its default. All defaults are null, so each
		// string case reduces to a non-null test, and an empty string counts as set. The ternary
		// form still works if a default is changed to a non-null value.
		switch (featureID) {
			case 28:
				return FILLCHAR1_EDEFAULT == null ? fillchar1 != null : !FILLCHAR1_EDEFAULT.equals(fillchar1);
			case 29:
				return FILLCHAR2_EDEFAULT == null ? fillchar2 != null : !FILLCHAR2_EDEFAULT.equals(fillchar2);
			case 30:
				return PASSWORDCHAR_EDEFAULT == null ? passwordchar != null : !PASSWORDCHAR_EDEFAULT.equals(passwordchar);
			case 31:
				return mode != null;
			case 32:
				return MASK_EDEFAULT == null ? mask != null : !MASK_EDEFAULT.equals(mask);
			case 33:
				return USERCHAR_EDEFAULT == null ? userchar != null : !USERCHAR_EDEFAULT.equals(userchar);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, since it stands for an object whose attributes
		// are not loaded.
		if (eIsProxy()) return super.toString();

		// Appends the five strings after the superclass text but leaves out the contained mode.
		// Example: with fillchar1 set to "*" and the rest null, the output ends with " (fillchar1:
		// *, fillchar2: null, passwordchar: null, mask: null, userchar: null)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (fillchar1: ");
		result.append(fillchar1);
		result.append(", fillchar2: ");
		result.append(fillchar2);
		result.append(", passwordchar: ");
		result.append(passwordchar);
		result.append(", mask: ");
		result.append(mask);
		result.append(", userchar: ");
		result.append(userchar);
		result.append(')');
		return result.toString();
	}

} //EDITImpl
