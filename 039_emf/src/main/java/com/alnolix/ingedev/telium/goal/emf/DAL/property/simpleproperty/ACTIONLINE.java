package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.PROPERTY;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.POSITION;

/**
 * <!-- begin-user-doc --> A representation of the model object
 * '<em><b> ACTIONLINE</b></em>'. <!-- end-user-doc -->
 *
 * <!-- begin-model-doc --> The XML for a LINE representation is: <line>
 * <point1> <x><integer></x> <y><integer></y> <unit>(0-4)</unit> </point1>
 * <point2> <x><integer></x> <y><integer></y> <unit>(0-4)</unit> </point2>
 * </line> <!-- end-model-doc -->
 *
 */
public interface ACTIONLINE extends PROPERTY {

  /**
   * A line is two full positions. Each carries its own unit from 0 to 4, so the two ends need not
   * share a unit.
   */
  POSITION getPoint1();

  void setPoint1(POSITION value);

  POSITION getPoint2();

  void setPoint2(POSITION value);

public final static String copyright =
 "Copyright (c) 2011-2013 Acme Terminals.\r\n"
 + "1, Example Street, 00000 Sampletown.\r\n"
 + "All rights reserved.\r\n"
 + "\r\n"
 + "This software is the confidential and proprietary information of Acme Terminals\r\n"
 + "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"
 + " Information and shall use it only in accordance with the terms of the \r\n"
 + " license agreement you entered into with Acme Terminals.\r\n";
} // ACTIONLINE
