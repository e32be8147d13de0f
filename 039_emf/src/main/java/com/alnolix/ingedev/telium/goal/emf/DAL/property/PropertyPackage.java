package com.alnolix.ingedev.telium.goal.emf.DAL.property;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.impl.PropertyPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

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
 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.PropertyFactory
 * @model kind="package"
 * @generated
 */
public interface PropertyPackage extends EPackage {

	String copyright = "Copyright (c) 2011-2013 Acme Payments.\r\n1, Example Street, 00000 Example City, Exampleland.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Acme Payments\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Acme Payments.\r\n";
	
	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "property";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http://www.alnolix.com/schemas/property/1_0";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "property";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	PropertyPackage eINSTANCE = PropertyPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.impl.PROPERTYImpl <em>PROPERTY</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.impl.PROPERTYImpl
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.impl.PropertyPackageImpl#getPROPERTY()
	 * @generated
	 */
	int PROPERTY = 0;

	/**
	 * The feature id for the '<em><b>Base</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PROPERTY__BASE = 0;

	/**
	 * The number of structural features of the '<em>PROPERTY</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PROPERTY_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.impl.NESTED_PROPERTYImpl <em>NESTED PROPERTY</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.impl.NESTED_PROPERTYImpl
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.impl.PropertyPackageImpl#getNESTED_PROPERTY()
	 * @generated
	 */
	int NESTED_PROPERTY = 1;

	/**
	 * The feature id for the '<em><b>Base</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NESTED_PROPERTY__BASE = 0;

	/**
	 * The number of structural features of the '<em>NESTED PROPERTY</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int NESTED_PROPERTY_FEATURE_COUNT = 1;


	/**
	 * Returns the meta object for class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.PROPERTY <em>PROPERTY</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>PROPERTY</em>'.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.PROPERTY
	 * @generated
	 */
	EClass getPROPERTY();

	/**
	 * Returns the meta object for class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.NESTED_PROPERTY <em>NESTED PROPERTY</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>NESTED PROPERTY</em>'.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.NESTED_PROPERTY
	 * @generated
	 */
	EClass getNESTED_PROPERTY();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	PropertyFactory getPropertyFactory();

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
	interface Literals {
		/**
		 * The meta object literal for the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.impl.PROPERTYImpl <em>PROPERTY</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.impl.PROPERTYImpl
		 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.impl.PropertyPackageImpl#getPROPERTY()
		 * @generated
		 */
		EClass PROPERTY = eINSTANCE.getPROPERTY();

		/**
		 * The meta object literal for the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.impl.NESTED_PROPERTYImpl <em>NESTED PROPERTY</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.impl.NESTED_PROPERTYImpl
		 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.impl.PropertyPackageImpl#getNESTED_PROPERTY()
		 * @generated
		 */
		EClass NESTED_PROPERTY = eINSTANCE.getNESTED_PROPERTY();

	}

} //PropertyPackage
