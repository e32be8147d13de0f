package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.util;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SimplewidgetPackage;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageRegistryImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.eclipse.emf.ecore.util.BasicExtendedMetaData;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.emf.ecore.xmi.XMLResource;

public class SimplewidgetResourceFactoryImpl extends ResourceFactoryImpl
{

	public static final String copyright = "Copyright (c) 2011-2013 Examplecorp."
			+ "\r\n1, Sample Street, 00000 Sampletown, Exampleland."
			+ "\r\nAll rights reserved."
			+ "\r\n"
			+ "\r\nThis software is the confidential and proprietary information of Examplecorp"
			+ "\r\n(\"Confidential Information\"). You shall not disclose such Confidential "
			+ "\r\n Information and shall use it only in accordance with the terms of the "
			+ "\r\n license agreement you entered into with Examplecorp."
			+ "\r\n";

	/**
	 * Creates an instance of the resource.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Resource createResource(URI uri)
	{
		XMLResource result = new SimplewidgetResourceImpl(uri);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, extendedMetaData);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, extendedMetaData);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_LEXICAL_HANDLER, Boolean.TRUE);
		return result;
	}

	/**
	 * The extended meta data for the resource to manage the namespace.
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
	public SimplewidgetResourceFactoryImpl()
	{
		super();
		extendedMetaData.putPackage(null, SimplewidgetPackage.eINSTANCE);
	}

} //SimplewidgetResourceFactoryImpl
