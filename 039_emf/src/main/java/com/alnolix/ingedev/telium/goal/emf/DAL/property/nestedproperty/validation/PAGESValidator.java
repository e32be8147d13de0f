package com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.validation;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.MAPPAGE;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * <!-- begin-user-doc --> A validator interface for {@link
 * com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.PAGES}.
 * <!-- end-user-doc -->
 *
 */
public interface PAGESValidator {
/**
 * The group FeatureMap and the mappage list are checked separately. The list holds MAPPAGE
 * entries, each a name plus a mapping string.
 */
boolean validate();

 /**
  * <!-- begin-user-doc --> <!-- end-user-doc -->
  * @param value
  *            the value to check.
  */
boolean validateGroup(FeatureMap value);

 /**
  * <!-- begin-user-doc --> <!-- end-user-doc -->
  * @param value
  *            the value to check.
  */
boolean validateMappage(EList<MAPPAGE> value);

} // PAGESValidator
