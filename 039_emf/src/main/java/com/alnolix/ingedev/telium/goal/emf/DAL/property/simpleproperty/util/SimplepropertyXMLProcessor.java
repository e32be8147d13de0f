/*
 * Sets up an XML processor for the simpleproperty model: the constructor binds the model package
 * to documents that have no namespace, and getRegistrations lazily builds the extension-to-factory
 * map so that both the XML extension and any other extension load through
 * SimplepropertyResourceFactoryImpl.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.util;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.SimplepropertyPackage;

import java.util.Map;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageRegistryImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.util.XMLProcessor;

/**
 * This class contains helper methods to serialize and deserialize XML documents
 */
public class SimplepropertyXMLProcessor extends XMLProcessor {
	/** The copyright statement for this file.
	 */
	public static final String copyright = "Copyright (c) 2011-2013 Example Vendor.\r\n" //$NON-NLS-1$
			+ "1 Sample Street, 00000 Sampletown, Exampleland.\r\n" //$NON-NLS-1$
			+ "All rights reserved.\r\n\r\n" //$NON-NLS-1$
			+ "This software is the confidential and proprietary information of Example Vendor\r\n" //$NON-NLS-1$
			+ "(\"Confidential Information\"). You shall not disclose such Confidential \r\n" //$NON-NLS-1$
			+ " Information and shall use it only in accordance with the terms of the \r\n" //$NON-NLS-1$
			+ " license agreement you entered into with Example Vendor.\r\n"; //$NON-NLS-1$

	/**
	 * Create a new instance of the receiver.
	 */
	public SimplepropertyXMLProcessor() {
		// A local registry that delegates to the global one, so lookups fall through to it while
		// additions made here stay local.
		super(new EPackageRegistryImpl(EPackage.Registry.INSTANCE));
		// A null namespace key means elements with no namespace resolve to SimplepropertyPackage.
		extendedMetaData.putPackage(null, SimplepropertyPackage.eINSTANCE);
	}
	@Override
	protected Map<String, Resource.Factory> getRegistrations() {
		if (registrations == null) {
			// Called for its side effect of creating the map; the puts after it override any
			// entries it made for these keys.
			super.getRegistrations();
			registrations.put(XML_EXTENSION, new SimplepropertyResourceFactoryImpl());
			registrations.put(STAR_EXTENSION, new SimplepropertyResourceFactoryImpl());
		}
		return registrations;
	}
}
