package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.PROPERTY;

/**
 * <!-- begin-user-doc --> A representation of the model object
 * '<em><b>ACTIONBRUSH</b></em>'. <!-- end-user-doc -->
 *
 * <!-- begin-model-doc --> The XML for a BRUSH (action) is: <brush> <color>
 * #ffffff </color> </brush> <!-- end-model-doc -->
 *
 */
public interface ACTIONBRUSH extends PROPERTY {

  /**
   * The model doc gives the form #ffffff, a '#' followed by six hex digits. The type is a plain
   * String, so it does not enforce that form.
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
} // ACTIONBRUSH
