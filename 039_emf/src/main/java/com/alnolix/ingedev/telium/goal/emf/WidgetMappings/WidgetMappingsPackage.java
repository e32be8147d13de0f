package com.alnolix.ingedev.telium.goal.emf.WidgetMappings;

import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.impl.WidgetMappingsPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappingsFactory
 * @model kind="package"
 * @generated
 */
public interface WidgetMappingsPackage extends EPackage
{
  /**
   * The copyright statement.
   * <!-- begin-user-doc --><!-- end-user-doc -->
   * @generated
   */
  String copyright = "Copyright (c) 2011-2013 Sample Vendor.\r\n1, Example Avenue, 00000 Exampleville.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Sample Vendor\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Sample Vendor.\r\n";

  /**
   * The package name.
   * <!-- begin-user-doc --><!-- end-user-doc -->
   * @generated
   */
  String eNAME = "WidgetMappings";

  /**
   * The package namespace URI.
   * <!-- begin-user-doc --><!-- end-user-doc -->
   * @generated
   */
  String eNS_URI = "http://www.alnolix.com/schemas/widgetmappings/1_0";

  /**
   * The package namespace name.
   * <!-- begin-user-doc --><!-- end-user-doc -->
   * @generated
   */
  String eNS_PREFIX = "WidgetMappings";

  /**
   * The singleton instance of the package.
   * <!-- begin-user-doc --><!-- end-user-doc -->
   * @generated
   */
  WidgetMappingsPackage eINSTANCE = WidgetMappingsPackageImpl.init();

  /**
   * The meta object id for the '{@link com.alnolix.ingedev.telium.goal.emf.WidgetMappings.impl.INCLUDEELEMENTImpl <em>INCLUDEELEMENT</em>}' class.
   * <!-- begin-user-doc --><!-- end-user-doc -->
   * @see com.alnolix.ingedev.telium.goal.emf.WidgetMappings.impl.INCLUDEELEMENTImpl
   * @see com.alnolix.ingedev.telium.goal.emf.WidgetMappings.impl.WidgetMappingsPackageImpl#getINCLUDEELEMENT()
   * @generated
   */
  int INCLUDEELEMENT = 0;

  /**
   * The feature id for the '<em><b>Base</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int INCLUDEELEMENT__BASE = 0;

  /**
   * The number of structural features of the '<em>INCLUDEELEMENT</em>' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int INCLUDEELEMENT_FEATURE_COUNT = 1;

  /**
   * The meta object id for the '{@link com.alnolix.ingedev.telium.goal.emf.WidgetMappings.impl.WidgetMappingImpl <em>Widget Mapping</em>}' class.
   * <!-- begin-user-doc --><!-- end-user-doc -->
   * @see com.alnolix.ingedev.telium.goal.emf.WidgetMappings.impl.WidgetMappingImpl
   * @see com.alnolix.ingedev.telium.goal.emf.WidgetMappings.impl.WidgetMappingsPackageImpl#getWidgetMapping()
   * @generated
   */
  int WIDGET_MAPPING = 1;

  /**
   * The feature id for the '<em><b>Base</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int WIDGET_MAPPING__BASE = 0;

  /**
   * The feature id for the '<em><b>Idname</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int WIDGET_MAPPING__IDNAME = 1;

  /**
   * The feature id for the '<em><b>Idval</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int WIDGET_MAPPING__IDVAL = 2;

  /**
   * The number of structural features of the '<em>Widget Mapping</em>' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int WIDGET_MAPPING_FEATURE_COUNT = 3;

  /**
   * The meta object id for the '{@link com.alnolix.ingedev.telium.goal.emf.WidgetMappings.impl.WidgetMappingsImpl <em>Widget Mappings</em>}' class.
   * <!-- begin-user-doc --><!-- end-user-doc -->
   * @see com.alnolix.ingedev.telium.goal.emf.WidgetMappings.impl.WidgetMappingsImpl
   * @see com.alnolix.ingedev.telium.goal.emf.WidgetMappings.impl.WidgetMappingsPackageImpl#getWidgetMappings()
   * @generated
   */
  int WIDGET_MAPPINGS = 2;

  /**
   * The feature id for the '<em><b>Base</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int WIDGET_MAPPINGS__BASE = INCLUDEELEMENT__BASE;

  /**
   * The feature id for the '<em><b>Group</b></em>' attribute list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int WIDGET_MAPPINGS__GROUP = INCLUDEELEMENT_FEATURE_COUNT + 0;

  /**
   * The feature id for the '<em><b>Widget Mapping</b></em>' containment reference list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int WIDGET_MAPPINGS__WIDGET_MAPPING = INCLUDEELEMENT_FEATURE_COUNT + 1;

  /**
   * The number of structural features of the '<em>Widget Mappings</em>' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int WIDGET_MAPPINGS_FEATURE_COUNT = INCLUDEELEMENT_FEATURE_COUNT + 2;

  /**
   * The meta object id for the '<em>IDNAME</em>' data type.
   * <!-- begin-user-doc --><!-- end-user-doc -->
   * @see java.lang.String
   * @see com.alnolix.ingedev.telium.goal.emf.WidgetMappings.impl.WidgetMappingsPackageImpl#getIDNAME()
   * @generated
   */
  int IDNAME = 3;

  /**
   * The meta object id for the '<em>IDVAL</em>' data type.
   * <!-- begin-user-doc --><!-- end-user-doc -->
   * @see java.math.BigInteger
   * @see com.alnolix.ingedev.telium.goal.emf.WidgetMappings.impl.WidgetMappingsPackageImpl#getIDVAL()
   * @generated
   */
  int IDVAL = 4;

  /**
   * Returns the meta object for class '{@link com.alnolix.ingedev.telium.goal.emf.WidgetMappings.INCLUDEELEMENT <em>INCLUDEELEMENT</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for class '<em>INCLUDEELEMENT</em>'.
   * @see com.alnolix.ingedev.telium.goal.emf.WidgetMappings.INCLUDEELEMENT
   * @generated
   */
  EClass getINCLUDEELEMENT();

  /**
   * Returns the meta object for the attribute '{@link com.alnolix.ingedev.telium.goal.emf.WidgetMappings.INCLUDEELEMENT#getBase <em>Base</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Base</em>'.
   * @see com.alnolix.ingedev.telium.goal.emf.WidgetMappings.INCLUDEELEMENT#getBase()
   * @see #getINCLUDEELEMENT()
   * @generated
   */
  EAttribute getINCLUDEELEMENT_Base();

  /**
   * Returns the meta object for class '{@link com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMapping <em>Widget Mapping</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for class '<em>Widget Mapping</em>'.
   * @see com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMapping
   * @generated
   */
  EClass getWidgetMapping();

  /**
   * Returns the meta object for the attribute '{@link com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMapping#getIdname <em>Idname</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Idname</em>'.
   * @see com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMapping#getIdname()
   * @see #getWidgetMapping()
   * @generated
   */
  EAttribute getWidgetMapping_Idname();

  /**
   * Returns the meta object for the attribute '{@link com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMapping#getIdval <em>Idval</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Idval</em>'.
   * @see com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMapping#getIdval()
   * @see #getWidgetMapping()
   * @generated
   */
  EAttribute getWidgetMapping_Idval();

  /**
   * Returns the meta object for class '{@link com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappings <em>Widget Mappings</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for class '<em>Widget Mappings</em>'.
   * @see com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappings
   * @generated
   */
  EClass getWidgetMappings();

  /**
   * Returns the meta object for the attribute list '{@link com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappings#getGroup <em>Group</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute list '<em>Group</em>'.
   * @see com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappings#getGroup()
   * @see #getWidgetMappings()
   * @generated
   */
  EAttribute getWidgetMappings_Group();

  /**
   * Returns the meta object for the containment reference list '{@link com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappings#getWidgetMapping <em>Widget Mapping</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the containment reference list '<em>Widget Mapping</em>'.
   * @see com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappings#getWidgetMapping()
   * @see #getWidgetMappings()
   * @generated
   */
  EReference getWidgetMappings_WidgetMapping();

  /**
   * Returns the meta object for data type '{@link java.lang.String <em>IDNAME</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for data type '<em>IDNAME</em>'.
   * @see java.lang.String
   * @model instanceClass="java.lang.String"
   *        extendedMetaData="name='IDNAME' baseType='http://www.eclipse.org/emf/2003/XMLType#string'"
   * @generated
   */
  EDataType getIDNAME();

  /**
   * Returns the meta object for data type '{@link java.math.BigInteger <em>IDVAL</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for data type '<em>IDVAL</em>'.
   * @see java.math.BigInteger
   * @model instanceClass="java.math.BigInteger"
   *        extendedMetaData="name='IDVAL' baseType='http://www.eclipse.org/emf/2003/XMLType#integer'"
   * @generated
   */
  EDataType getIDVAL();

  /**
   * Returns the factory that creates the instances of the model.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the factory that creates the instances of the model.
   * @generated
   */
  WidgetMappingsFactory getWidgetMappingsFactory();

  /**
   * <!-- begin-user-doc -->
   * Defines literals for the meta objects that represent
   * <ul>
   *   <li>each class,</li>
   *   <li>each feature of each class,</li>
   *   <li>each enum,</li>
   *   <li>and each data type</li>
   * </ul>
   * <!-- end-user-doc -->
   * @generated
   */
  interface Literals
  {
    /**
     * The meta object literal for the '{@link com.alnolix.ingedev.telium.goal.emf.WidgetMappings.impl.INCLUDEELEMENTImpl <em>INCLUDEELEMENT</em>}' class.
     * <!-- begin-user-doc --><!-- end-user-doc -->
     * @see com.alnolix.ingedev.telium.goal.emf.WidgetMappings.impl.INCLUDEELEMENTImpl
     * @see com.alnolix.ingedev.telium.goal.emf.WidgetMappings.impl.WidgetMappingsPackageImpl#getINCLUDEELEMENT()
     * @generated
     */
    EClass INCLUDEELEMENT = eINSTANCE.getINCLUDEELEMENT();

    /**
     * The meta object literal for the '<em><b>Base</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    EAttribute INCLUDEELEMENT__BASE = eINSTANCE.getINCLUDEELEMENT_Base();

    /**
     * The meta object literal for the '{@link com.alnolix.ingedev.telium.goal.emf.WidgetMappings.impl.WidgetMappingImpl <em>Widget Mapping</em>}' class.
     * <!-- begin-user-doc --><!-- end-user-doc -->
     * @see com.alnolix.ingedev.telium.goal.emf.WidgetMappings.impl.WidgetMappingImpl
     * @see com.alnolix.ingedev.telium.goal.emf.WidgetMappings.impl.WidgetMappingsPackageImpl#getWidgetMapping()
     * @generated
     */
    EClass WIDGET_MAPPING = eINSTANCE.getWidgetMapping();

    /**
     * The meta object literal for the '<em><b>Idname</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    EAttribute WIDGET_MAPPING__IDNAME = eINSTANCE.getWidgetMapping_Idname();

    /**
     * The meta object literal for the '<em><b>Idval</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    EAttribute WIDGET_MAPPING__IDVAL = eINSTANCE.getWidgetMapping_Idval();

    /**
     * The meta object literal for the '{@link com.alnolix.ingedev.telium.goal.emf.WidgetMappings.impl.WidgetMappingsImpl <em>Widget Mappings</em>}' class.
     * <!-- begin-user-doc --><!-- end-user-doc -->
     * @see com.alnolix.ingedev.telium.goal.emf.WidgetMappings.impl.WidgetMappingsImpl
     * @see com.alnolix.ingedev.telium.goal.emf.WidgetMappings.impl.WidgetMappingsPackageImpl#getWidgetMappings()
     * @generated
     */
    EClass WIDGET_MAPPINGS = eINSTANCE.getWidgetMappings();

    /**
     * The meta object literal for the '<em><b>Group</b></em>' attribute list feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    EAttribute WIDGET_MAPPINGS__GROUP = eINSTANCE.getWidgetMappings_Group();

    /**
     * The meta object literal for the '<em><b>Widget Mapping</b></em>' containment reference list feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    EReference WIDGET_MAPPINGS__WIDGET_MAPPING = eINSTANCE.getWidgetMappings_WidgetMapping();

    /**
     * The meta object literal for the '<em>IDNAME</em>' data type.
     * <!-- begin-user-doc --><!-- end-user-doc -->
     * @see java.lang.String
     * @see com.alnolix.ingedev.telium.goal.emf.WidgetMappings.impl.WidgetMappingsPackageImpl#getIDNAME()
     * @generated
     */
    EDataType IDNAME = eINSTANCE.getIDNAME();

    /**
     * The meta object literal for the '<em>IDVAL</em>' data type.
     * <!-- begin-user-doc --><!-- end-user-doc -->
     * @see java.math.BigInteger
     * @see com.alnolix.ingedev.telium.goal.emf.WidgetMappings.impl.WidgetMappingsPackageImpl#getIDVAL()
     * @generated
     */
    EDataType IDVAL = eINSTANCE.getIDVAL();

  }

} //WidgetMappingsPackage
