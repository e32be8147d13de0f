/*
 * Creates objects of the composite widget classes through one shared instance, which
 * CompositewidgetFactoryImpl.init() supplies when the interface is initialized. Its four create
 * methods build LAYOUT, SCROLLVIEW, WINDOW and USERCONTROL objects.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.impl.CompositewidgetFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface CompositewidgetFactory extends EFactory 
{

	String copyright =  "Copyright (c) 2011-2013 Example Corp.\r\n"+
						"1, Sample Street, 00000 Sample City.\r\n"+
						"All rights reserved.\r\n"+
						"\r\n"+
						"This software is the confidential and proprietary information of Example Corp\r\n"+
						"(\"Confidential Information\"). You shall not disclose such Confidential \r\n"+
						" Information and shall use it only in accordance with the terms of the \r\n"+
						" license agreement you entered into with Example Corp.\r\n";

	/**
	 * There is no create method for ABSTRACTROOTCOMPOSITE, so this factory never builds that type
	 * directly.
	 */
	CompositewidgetFactory eINSTANCE = CompositewidgetFactoryImpl.init();

	LAYOUT createLAYOUT();

	SCROLLVIEW createSCROLLVIEW();

	WINDOW createWINDOW();

	USERCONTROL createUSERCONTROL();

	/**
	 * Returns the package that describes the classes this factory builds.
	 */
	CompositewidgetPackage getCompositewidgetPackage();

}
