package com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.util;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.GoalutilPackage;

import java.util.Map;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageRegistryImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.util.XMLProcessor;

/**
 * <!-- begin-user-doc -->
 * This class contains helper methods to serialize and deserialize XML documents
 * <!-- end-user-doc -->
 * @generated
 */
public class GoalutilXMLProcessor extends XMLProcessor {
	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public static final String	copyright	= "Copyright (c) 2011-2013 Example Vendor.\r\n"
														+ "1, Sample Street, 00000 Sampletown, Samplecountry.\r\n"
														+ "All rights reserved.\r\n"
														+ "\r\n"
														+ "This software is the confidential and proprietary information of Example Vendor\r\n"
														+ "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"
														+ " Information and shall use it only in accordance with the terms of the \r\n"
														+ " license agreement you entered into with Example Vendor.\r\n";

	/**
	 * Public constructor to instantiate the helper.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public GoalutilXMLProcessor() {
		super(new EPackageRegistryImpl(EPackage.Registry.INSTANCE));
		extendedMetaData.putPackage(null, GoalutilPackage.eINSTANCE);
	}

	/**
	 * Register for "*" and "xml" file extensions the GoalutilResourceFactoryImpl factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	protected Map<String, Resource.Factory> getRegistrations() {
		if (registrations == null) {
			super.getRegistrations();
			registrations.put(XML_EXTENSION, new GoalutilResourceFactoryImpl());
			registrations.put(STAR_EXTENSION, new GoalutilResourceFactoryImpl());
		}
		return registrations;
	}

} //GoalutilXMLProcessor
