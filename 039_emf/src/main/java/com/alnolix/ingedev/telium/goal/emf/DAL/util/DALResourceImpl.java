package com.alnolix.ingedev.telium.goal.emf.DAL.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * <!-- begin-user-doc -->
 * The <b>Resource </b> associated with the package.
 * <!-- end-user-doc -->
 * @see com.alnolix.ingedev.telium.goal.emf.DAL.util.DALResourceFactoryImpl
 * @generated
 */
public class DALResourceImpl extends XMLResourceImpl {

	public static final String copyright = "Copyright (c) 2011-2013 Example Corp.\r\n"
			+ "1, Example Street, 00000 Example City, Exampleland.\r\n"
			+ "All rights reserved.\r\n"
			+ "\r\n"
			+ "This software is the confidential and proprietary information of Example Corp\r\n"
			+ "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"
			+ " Information and shall use it only in accordance with the terms of the \r\n"
			+ " license agreement you entered into with Example Corp.\r\n";

	/**
	 * Creates an instance of the resource.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param uri the URI of the new resource.
	 * @generated
	 */
	public DALResourceImpl(final URI uri) {
		super(uri);
	}

} //DALResourceImpl
