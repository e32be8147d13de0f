package com.alnolix.ingedev.telium.goal.emf.WidgetMappings;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.NESTED_PROPERTY;

import java.math.BigInteger;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Widget Mapping</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMapping#getIdname <em>Idname</em>}</li>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMapping#getIdval <em>Idval</em>}</li>
 * </ul>
 *
 * @see com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappingsPackage#getWidgetMapping()
 * @model
 * @generated
 */
public interface WidgetMapping extends NESTED_PROPERTY
{
  /**
   * The copyright statement.
   * <!-- begin-user-doc --><!-- end-user-doc -->
   * @generated
   */
  String copyright = "Copyright (c) 2011-2013 Sample Vendor.\r\n1, Example Avenue, 00000 Exampleville.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Sample Vendor\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Sample Vendor.\r\n";

  /**
   * Returns the value of the '<em><b>Idname</b></em>' attribute.
   * <p>
   * If the meaning of the '<em>Idname</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the value of the '<em>Idname</em>' attribute.
   * @see #setIdname(String)
   * @see com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappingsPackage#getWidgetMapping_Idname()
   * @model dataType="com.alnolix.ingedev.telium.goal.emf.WidgetMappings.IDNAME"
   * @generated
   */
  String getIdname();

  /** Sets the idname attribute.
   *
   * @param value the new value of the '<em>Idname</em>' attribute.
   */
  void setIdname(String value);

  /**
   * Returns the value of the '<em><b>Idval</b></em>' attribute.
   * <p>
   * If the meaning of the '<em>Idval</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the value of the '<em>Idval</em>' attribute.
   * @see #setIdval(BigInteger)
   * @see com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappingsPackage#getWidgetMapping_Idval()
   * @model dataType="com.alnolix.ingedev.telium.goal.emf.WidgetMappings.IDVAL"
   * @generated
   */
  BigInteger getIdval();

  /** Sets the idval attribute.
   *
   * @param value the new value of the '<em>Idval</em>' attribute.
   */
  void setIdval(BigInteger value);

} // WidgetMapping
