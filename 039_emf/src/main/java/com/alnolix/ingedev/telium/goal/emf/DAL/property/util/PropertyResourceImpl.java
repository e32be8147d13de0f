package com.alnolix.ingedev.telium.goal.emf.DAL.property.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * <!-- begin-user-doc -->
 * The <b>Resource </b> associated with the package.
 * <!-- end-user-doc -->
 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.util.PropertyResourceFactoryImpl
 * @generated
 */
public class PropertyResourceImpl extends XMLResourceImpl {
	public static final String copyright = "Copyright (c) 2011-2013 Example Vendor.\r\n1, example avenue, 00000 Example City.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Example Vendor\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Example Vendor.\r\n";

	/**
	 * Creates an instance of the resource.
	 * <!-- begin-user-doc -->
	 * Create a new instance of this Resource.
	 * <!-- end-user-doc -->
	 * @param uri the URI of the new resource.
	 * @generated
	 */
	public PropertyResourceImpl(URI uri) {
		super(uri);
	}

} //PropertyResourceImpl
