package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.PROPERTY;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * <!-- begin-user-doc --> A representation of the model object
 * '<em><b>ACTIONPOLYGON</b></em>'. <!-- end-user-doc -->
 *
 * <!-- begin-model-doc --> The XML for a POLYGON is: <polygon>
 * <points>
 * <!-- See POINTS definition for member definitions --> </points> </polygon>
 * <!-- end-model-doc -->
 *
 */
public interface ACTIONPOLYGON extends PROPERTY {

  /**
   * The group keeps all entries in one ordered FeatureMap. getPoints has no setter, so points are
   * added or removed through the returned list.
   */
  FeatureMap getGroup();

  EList<POINTS> getPoints();

public final static String copyright =
 "Copyright (c) 2011-2013 Acme Terminals.\r\n"
 + "1, Example Street, 00000 Sampletown.\r\n"
 + "All rights reserved.\r\n"
 + "\r\n"
 + "This software is the confidential and proprietary information of Acme Terminals\r\n"
 + "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"
 + " Information and shall use it only in accordance with the terms of the \r\n"
 + " license agreement you entered into with Acme Terminals.\r\n";
} // ACTIONPOLYGON
