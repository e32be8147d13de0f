package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.RADIOBUTTON;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SimplewidgetPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>RADIOBUTTON</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class RADIOBUTTONImpl extends ABSTRACTLABELEDWIDGETImpl implements RADIOBUTTON {
	/**
	 * @generated not
	 */
	public static final String copyright = "Copyright (c) 2011-2013 Examplecorp.\r\n" + 
			"1, example avenue, 00000 Sampletown, Exampleland.\r\n" + 
			"All rights reserved.\r\n" + 
			"\r\n" + 
			"This software is the confidential and proprietary information of Examplecorp\r\n" + 
			"(\"Confidential Information\"). You shall not disclose such Confidential \r\n" + 
			" Information and shall use it only in accordance with the terms of the \r\n" + 
			" license agreement you entered into with Examplecorp.\r\n";

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected RADIOBUTTONImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return SimplewidgetPackage.Literals.RADIOBUTTON;
	}

} // RADIOBUTTONImpl
