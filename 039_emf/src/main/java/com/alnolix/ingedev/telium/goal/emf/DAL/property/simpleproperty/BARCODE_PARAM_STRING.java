package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.PROPERTY;

/**
 * <!-- begin-user-doc --> A representation of the model object
 * '<em><b> BARCODE PARAM STRING</b></em>'. <!-- end-user-doc -->
 *
 * <!-- begin-model-doc --> A named string barcode parameter (name,
 * valuestring). <!-- end-model-doc -->
 *
 */
public interface BARCODE_PARAM_STRING extends PROPERTY {

  /**
   * Name and value are both plain Strings. The value is not parsed, unlike the integer form, which
   * holds a BigInteger.
   */
  String getName();

  void setName(String value);

  String getValuestring();

  void setValuestring(String value);

public final static String copyright =
 "Copyright (c) 2011-2013 Acme Terminals.\r\n"
 + "1, Example Street, 00000 Sampletown.\r\n"
 + "All rights reserved.\r\n"
 + "\r\n"
 + "This software is the confidential and proprietary information of Acme Terminals\r\n"
 + "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"
 + " Information and shall use it only in accordance with the terms of the \r\n"
 + " license agreement you entered into with Acme Terminals.\r\n";
} // BARCODE_PARAM_STRING
