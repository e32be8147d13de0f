package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.PROPERTY;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.FONT;

/**
 * <!-- begin-user-doc --> A representation of the model object
 * '<em><b>ACTIONFONT</b></em>'. <!-- end-user-doc -->
 *
 * <!-- begin-model-doc --> The XML for a FONT (action) is: <font> <!-- See
 * FONT definition for member definitions --> </font> <!-- end-model-doc -->
 *
 */
public interface ACTIONFONT extends PROPERTY {

  /**
   * Holds a single FONT rather than copies of its name, style and size, so a change to FONT
   * reaches this action with no change here.
   */
  FONT getFont();

  void setFont(FONT value);

public final static String copyright =
 "Copyright (c) 2011-2013 Acme Terminals.\r\n"
 + "1, Example Street, 00000 Sampletown.\r\n"
 + "All rights reserved.\r\n"
 + "\r\n"
 + "This software is the confidential and proprietary information of Acme Terminals\r\n"
 + "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"
 + " Information and shall use it only in accordance with the terms of the \r\n"
 + " license agreement you entered into with Acme Terminals.\r\n";
} // ACTIONFONT
