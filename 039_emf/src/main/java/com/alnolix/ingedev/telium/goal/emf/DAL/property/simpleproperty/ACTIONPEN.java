package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.PROPERTY;

/**
 * <!-- begin-user-doc --> A representation of the model object
 * '<em><b>ACTIONPEN</b></em>'. <!-- end-user-doc -->
 *
 * <!-- begin-model-doc --> The XML for a PEN is: <pen>
 * <color>#ffffff</color> </pen> <!-- end-model-doc -->
 *
 */
public interface ACTIONPEN extends PROPERTY {

  /**
   * Uses the same color form as the brush, #ffffff in the model doc. It is held as a String, so
   * the type does not check the form.
   */
  String getColor();

  void setColor(String value);

public final static String copyright =
 "Copyright (c) 2011-2013 Acme Terminals.\r\n"
 + "1, Example Street, 00000 Sampletown.\r\n"
 + "All rights reserved.\r\n"
 + "\r\n"
 + "This software is the confidential and proprietary information of Acme Terminals\r\n"
 + "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"
 + " Information and shall use it only in accordance with the terms of the \r\n"
 + " license agreement you entered into with Acme Terminals.\r\n";
} // ACTIONPEN
