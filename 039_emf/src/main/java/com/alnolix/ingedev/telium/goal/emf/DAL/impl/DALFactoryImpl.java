/*
 * Creates instances of the DAL model classes for EMF, either reflectively through create(EClass)
 * by classifier ID or directly through one typed method per class. init() returns the factory
 * already registered for the package namespace URI when there is one, and otherwise builds a fresh
 * instance. getDALPackage() ties the factory back to its package.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.CHILDREN;
import com.alnolix.ingedev.telium.goal.emf.DAL.DAL;
import com.alnolix.ingedev.telium.goal.emf.DAL.DALFactory;
import com.alnolix.ingedev.telium.goal.emf.DAL.DALPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.DocumentRoot;
import com.alnolix.ingedev.telium.goal.emf.DAL.GOAL;
import com.alnolix.ingedev.telium.goal.emf.DAL.INVISIBLEOBJECT;
import com.alnolix.ingedev.telium.goal.emf.DAL.ITEMS;
import com.alnolix.ingedev.telium.goal.emf.DAL.VERSION;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class DALFactoryImpl extends EFactoryImpl implements DALFactory 
{
	public static final String copyright = "Copyright (c) 2011-2013 Example Corp.\r\n" +
            "1 Example Street, 00000 Example City.\r\n" +
            "All rights reserved.\r\n" +
            "\r\n" +
            "This software is the confidential and proprietary information of Example Corp\r\n" +
            "(\"Confidential Information\"). You shall not disclose such Confidential \r\n" +
            " Information and shall use it only in accordance with the terms of the \r\n" +
            " license agreement you entered into with Example Corp.\r\n";
			
	/**
	 * Creates the default factory implementation. 
	 */
	public static DALFactory init() 
	{
		try 
		{
			// Looks up the factory registered under DALPackage.eNS_URI, so callers share the
			// registered instance when one exists.
			DALFactory theDALFactory = (DALFactory)EPackage.Registry.INSTANCE.getEFactory(DALPackage.eNS_URI);
			
			if (theDALFactory != null) 
			{
				return theDALFactory;
			}
		}
		catch (Exception exception) 
		{
			// A failed lookup is only logged, not rethrown, and control falls through to build a
			// new factory.
			EcorePlugin.INSTANCE.log(exception);
		}
		// Reached both when no factory is registered and when the lookup threw.
		return new DALFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public DALFactoryImpl() 
	{
		super();
	}

	public EObject create(EClass eClass) 
	{
		// Only the seven concrete classes listed can be created; any other classifier, such as the
		// abstract DAL object class, raises IllegalArgumentException naming the class.
		switch (eClass.getClassifierID()) 
		{
			case DALPackage.CHILDREN:
				return createCHILDREN();
			case DALPackage.DAL:
				return createDAL();
			case DALPackage.DOCUMENT_ROOT:
				return createDocumentRoot();
			case DALPackage.GOAL:
				return createGOAL();
			case DALPackage.INVISIBLEOBJECT:
				return createINVISIBLEOBJECT();
			case DALPackage.ITEMS:
				return createITEMS();
			case DALPackage.VERSION:
				return createVERSION();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public CHILDREN createCHILDREN() {
		// Uses the protected CHILDRENImpl constructor, reachable because both classes share a
		// package; the new object has no group map until first access.
		CHILDRENImpl children = new CHILDRENImpl();
		return children;
	}

	@Override
	public DAL createDAL() 
	{
		DALImpl dal = new DALImpl();
		
		return dal;
	}

	@Override
	public DocumentRoot createDocumentRoot() {
		DocumentRootImpl documentRoot = new DocumentRootImpl();
		return documentRoot;
	}

	@Override
	public GOAL createGOAL() {
		GOALImpl goal = new GOALImpl();
		return goal;
	}

	@Override
	public INVISIBLEOBJECT createINVISIBLEOBJECT() {
		INVISIBLEOBJECTImpl invisibleobject = new INVISIBLEOBJECTImpl();
		return invisibleobject;
	}

	@Override
	public ITEMS createITEMS() {
		ITEMSImpl items = new ITEMSImpl();
		return items;
	}

	@Override
	public VERSION createVERSION() {
		VERSIONImpl version = new VERSIONImpl();
		return version;
	}

	public DALPackage getDALPackage() {
		// The cast holds only while the package bound to this factory is a DALPackage.
		return (DALPackage)getEPackage();
	}

	@Deprecated
	public static DALPackage getPackage() {
		return DALPackage.eINSTANCE;
	}

} //DALFactoryImpl
