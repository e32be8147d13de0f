package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.PROPERTY;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b> MAPPAGE</b></em>'.
 * <!-- end-user-doc -->
 *
 * <!-- begin-model-doc --> 
 * The XML for a MAPPAGE is: 
 * <mappage>
 * 	<name>LANGUAGE</name>
 * 	<mapping>_FRENCH=0,_SWEDISH=1</mapping>
 * </mappage>
 * <!-- end-model-doc -->
 *
 */
public interface MAPPAGE extends PROPERTY {

  String getName();

  void setName(String value);

  /**
   * The model doc gives the mapping as comma-separated name=value pairs: _FRENCH=0,_SWEDISH=1 is
   * two pairs, with values 0 and 1. It is held as one String, so the pairs are not split here.
   */
  String getMapping();

  void setMapping(String value);

 public final static String copyright =
 "Copyright (c) 2011-2013 Acme Terminals.\r\n" +
 "1, Example Street, 00000 Sampletown.\r\n" +
 "All rights reserved.\r\n" +
 "\r\n" +
 "This software is the confidential and proprietary information of Acme Terminals\r\n" +
 "(\"Confidential Information\"). You shall not disclose such Confidential \r\n" +
 " Information and shall use it only in accordance with the terms of the \r\n" +
 " license agreement you entered into with Acme Terminals.\r\n";
} // MAPPAGE
