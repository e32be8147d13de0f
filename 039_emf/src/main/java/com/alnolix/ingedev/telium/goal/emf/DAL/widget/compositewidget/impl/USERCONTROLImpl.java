package com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.CompositewidgetPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.USERCONTROL;

import org.eclipse.emf.ecore.EClass;

/**
 * <p>
 * Represents an User Control.
 * </p>
 * <p>
 * <!-- begin-user-doc --> A representation of the model object '<em><b>USERCONTROL</b></em>'. <!-- end-user-doc --> 
 * </p>
 *
 */
public class USERCONTROLImpl extends ABSTRACTROOTCOMPOSITEImpl implements USERCONTROL
{

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected USERCONTROLImpl()
    {
        super();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    protected EClass eStaticClass()
    {
        return CompositewidgetPackage.Literals.USERCONTROL;
    }
    public static final String copyright = "Copyright (c) 2011-2013 Sample Vendor.\r\n1, Example Avenue, 00000 Sampleville.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Sample Vendor\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Sample Vendor.\r\n";
} //USERCONTROLImpl
