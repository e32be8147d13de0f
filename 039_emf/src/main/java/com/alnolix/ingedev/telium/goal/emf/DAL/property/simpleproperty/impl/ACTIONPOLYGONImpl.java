/*
 * Holds a polygon action's points inside one EMF feature map, so feature 1 (the whole map) and
 * feature 2 (the points) are two views of the same storage. getPoints keeps no list of its own. It
 * asks the map for the entries under the points feature, so anything added through either view
 * shows up in the other. The reflective eGet, eSet, eUnset, eIsSet and eInverseRemove dispatch on
 * the feature ID and pass every other ID to the superclass.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.impl.PROPERTYImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONPOLYGON;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.POINTS;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.SimplepropertyPackage;
import java.util.Collection;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>ACTIONPOLYGON</b></em>'.
 * <p>
 * A polygon drawing action: its points, kept in the group feature map (IDs 1, 2).
 * </p>
 */
public class ACTIONPOLYGONImpl extends PROPERTYImpl implements ACTIONPOLYGON {
	/**
	 * Created on first use by getGroup and null until then; eIsSet and toString both read the
	 * field directly.
	 */
	protected FeatureMap group;

	protected ACTIONPOLYGONImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SimplepropertyPackage.Literals.ACTIONPOLYGON;
	}

	@Override
	public FeatureMap getGroup() {
		if (group == null) {
			// The second argument is the map's own feature ID, 1, the same ID the reflective
			// switches use for it.
			group = new BasicFeatureMap(this, 1);
		}
		return group;
	}

	@Override
	public EList<POINTS> getPoints() {
		return getGroup().list(SimplepropertyPackage.Literals.ACTIONPOLYGON__POINTS);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 1:
				return ((InternalEList<?>)getGroup()).basicRemove(otherEnd, msgs);
			case 2:
				return ((InternalEList<?>)getPoints()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				if (coreType) return getGroup();
				// Unless the core type is requested, callers get the map's wrapper rather than the
				// raw feature map.
				return ((FeatureMap.Internal)getGroup()).getWrapper();
			case 2:
				return getPoints();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				((FeatureMap.Internal)getGroup()).set(newValue);
				return;
			case 2:
				// The points are cleared first, so the new collection becomes the whole content
				// rather than being appended.
				getPoints().clear();
				getPoints().addAll((Collection<? extends POINTS>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				getGroup().clear();
				return;
			case 2:
				getPoints().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				// Reads the field without calling getGroup, so asking about feature 1 never
				// creates the map. Case 2 below does create it, through getPoints.
				return group != null && !group.isEmpty();
			case 2:
				return !getPoints().isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (group: "); //$NON-NLS-1$
		result.append(group);
		result.append(')');
		return result.toString();
	}

} //ACTIONPOLYGONImpl
