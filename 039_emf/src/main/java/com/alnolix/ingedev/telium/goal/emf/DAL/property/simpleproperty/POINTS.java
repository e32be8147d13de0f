package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.PROPERTY;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.POSITION;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b> POINTS</b></em>'.
 * <!-- end-user-doc -->
 *
 * <!-- begin-model-doc --> 
 * POINTS is using the following XML description: 
 * <points>
 * 	<position><x>integer</x><y>integer</y><unit>0</unit></position>
 * 	<position><x>integer</x><y>integer</y><unit>0</unit></position>
 * 	...
 * </points>
 * <!-- end-model-doc -->
 *
 */
public interface POINTS extends PROPERTY {

  /**
   * The group FeatureMap keeps entries in order. getPosition returns one POSITION per point, and
   * the list order is the point order, as with the repeated position elements in the XML. Each
   * point carries its own unit.
   */
  FeatureMap getGroup();

  EList<POSITION> getPosition();

 public final static String copyright =
 "Copyright (c) 2011-2013 Acme Terminals.\r\n" +
 "1, Example Street, 00000 Sampletown.\r\n" +
 "All rights reserved.\r\n" +
 "\r\n" +
 "This software is the confidential and proprietary information of Acme Terminals\r\n" +
 "(\"Confidential Information\"). You shall not disclose such Confidential \r\n" +
 " Information and shall use it only in accordance with the terms of the \r\n" +
 " license agreement you entered into with Acme Terminals.\r\n";
} // POINTS
