package com.alnolix.ingedev.telium.goal.emf.WidgetMappings;

import com.alnolix.ingedev.telium.goal.emf.DAL.AbstractDalObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>INCLUDEELEMENT</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.alnolix.ingedev.telium.goal.emf.WidgetMappings.INCLUDEELEMENT#getBase <em>Base</em>}</li>
 * </ul>
 *
 * @see com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappingsPackage#getINCLUDEELEMENT()
 * @model abstract="true"
 * @generated
 */
public interface INCLUDEELEMENT extends AbstractDalObject
{
  /**
   * The copyright statement.
   * <!-- begin-user-doc --><!-- end-user-doc -->
   * @generated
   */
  String copyright = "Copyright (c) 2011-2013 Sample Vendor.\r\n1, Example Avenue, 00000 Exampleville.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Sample Vendor\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Sample Vendor.\r\n";

  /**
   * Returns the value of the '<em><b>Base</b></em>' attribute.
   * <p>
   * If the meaning of the '<em>Base</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the value of the '<em>Base</em>' attribute.
   * @see #setBase(String)
   * @see com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappingsPackage#getINCLUDEELEMENT_Base()
   * @model dataType="org.eclipse.emf.ecore.xml.type.String"
   * @generated
   */
  String getBase();

  /**
   * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.WidgetMappings.INCLUDEELEMENT#getBase <em>Base</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Base</em>' attribute.
   * @see #getBase()
   * @generated
   */
  void setBase(String value);

} // INCLUDEELEMENT
