package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.PROPERTY;

import java.math.BigInteger;

/**
 * <!-- begin-user-doc --> A representation of the model object
 * '<em><b>BARCODE PARAM INTEGER</b></em>'. <!-- end-user-doc -->
 *
 * <!-- begin-model-doc --> A named integer barcode parameter (name,
 * valueinteger). <!-- end-model-doc -->
 *
 */
public interface BARCODE_PARAM_INTEGER extends PROPERTY {

  /**
   * A parameter is a name plus a BigInteger value. The type does not stop two entries in one list
   * from sharing a name, and it does not bound the value.
   */
  String getName();

  void setName(String value);

  BigInteger getValueinteger();

  void setValueinteger(BigInteger value);

public final static String copyright =
 "Copyright (c) 2011-2013 Acme Terminals.\r\n"
 + "1, Example Street, 00000 Sampletown.\r\n"
 + "All rights reserved.\r\n"
 + "\r\n"
 + "This software is the confidential and proprietary information of Acme Terminals\r\n"
 + "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"
 + " Information and shall use it only in accordance with the terms of the \r\n"
 + " license agreement you entered into with Acme Terminals.\r\n";
} // BARCODE_PARAM_INTEGER
