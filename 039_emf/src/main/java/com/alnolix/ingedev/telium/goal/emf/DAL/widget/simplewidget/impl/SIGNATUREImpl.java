package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.impl.SIMPLEWIDGETImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SIGNATURE;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SimplewidgetPackage;

import java.math.BigInteger;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>SIGNATURE</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl.SIGNATUREImpl#getPenwidth <em>Penwidth</em>}</li>
 * </ul>
 *
 * @generated
 */
public class SIGNATUREImpl extends SIMPLEWIDGETImpl implements SIGNATURE {
	/**
	 * @generated not
	 */
	public static final String copyright = "Copyright (c) 2011-2013 Examplecorp.\r\n" + 
			"1, example avenue, 00000 Sampletown, Exampleland.\r\n" + 
			"All rights reserved.\r\n" + 
			"\r\n" + 
			"This software is the confidential and proprietary information of Examplecorp\r\n" + 
			"(\"Confidential Information\"). You shall not disclose such Confidential \r\n" + 
			" Information and shall use it only in accordance with the terms of the \r\n" + 
			" license agreement you entered into with Examplecorp.\r\n";
	/**
	 * The default value of the '{@link #getPenwidth() <em>Penwidth</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPenwidth()
	 * @generated
	 * @ordered
	 */
	protected static final BigInteger PENWIDTH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPenwidth() <em>Penwidth</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPenwidth()
	 * @generated
	 * @ordered
	 */
	protected BigInteger penwidth = PENWIDTH_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected SIGNATUREImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return SimplewidgetPackage.Literals.SIGNATURE;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public BigInteger getPenwidth() {
		return penwidth;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setPenwidth(BigInteger newPenwidth) {
		BigInteger oldPenwidth = penwidth;
		penwidth = newPenwidth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 26, oldPenwidth, penwidth));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 26:
				return getPenwidth();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 26:
				setPenwidth((BigInteger)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 26:
				setPenwidth(PENWIDTH_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 26:
				return PENWIDTH_EDEFAULT == null ? penwidth != null : !PENWIDTH_EDEFAULT.equals(penwidth);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (penwidth: ");
		result.append(penwidth);
		result.append(')');
		return result.toString();
	}

} // SIGNATUREImpl
