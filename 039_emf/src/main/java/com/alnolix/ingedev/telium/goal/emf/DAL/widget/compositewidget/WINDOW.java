/*
 * Marks the model type for a window element; like USERCONTROL it adds no members and has
 * ABSTRACTROOTCOMPOSITE as its one supertype. Its EClass is concrete, so the factory's create()
 * maps its classifier ID to a new WINDOWImpl.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<b><em>WINDOW</em></b>'.
 * <!-- end-user-doc -->
 *
 * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.CompositewidgetPackage#getWINDOW()
 * @model kind="elementOnly"
 *        extendedMetaData="name='WINDOW'"
 */
public interface WINDOW extends ABSTRACTROOTCOMPOSITE {
	/**
	 * Implicitly public static final, as is every interface field.
	 */
	String copyright = "Copyright (c) 2011-2013 Example Vendor.\r\n" +
		"10, sample avenue, 00000 Sampleville.\r\n" +
		"All rights reserved.\r\n" +
		"\r\n" +
		"This software is the confidential and proprietary information of Example Vendor\r\n" +
		"(\"Confidential Information\"). You shall not disclose such Confidential \r\n" +
		" Information and shall use it only in accordance with the terms of the \r\n" +
		" license agreement you entered into with Example Vendor.\r\n";
} // WINDOW
