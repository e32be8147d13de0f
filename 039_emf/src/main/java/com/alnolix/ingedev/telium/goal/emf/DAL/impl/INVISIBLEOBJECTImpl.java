/*
 * Defines a model class that adds no fields of its own to INCLUDEELEMENTImpl and only reports its
 * own class literal, so that subclasses such as DALImpl and GOALImpl inherit the included-element
 * features under that type.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.DALPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.INVISIBLEOBJECT;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.impl.INCLUDEELEMENTImpl;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>INVISIBLEOBJECT</b></em>'.
 */
public class INVISIBLEOBJECTImpl extends INCLUDEELEMENTImpl implements INVISIBLEOBJECT {
	/**
	 * The copyright statement.
	 */
	public static final String copyright = "Copyright (c) 2011-2013 Sample Vendor.\r\n1 Example Street, 00000 Sample City.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Sample Vendor\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Sample Vendor.\r\n";
	
	protected INVISIBLEOBJECTImpl() {
		super();
	}

	/**
	 * DALImpl and GOALImpl override this again with their own literals.
	 */
	@Override
	protected EClass eStaticClass() {
		return DALPackage.Literals.INVISIBLEOBJECT;
	}

} //INVISIBLEOBJECTImpl
