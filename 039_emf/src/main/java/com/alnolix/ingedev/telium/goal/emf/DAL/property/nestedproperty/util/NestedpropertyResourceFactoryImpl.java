package com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.util;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.NestedpropertyPackage;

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
 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.util.NestedpropertyResourceImpl
 * @generated
 */
public class NestedpropertyResourceFactoryImpl extends ResourceFactoryImpl {
	public static final String copyright = "Copyright (c) 2011-2013 Example Payments.\r\n1, rue de l'Exemple, 00000 Exampleville.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Example Payments\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Example Payments.\r\n";

	/**
	 * Creates an instance of the resource factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NestedpropertyResourceFactoryImpl() {
		super();
	}

	/**
	 * The extended meta data used by the created resources.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected ExtendedMetaData extendedMetaData =
		new BasicExtendedMetaData
			(new EPackageRegistryImpl(EPackage.Registry.INSTANCE));
	
	{
		extendedMetaData.putPackage(null, NestedpropertyPackage.eINSTANCE);
	}
	
	/**
	 * Creates an instance of the resource.
	 * <!-- begin-user-doc -->
	 * @param uri
	 * <!-- end-user-doc -->
	 * @return the new resource.
	 * @generated
	 */
	public Resource createResource(URI uri) {
		XMLResource result = new NestedpropertyResourceImpl(uri);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, extendedMetaData);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA,extendedMetaData);	
		result.getDefaultSaveOptions().put(XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE);
		result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
		result.getDefaultSaveOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
		// paramétrage pour la gestion des caractères spéciaux (caractères utilisés uniquement pour balisage)
		result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_LEXICAL_HANDLER, Boolean.TRUE);
		return result;
	}

} //NestedpropertyResourceFactoryImpl
