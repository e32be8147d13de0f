package com.alnolix.ingedev.telium.goal.emf.DAL.widget;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.impl.WidgetFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * <!-- end-user-doc -->
 * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.WidgetPackage
 * @generated
 */
public interface WidgetFactory extends EFactory {

	public static final String copyright = "Copyright (c) 2011-2013 Examplecorp.\r\n" + //
			"1, example street, 00000 Sampletown, Country.\r\n" + //
			"All rights reserved.\r\n" + //
			"\r\n" + //
			"This software is the confidential and proprietary information of Examplecorp\r\n" + //
			"(\"Confidential Information\"). You shall not disclose such Confidential \r\n" + //
			" Information and shall use it only in accordance with the terms of the \r\n" + //
			" license agreement you entered into with Examplecorp.\r\n";

	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	WidgetFactory eINSTANCE = WidgetFactoryImpl.init();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	WidgetPackage getWidgetPackage();

} //WidgetFactory
