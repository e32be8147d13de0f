package com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.CompositewidgetFactory;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.CompositewidgetPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.LAYOUT;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.SCROLLVIEW;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.USERCONTROL;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.WINDOW;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class CompositewidgetFactoryImpl extends EFactoryImpl implements
		CompositewidgetFactory {
	public static final String copyright = "Copyright (c) 2011-2013 Example Vendor.\r\n" +
		"10, sample avenue, 00000 Sampleville.\r\n" +
		"All rights reserved.\r\n" +
		"\r\n" +
		"This software is the confidential and proprietary information of Example Vendor\r\n" +
		"(\"Confidential Information\"). You shall not disclose such Confidential \r\n" +
		" Information and shall use it only in accordance with the terms of the \r\n" +
		" license agreement you entered into with Example Vendor.\r\n";

	/**
	 * Creates the default factory implementation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public static CompositewidgetFactory init() {
		try {
			CompositewidgetFactory theCompositewidgetFactory = (CompositewidgetFactory)EPackage.Registry.INSTANCE.getEFactory(CompositewidgetPackage.eNS_URI);
			if (theCompositewidgetFactory != null) {
				return theCompositewidgetFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new CompositewidgetFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public CompositewidgetFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
		case CompositewidgetPackage.LAYOUT: return createLAYOUT();
		case CompositewidgetPackage.SCROLLVIEW: return createSCROLLVIEW();
		case CompositewidgetPackage.WINDOW: return createWINDOW();
		case CompositewidgetPackage.USERCONTROL: return createUSERCONTROL();
		default:
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public LAYOUT createLAYOUT() {
		LAYOUTImpl layout = new LAYOUTImpl();
		return layout;
	}

	@Override
	public SCROLLVIEW createSCROLLVIEW() {
		SCROLLVIEWImpl scrollview = new SCROLLVIEWImpl();
		return scrollview;
	}

	@Override
	public WINDOW createWINDOW() {
		WINDOWImpl window = new WINDOWImpl();
		return window;
	}

	@Override
	public USERCONTROL createUSERCONTROL() {
		USERCONTROLImpl usercontrol = new USERCONTROLImpl();
		return usercontrol;
	}

	@Override
	public CompositewidgetPackage getCompositewidgetPackage() {
		return (CompositewidgetPackage)getEPackage();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static CompositewidgetPackage getPackage() {
		return CompositewidgetPackage.eINSTANCE;
	}

} //CompositewidgetFactoryImpl
