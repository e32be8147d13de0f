/*
 * Holds the editable state of a virtual keyboard widget as an EMF model object: five string
 * attributes, one INPUTMODE child and seven PAGES children. Each string setter stores the value
 * and, when listeners are attached, sends one SET notification. Each child setter detaches the old
 * child, attaches the new one, then stores it through a matching basicSet method, and sends all
 * resulting notifications as one chain. The reflective methods eGet, eSet, eUnset and eIsSet map
 * the numeric feature IDs 28 to 40 onto these accessors and pass any other ID to the labeled
 * widget superclass.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.INPUTMODE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.PAGES;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SimplewidgetPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.VIRTUALKEYBOARD;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>VIRTUALKEYBOARD</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>
 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl.VIRTUALKEYBOARDImpl#getFillchar1
 * <em>Fillchar1</em>}</li>
 * <li>
 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl.VIRTUALKEYBOARDImpl#getFillchar2
 * <em>Fillchar2</em>}</li>
 * <li>
 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl.VIRTUALKEYBOARDImpl#getPasswordchar
 * <em>Passwordchar</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl.VIRTUALKEYBOARDImpl#getMode
 * <em>Mode</em>}</li>
 * <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl.VIRTUALKEYBOARDImpl#getMask
 * <em>Mask</em>}</li>
 * <li>
 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl.VIRTUALKEYBOARDImpl#getBinary
 * <em>Binary</em>}</li>
 * <li>
 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl.VIRTUALKEYBOARDImpl#getOctal
 * <em>Octal</em>}</li>
 * <li>
 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl.VIRTUALKEYBOARDImpl#getDecimal
 * <em>Decimal</em>}</li>
 * <li>
 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl.VIRTUALKEYBOARDImpl#getHexadecimal
 * <em>Hexadecimal</em>}</li>
 * <li>
 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl.VIRTUALKEYBOARDImpl#getAlphanumeric
 * <em>Alphanumeric</em>}</li>
 * <li>
 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl.VIRTUALKEYBOARDImpl#getAnychar
 * <em>Anychar</em>}</li>
 * <li>
 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl.VIRTUALKEYBOARDImpl#getUserchar
 * <em>Userchar</em>}</li>
 * <li>
 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl.VIRTUALKEYBOARDImpl#getUsermapping
 * <em>Usermapping</em>}</li>
 * </ul>
 * </p>
 */
public class VIRTUALKEYBOARDImpl extends ABSTRACTLABELEDWIDGETImpl implements VIRTUALKEYBOARD {
	public static final String copyright = "Copyright (c) 2011-2013 Northwind Devices.\r\n"
			+ "1, Sample Street, 00000 Sampletown, Exampleland.\r\n"
			+ "All rights reserved.\r\n"
			+ "\r\n"
			+ "This software is the confidential and proprietary information of Northwind Devices\r\n"
			+ "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"
			+ " Information and shall use it only in accordance with the terms of the \r\n"
			+ " license agreement you entered into with Northwind Devices.\r\n";

	/**
	 * The default value of the '{@link #getFillchar1() <em>Fillchar1</em>}'
	 * attribute.
	 * 
	 * @see #getFillchar1()
	 */
	protected static final String FILLCHAR1_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFillchar1() <em>Fillchar1</em>}'
	 * attribute.
	 * 
	 * @see #getFillchar1()
	 */
	protected String fillchar1 = FILLCHAR1_EDEFAULT;

	/**
	 * The default value of the '{@link #getFillchar2() <em>Fillchar2</em>}'
	 * attribute.
	 * 
	 * @see #getFillchar2()
	 */
	protected static final String FILLCHAR2_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFillchar2() <em>Fillchar2</em>}'
	 * attribute.
	 * 
	 * @see #getFillchar2()
	 */
	protected String fillchar2 = FILLCHAR2_EDEFAULT;

	/**
	 * The default value of the '{@link #getPasswordchar()
	 * <em>Passwordchar</em>}' attribute.
	 * 
	 * @see #getPasswordchar()
	 */
	protected static final String PASSWORDCHAR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPasswordchar() <em>Passwordchar</em>}'
	 * attribute.
	 * 
	 * @see #getPasswordchar()
	 */
	protected String passwordchar = PASSWORDCHAR_EDEFAULT;

	/**
	 * The cached value of the '{@link #getMode() <em>Mode</em>}' containment
	 * reference.
	 * 
	 * @see #getMode()
	 */
	protected com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.INPUTMODE mode;

	/**
	 * The default value of the '{@link #getMask() <em>Mask</em>}' attribute.
	 * 
	 * @see #getMask()
	 */
	protected static final String MASK_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMask() <em>Mask</em>}' attribute.
	 * 
	 * @see #getMask()
	 */
	protected String mask = MASK_EDEFAULT;

	/**
	 * The cached value of the '{@link #getBinary() <em>Binary</em>}' containment
	 * reference.
	 * 
	 * @see #getBinary()
	 */
	protected PAGES binary;

	/**
	 * The cached value of the '{@link #getOctal() <em>Octal</em>}' containment
	 * reference.
	 * 
	 * @see #getOctal()
	 */
	protected PAGES octal;

	/**
	 * The cached value of the '{@link #getDecimal() <em>Decimal</em>}'
	 * containment reference.
	 * 
	 * @see #getDecimal()
	 */
	protected PAGES decimal;

	/**
	 * The cached value of the '{@link #getHexadecimal() <em>Hexadecimal</em>}'
	 * containment reference.
	 * 
	 * @see #getHexadecimal()
	 */
	protected PAGES hexadecimal;

	/**
	 * The cached value of the '{@link #getAlphanumeric() <em>Alphanumeric</em>}'
	 * containment reference.
	 * 
	 * @see #getAlphanumeric()
	 */
	protected PAGES alphanumeric;

	/**
	 * The cached value of the '{@link #getAnychar() <em>Anychar</em>}'
	 * containment reference.
	 * 
	 * @see #getAnychar()
	 */
	protected PAGES anychar;

	/**
	 * The default value of the '{@link #getUserchar() <em>Userchar</em>}'
	 * attribute.
	 * 
	 * @see #getUserchar()
	 */
	protected static final String USERCHAR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUserchar() <em>Userchar</em>}'
	 * attribute.
	 * 
	 * @see #getUserchar()
	 */
	protected String userchar = USERCHAR_EDEFAULT;

	/**
	 * The cached value of the '{@link #getUsermapping() <em>Usermapping</em>}'
	 * containment reference.
	 * 
	 * @see #getUsermapping()
	 */
	protected PAGES usermapping;

	/**
	 * Protected, so callers outside the package and its subclasses cannot construct it directly;
	 * every attribute and child starts as null, because each default constant is null and the
	 * reference fields have no initializer.
	 */
	protected VIRTUALKEYBOARDImpl() {
		super();
	}

	/**
	 * EMF uses this metaclass for reflective access; the numeric feature IDs hard-coded in this
	 * class are positions within it.
	 */
	@Override
	protected EClass eStaticClass() {
		return SimplewidgetPackage.Literals.VIRTUALKEYBOARD;
	}

	@Override
	public String getFillchar1() {
		return fillchar1;
	}

	/**
	 * Attribute setter for feature 28 with no equality check, so setting the same string again
	 * still sends a SET notification whose old and new values are equal; null is accepted.
	 */
	@Override
	public void setFillchar1(String newFillchar1) {
		// The old value is read before the field is overwritten so the notification can carry both
		// values.
		String oldFillchar1 = fillchar1;
		fillchar1 = newFillchar1;
		// eNotificationRequired is false when no adapter listens or delivery is turned off, which
		// avoids building a notification object that nobody would receive.
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					28,
					oldFillchar1, fillchar1));
		}
	}

	@Override
	public String getFillchar2() {
		return fillchar2;
	}

	/**
	 * Same pattern as setFillchar1, reported as feature 29.
	 */
	@Override
	public void setFillchar2(String newFillchar2) {
		String oldFillchar2 = fillchar2;
		fillchar2 = newFillchar2;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					29,
					oldFillchar2, fillchar2));
		}
	}

	@Override
	public String getPasswordchar() {
		return passwordchar;
	}

	/**
	 * Same pattern as setFillchar1, reported as feature 30.
	 */
	@Override
	public void setPasswordchar(String newPasswordchar) {
		String oldPasswordchar = passwordchar;
		passwordchar = newPasswordchar;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					30,
					oldPasswordchar, passwordchar));
		}
	}

	@Override
	public com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.INPUTMODE getMode() {
		return mode;
	}

	/**
	 * Stores the child without touching the child's container link and records a SET notification
	 * for feature 31 in the chain instead of sending it. The caller must dispatch the returned
	 * chain. setMode and eInverseRemove rely on this split so the link changes and the field
	 * update are reported together.
	 */
	public NotificationChain basicSetMode(
			com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.INPUTMODE newMode,
			NotificationChain msgs) {
		com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.INPUTMODE oldMode = mode;
		mode = newMode;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					31, oldMode, newMode);
			// When no chain exists yet, the single notification becomes the chain; otherwise it is
			// appended, so a null input returns either null or a new chain.
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Containment setter. For example, with mode holding A and a call of setMode(B): A is
	 * detached, B is attached with this object as its container, the field becomes B, and SET(31,
	 * A, B) is sent after any notifications that detaching and attaching produced.
	 */
	@Override
	public void setMode(
			com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.INPUTMODE newMode) {
		// Identity comparison: passing the instance already held changes no links and only sends a
		// SET notification with equal old and new values.
		if (newMode != mode) {
			NotificationChain msgs = null;
			// The negative ID EOPPOSITE_FEATURE_BASE - 31 tells the old child that it was held
			// through feature 31 of a reference with no opposite, so it clears its container link.
			if (mode != null)
				msgs = ((InternalEObject) mode).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE
								- 31,
						null, msgs);
			// By EMF rules, eInverseAdd first removes the new child from any container it already
			// had, and then makes this object its container.
			if (newMode != null)
				msgs = ((InternalEObject) newMode).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE
								- 31,
						null, msgs);
			// The field is updated last so its notification follows those from the link changes,
			// and the whole chain is dispatched in one call.
			msgs = basicSetMode(newMode, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					31, newMode,
					newMode));
	}

	@Override
	public String getMask() {
		return mask;
	}

	/**
	 * Attribute setter for feature 32, following the same pattern as setFillchar1.
	 */
	@Override
	public void setMask(String newMask) {
		String oldMask = mask;
		mask = newMask;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					32, oldMask, mask));
		}
	}

	@Override
	public PAGES getBinary() {
		return binary;
	}

	/**
	 * Same split as basicSetMode for the binary PAGES child, feature 33: the field changes and the
	 * notification is queued but not sent.
	 */
	public NotificationChain basicSetBinary(PAGES newBinary,
			NotificationChain msgs) {
		PAGES oldBinary = binary;
		binary = newBinary;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					33, oldBinary,
					newBinary);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Containment setter for feature 33; it follows the same detach, attach, store and dispatch
	 * order as setMode.
	 */
	@Override
	public void setBinary(PAGES newBinary) {
		if (newBinary != binary) {
			NotificationChain msgs = null;
			if (binary != null)
				msgs = ((InternalEObject) binary).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE
								- 33,
						null, msgs);
			if (newBinary != null)
				msgs = ((InternalEObject) newBinary).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE
								- 33,
						null, msgs);
			msgs = basicSetBinary(newBinary, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					33, newBinary,
					newBinary));
	}

	@Override
	public PAGES getOctal() {
		return octal;
	}

	/**
	 * Queues the field change for feature 34 without touching the child's container link.
	 */
	public NotificationChain basicSetOctal(PAGES newOctal,
			NotificationChain msgs) {
		PAGES oldOctal = octal;
		octal = newOctal;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					34, oldOctal,
					newOctal);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Containment setter for feature 34, following the same order as setMode.
	 */
	@Override
	public void setOctal(PAGES newOctal) {
		if (newOctal != octal) {
			NotificationChain msgs = null;
			if (octal != null)
				msgs = ((InternalEObject) octal).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE
								- 34,
						null, msgs);
			if (newOctal != null)
				msgs = ((InternalEObject) newOctal).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE
								- 34,
						null, msgs);
			msgs = basicSetOctal(newOctal, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					34, newOctal,
					newOctal));
	}

	@Override
	public PAGES getDecimal() {
		return decimal;
	}

	/**
	 * Queues the field change for feature 35 without touching the child's container link.
	 */
	public NotificationChain basicSetDecimal(PAGES newDecimal,
			NotificationChain msgs) {
		PAGES oldDecimal = decimal;
		decimal = newDecimal;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					35, oldDecimal,
					newDecimal);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Containment setter for feature 35, following the same order as setMode.
	 */
	@Override
	public void setDecimal(PAGES newDecimal) {
		if (newDecimal != decimal) {
			NotificationChain msgs = null;
			if (decimal != null)
				msgs = ((InternalEObject) decimal).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE
								- 35,
						null, msgs);
			if (newDecimal != null)
				msgs = ((InternalEObject) newDecimal).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE
								- 35,
						null, msgs);
			msgs = basicSetDecimal(newDecimal, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					35, newDecimal,
					newDecimal));
	}

	@Override
	public PAGES getHexadecimal() {
		return hexadecimal;
	}

	/**
	 * Queues the field change for feature 36 without touching the child's container link.
	 */
	public NotificationChain basicSetHexadecimal(PAGES newHexadecimal,
			NotificationChain msgs) {
		PAGES oldHexadecimal = hexadecimal;
		hexadecimal = newHexadecimal;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					36,
					oldHexadecimal, newHexadecimal);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Containment setter for feature 36, following the same order as setMode.
	 */
	@Override
	public void setHexadecimal(PAGES newHexadecimal) {
		if (newHexadecimal != hexadecimal) {
			NotificationChain msgs = null;
			if (hexadecimal != null)
				msgs = ((InternalEObject) hexadecimal).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE
								- 36,
						null, msgs);
			if (newHexadecimal != null)
				msgs = ((InternalEObject) newHexadecimal).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE
								- 36,
						null, msgs);
			msgs = basicSetHexadecimal(newHexadecimal, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					36,
					newHexadecimal, newHexadecimal));
	}

	@Override
	public PAGES getAlphanumeric() {
		return alphanumeric;
	}

	/**
	 * Queues the field change for feature 37 without touching the child's container link.
	 */
	public NotificationChain basicSetAlphanumeric(PAGES newAlphanumeric,
			NotificationChain msgs) {
		PAGES oldAlphanumeric = alphanumeric;
		alphanumeric = newAlphanumeric;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					37,
					oldAlphanumeric, newAlphanumeric);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Containment setter for feature 37, following the same order as setMode.
	 */
	@Override
	public void setAlphanumeric(PAGES newAlphanumeric) {
		if (newAlphanumeric != alphanumeric) {
			NotificationChain msgs = null;
			if (alphanumeric != null)
				msgs = ((InternalEObject) alphanumeric).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE
								- 37,
						null, msgs);
			if (newAlphanumeric != null)
				msgs = ((InternalEObject) newAlphanumeric).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE
								- 37,
						null, msgs);
			msgs = basicSetAlphanumeric(newAlphanumeric, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					37,
					newAlphanumeric, newAlphanumeric));
	}

	@Override
	public PAGES getAnychar() {
		return anychar;
	}

	/**
	 * Queues the field change for feature 38 without touching the child's container link.
	 */
	public NotificationChain basicSetAnychar(PAGES newAnychar,
			NotificationChain msgs) {
		PAGES oldAnychar = anychar;
		anychar = newAnychar;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					38, oldAnychar,
					newAnychar);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Containment setter for feature 38, following the same order as setMode.
	 */
	@Override
	public void setAnychar(PAGES newAnychar) {
		if (newAnychar != anychar) {
			NotificationChain msgs = null;
			if (anychar != null)
				msgs = ((InternalEObject) anychar).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE
								- 38,
						null, msgs);
			if (newAnychar != null)
				msgs = ((InternalEObject) newAnychar).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE
								- 38,
						null, msgs);
			msgs = basicSetAnychar(newAnychar, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					38, newAnychar,
					newAnychar));
	}

	@Override
	public String getUserchar() {
		return userchar;
	}

	/**
	 * Attribute setter for feature 39, following the same pattern as setFillchar1.
	 */
	@Override
	public void setUserchar(String newUserchar) {
		String oldUserchar = userchar;
		userchar = newUserchar;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					39, oldUserchar,
					userchar));
		}
	}

	@Override
	public PAGES getUsermapping() {
		return usermapping;
	}

	/**
	 * Queues the field change for feature 40 without touching the child's container link.
	 */
	public NotificationChain basicSetUsermapping(PAGES newUsermapping,
			NotificationChain msgs) {
		PAGES oldUsermapping = usermapping;
		usermapping = newUsermapping;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					40,
					oldUsermapping, newUsermapping);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Containment setter for feature 40, following the same order as setMode.
	 */
	@Override
	public void setUsermapping(PAGES newUsermapping) {
		if (newUsermapping != usermapping) {
			NotificationChain msgs = null;
			if (usermapping != null)
				msgs = ((InternalEObject) usermapping).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE
								- 40,
						null, msgs);
			if (newUsermapping != null)
				msgs = ((InternalEObject) newUsermapping).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE
								- 40,
						null, msgs);
			msgs = basicSetUsermapping(newUsermapping, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					40,
					newUsermapping, newUsermapping));
	}

	/**
	 * A child calls this when it leaves this container, for example when it is attached elsewhere.
	 * Only the field is cleared, through the basicSet method, so no inverse call is sent back to
	 * the child. The string features 28, 29, 30, 32 and 39 have no cases here.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		// Only the containment references of this class are handled here
		switch (featureID) {
			case 31:
				return basicSetMode(
						null,
						msgs);
			case 33:
				return basicSetBinary(null, msgs);
			case 34:
				return basicSetOctal(null, msgs);
			case 35:
				return basicSetDecimal(null, msgs);
			case 36:
				return basicSetHexadecimal(null, msgs);
			case 37:
				return basicSetAlphanumeric(null, msgs);
			case 38:
				return basicSetAnychar(null, msgs);
			case 40:
				return basicSetUsermapping(null, msgs);
		}
		// IDs not handled here, including those of inherited features, are passed to the
		// superclass.
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * The resolve and coreType flags do not affect this class's features; each ID simply returns
	 * its field through the getter.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Feature IDs 28 to 40 belong to this class; others go to the superclass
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
				return getBinary();
			case 34:
				return getOctal();
			case 35:
				return getDecimal();
			case 36:
				return getHexadecimal();
			case 37:
				return getAlphanumeric();
			case 38:
				return getAnychar();
			case 39:
				return getUserchar();
			case 40:
				return getUsermapping();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Each value is cast to the feature's type, so a value of the wrong type throws
	 * ClassCastException before any state changes. Going through the public setters keeps
	 * containment links and notifications the same as in direct calls.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 28:
				setFillchar1((String) newValue);
				return;
			case 29:
				setFillchar2((String) newValue);
				return;
			case 30:
				setPasswordchar((String) newValue);
				return;
			case 31:
				setMode((com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.INPUTMODE) newValue);
				return;
			case 32:
				setMask((String) newValue);
				return;
			case 33:
				setBinary((PAGES) newValue);
				return;
			case 34:
				setOctal((PAGES) newValue);
				return;
			case 35:
				setDecimal((PAGES) newValue);
				return;
			case 36:
				setHexadecimal((PAGES) newValue);
				return;
			case 37:
				setAlphanumeric((PAGES) newValue);
				return;
			case 38:
				setAnychar((PAGES) newValue);
				return;
			case 39:
				setUserchar((String) newValue);
				return;
			case 40:
				setUsermapping((PAGES) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Every default is null, so unsetting stores null. The references go through the full setters,
	 * so the old child is also detached from this container.
	 */
	@Override
	public void eUnset(int featureID) {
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
				setMode((com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.INPUTMODE) null);
				return;
			case 32:
				setMask(MASK_EDEFAULT);
				return;
			case 33:
				setBinary((PAGES) null);
				return;
			case 34:
				setOctal((PAGES) null);
				return;
			case 35:
				setDecimal((PAGES) null);
				return;
			case 36:
				setHexadecimal((PAGES) null);
				return;
			case 37:
				setAlphanumeric((PAGES) null);
				return;
			case 38:
				setAnychar((PAGES) null);
				return;
			case 39:
				setUserchar(USERCHAR_EDEFAULT);
				return;
			case 40:
				setUsermapping((PAGES) null);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * True when a feature differs from its default. With all defaults null, each case reduces to a
	 * not-null check; the ternary form of the string cases would still work if a default became
	 * non-null.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 28:
				// Example: fillchar1 holding "*" gives true, and fillchar1 holding null gives
				// false.
				return FILLCHAR1_EDEFAULT == null ? fillchar1 != null : !FILLCHAR1_EDEFAULT
						.equals(fillchar1);
			case 29:
				return FILLCHAR2_EDEFAULT == null ? fillchar2 != null : !FILLCHAR2_EDEFAULT
						.equals(fillchar2);
			case 30:
				return PASSWORDCHAR_EDEFAULT == null ? passwordchar != null
						: !PASSWORDCHAR_EDEFAULT.equals(passwordchar);
			case 31:
				return mode != null;
			case 32:
				return MASK_EDEFAULT == null ? mask != null : !MASK_EDEFAULT.equals(mask);
			case 33:
				return binary != null;
			case 34:
				return octal != null;
			case 35:
				return decimal != null;
			case 36:
				return hexadecimal != null;
			case 37:
				return alphanumeric != null;
			case 38:
				return anychar != null;
			case 39:
				return USERCHAR_EDEFAULT == null ? userchar != null
						: !USERCHAR_EDEFAULT.equals(userchar);
			case 40:
				return usermapping != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Appends only the five string attributes; the INPUTMODE and PAGES children are left out.
	 */
	@Override
	public String toString() {
		// For an unresolved proxy, only the inherited text is returned, without the attribute
		// list.
		if (eIsProxy()) return super.toString();

		// A null attribute prints as the word null, so fillchar1 "*" with all other attributes
		// null appends " (fillchar1: *, fillchar2: null, passwordchar: null, mask: null, userchar:
		// null)".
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

} // VIRTUALKEYBOARDImpl
