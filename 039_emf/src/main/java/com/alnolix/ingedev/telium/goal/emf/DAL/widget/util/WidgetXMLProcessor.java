package com.alnolix.ingedev.telium.goal.emf.DAL.widget.util;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WidgetPackage;

import java.util.Map;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageRegistryImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.util.XMLProcessor;

/**
 * <!-- begin-user-doc -->
 * This class contains helper methods to serialize and deserialize XML documents.
 * <!-- end-user-doc -->
 * @generated
 */
public class WidgetXMLProcessor extends XMLProcessor {
	/**
	 * @generated-not
	 */
	public static final String copyright = "Copyright (c) 2011-2013 Sample Vendor.\r\n" + //$NON-NLS-1$
			"1, Example Avenue, 00000 Sampletown, Examplia.\r\n" + //$NON-NLS-1$
			"All rights reserved.\r\n" + //$NON-NLS-1$
			"\r\n" + //$NON-NLS-1$
			"This software is the confidential and proprietary information of Sample Vendor\r\n" + //$NON-NLS-1$
			"(\"Confidential Information\"). You shall not disclose such Confidential \r\n" + //$NON-NLS-1$
			" Information and shall use it only in accordance with the terms of the \r\n" + //$NON-NLS-1$
			" license agreement you entered into with Sample Vendor.\r\n"; //$NON-NLS-1$

	/**
	 * Public constructor to instantiate the helper.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public WidgetXMLProcessor() {
		super(new EPackageRegistryImpl(EPackage.Registry.INSTANCE));
		extendedMetaData.putPackage(null, WidgetPackage.eINSTANCE);
	}

	/**
	 * Register for "*" and "xml" file extensions the WidgetResourceFactoryImpl factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected Map<String, Resource.Factory> getRegistrations() {
		if (registrations == null) {
			super.getRegistrations();
			registrations.put(XML_EXTENSION, new WidgetResourceFactoryImpl());
			registrations.put(STAR_EXTENSION, new WidgetResourceFactoryImpl());
		}
		return registrations;
	}

} //WidgetXMLProcessor
