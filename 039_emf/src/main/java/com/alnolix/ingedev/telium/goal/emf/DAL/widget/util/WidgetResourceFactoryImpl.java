package com.alnolix.ingedev.telium.goal.emf.DAL.widget.util;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WidgetPackage;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageRegistryImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.eclipse.emf.ecore.util.BasicExtendedMetaData;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.emf.ecore.xmi.XMLResource;

/**
 * <!-- begin-user-doc -->
 * The <b>Resource Factory</b> associated with the package.
 * <!-- end-user-doc -->
 * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.util.WidgetResourceImpl
 * @generated
 */
public class WidgetResourceFactoryImpl extends ResourceFactoryImpl {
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
	 * Extended metadata shared by all resources created by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected ExtendedMetaData extendedMetaData = new BasicExtendedMetaData(new EPackageRegistryImpl(EPackage.Registry.INSTANCE));

	/**
	 * Creates an instance of the resource factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public WidgetResourceFactoryImpl() {
		super();

		extendedMetaData.putPackage(null, WidgetPackage.eINSTANCE);
	}

	/**
	 * Creates an instance of the resource.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Resource createResource(URI uri) {
		XMLResource result = new WidgetResourceImpl(uri);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, extendedMetaData);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, extendedMetaData);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_LEXICAL_HANDLER, Boolean.TRUE);

		return result;
	}

} //WidgetResourceFactoryImpl
