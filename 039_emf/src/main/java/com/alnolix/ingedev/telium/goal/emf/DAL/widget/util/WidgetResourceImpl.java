package com.alnolix.ingedev.telium.goal.emf.DAL.widget.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * <!-- begin-user-doc -->
 * The <b>Resource </b> associated with the package.
 * <!-- end-user-doc -->
 * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.util.WidgetResourceFactoryImpl
 * @generated
 */
public class WidgetResourceImpl extends XMLResourceImpl {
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
	 * Creates an instance of the resource.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc --> 
	 * @param uri the URI of the new resource.
	 * @generated
	 */
	public WidgetResourceImpl(URI uri) {
		super(uri);
	}

} //WidgetResourceImpl
