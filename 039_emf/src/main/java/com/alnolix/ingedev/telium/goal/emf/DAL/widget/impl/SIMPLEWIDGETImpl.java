/*
 * Base implementation for simple widgets that adds nothing to WIDGETImpl except reporting its own
 * EClass.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.widget.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.SIMPLEWIDGET;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WidgetPackage;

import org.eclipse.emf.ecore.EClass;

public abstract class SIMPLEWIDGETImpl extends WIDGETImpl implements SIMPLEWIDGET {

	public final static String copyright = "Copyright (c) 2011-2013 Example Vendor.\r\n" +
		                               "1, Example Street, 00000 Example City.\r\n" +
		                               "All rights reserved.\r\n" +
		                               "\r\n" +
		                               "This software is the confidential and proprietary information of Example Vendor\r\n" +
		                               "(\"Confidential Information\"). You shall not disclose such Confidential \r\n" +
		                               " Information and shall use it only in accordance with the terms of the \r\n " +
		                               "license agreement you entered into with Example Vendor.\r\n";

	/**
	 * The constructor is protected and the class abstract, so instances come only from concrete
	 * subclasses.
	 */
	protected SIMPLEWIDGETImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Reflective lookups on subclasses that do not override this resolve against the
		// SIMPLEWIDGET class literal from WidgetPackage.
		return WidgetPackage.Literals.SIMPLEWIDGET;
	}

} //SIMPLEWIDGETImpl
