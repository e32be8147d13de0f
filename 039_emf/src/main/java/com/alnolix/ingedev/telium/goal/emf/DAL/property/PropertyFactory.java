package com.alnolix.ingedev.telium.goal.emf.DAL.property;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.impl.PropertyFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.PropertyPackage
 * @generated
 */
public interface PropertyFactory extends EFactory {

	String copyright = "Copyright (c) 2011-2013 Acme Payments.\r\n1, Example Street, 00000 Example City, Exampleland.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Acme Payments\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Acme Payments.\r\n";
	
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	PropertyFactory eINSTANCE = PropertyFactoryImpl.init();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	PropertyPackage getPropertyPackage();

} //PropertyFactory
