package com.alnolix.ingedev.telium.goal.emf.WidgetMappings;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Widget Mappings</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappings#getGroup <em>Group</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappings#getWidgetMapping <em>Widget Mapping</em>}</li>
 * </ul>
 *
 * @see com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappingsPackage#getWidgetMappings()
 * @model
 * @generated
 */
public interface WidgetMappings extends INCLUDEELEMENT
{
  /**
   * The copyright statement.
   * <!-- begin-user-doc --><!-- end-user-doc -->
   * @generated
   */
  String copyright = "Copyright (c) 2011-2013 Sample Vendor.\r\n1, Example Avenue, 00000 Exampleville.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Sample Vendor\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Sample Vendor.\r\n";

  /**
   * Returns the value of the '<em><b>Group</b></em>' attribute list.
   * The list contents are of type {@link org.eclipse.emf.ecore.util.FeatureMap.Entry}.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Group</em>' attribute list isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Group</em>' attribute list.
   * @see com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappingsPackage#getWidgetMappings_Group()
   * @model unique="false" dataType="org.eclipse.emf.ecore.EFeatureMapEntry" many="true"
   * @generated
   */
  FeatureMap getGroup();

  /**
   * Returns the value of the '<em><b>Widget Mapping</b></em>' containment reference list.
   * The list contents are of type {@link com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMapping}.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Widget Mapping</em>' containment reference list isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Widget Mapping</em>' containment reference list.
   * @see com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappingsPackage#getWidgetMappings_WidgetMapping()
   * @model containment="true"
   * @generated
   */
  EList<WidgetMapping> getWidgetMapping();

} // WidgetMappings
