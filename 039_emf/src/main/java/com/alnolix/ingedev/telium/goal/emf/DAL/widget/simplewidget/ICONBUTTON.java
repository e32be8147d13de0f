/*
 * Declares an icon-button widget type that joins the image contract (transformation, source) with
 * the labeled contract (text, font).
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget;

/**
 * Both parents extend SIMPLEWIDGET, so that interface is reached along two paths, and no members
 * are added here.
 */
public interface ICONBUTTON extends ABSTRACTIMAGEWIDGET, ABSTRACTLABELEDWIDGET {

	public final static String copyright = "Copyright (c) 2011-2013 Example Vendor.\r\n" +
		                               "1, Example Street, 00000 Example City.\r\n" +
		                               "All rights reserved.\r\n" +
		                               "\r\n" +
		                               "This software is the confidential and proprietary information of Example Vendor\r\n" +
		                               "(\"Confidential Information\"). You shall not disclose such Confidential \r\n" +
		                               " Information and shall use it only in accordance with the terms of the \r\n " +
		                               "license agreement you entered into with Example Vendor.\r\n";

} // ICONBUTTON
