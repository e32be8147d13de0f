package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.PROPERTY;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.POSITION;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.SIZE;

/**
 * <!-- begin-user-doc --> A representation of the model object
 * '<em><b>ACTIONRECT</b></em>'. <!-- end-user-doc -->
 *
 * <!-- begin-model-doc --> The XML for a RECT is: <rect> <x>
 * <integer> </x> <y> <integer> </y> <unit> (0-4) </unit> <size> <width>
 * <integer> </width> <height> <integer> </height> </size> </rect>
 * <!-- end-model-doc -->
 *
 */
public interface ACTIONRECT extends PROPERTY {

  /**
   * Position gives x, y and unit, and size gives width and height. They are separate objects, and
   * the model doc shows both in every rect.
   */
  SIZE getSize();

  void setSize(SIZE value);

  POSITION getPosition();

  void setPosition(POSITION value);

public final static String copyright =
 "Copyright (c) 2011-2013 Acme Terminals.\r\n"
 + "1, Example Street, 00000 Sampletown.\r\n"
 + "All rights reserved.\r\n"
 + "\r\n"
 + "This software is the confidential and proprietary information of Acme Terminals\r\n"
 + "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"
 + " Information and shall use it only in accordance with the terms of the \r\n"
 + " license agreement you entered into with Acme Terminals.\r\n";
} // ACTIONRECT
