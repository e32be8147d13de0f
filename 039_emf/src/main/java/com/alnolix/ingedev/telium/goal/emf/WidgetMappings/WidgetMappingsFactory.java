package com.alnolix.ingedev.telium.goal.emf.WidgetMappings;

import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.impl.WidgetMappingsFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappingsPackage
 * @generated
 */
public interface WidgetMappingsFactory extends EFactory
{
  /**
   * The copyright statement.
   * <!-- begin-user-doc --><!-- end-user-doc -->
   * @generated
   */
  String copyright = "Copyright (c) 2011-2013 Sample Vendor.\r\n1, Example Avenue, 00000 Exampleville.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Sample Vendor\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Sample Vendor.\r\n";

  /**
   * The singleton instance of the factory.
   * <!-- begin-user-doc --><!-- end-user-doc -->
   * @generated
   */
  WidgetMappingsFactory eINSTANCE = WidgetMappingsFactoryImpl.init();

  /**
   * Returns a new object of class '<em>Widget Mapping</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>Widget Mapping</em>'.
   * @generated
   */
  WidgetMapping createWidgetMapping();

  /**
   * Returns a new object of class '<em>Widget Mappings</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>Widget Mappings</em>'.
   * @generated
   */
  WidgetMappings createWidgetMappings();

  /**
   * Returns the package supported by this factory.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the package supported by this factory.
   * @generated
   */
  WidgetMappingsPackage getWidgetMappingsPackage();

} //WidgetMappingsFactory
