/*
 * Gives composite widgets an optional children node, held as a lazily created reference with its
 * own set flag and reported through EMF notifications. setChildren and unsetChildren first detach
 * the old node and attach the new one. Then basicSetChildren or basicUnsetChildren updates the
 * field and flag and adds a notification to the same chain, which is dispatched once at the end.
 * The reflective eGet, eSet, eUnset and eIsSet route feature ID 26 to these methods and pass any
 * other ID to WIDGETImpl. The x-prefixed helpers reach the per-feature child lists through the
 * node's group.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.widget.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.CHILDREN;
import com.alnolix.ingedev.telium.goal.emf.DAL.DALFactory;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.COMPOSITEWIDGET;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WidgetPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public abstract class COMPOSITEWIDGETImpl extends WIDGETImpl implements COMPOSITEWIDGET {

	public final static String copyright = "Copyright (c) 2011-2013 Example Vendor.\r\n" +
		                               "1, Example Street, 00000 Example City.\r\n" +
		                               "All rights reserved.\r\n" +
		                               "\r\n" +
		                               "This software is the confidential and proprietary information of Example Vendor\r\n" +
		                               "(\"Confidential Information\"). You shall not disclose such Confidential \r\n" +
		                               " Information and shall use it only in accordance with the terms of the \r\n " +
		                               "license agreement you entered into with Example Vendor.\r\n";

	/**
	 * The cached value of the '{@link #getChildren() <em>Children</em>}' reference.
	 */
	protected CHILDREN children;

	/**
	 * Whether the '{@link #getChildren() <em>Children</em>}' reference has been set.
	 */
	protected boolean childrenESet;

	protected COMPOSITEWIDGETImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return WidgetPackage.Literals.COMPOSITEWIDGET;
	}

	/**
	 * Returns the cached children node without creating it.
	 */
	@Deprecated
	public CHILDREN getChildrenGen() {
		return children;
	}

	/**
	 * Returns the children node, creating an empty one first if none is set.
	 */
	@Override
	public CHILDREN getChildren() {
		// Reading has a side effect: on a fresh widget isSetChildren is false, but the first call
		// installs a new node through setChildren, sends a SET notification and leaves
		// isSetChildren true.
		if (children == null) {
			setChildren(DALFactory.eINSTANCE.createCHILDREN());
		}		
		 return this.getChildrenGen();
	}

	public NotificationChain basicSetChildren(CHILDREN newChildren, NotificationChain msgs) {
		// The incoming chain may be null, in which case the new notification becomes the chain;
		// otherwise it is appended, and the caller dispatches whatever comes back.
		Object feature = msgs;
		CHILDREN oldChildren = children;
		children = newChildren;
		boolean oldChildrenESet = childrenESet;
		childrenESet = true;
		if (eNotificationRequired()) {
			// The last argument is true only when the feature was not set before this call.
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 26, oldChildren, newChildren, !oldChildrenESet);
			if (feature == null) {
				feature = notification;
			} else {
				((NotificationChain)feature).add(notification);
			}
		}
		return (NotificationChain)feature;
	}

	@Override
	public void setChildren(CHILDREN newChildren) {
		if (newChildren != children) {
			NotificationChain msgs = null;
			// Detaching the old node and attaching the new one into the same chain lets every
			// resulting notification go out together after the field has changed.
			if (children != null)
				msgs = ((InternalEObject)children).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 26, null, msgs);
			if (newChildren != null)
				msgs = ((InternalEObject)newChildren).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 26, null, msgs);
			msgs = basicSetChildren(newChildren, msgs);
			if (msgs != null) msgs.dispatch();
		} else {
			// Setting the same reference again changes no value but still marks the feature set
			// and sends a SET whose old and new values are equal.
			boolean oldChildrenESet = childrenESet;
			childrenESet = true;
			if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.SET, 26, newChildren, newChildren, !oldChildrenESet));
		}
	}

	public NotificationChain basicUnsetChildren(NotificationChain msgs) {
		Object feature = msgs;
		CHILDREN oldChildren = children;
		children = null;
		boolean oldChildrenESet = childrenESet;
		childrenESet = false;
		if (eNotificationRequired()) {
			// Here the flag argument is true only if the feature had been set before.
			ENotificationImpl notification = new ENotificationImpl(this, Notification.UNSET, 26, oldChildren, null, oldChildrenESet);
			if (feature == null) {
				feature = notification;
			} else {
				((NotificationChain)feature).add(notification);
			}
		}
		return (NotificationChain)feature;
	}

	@Override
	public void unsetChildren() {
		if (children != null) {
			NotificationChain msgs = null;
			msgs = ((InternalEObject)children).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 26, null, msgs);
			msgs = basicUnsetChildren(msgs);
			if (msgs != null) msgs.dispatch();
		} else {
			// With no node there is nothing to detach, so only the flag is cleared and an UNSET
			// carrying null values is sent.
			boolean oldChildrenESet = childrenESet;
			childrenESet = false;
			if (eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.UNSET, 26, null, null, oldChildrenESet));
		}
	}

	@Override
	public boolean isSetChildren() {
		return this.childrenESet;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Reached from the node's side when it is detached; only the local field and flag are
		// cleared, with no call back into the node.
		switch (featureID) {
			case 26:
				return basicUnsetChildren(msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}


	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 26:
				// Reflective reads also create and install a node when none exists.
				return getChildren();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 26:
				setChildren((CHILDREN)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 26:
				unsetChildren();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 26:
				// Reports the flag, not whether a node is present.
				return isSetChildren();
		}
		return super.eIsSet(featureID);
	}


	/**
	 * Returns the children list of the given feature.
	 */
	@Deprecated
	@Override
	public EList<Object> xGetChildren(EStructuralFeature widgetFeature) {
		// Goes through getChildren, so a missing node is created first, and the list comes from
		// that node's group for the given feature.
		CHILDREN childrenNode = getChildren();
		EList<Object> list = childrenNode.getGroup().list(widgetFeature);
		return list;
	}

	/**
	 * Adds the widget to the children list of the given feature.
	 */
	@Deprecated
	@Override
	public void xAddChild(WIDGET widget, EStructuralFeature widgetFeature) {
		// getChildren already installs a node when none exists, so the widget is always appended
		// to the list for widgetFeature.
		CHILDREN childrenNode = getChildren();
		if (childrenNode == null) {
			childrenNode = DALFactory.eINSTANCE.createCHILDREN();
			setChildren(childrenNode);
		}
		EList<Object> list = childrenNode.getGroup().list(widgetFeature);
		list.add(widget);
	}

	/**
	 * Removes the widget from the children list of the given feature.
	 */
	@Deprecated
	@Override
	public void xRemoveChild(WIDGET widget, EStructuralFeature widgetFeature) {
		// Even a removal creates and sets an empty node on a widget that had none, because
		// getChildren runs first.
		CHILDREN childrenNode = getChildren();
		if (childrenNode != null) {
			EList<Object> list = childrenNode.getGroup().list(widgetFeature);
			list.remove(widget);
		}
	}

	/**
	 * Adds the widget back to the children list of the given feature.
	 */
	@Deprecated
	@Override
	public void xRestoreChild(WIDGET widget, EStructuralFeature widgetFeature) {
		// Same steps as xAddChild, so the widget goes to the end of the feature's list, not back
		// to any earlier position.
		CHILDREN childrenNode = getChildren();
		if (childrenNode == null) {
			childrenNode = DALFactory.eINSTANCE.createCHILDREN();
			setChildren(childrenNode);
		}
		EList<Object> list = childrenNode.getGroup().list(widgetFeature);
		list.add(widget);
	}

} //COMPOSITEWIDGETImpl
