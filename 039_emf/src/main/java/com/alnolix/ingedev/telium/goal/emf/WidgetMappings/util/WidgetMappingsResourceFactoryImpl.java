package com.alnolix.ingedev.telium.goal.emf.WidgetMappings.util;

import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappingsPackage;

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
 * @see com.alnolix.ingedev.telium.goal.emf.WidgetMappings.util.WidgetMappingsResourceImpl
 * @generated
 */
public class WidgetMappingsResourceFactoryImpl extends ResourceFactoryImpl
{
	/**
     * Copyright info for this class and package
     */
    public static final String copyright = "Copyright (c) 2011-2013 Example Vendor.\r\n"+
        "1 Example Street, 00000 Example City.\r\n"+
        "All rights reserved.\r\n"+
        "\r\n"+
        "This software is the confidential and proprietary information of Example Vendor\r\n"+
        "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"+
        " Information and shall use it only in accordance with the terms of the \r\n"+
        " license agreement you entered into with Example Vendor.\r\n";

    /**
	 * Creates an instance of the resource factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public WidgetMappingsResourceFactoryImpl()
	{
		super();
	}

	/**
	 * The extended meta data Map of options.
	 */
	protected ExtendedMetaData extendedMetaData = new BasicExtendedMetaData(new EPackageRegistryImpl(EPackage.Registry.INSTANCE));
	{
		extendedMetaData.putPackage(null, WidgetMappingsPackage.eINSTANCE);
	}


	/**
	 * Creates an instance of the resource.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Resource createResource(URI uri)
	{
	  XMLResource result = new WidgetMappingsResourceImpl(uri);
	  result.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, extendedMetaData);
	  result.getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, extendedMetaData);
	  result.getDefaultSaveOptions().put(XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE);
	  result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
	  result.getDefaultSaveOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
	  result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_LEXICAL_HANDLER, Boolean.TRUE);
	  return result;
	  }

} //WidgetMappingsResourceFactoryImpl
