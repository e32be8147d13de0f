/*
 * Abstract base type for properties that adds nothing beyond INCLUDEELEMENT; PropertyFactory
 * creates no instances of it, because its create method rejects every class.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property;

import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.INCLUDEELEMENT;

/**
 * Abstract base type of the properties.
 * 
 * The PROPERTY element is specialized in the property subpackages.
 */
public interface PROPERTY extends INCLUDEELEMENT {

	/**
	 * Implicitly public static final; PROPERTYImpl declares the same text again as its own field,
	 * which hides this one inside that class.
	 */
	String copyright = "Copyright (c) 2011-2013 Acme Payments.\r\n1, Example Street, 00000 Example City, Exampleland.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Acme Payments\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Acme Payments.\r\n";
	
} // PROPERTY
