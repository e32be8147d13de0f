package com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * <!-- begin-user-doc -->
 * The <b>Resource </b> associated with the package.
 * <!-- end-user-doc -->
 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.util.NestedpropertyResourceFactoryImpl
 * @generated
 */
public class NestedpropertyResourceImpl extends XMLResourceImpl {
	public static final String copyright = "Copyright (c) 2011-2013 Example Payments.\r\n1, rue de l'Exemple, 00000 Exampleville.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Example Payments\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Example Payments.\r\n";

	/**
	 * Creates an instance of the resource.
	 * <!-- begin-user-doc -->
	 * @param uri
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NestedpropertyResourceImpl(URI uri) {
		super(uri);
	}

} //NestedpropertyResourceImpl
