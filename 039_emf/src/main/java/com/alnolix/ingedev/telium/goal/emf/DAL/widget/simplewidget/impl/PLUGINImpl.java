package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.impl.SIMPLEWIDGETImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PLUGIN;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SimplewidgetPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>PLUGIN</b></em>'.
 * 
 */
public class PLUGINImpl extends SIMPLEWIDGETImpl implements PLUGIN {
	/**
	 * PLUGIN widget with one optional String attribute, mimetype, at feature id 26. Every
	 * other id is delegated to SIMPLEWIDGETImpl.
	 */
	protected PLUGINImpl() {
		super();

	}

	@Override
	protected EClass eStaticClass() {
		return SimplewidgetPackage.Literals.PLUGIN;
	}

	/**
	 * The default value of the '{@link #getMimetype() <em>Mimetype</em>}'
	 * attribute.
	 */
	protected static final String MIMETYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMimetype() <em>Mimetype</em>}'
	 * attribute.
	 */
	protected String mimetype = MIMETYPE_EDEFAULT;

	@Override
	public String getMimetype() {
		return mimetype;
	}

	@Override
	public void setMimetype(String newMimetype) {
		// Stores null as is, and notifies even when the value is unchanged. There is no set flag
		// for this attribute.
		String oldMimetype = mimetype;
		mimetype = newMimetype;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 26, oldMimetype, mimetype));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 26:
			return getMimetype();
		default:
			return super.eGet(featureID, resolve, coreType);
		}
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 26:
			// The cast throws ClassCastException for anything but a String or null.
			setMimetype((String) newValue);
			return;
		default:
			super.eSet(featureID, newValue);
			return;
		}
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 26:
			// Unsetting writes the null default, so it leaves the same state as eSet with null.
			setMimetype(MIMETYPE_EDEFAULT);
			return;
		default:
			super.eUnset(featureID);
			return;
		}
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 26:
			// Set means non-null, since the default is null. An empty mimetype still counts as set.
			return MIMETYPE_EDEFAULT == null ? mimetype != null : !MIMETYPE_EDEFAULT.equals(mimetype);
		default:
			return super.eIsSet(featureID);
		}
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		// A null mimetype prints as null.
		result.append(" (mimetype: ");
		result.append(mimetype);
		result.append(')');
		return result.toString();
	}

	public static final String	copyright	= "Copyright (c) 2011-2013 Example Corp.\r\n"
													+ "1 Example Street, 00000 Exampletown, Exampleland.\r\n"
													+ "All rights reserved.\r\n"
													+ "\r\n"
													+ "This software is the confidential and proprietary information of Example Corp\r\n"
													+ "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"
													+ " Information and shall use it only in accordance with the terms of the \r\n"
													+ " license agreement you entered into with Example Corp.\r\n";

}
