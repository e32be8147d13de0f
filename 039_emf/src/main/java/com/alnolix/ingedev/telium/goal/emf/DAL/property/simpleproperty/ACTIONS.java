package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.PROPERTY;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * <!-- begin-user-doc --> A representation of the model object
 * '<em><b>ACTIONS</b></em>'. <!-- end-user-doc -->
 *
 * <!-- begin-model-doc --> ACTIONS is a list of vector drawing actions:
 * pen, brush, font, text, rect, ellipse, pie, line, image, polygon and arc.
 * See the definition of each action for its members. <!-- end-model-doc -->
 *
 */
public interface ACTIONS extends PROPERTY {

  /**
   * One FeatureMap holds every action in a single sequence. Each typed list below holds one kind
   * only, so the lists alone cannot tell which action comes first. None has a setter, so changes
   * go through the returned lists.
   */
  FeatureMap getGroup();

  EList<ACTIONPEN> getActionpen();

  EList<ACTIONBRUSH> getActionbrush();

  EList<ACTIONFONT> getActionfont();

  EList<ACTIONTEXT> getActiontext();

  EList<ACTIONRECT> getActionrect();

  EList<ACTIONELLIPSE> getActionellipse();

  EList<ACTIONPIE> getActionpie();

  EList<ACTIONLINE> getActionline();

  EList<ACTIONIMAGE> getActionimage();

  EList<ACTIONPOLYGON> getActionpolygon();

  EList<ACTIONARC> getActionarc();

public final static String copyright =
 "Copyright (c) 2011-2013 Acme Terminals.\r\n"
 + "1, Example Street, 00000 Sampletown.\r\n"
 + "All rights reserved.\r\n"
 + "\r\n"
 + "This software is the confidential and proprietary information of Acme Terminals\r\n"
 + "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"
 + " Information and shall use it only in accordance with the terms of the \r\n"
 + " license agreement you entered into with Acme Terminals.\r\n";
} // ACTIONS
