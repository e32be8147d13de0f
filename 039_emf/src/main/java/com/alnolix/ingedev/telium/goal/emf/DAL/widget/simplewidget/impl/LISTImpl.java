/*
 * Keeps a widget's single ITEMS child as an EMF containment reference at feature id 26, paired
 * with its own set flag. getItems creates and installs an empty ITEMS on first read, so a read
 * also marks the feature set. setItems and unsetItems update both ends of the containment, gather
 * the notifications in one chain and dispatch it once. The reflective methods handle id 26 here
 * and pass any other id to SIMPLEWIDGETImpl.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.DALFactory;
import com.alnolix.ingedev.telium.goal.emf.DAL.ITEMS;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.impl.SIMPLEWIDGETImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.LIST;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SimplewidgetPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>LIST</b></em>'.
 * 
 */
public class LISTImpl extends SIMPLEWIDGETImpl implements LIST {
	protected LISTImpl() {
		super();

	}

	@Override
	protected EClass eStaticClass() {
		// Ties instances to the LIST EClass that the reflective feature ids refer to.
		return SimplewidgetPackage.Literals.LIST;
	}

	/**
	 * The cached value of the '{@link #getItems() <em>Items</em>}' containment
	 * reference.
	 */
	protected ITEMS items;

	@Deprecated
	public ITEMS getItemsGen() {
		// Raw field read with no lazy creation, so it stays null until getItems or setItems runs.
		return items;
	}

	/**
	 * Returns the value of the '<em><b>Items</b></em>' containment reference,
	 * creating an empty one first if none is set.
	 * 
	 * @return the value of the '<em>Items</em>' containment reference.
	 * 
	 */
	@Override
	public ITEMS getItems() {
		// Lazy creation goes through setItems rather than a bare field write, so the new ITEMS
		// gets this object as its container and a SET is sent; afterwards isSetItems is true
		// although no caller set anything.
		if (items == null) {
			setItems(DALFactory.eINSTANCE.createITEMS());
		}
		return getItemsGen();
	}

	/**
	 * Stores the value of the '<em><b>Items</b></em>' containment reference.
	 * 
	 * @param newItems
	 *        the new value of the '<em>Items</em>' containment reference.
	 */
	@Override
	public void setItems(ITEMS newItems) {
		if (newItems != items) {
			NotificationChain msgs = null;
			// EOPPOSITE_FEATURE_BASE - 26 names this containment from the child's side; the old
			// child is detached first so it no longer reports this object as its container.
			if (items != null) msgs = ((InternalEObject) items).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 26, null, msgs);
			if (newItems != null) msgs = ((InternalEObject) newItems).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 26, null, msgs);
			// Field and flag change only after both ends are updated, and every collected
			// notification goes out in the one dispatch below.
			msgs = basicSetItems(newItems, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else {
			// Setting the same instance again still marks the feature set and sends a SET with
			// equal old and new values, flagged as a first set when it was unset before.
			boolean oldItemsESet = itemsESet;
			itemsESet = true;
			if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 26, newItems, newItems, !oldItemsESet));
		}
	}

	/**
	 * Changes field and flag without touching the child's container link, which callers handle;
	 * appends its notification to msgs, or starts the chain when msgs is null.
	 */
	public NotificationChain basicSetItems(ITEMS newItems, NotificationChain msgs) {
		ITEMS oldItems = items;
		items = newItems;
		boolean oldItemsESet = itemsESet;
		itemsESet = true;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 26, oldItems, newItems, !oldItemsESet);
			if (msgs == null) msgs = notification;
			else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void unsetItems() {
		// With no child nothing is detached; only the flag is cleared, and the UNSET reports
		// whether it had been set.
		if (items != null) {
			NotificationChain msgs = null;
			msgs = ((InternalEObject) items).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 26, null, msgs);
			msgs = basicUnsetItems(msgs);
			if (msgs != null) msgs.dispatch();
		}
		else {
			boolean oldItemsESet = itemsESet;
			itemsESet = false;
			if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.UNSET, 26, null, null, oldItemsESet));
		}
	}

	public NotificationChain basicUnsetItems(NotificationChain msgs) {
		ITEMS oldItems = items;
		items = null;
		boolean oldItemsESet = itemsESet;
		itemsESet = false;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.UNSET, 26, oldItems, null, oldItemsESet);
			if (msgs == null) msgs = notification;
			else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Returns whether the value of the '{@link #getItems() <em>Items</em>}'
	 * containment reference is set.
	 * 
	 * @return whether the value of the '<em>Items</em>' containment reference
	 *         is set.
	 * 
	 */
	@Override
	public boolean isSetItems() {
		return itemsESet;
	}

	/**
	 * The flag indicating whether the value of '{@link #getItems()
	 * <em>Items</em>}' containment reference is set.
	 */
	protected boolean itemsESet;

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 26:
			// Reached when the ITEMS child leaves this container from its own side, such as when
			// it is moved into another container; only the field and flag are cleared here.
			return basicUnsetItems(msgs);
		default:
			return super.eInverseRemove(otherEnd, featureID, msgs);
		}
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 26:
			// Goes through getItems, so a reflective read also creates an empty ITEMS and marks
			// the feature set.
			return getItems();
		default:
			return super.eGet(featureID, resolve, coreType);
		}
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 26:
			setItems((ITEMS) newValue);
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
			unsetItems();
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
			// Reports the flag, not whether the field is non-null.
			return isSetItems();
		default:
			return super.eIsSet(featureID);
		}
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
