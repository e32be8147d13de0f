package com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.util;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.NestedpropertyPackage;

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
public class NestedpropertyXMLProcessor extends XMLProcessor {
	public static final String copyright = "Copyright (c) 2011-2013 Example Payments.\r\n1, rue de l'Exemple, 00000 Exampleville.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Example Payments\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Example Payments.\r\n";

	/**
	 * Create a new NestedpropertyXMLProcessor. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public NestedpropertyXMLProcessor() {
		super(new EPackageRegistryImpl(EPackage.Registry.INSTANCE));
		extendedMetaData.putPackage(null, NestedpropertyPackage.eINSTANCE);
	}

	/**
	 * Register for "*" and "xml" file extensions the
	 * NestedpropertyResourceFactoryImpl factory. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	protected Map<String, Resource.Factory> getRegistrations() {
		if (registrations == null) {
			super.getRegistrations();
			registrations.put(XML_EXTENSION, new NestedpropertyResourceFactoryImpl());
			registrations.put(STAR_EXTENSION, new NestedpropertyResourceFactoryImpl());
		}
		return registrations;
	}

} // NestedpropertyXMLProcessor
