/*
 * Holds a nested property made of a feature map, group, and a containment list of MAPPAGE
 * children. Feature IDs 1 and 2 identify them both in the lists and in the reflective eGet, eSet,
 * eUnset and eIsSet switches. Both lists are created lazily on first access, while the eIsSet
 * checks read the fields directly, so asking whether a feature is set never allocates one. IDs not
 * handled here pass to NESTED_PROPERTYImpl.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.impl.NESTED_PROPERTYImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.NestedpropertyPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.PAGES;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.MAPPAGE;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>PAGES</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.impl.PAGESImpl#getGroup <em>Group</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.impl.PAGESImpl#getMappage <em>Mappage</em>}</li>
 * </ul>
 */
public class PAGESImpl extends NESTED_PROPERTYImpl implements PAGES {
	/**
	 * The cached copyright
	 */
	public static final String copyright = "Copyright (c) 2011-2013 Example Vendor.\r\n1 Example Street, 00000 Example City.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Example Vendor\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Example Vendor.\r\n"; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getGroup() <em>Group</em>}' attribute list.
	 * @see #getGroup()
	 */
	protected FeatureMap group;

	/**
	 * The cached value of the '{@link #getMappage() <em>Mappage</em>}' containment reference list.
	 * @see #getMappage()
	 */
	protected EList<MAPPAGE> mappage;


	/**
	 * Instances come from NestedpropertyFactoryImpl.createPAGES; both lists stay null until first
	 * requested.
	 */
	protected PAGESImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return NestedpropertyPackage.Literals.PAGES;
	}

	@Override
	public FeatureMap getGroup() {
		if (group == null) {
			// The 1 ties the map to the group feature ID, which the eGet, eSet and eInverseRemove
			// switches also use.
			group = new BasicFeatureMap(this, 1);
		}
		return group;
	}

	@Override
	public EList<MAPPAGE> getMappage() {
		if (mappage == null) {
			// A containment list makes this object the container of each added MAPPAGE, so adding
			// one here moves it out of any previous container.
			mappage = new EObjectContainmentEList<MAPPAGE>(MAPPAGE.class, this, 2);
		}
		return mappage;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 1:
				// Called by EMF when a contained object leaves this object; basicRemove drops it
				// from the list without sending the inverse update back, which avoids a loop.
				return ((InternalEList<?>)getGroup()).basicRemove(otherEnd, msgs);
			case 2:
				return ((InternalEList<?>)getMappage()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				if (coreType) return getGroup();
				// With coreType false the caller gets the map's wrapper view instead of the raw
				// FeatureMap.
				return ((FeatureMap.Internal)getGroup()).getWrapper();
			case 2:
				return getMappage();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			// set replaces the whole map content with the given value.
			case 1:
				((FeatureMap.Internal)getGroup()).set(newValue);
				return;
			case 2:
				// Clearing before addAll makes eSet replace the list rather than append to it;
				// newValue must be a collection of MAPPAGE or the cast fails.
				getMappage().clear();
				getMappage().addAll((Collection<? extends MAPPAGE>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				// Unsetting empties the map instead of nulling it, which eIsSet below treats the
				// same as never created.
				getGroup().clear();
				return;
			case 2:
				getMappage().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				// Reads the field, not the getter, so a null map counts as unset without being
				// created.
				return group != null && !group.isEmpty();
			case 2:
				return mappage != null && !mappage.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (group: ");//$NON-NLS-1$
		// Only the group map is printed; the mappage children are not part of the text.
		result.append(group);
		result.append(')');
		return result.toString();
	}

}
