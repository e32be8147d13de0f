package com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.util;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.CompositewidgetPackage;

import java.util.Map;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageRegistryImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.util.XMLProcessor;

/**
 * <p>
 * This class contains helper methods to serialize and deserialize XML documents. <!-- begin-user-doc --> <!-- end-user-doc -->
 * </p>
 * 
 * @generated
 */
public class CompositewidgetXMLProcessor extends XMLProcessor
{

    public static final String copyright = "Copyright (c) 2011-2013 Sample Vendor.\r\n1, Example Avenue, 00000 Sampleville.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Sample Vendor\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Sample Vendor.\r\n";

    /**
     * Public constructor to instantiate the helper. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public CompositewidgetXMLProcessor()
    {
        super(new EPackageRegistryImpl(EPackage.Registry.INSTANCE));
        extendedMetaData.putPackage(null, CompositewidgetPackage.eINSTANCE);
    }

    /**
     * Register for "*" and "xml" file extensions the CompositewidgetResourceFactoryImpl factory. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     */
    @Override
    protected Map<String, Resource.Factory> getRegistrations()
    {
        if (registrations == null)
        {
            super.getRegistrations();
            registrations.put(XML_EXTENSION, new CompositewidgetResourceFactoryImpl());
            registrations.put(STAR_EXTENSION, new CompositewidgetResourceFactoryImpl());
        }
        return registrations;
    }

} //CompositewidgetXMLProcessor
