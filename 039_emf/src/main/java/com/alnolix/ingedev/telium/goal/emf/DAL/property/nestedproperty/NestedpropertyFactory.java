/*
 * Declares the factory for the eleven nested property types, with one create method per type plus
 * access to their package. The shared instance eINSTANCE is obtained once from
 * NestedpropertyFactoryImpl.init() when the interface is first initialized.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.impl.NestedpropertyFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface NestedpropertyFactory extends EFactory {
static final String copyright =
     "Copyright (c) 2011-2013 Sample Vendor.\r\n" +
    "1 Example Street, 00000 Sampletown.\r\n" +
    "All rights reserved.\r\n" +
    "\r\n" +
    "This software is the confidential and proprietary information of Sample Vendor\r\n" +
    "(\"Confidential Information\"). You shall not disclose such Confidential \r\n" +
    " Information and shall use it only in accordance with the terms of the \r\n" +
    " license agreement you entered into with Sample Vendor.\r\n";
	

	/**
	 * Every reader of this constant gets the same object, built when the interface is first
	 * initialized.
	 */
	NestedpropertyFactory	eINSTANCE	= NestedpropertyFactoryImpl
	.init();

	
	BORDERS createBORDERS();

	
	FONT createFONT();

	
	INPUTMODE createINPUTMODE();

	
	ITEM createITEM();

	
	MARGINS createMARGINS();

	
	PADDINGS createPADDINGS();

	
	PAGES createPAGES();

	
	POSITION createPOSITION();

	
	RANGE createRANGE();

	
	SIZE createSIZE();

	
	/**
	 * A FONTSIZE is created on its own and then attached to a FONT through setSize.
	 */
	FONTSIZE createFONTSIZE();

	
	/**
	 * Links back to the package that holds the class and feature IDs and the metadata objects for
	 * the types this factory creates.
	 */
	NestedpropertyPackage getNestedpropertyPackage();

}
