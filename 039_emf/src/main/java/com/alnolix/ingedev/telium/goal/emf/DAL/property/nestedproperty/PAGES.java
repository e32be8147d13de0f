/*
 * Holds MAPPAGE entries under a nested property and exposes them in two ways: as a FeatureMap
 * group and as a typed EList of MAPPAGE. Neither has a setter, so callers change the contents by
 * editing the returned collections in place.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.NESTED_PROPERTY;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.MAPPAGE;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface PAGES extends NESTED_PROPERTY {
static final String copyright =
     "Copyright (c) 2011-2013 Sample Vendor.\r\n" +
    "1 Example Street, 00000 Sampletown.\r\n" +
    "All rights reserved.\r\n" +
    "\r\n" +
    "This software is the confidential and proprietary information of Sample Vendor\r\n" +
    "(\"Confidential Information\"). You shall not disclose such Confidential \r\n" +
    " Information and shall use it only in accordance with the terms of the \r\n" +
    " license agreement you entered into with Sample Vendor.\r\n";
	

	/**
	 * A FeatureMap keeps the entries of several features in one ordered list, each entry tagged
	 * with the feature it belongs to.
	 */
	FeatureMap getGroup();

	
	EList<MAPPAGE> getMappage();

}
