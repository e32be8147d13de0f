/*
 * Keeps the widget mapping entries of a WidgetMappings element in one feature map under ID 1. The
 * widgetMapping list (ID 2) is a filtered view over that map, not a separate store, so a change
 * through either ID shows up in the other. Both typed and reflective access go through getGroup,
 * which creates the map on first use. Unknown IDs are passed to INCLUDEELEMENTImpl.
 */
package com.alnolix.ingedev.telium.goal.emf.WidgetMappings.impl;

import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMapping;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappings;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappingsPackage;
import java.util.Collection;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>WidgetMappings</b></em>'.
 * <p>
 * The root of an .iml document: the widget mappings, kept in the group feature map (IDs 1, 2).
 * </p>
 */
public class WidgetMappingsImpl extends INCLUDEELEMENTImpl implements WidgetMappings {
	protected FeatureMap group;

	protected WidgetMappingsImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return WidgetMappingsPackage.Literals.WIDGET_MAPPINGS;
	}

	@Override
	public FeatureMap getGroup() {
		if (group == null) {
			// The map is bound to feature 1, so its notifications report changes to the group
			// feature.
			group = new BasicFeatureMap(this, 1);
		}
		return group;
	}

	@Override
	public EList<WidgetMapping> getWidgetMapping() {
		// Returns a live list of only the map entries for the widgetMapping feature; adding to it
		// inserts entries into the group.
		return getGroup().list(WidgetMappingsPackage.Literals.WIDGET_MAPPINGS__WIDGET_MAPPING);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 1:
				// Both cases remove the departing child without calling back into it; ID 2 does so
				// through the view, which removes the entry from the group.
				return ((InternalEList<?>)getGroup()).basicRemove(otherEnd, msgs);
			case 2:
				return ((InternalEList<?>)getWidgetMapping()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				// Core-type callers get the FeatureMap itself, while other callers get its
				// wrapper, a list view of the same entries.
				if (coreType) return getGroup();
				return ((FeatureMap.Internal)getGroup()).getWrapper();
			case 2:
				return getWidgetMapping();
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
				getWidgetMapping().clear();
				getWidgetMapping().addAll((Collection<? extends WidgetMapping>)newValue);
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
				getWidgetMapping().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				// The field is tested directly, so the check does not create the map.
				return group != null && !group.isEmpty();
			case 2:
				// Unlike ID 1, this calls getWidgetMapping and so creates the group if it is
				// absent; the result is true only when at least one widgetMapping entry exists.
				return !getWidgetMapping().isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		// The group's own string form is appended, so a group that was never accessed prints as
		// null.
		result.append(" (group: "); //$NON-NLS-1$
		result.append(group);
		result.append(')');
		return result.toString();
	}

} //WidgetMappingsImpl
