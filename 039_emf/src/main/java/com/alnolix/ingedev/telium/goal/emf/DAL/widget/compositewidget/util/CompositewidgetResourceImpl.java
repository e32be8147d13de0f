package com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * <p>
 * The <b>Resource </b> associated with the package. <!-- begin-user-doc --> <!-- end-user-doc -->
 * </p>
 * 
 * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.util.CompositewidgetResourceFactoryImpl
 *
 */
public class CompositewidgetResourceImpl extends XMLResourceImpl
{
    public static final String copyright = "Copyright (c) 2011-2013 Sample Vendor.\r\n1, Example Avenue, 00000 Sampleville.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Sample Vendor\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Sample Vendor.\r\n";

    /**
     * Creates an instance of the resource. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param uri the URI of the new resource.
     * @generated
     */
    public CompositewidgetResourceImpl(URI uri)
    {
        super(uri);
    }

} //CompositewidgetResourceImpl
