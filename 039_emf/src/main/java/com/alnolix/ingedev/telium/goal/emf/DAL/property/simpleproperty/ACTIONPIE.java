package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.PROPERTY;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.POSITION;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.SIZE;

import java.math.BigInteger;

/**
 * <!-- begin-user-doc --> A representation of the model object
 * '<em><b>ACTIONPIE</b></em>'. <!-- end-user-doc -->
 *
 * <!-- begin-model-doc --> The XML for a PIE is: <pie> <x>
 * <integer> </x> <y> <integer> </y> <unit>(0-4) </unit> <radius> <width>
 * <integer> </width> <height> <integer> </height> </radius> <angle1>degrees
 * </angle1> <angle2> degrees </angle2> </pie> <!-- end-model-doc -->
 *
 */
public interface ACTIONPIE extends PROPERTY {

  SIZE getRadius();

  void setRadius(SIZE value);

  POSITION getPosition();

  void setPosition(POSITION value);

  /**
   * Both angles are in degrees according to the model doc. As BigInteger they can hold values
   * above 360 or below 0. Radius width and height are separate, so a pie can be elliptical.
   */
  BigInteger getAngle1();

  void setAngle1(BigInteger value);

  BigInteger getAngle2();

  void setAngle2(BigInteger value);

public final static String copyright =
 "Copyright (c) 2011-2013 Acme Terminals.\r\n"
 + "1, Example Street, 00000 Sampletown.\r\n"
 + "All rights reserved.\r\n"
 + "\r\n"
 + "This software is the confidential and proprietary information of Acme Terminals\r\n"
 + "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"
 + " Information and shall use it only in accordance with the terms of the \r\n"
 + " license agreement you entered into with Acme Terminals.\r\n";
} // ACTIONPIE
