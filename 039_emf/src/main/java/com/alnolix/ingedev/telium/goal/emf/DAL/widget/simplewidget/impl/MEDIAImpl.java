/*
 * Holds four media settings of a widget as EMF attributes at feature ids 26 to 29, each setter
 * storing the value and notifying when listeners need it. keepratio and loop default to
 * BOOL._AUTOMATIC_ and count as set only when they differ from it; source counts as set when
 * non-null; volume has its own set flag, so null can be a set value. The reflective methods map
 * the ids onto these accessors and pass other ids to SIMPLEWIDGETImpl, and toString lists all
 * four.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.BOOL;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.impl.SIMPLEWIDGETImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.MEDIA;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SimplewidgetPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>MEDIA</b></em>'.
 * 
 */
public class MEDIAImpl extends SIMPLEWIDGETImpl implements MEDIA {
	protected MEDIAImpl() {
		super();

	}

	@Override
	protected EClass eStaticClass() {
		return SimplewidgetPackage.Literals.MEDIA;
	}

	/**
	 * The default value of the '{@link #getKeepratio() <em>Keepratio</em>}'
	 * attribute.
	 */
	protected static final BOOL KEEPRATIO_EDEFAULT = BOOL._AUTOMATIC_;

	/**
	 * The cached value of the '{@link #getKeepratio() <em>Keepratio</em>}'
	 * attribute.
	 */
	protected BOOL keepratio = KEEPRATIO_EDEFAULT;

	@Override
	public BOOL getKeepratio() {
		return keepratio;
	}

	@Override
	public void setKeepratio(BOOL newKeepratio) {
		BOOL oldKeepratio = keepratio;
		// Null is replaced by the default, so keepratio is never null and the notification carries
		// the stored value: setKeepratio(null) stores and reports _AUTOMATIC_.
		keepratio = newKeepratio == null ? KEEPRATIO_EDEFAULT : newKeepratio;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 26, oldKeepratio, keepratio));
	}

	/**
	 * The default value of the '{@link #getSource() <em>Source</em>}'
	 * attribute.
	 */
	protected static final String SOURCE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSource() <em>Source</em>}' attribute.
	 */
	protected String source = SOURCE_EDEFAULT;

	@Override
	public String getSource() {
		return source;
	}

	@Override
	public void setSource(String newSource) {
		String oldSource = source;
		source = newSource;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 27, oldSource, source));
	}

	/**
	 * The default value of the '{@link #getVolume() <em>Volume</em>}' attribute.
	 */
	protected static final String VOLUME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getVolume() <em>Volume</em>}' attribute.
	 */
	protected String volume = VOLUME_EDEFAULT;

	@Override
	public String getVolume() {
		return volume;
	}

	@Override
	public void setVolume(String newVolume) {
		String oldVolume = volume;
		volume = newVolume;
		boolean oldVolumeESet = volumeESet;
		// The flag turns true even for null: after setVolume(null) on a new object volume is still
		// null, yet isSetVolume is true and toString shows "volume: null".
		volumeESet = true;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 28, oldVolume, volume, !oldVolumeESet));
	}

	@Override
	public void unsetVolume() {
		String oldVolume = volume;
		boolean oldVolumeESet = volumeESet;
		// Restores null and clears the flag, after which toString shows "volume: <unset>"; the
		// UNSET carries whether it had been set.
		volume = VOLUME_EDEFAULT;
		volumeESet = false;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.UNSET, 28, oldVolume, VOLUME_EDEFAULT, oldVolumeESet));
	}

	/**
	 * Returns whether the value of the '{@link #getVolume() <em>Volume</em>}'
	 * attribute is set.
	 * 
	 * @return whether the value of the '<em>Volume</em>' attribute is set.
	 * 
	 */
	@Override
	public boolean isSetVolume() {
		return volumeESet;
	}

	/**
	 * The flag indicating whether the value of '{@link #getVolume()
	 * <em>Volume</em>}' attribute is set.
	 */
	protected boolean volumeESet;

	/**
	 * The default value of the '{@link #getLoop() <em>Loop</em>}' attribute.
	 */
	protected static final BOOL LOOP_EDEFAULT = BOOL._AUTOMATIC_;

	/**
	 * The cached value of the '{@link #getLoop() <em>Loop</em>}' attribute.
	 */
	protected BOOL loop = LOOP_EDEFAULT;

	@Override
	public BOOL getLoop() {
		return loop;
	}

	@Override
	public void setLoop(BOOL newLoop) {
		BOOL oldLoop = loop;
		// Same null-to-default rule as setKeepratio, so loop is never null.
		loop = newLoop == null ? LOOP_EDEFAULT : newLoop;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 29, oldLoop, loop));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 26:
			return getKeepratio();
		case 27:
			return getSource();
		case 28:
			return getVolume();
		case 29:
			return getLoop();
		default:
			return super.eGet(featureID, resolve, coreType);
		}
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 26:
			setKeepratio((BOOL) newValue);
			return;
		case 27:
			setSource((String) newValue);
			return;
		case 28:
			setVolume((String) newValue);
			return;
		case 29:
			setLoop((BOOL) newValue);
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
			// keepratio, source and loop have no set flag, so unsetting them is a plain set to the
			// default and listeners receive SET, not UNSET.
			setKeepratio(KEEPRATIO_EDEFAULT);
			return;
		case 27:
			setSource(SOURCE_EDEFAULT);
			return;
		case 28:
			unsetVolume();
			return;
		case 29:
			setLoop(LOOP_EDEFAULT);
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
			// Identity comparison with the default: explicitly setting _AUTOMATIC_ makes keepratio
			// read as not set.
			return keepratio != KEEPRATIO_EDEFAULT;
		case 27:
			// With a null default this reduces to source != null, so an empty string counts as
			// set.
			return SOURCE_EDEFAULT == null ? source != null : !SOURCE_EDEFAULT.equals(source);
		case 28:
			// Volume relies on its flag rather than its value, unlike the other three.
			return isSetVolume();
		case 29:
			return loop != LOOP_EDEFAULT;
		default:
			return super.eIsSet(featureID);
		}
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, without attribute values.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (keepratio: ");
		result.append(keepratio);
		result.append(", source: ");
		result.append(source);
		result.append(", volume: ");
		// An unset volume prints as "<unset>" instead of its null value.
		if (volumeESet)
			result.append(volume);
		else
			result.append("<unset>");
		result.append(", loop: ");
		result.append(loop);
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
