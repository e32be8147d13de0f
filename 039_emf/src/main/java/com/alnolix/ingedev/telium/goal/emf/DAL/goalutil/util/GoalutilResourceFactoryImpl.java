package com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.util;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.GoalutilPackage;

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
 * @see GoalutilResourceImpl
 * @generated
 */
public class GoalutilResourceFactoryImpl extends ResourceFactoryImpl {
	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public static final String	copyright								= "Copyright (c) 2011-2013 Example Vendor.\r\n"
																				+ "1, Sample Street, 00000 Sampletown, Samplecountry.\r\n"
																				+ "All rights reserved.\r\n"
																				+ "\r\n"
																				+ "This software is the confidential and proprietary information of Example Vendor\r\n"
																				+ "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"
																				+ " Information and shall use it only in accordance with the terms of the \r\n"
																				+ " license agreement you entered into with Example Vendor.\r\n";

	/**
	 * The extended meta data associated to the factory which does not rely on the registry.
	 * This data should be copied if one plan to create other resource factories to share the metadata and therefore its performance.
	 */
	protected ExtendedMetaData	extendedMetaData						= new BasicExtendedMetaData(new EPackageRegistryImpl(
																				EPackage.Registry.INSTANCE));

	/**
	 * Creates an instance of the resource factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public GoalutilResourceFactoryImpl() {
		super();
		extendedMetaData.putPackage(null, GoalutilPackage.eINSTANCE);
	}

	/**
	 * Creates an instance of the resource.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Resource createResource(final URI uri) {
		final XMLResource result = new GoalutilResourceImpl(uri);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, extendedMetaData);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, extendedMetaData);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE,
				Boolean.TRUE);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_LEXICAL_HANDLER, Boolean.TRUE);
		return result;
	}

} //GoalutilResourceFactoryImpl
