package com.alnolix.ingedev.telium.goal.emf.DAL.util;

import com.alnolix.ingedev.telium.goal.emf.DAL.DALPackage;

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
 * @see com.alnolix.ingedev.telium.goal.emf.DAL.util.DALResourceImpl
 * @generated
 */
public class DALResourceFactoryImpl extends ResourceFactoryImpl {

	public static final String copyright = "Copyright (c) 2011-2013 Example Corp.\r\n"
			+ "1, Example Street, 00000 Example City, Exampleland.\r\n"
			+ "All rights reserved.\r\n"
			+ "\r\n"
			+ "This software is the confidential and proprietary information of Example Corp\r\n"
			+ "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"
			+ " Information and shall use it only in accordance with the terms of the \r\n"
			+ " license agreement you entered into with Example Corp.\r\n";

	/**
	 * Used by {@link #createResource(URI)} to
	 * determine the {@link Resource#getDefaultSaveOptions Save} and {@link Resource#getDefaultLoadOptions load} options for the resource.
	 * <!-- begin-user-doc -->
	 * This implementation uses its own metadata backed by a new package registry that delegates to the global registry.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected ExtendedMetaData extendedMetaData = new BasicExtendedMetaData(new EPackageRegistryImpl(EPackage.Registry.INSTANCE));

	/**
	 * Creates an instance of the resource factory.
	 * <!-- begin-user-doc -->
	 * The {@link #extendedMetaData} field is initialized to a customized implementation.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public DALResourceFactoryImpl() {
		super();
		extendedMetaData.putPackage(null, DALPackage.eINSTANCE);
	}

	/**
	 * Creates an instance of the resource.
	 * <!-- begin-user-doc -->
	 * The {@link #createResource} implementation initializes the resources load and save options to reflect the settings of the {@link #extendedMetaData}.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Resource createResource(final URI uri) {
		XMLResource result = new DALResourceImpl(uri);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, extendedMetaData);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, extendedMetaData);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_LEXICAL_HANDLER, Boolean.TRUE);
		return result;
	}

} //DALResourceFactoryImpl
