package com.alnolix.ingedev.telium.goal.emf.DAL.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.DALPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.VERSION;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>VERSION</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.VERSIONImpl#getDALVersion <em>DAL Version</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.impl.VERSIONImpl#getThisVersion <em>This Version</em>}</li>
 * </ul>
 */
public class VERSIONImpl extends AbstractDalObjectImpl implements VERSION {
	/**
	 * <!-- begin-user-doc -->
	 * Node Copyright textual content
	 * <!-- end-user-doc -->
	 */
	public static final String copyright = "Copyright (c) 2011-2013 Example Vendor.\r\n1 Example Street, Example City.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Example Vendor\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Example Vendor.\r\n";

	/**
	 * The default value of the '{@link #getDALVersion() <em>DAL Version</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDALVersion()
	 * @generated
	 * @ordered
	 */
	protected static final String DAL_VERSION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDALVersion() <em>DAL Version</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDALVersion()
	 * @generated
	 * @ordered
	 */
	protected String dALVersion = DAL_VERSION_EDEFAULT;

	/**
	 * The default value of the '{@link #getThisVersion() <em>This Version</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getThisVersion()
	 * @generated
	 * @ordered
	 */
	protected static final String THIS_VERSION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getThisVersion() <em>This Version</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getThisVersion()
	 * @generated
	 * @ordered
	 */
	protected String thisVersion = THIS_VERSION_EDEFAULT;

	protected VERSIONImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DALPackage.Literals.VERSION;
	}

	@Override
	public String getDALVersion() {
		return dALVersion;
	}

	@Override
	public void setDALVersion(String newDALVersion) {
		String oldDALVersion = dALVersion;
		dALVersion = newDALVersion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldDALVersion, dALVersion));
	}

	@Override
	public String getThisVersion() {
		return thisVersion;
	}

	@Override
	public void setThisVersion(String newThisVersion) {
		String oldThisVersion = thisVersion;
		thisVersion = newThisVersion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldThisVersion, thisVersion));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getDALVersion();
			case 1:
				return getThisVersion();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setDALVersion((String)newValue);
				return;
			case 1:
				setThisVersion((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setDALVersion(DAL_VERSION_EDEFAULT);
				return;
			case 1:
				setThisVersion(THIS_VERSION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return DAL_VERSION_EDEFAULT == null ? dALVersion != null : !DAL_VERSION_EDEFAULT.equals(dALVersion);
			case 1:
				return THIS_VERSION_EDEFAULT == null ? thisVersion != null : !THIS_VERSION_EDEFAULT.equals(thisVersion);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (dALVersion: ");
		result.append(dALVersion);
		result.append(", thisVersion: ");
		result.append(thisVersion);
		result.append(')');
		return result.toString();
	}

} // VERSIONImpl
