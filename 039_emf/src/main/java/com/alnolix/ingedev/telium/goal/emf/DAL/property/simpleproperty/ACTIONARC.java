package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.PROPERTY;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.POSITION;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.SIZE;

/**
 * <!-- begin-user-doc --> A representation of the model object
 * '<em><b> ACTIONARC</b></em>'. <!-- end-user-doc -->
 *
 * <!-- begin-model-doc --> The XML for an ARC representation is: <arc> <x>
 * <integer> </x> <y> <integer> </y> <unit>(0-4) </unit> <radius> <width>
 * <integer> </width> <height> <integer> </height> </radius> <start> <x>
 * <integer> </x> <y> <integer> </y> <unit>(0-4) </unit> </start> <end> <x>
 * <integer> </x> <y> <integer> </y> <unit>(0-4) </unit> </end> </arc> <!--
 * end-model-doc -->
 *
 */
public interface ACTIONARC extends PROPERTY {

  /**
   * The arc's own x, y and unit come from this POSITION. Radius is a SIZE whose width and height
   * may differ.
   */
  POSITION getPosition();

  void setPosition(POSITION value);

  SIZE getRadius();

  void setRadius(SIZE value);

  /**
   * Start and end are full positions, each with its own unit, so the points of one arc need not
   * share a unit.
   */
  POSITION getStart();

  void setStart(POSITION value);

  POSITION getEnd();

  void setEnd(POSITION value);

/**
 * Interface fields are implicitly static and final, so every implementing class inherits this
 * text.
 */
public final static String copyright =
 "Copyright (c) 2011-2013 Acme Terminals.\r\n"
 + "1, Example Street, 00000 Sampletown.\r\n"
 + "All rights reserved.\r\n"
 + "\r\n"
 + "This software is the confidential and proprietary information of Acme Terminals\r\n"
 + "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"
 + " Information and shall use it only in accordance with the terms of the \r\n"
 + " license agreement you entered into with Acme Terminals.\r\n";
} // ACTIONARC
