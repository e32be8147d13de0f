package com.alnolix.ingedev.telium.goal.emf.DAL.property.util;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.PropertyPackage;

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
public class PropertyXMLProcessor extends XMLProcessor {

	public static final String copyright = "Copyright (c) 2011-2013 Example Vendor.\r\n1, example avenue, 00000 Example City.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Example Vendor\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Example Vendor.\r\n";

	/**
	 * Public constructor to instantiate the helper.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public PropertyXMLProcessor() {
		super(new EPackageRegistryImpl(EPackage.Registry.INSTANCE));
		extendedMetaData.putPackage(null, PropertyPackage.eINSTANCE);
	}
	
	/**
	 * Register for "*" and "xml" file extensions the PropertyResourceFactoryImpl factory.
	 * <!-- begin-user-doc -->
	 * Register for "*" and "xml" file extensions the PropertyResourceFactoryImpl factory.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected Map<String, Resource.Factory> getRegistrations() {
		if (registrations == null) {
			super.getRegistrations();
			registrations.put(XML_EXTENSION, new PropertyResourceFactoryImpl());
			registrations.put(STAR_EXTENSION, new PropertyResourceFactoryImpl());
		}
		return registrations;
	}

} //PropertyXMLProcessor
