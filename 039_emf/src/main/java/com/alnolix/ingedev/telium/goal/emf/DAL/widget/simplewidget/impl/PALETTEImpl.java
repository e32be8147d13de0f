/*
 * Stores six optional BigInteger attributes of a palette widget at feature ids 26 to 31, each with
 * a null default and no separate set flag. Each setter keeps the value as given and sends a SET
 * notification when listeners need one. The reflective eGet, eSet, eUnset and eIsSet map the ids
 * one to one onto these accessors, so an attribute counts as set exactly when it is non-null;
 * other ids go to SIMPLEWIDGETImpl. toString appends all six values in id order.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.impl.SIMPLEWIDGETImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PALETTE;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SimplewidgetPackage;

import java.math.BigInteger;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>PALETTE</b></em>'.
 * 
 */
public class PALETTEImpl extends SIMPLEWIDGETImpl implements PALETTE {
	/**
	 * Protected, so only subclasses and this package can construct one directly.
	 */
	protected PALETTEImpl() {
		super();

	}

	@Override
	protected EClass eStaticClass() {
		// Ties instances to the PALETTE EClass that feature ids 26 to 31 refer to.
		return SimplewidgetPackage.Literals.PALETTE;
	}

	/**
	 * The default value of the '{@link #getFocussize() <em>Focussize</em>}'
	 * attribute.
	 */
	protected static final BigInteger FOCUSSIZE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFocussize() <em>Focussize</em>}'
	 * attribute.
	 */
	protected BigInteger focussize = FOCUSSIZE_EDEFAULT;

	@Override
	public BigInteger getFocussize() {
		return focussize;
	}

	@Override
	public void setFocussize(BigInteger newFocussize) {
		BigInteger oldFocussize = focussize;
		// No range check: negative or very large values are kept unchanged, and null returns the
		// attribute to its default.
		focussize = newFocussize;
		// No wasSet argument, since there is no flag; setting an equal value again still notifies
		// with equal old and new values.
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 26, oldFocussize, focussize));
	}

	/**
	 * The default value of the '{@link #getFocusbackcolor()
	 * <em>Focusbackcolor</em>}' attribute.
	 */
	protected static final BigInteger FOCUSBACKCOLOR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFocusbackcolor()
	 * <em>Focusbackcolor</em>}' attribute.
	 */
	protected BigInteger focusbackcolor = FOCUSBACKCOLOR_EDEFAULT;

	@Override
	public BigInteger getFocusbackcolor() {
		return focusbackcolor;
	}

	@Override
	public void setFocusbackcolor(BigInteger newFocusbackcolor) {
		BigInteger oldFocusbackcolor = focusbackcolor;
		focusbackcolor = newFocusbackcolor;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 27, oldFocusbackcolor, focusbackcolor));
	}

	/**
	 * The default value of the '{@link #getFocusforecolor()
	 * <em>Focusforecolor</em>}' attribute.
	 */
	protected static final BigInteger FOCUSFORECOLOR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFocusforecolor()
	 * <em>Focusforecolor</em>}' attribute.
	 */
	protected BigInteger focusforecolor = FOCUSFORECOLOR_EDEFAULT;

	@Override
	public BigInteger getFocusforecolor() {
		return focusforecolor;
	}

	@Override
	public void setFocusforecolor(BigInteger newFocusforecolor) {
		BigInteger oldFocusforecolor = focusforecolor;
		focusforecolor = newFocusforecolor;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 28, oldFocusforecolor, focusforecolor));
	}

	/**
	 * The default value of the '{@link #getBordercolor() <em>Bordercolor</em>}'
	 * attribute.
	 */
	protected static final BigInteger BORDERCOLOR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getBordercolor() <em>Bordercolor</em>}'
	 * attribute.
	 */
	protected BigInteger bordercolor = BORDERCOLOR_EDEFAULT;

	@Override
	public BigInteger getBordercolor() {
		return bordercolor;
	}

	@Override
	public void setBordercolor(BigInteger newBordercolor) {
		BigInteger oldBordercolor = bordercolor;
		bordercolor = newBordercolor;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 29, oldBordercolor, bordercolor));
	}

	/**
	 * The default value of the '{@link #getMaxcolors() <em>Maxcolors</em>}'
	 * attribute.
	 */
	protected static final BigInteger MAXCOLORS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMaxcolors() <em>Maxcolors</em>}'
	 * attribute.
	 */
	protected BigInteger maxcolors = MAXCOLORS_EDEFAULT;

	@Override
	public BigInteger getMaxcolors() {
		return maxcolors;
	}

	@Override
	public void setMaxcolors(BigInteger newMaxcolors) {
		BigInteger oldMaxcolors = maxcolors;
		maxcolors = newMaxcolors;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 30, oldMaxcolors, maxcolors));
	}

	/**
	 * The default value of the '{@link #getMaxlights() <em>Maxlights</em>}'
	 * attribute.
	 */
	protected static final BigInteger MAXLIGHTS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMaxlights() <em>Maxlights</em>}'
	 * attribute.
	 */
	protected BigInteger maxlights = MAXLIGHTS_EDEFAULT;

	@Override
	public BigInteger getMaxlights() {
		return maxlights;
	}

	@Override
	public void setMaxlights(BigInteger newMaxlights) {
		BigInteger oldMaxlights = maxlights;
		maxlights = newMaxlights;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 31, oldMaxlights, maxlights));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 26:
			return getFocussize();
		case 27:
			return getFocusbackcolor();
		case 28:
			return getFocusforecolor();
		case 29:
			return getBordercolor();
		case 30:
			return getMaxcolors();
		case 31:
			return getMaxlights();
		default:
			// Ids outside 26 to 31 reach the superclass, which holds the shared widget features.
			return super.eGet(featureID, resolve, coreType);
		}
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 26:
			// A value of another Number type, such as Integer, throws ClassCastException here, so
			// reflective callers must pass a BigInteger or null.
			setFocussize((BigInteger) newValue);
			return;
		case 27:
			setFocusbackcolor((BigInteger) newValue);
			return;
		case 28:
			setFocusforecolor((BigInteger) newValue);
			return;
		case 29:
			setBordercolor((BigInteger) newValue);
			return;
		case 30:
			setMaxcolors((BigInteger) newValue);
			return;
		case 31:
			setMaxlights((BigInteger) newValue);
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
			// Unsetting is a set to null, so listeners see Notification.SET rather than UNSET.
			setFocussize(FOCUSSIZE_EDEFAULT);
			return;
		case 27:
			setFocusbackcolor(FOCUSBACKCOLOR_EDEFAULT);
			return;
		case 28:
			setFocusforecolor(FOCUSFORECOLOR_EDEFAULT);
			return;
		case 29:
			setBordercolor(BORDERCOLOR_EDEFAULT);
			return;
		case 30:
			setMaxcolors(MAXCOLORS_EDEFAULT);
			return;
		case 31:
			setMaxlights(MAXLIGHTS_EDEFAULT);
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
			// Every default is null, so each case reduces to a null check: after
			// setMaxcolors(BigInteger.valueOf(16)) eIsSet(30) is true, and after eUnset(30) it is
			// false again.
			return FOCUSSIZE_EDEFAULT == null ? focussize != null : !FOCUSSIZE_EDEFAULT.equals(focussize);
		case 27:
			return FOCUSBACKCOLOR_EDEFAULT == null ? focusbackcolor != null : !FOCUSBACKCOLOR_EDEFAULT.equals(focusbackcolor);
		case 28:
			return FOCUSFORECOLOR_EDEFAULT == null ? focusforecolor != null : !FOCUSFORECOLOR_EDEFAULT.equals(focusforecolor);
		case 29:
			return BORDERCOLOR_EDEFAULT == null ? bordercolor != null : !BORDERCOLOR_EDEFAULT.equals(bordercolor);
		case 30:
			return MAXCOLORS_EDEFAULT == null ? maxcolors != null : !MAXCOLORS_EDEFAULT.equals(maxcolors);
		case 31:
			return MAXLIGHTS_EDEFAULT == null ? maxlights != null : !MAXLIGHTS_EDEFAULT.equals(maxlights);
		default:
			return super.eIsSet(featureID);
		}
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, without attribute values.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (focussize: ");
		// StringBuffer prints a null attribute as "null", so with only maxcolors at 16 the tail
		// reads "(focussize: null, ... maxcolors: 16, maxlights: null)".
		result.append(focussize);
		result.append(", focusbackcolor: ");
		result.append(focusbackcolor);
		result.append(", focusforecolor: ");
		result.append(focusforecolor);
		result.append(", bordercolor: ");
		result.append(bordercolor);
		result.append(", maxcolors: ");
		result.append(maxcolors);
		result.append(", maxlights: ");
		result.append(maxlights);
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
