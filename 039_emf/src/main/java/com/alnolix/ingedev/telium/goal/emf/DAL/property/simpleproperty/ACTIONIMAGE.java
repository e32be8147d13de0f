package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.PROPERTY;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.POSITION;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.SIZE;

/**
 * <!-- begin-user-doc --> A representation of the model object
 * '<em><b>ACTIONIMAGE</b></em>'. <!-- end-user-doc -->
 *
 * <!-- begin-model-doc --> The XML for an IMAGE is: <image> <x>
 * <integer> </x> <y> <integer> </y> <unit> (0-4) </unit> <size> <width>
 * <integer> </width> <height> <integer> </height> </size> <source> logo </source>
 * <cropposition> <x>
 * <integer> </x> <y> <integer> </y> <unit>(0-4)</unit> </cropposition>
 * <cropsize> <width> <integer> </width> <height> <integer>
 * </height> </cropsize> </image> <!-- end-model-doc -->
 *
 */
public interface ACTIONIMAGE extends PROPERTY {

  /**
   * Size and position place the image, while cropsize and cropposition describe a crop region,
   * each with its own unit. Source is a plain String, as in the logo example in the model doc.
   */
  SIZE getSize();

  void setSize(SIZE value);

  POSITION getPosition();

  void setPosition(POSITION value);

  String getSource();

  void setSource(String value);

  SIZE getCropsize();

  void setCropsize(SIZE value);

  POSITION getCropposition();

  void setCropposition(POSITION value);

public final static String copyright =
 "Copyright (c) 2011-2013 Acme Terminals.\r\n"
 + "1, Example Street, 00000 Sampletown.\r\n"
 + "All rights reserved.\r\n"
 + "\r\n"
 + "This software is the confidential and proprietary information of Acme Terminals\r\n"
 + "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"
 + " Information and shall use it only in accordance with the terms of the \r\n"
 + " license agreement you entered into with Acme Terminals.\r\n";
} // ACTIONIMAGE
