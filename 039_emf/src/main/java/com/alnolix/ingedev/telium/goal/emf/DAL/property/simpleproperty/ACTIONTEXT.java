package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.BOOL;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.PROPERTY;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.POSITION;

/**
 * <!-- begin-user-doc --> A representation of the model object
 * '<em><b>ACTIONTEXT</b></em>'. <!-- end-user-doc -->
 *
 * <!-- begin-model-doc --> The XML for a TEXT is: <text> <x>
 * <integer> </x> <y> <integer> </y> <unit>(0-4) </unit> <text> lot of text
 * </text> <wrap>0,1</wrap> </text> <!-- end-model-doc -->
 *
 */
public interface ACTIONTEXT extends PROPERTY {

  POSITION getPosition();

  void setPosition(POSITION value);

  String getText();

  void setText(String value);

  /**
   * Wrap is a BOOL, written as 0 or 1 in the model doc, not a Java boolean. Text is a free String
   * of any length.
   */
  BOOL getWrap();

  void setWrap(BOOL value);

public final static String copyright =
 "Copyright (c) 2011-2013 Acme Terminals.\r\n"
 + "1, Example Street, 00000 Sampletown.\r\n"
 + "All rights reserved.\r\n"
 + "\r\n"
 + "This software is the confidential and proprietary information of Acme Terminals\r\n"
 + "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"
 + " Information and shall use it only in accordance with the terms of the \r\n"
 + " license agreement you entered into with Acme Terminals.\r\n";
} // ACTIONTEXT
