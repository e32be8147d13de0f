package com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.CompositewidgetPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.SCROLLVIEW;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.impl.COMPOSITEWIDGETImpl;

import org.eclipse.emf.ecore.EClass;

/**
 * <p>
 * <!-- begin-user-doc --> A representation of the model object '<em><b>SCROLLVIEW</b></em>'. <!-- end-user-doc --> 
 * </p>
 *
 */
public class SCROLLVIEWImpl extends COMPOSITEWIDGETImpl implements SCROLLVIEW
{

	/**
	 * @generated
	 */
    protected SCROLLVIEWImpl()
    {
        super();
    }

	/**
	 * @generated
	 */
    @Override
    protected EClass eStaticClass()
    {
        return CompositewidgetPackage.Literals.SCROLLVIEW;
    }

	public static final String copyright = "Copyright (c) 2011-2013 Sample Vendor.\r\n1, Example Avenue, 00000 Sampleville.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Sample Vendor\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Sample Vendor.\r\n";
} //SCROLLVIEWImpl
