package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.PROPERTY;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * <!-- begin-user-doc --> A representation of the model object
 * '<em><b>BARCODE PARAMS</b></em>'. <!-- end-user-doc -->
 *
 * <!-- begin-model-doc --> BARCODE_PARAMS holds a list of integer parameters
 * (name, valueinteger) and string parameters (name, valuestring).
 * <!-- end-model-doc -->
 *
 */
public interface BARCODE_PARAMS extends PROPERTY {

  /**
   * Integer and string parameters sit in two typed lists, while the group FeatureMap keeps them in
   * one sequence. There are no setters, so both lists are edited through the returned objects.
   */
  FeatureMap getGroup();

  EList<BARCODE_PARAM_INTEGER> getParaminteger();

  EList<BARCODE_PARAM_STRING> getParamstring();

public final static String copyright =
 "Copyright (c) 2011-2013 Acme Terminals.\r\n"
 + "1, Example Street, 00000 Sampletown.\r\n"
 + "All rights reserved.\r\n"
 + "\r\n"
 + "This software is the confidential and proprietary information of Acme Terminals\r\n"
 + "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"
 + " Information and shall use it only in accordance with the terms of the \r\n"
 + " license agreement you entered into with Acme Terminals.\r\n";
} // BARCODE_PARAMS
