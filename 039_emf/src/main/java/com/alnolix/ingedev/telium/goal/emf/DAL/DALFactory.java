/*
 * Creates empty instances of the DAL document classes; eINSTANCE comes from DALFactoryImpl.init()
 * when the interface is first initialised.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL;

import com.alnolix.ingedev.telium.goal.emf.DAL.impl.DALFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * Creates the DAL document classes.
 */
public interface DALFactory extends EFactory {
	DALFactory eINSTANCE = DALFactoryImpl.init();

	CHILDREN createCHILDREN();

	DAL createDAL();

	DocumentRoot createDocumentRoot();

	GOAL createGOAL();

	INVISIBLEOBJECT createINVISIBLEOBJECT();

	ITEMS createITEMS();

	VERSION createVERSION();

	DALPackage getDALPackage();

}
