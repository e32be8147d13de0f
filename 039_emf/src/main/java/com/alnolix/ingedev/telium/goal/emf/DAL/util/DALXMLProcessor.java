package com.alnolix.ingedev.telium.goal.emf.DAL.util;

import com.alnolix.ingedev.telium.goal.emf.DAL.DALPackage;

import java.util.Map;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageRegistryImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.util.XMLProcessor;

/**
 * This class contains helper methods to serialize and deserialize XML documents
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated
 */
public class DALXMLProcessor extends XMLProcessor {

	public static final String copyright = "Copyright (c) 2011-2013 Example Corp.\r\n"
			+ "1, Example Street, 00000 Example City, Exampleland.\r\n"
			+ "All rights reserved.\r\n"
			+ "\r\n"
			+ "This software is the confidential and proprietary information of Example Corp\r\n"
			+ "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"
			+ " Information and shall use it only in accordance with the terms of the \r\n"
			+ " license agreement you entered into with Example Corp.\r\n";

	/**
	 * Public constructor to instantiate the helper
	 * <!-- begin-user-doc -->
	 * The instance is associated to a new {@link EPackageRegistryImpl} with the global {@link EPackage.Registry} as delegate.
	 * The newly instantiated package is initalized to the package itself.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public DALXMLProcessor() {
		super(new EPackageRegistryImpl(EPackage.Registry.INSTANCE));
		extendedMetaData.putPackage(null, DALPackage.eINSTANCE);
	}

	/**
	 * Register for "*" and "xml" file extensions the DALResourceFactoryImpl factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected Map<String, Resource.Factory> getRegistrations() {
		if (registrations == null) {
			super.getRegistrations();
			registrations.put(XML_EXTENSION, new DALResourceFactoryImpl());
			registrations.put(STAR_EXTENSION, new DALResourceFactoryImpl());
		}
		return registrations;
	}

} //DALXMLProcessor
