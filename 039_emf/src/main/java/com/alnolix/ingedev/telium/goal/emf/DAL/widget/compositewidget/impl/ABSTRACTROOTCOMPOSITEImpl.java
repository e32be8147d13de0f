package com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.ABSTRACTROOTCOMPOSITE;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.CompositewidgetPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.impl.COMPOSITEWIDGETImpl;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>ABSTRACTROOTCOMPOSITE</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public abstract class ABSTRACTROOTCOMPOSITEImpl extends COMPOSITEWIDGETImpl
		implements ABSTRACTROOTCOMPOSITE {
	public static final String copyright = "Copyright (c) 2011-2013 Example Vendor.\r\n" +
		"10, sample avenue, 00000 Sampleville.\r\n" +
		"All rights reserved.\r\n" +
		"\r\n" +
		"This software is the confidential and proprietary information of Example Vendor\r\n" +
		"(\"Confidential Information\"). You shall not disclose such Confidential \r\n" +
		" Information and shall use it only in accordance with the terms of the \r\n" +
		" license agreement you entered into with Example Vendor.\r\n";

	protected ABSTRACTROOTCOMPOSITEImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CompositewidgetPackage.Literals.ABSTRACTROOTCOMPOSITE;
	}

} //ABSTRACTROOTCOMPOSITEImpl
