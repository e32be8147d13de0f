/*
 * Declares boolean checks for a widget mappings object: one whole-object check, plus one for its
 * feature-map group and one for its WidgetMapping list.
 */
package com.alnolix.ingedev.telium.goal.emf.WidgetMappings.validation;

import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMapping;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * A sample validator interface for
 * {@link com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappings}.
 */
public interface WidgetMappingsValidator {
	boolean validate();

	/**
	 * The group arrives as an EMF FeatureMap of feature-value entries, not as typed elements.
	 */
	boolean validateGroup(FeatureMap value);

	boolean validateWidgetMapping(EList<WidgetMapping> value);
}
