/*
 * Declares the factory for the simpleproperty model, with one create method for each of its
 * seventeen classes and access to the package. Callers reach it through eINSTANCE, which
 * SimplepropertyFactoryImpl.init() builds when the interface is first initialized.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.impl.SimplepropertyFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * Creates the simple property classes.
 */
public interface SimplepropertyFactory extends EFactory {
	SimplepropertyFactory eINSTANCE = SimplepropertyFactoryImpl.init();

	ACTIONBRUSH createACTIONBRUSH();

	ACTIONELLIPSE createACTIONELLIPSE();

	ACTIONIMAGE createACTIONIMAGE();

	ACTIONFONT createACTIONFONT();

	ACTIONARC createACTIONARC();

	ACTIONLINE createACTIONLINE();

	ACTIONPEN createACTIONPEN();

	ACTIONPIE createACTIONPIE();

	POINTS createPOINTS();

	ACTIONPOLYGON createACTIONPOLYGON();

	ACTIONRECT createACTIONRECT();

	ACTIONS createACTIONS();

	ACTIONTEXT createACTIONTEXT();

	BARCODE_PARAM_INTEGER createBARCODE_PARAM_INTEGER();

	BARCODE_PARAM_STRING createBARCODE_PARAM_STRING();

	BARCODE_PARAMS createBARCODE_PARAMS();

	MAPPAGE createMAPPAGE();

	/**
	 * Gives the package whose class IDs the create methods correspond to.
	 */
	SimplepropertyPackage getSimplepropertyPackage();

}
