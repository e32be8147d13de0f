/*
 * Marks the model type for a scroll view element; it adds no members, so everything comes from
 * COMPOSITEWIDGET. The package gives its EClass that one supertype and marks it concrete, and the
 * factory builds it as SCROLLVIEWImpl.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.COMPOSITEWIDGET;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<b><em>SCROLLVIEW</em></b>'.
 * <!-- end-user-doc -->
 *
 * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.CompositewidgetPackage#getSCROLLVIEW()
 * @model kind="elementOnly"
 *        extendedMetaData="name='SCROLLVIEW'"
 */
public interface SCROLLVIEW extends COMPOSITEWIDGET {
	/**
	 * Interface fields are implicitly public static final, so every implementor inherits this
	 * constant.
	 */
	String copyright = "Copyright (c) 2011-2013 Example Vendor.\r\n" +
		"10, sample avenue, 00000 Sampleville.\r\n" +
		"All rights reserved.\r\n" +
		"\r\n" +
		"This software is the confidential and proprietary information of Example Vendor\r\n" +
		"(\"Confidential Information\"). You shall not disclose such Confidential \r\n" +
		" Information and shall use it only in accordance with the terms of the \r\n" +
		" license agreement you entered into with Example Vendor.\r\n";
} // SCROLLVIEW
