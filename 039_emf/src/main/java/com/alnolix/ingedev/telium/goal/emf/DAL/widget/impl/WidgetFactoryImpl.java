/*
 * Provides the factory for the widget package. init looks up a factory registered under the
 * package's namespace URI and builds a new WidgetFactoryImpl when none is found.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.widget.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WidgetFactory;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WidgetPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class WidgetFactoryImpl extends EFactoryImpl implements WidgetFactory {

	public final static String copyright = "Copyright (c) 2011-2013 Example Vendor.\r\n" +
		                               "1, Example Street, 00000 Example City.\r\n" +
		                               "All rights reserved.\r\n" +
		                               "\r\n" +
		                               "This software is the confidential and proprietary information of Example Vendor\r\n" +
		                               "(\"Confidential Information\"). You shall not disclose such Confidential \r\n" +
		                               " Information and shall use it only in accordance with the terms of the \r\n " +
		                               "license agreement you entered into with Example Vendor.\r\n";

	/**
	 * Returns the registered factory, or creates the default factory implementation.
	 */
	public static WidgetFactory init() {
		try {
			// A null result, or any exception during the lookup or the cast, falls through to a
			// fresh instance, and exceptions are logged first.
			WidgetFactory theWidgetFactory = (WidgetFactory)EPackage.Registry.INSTANCE.getEFactory("http://www.alnolix.com/schemas/widget/1_0");
			if (theWidgetFactory != null) {
				return theWidgetFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new WidgetFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public WidgetFactoryImpl() {
		super();
	}

	public EObject create(EClass eClass) {
		// The switch has only a default branch, so every EClass passed here ends in an
		// IllegalArgumentException naming that class.
		switch (eClass.getClassifierID()) {
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public WidgetPackage getWidgetPackage() {
		// Casts the package this factory instance is bound to, while getPackage below returns the
		// static package instance.
		return (WidgetPackage)getEPackage();
	}

	@Deprecated
	public static WidgetPackage getPackage() {
		return WidgetPackage.eINSTANCE;
	}

} //WidgetFactoryImpl
