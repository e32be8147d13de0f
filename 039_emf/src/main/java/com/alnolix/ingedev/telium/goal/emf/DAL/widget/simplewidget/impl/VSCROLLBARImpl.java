/*
 * Defines the vertical scroll bar widget as an EMF model object with no features of its own. Its
 * state, notifications and reflective access all come from the simple widget superclass; this
 * class only ties instances to the VSCROLLBAR metaclass.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.impl.SIMPLEWIDGETImpl;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SimplewidgetPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.VSCROLLBAR;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>VSCROLLBAR</b></em>'.
 */
public class VSCROLLBARImpl extends SIMPLEWIDGETImpl implements VSCROLLBAR {
	public static final String copyright = "Copyright (c) 2011-2013 Northwind Devices.\r\n"
			+ "1, Sample Street, 00000 Sampletown, Exampleland.\r\n"
			+ "All rights reserved.\r\n"
			+ "\r\n"
			+ "This software is the confidential and proprietary information of Northwind Devices\r\n"
			+ "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"
			+ " Information and shall use it only in accordance with the terms of the \r\n"
			+ " license agreement you entered into with Northwind Devices.\r\n";

	/**
	 * Protected, so instances are created from within the package or by subclasses.
	 */
	protected VSCROLLBARImpl() {
		super();
	}

	/**
	 * Returning this literal is the only behavior that sets a scroll bar apart from a plain simple
	 * widget.
	 */
	@Override
	protected EClass eStaticClass() {
		return SimplewidgetPackage.Literals.VSCROLLBAR;
	}

} // VSCROLLBARImpl
