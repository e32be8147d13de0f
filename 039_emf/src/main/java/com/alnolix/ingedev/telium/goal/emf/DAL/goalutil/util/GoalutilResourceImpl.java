package com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * <!-- begin-user-doc -->
 * The <b>Resource </b> associated with the package.
 * <!-- end-user-doc -->
 * @see GoalutilResourceFactoryImpl
 * @generated
 */
public class GoalutilResourceImpl extends XMLResourceImpl {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final String	copyright	= "Copyright (c) 2011-2013 Example Vendor.\r\n"
														+ "1, Sample Street, 00000 Sampletown, Samplecountry.\r\n"
														+ "All rights reserved.\r\n"
														+ "\r\n"
														+ "This software is the confidential and proprietary information of Example Vendor\r\n"
														+ "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"
														+ " Information and shall use it only in accordance with the terms of the \r\n"
														+ " license agreement you entered into with Example Vendor.\r\n";

	/**
	 * Creates an instance of the resource.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param uri the URI of the new resource.
	 * @generated
	 */
	public GoalutilResourceImpl(final URI uri) {
		super(uri);
	}

} //GoalutilResourceImpl
