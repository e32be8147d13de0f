package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

public class SimplewidgetResourceImpl extends XMLResourceImpl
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
	 * @param uri the URI of the new resource.
	 * @generated
	 */
	public SimplewidgetResourceImpl(URI uri)
	{
		super(uri);
	}

} //SimplewidgetResourceImpl
