package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.util;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SimplewidgetPackage;

import java.util.Map;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageRegistryImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.util.XMLProcessor;

/**
 * <!-- begin-user-doc -->
 * This class contains helper methods to serialize and deserialize XML documents
 * <!-- end-user-doc -->
 * @generated
 */
public class SimplewidgetXMLProcessor extends XMLProcessor {

    public static final String copyright = "Copyright (c) 2011-2013 Example Vendor.\r\n" +
            "1, rue Exemple, 00000 Sampleville, Exampleland.\r\n" + "All rights reserved.\r\n" +
            "\r\n" +
            "This software is the confidential and proprietary information of Example Vendor\r\n" +
            "(\"Confidential Information\"). You shall not disclose such Confidential \r\n" +
            " Information and shall use it only in accordance with the terms of the \r\n" +
            " license agreement you entered into with Example Vendor.\r\n";

    /**
     * Public constructor to instantiate the helper.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public SimplewidgetXMLProcessor() {
        super(new EPackageRegistryImpl(EPackage.Registry.INSTANCE));
        extendedMetaData.putPackage(null, SimplewidgetPackage.eINSTANCE);
    }
    
    /**
     * Register for "*" and "xml" file extensions the SimplewidgetResourceFactoryImpl factory.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    protected Map<String, Resource.Factory> getRegistrations() {
        if (registrations == null) {
            super.getRegistrations();
            registrations.put(XML_EXTENSION, new SimplewidgetResourceFactoryImpl());
            registrations.put(STAR_EXTENSION, new SimplewidgetResourceFactoryImpl());
        }
        return registrations;
    }

} //SimplewidgetXMLProcessor
