/*
 * Defines the PICTURE model class, which adds no attributes of its own; every feature, its storage
 * and its reflective handling come from ABSTRACTIMAGEWIDGETImpl.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PICTURE;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SimplewidgetPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>PICTURE</b></em>'.
 * 
 */
public class PICTUREImpl extends ABSTRACTIMAGEWIDGETImpl implements PICTURE {
	protected PICTUREImpl() {
		super();

	}

	@Override
	protected EClass eStaticClass() {
		// The only override: it makes reflective access and type checks see the PICTURE EClass
		// instead of the superclass's.
		return SimplewidgetPackage.Literals.PICTURE;
	}

	public static final String	copyright	= "Copyright (c) 2011-2013 Example Corp.\r\n"
													+ "1 Example Street, 00000 Exampletown, Exampleland.\r\n"
													+ "All rights reserved.\r\n"
													+ "\r\n"
													+ "This software is the confidential and proprietary information of Example Corp\r\n"
													+ "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"
													+ " Information and shall use it only in accordance with the terms of the \r\n"
													+ " license agreement you entered into with Example Corp.\r\n";

}
