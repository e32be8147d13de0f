package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.ARROWBUTTON;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.BARCODE;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.BUTTON;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.CHECKBUTTON;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.DRAWING;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.EDIT;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.HSCROLLBAR;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.HSLIDER;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.ICON;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.ICONBUTTON;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.INCLUDE;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.LABEL;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.LIST;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.MEDIA;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PALETTE;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PICTURE;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PLUGIN;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PROGRESSBAR;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.RADIOBUTTON;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SIGNATURE;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SimplewidgetFactory;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SimplewidgetPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.TIMER;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.VIRTUALKEYBOARD;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.VSCROLLBAR;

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
public class SimplewidgetFactoryImpl extends EFactoryImpl implements SimplewidgetFactory {

	/**
	 * @generated not
	 */
	public static final String copyright = "Copyright (c) 2011-2013 Examplecorp.\r\n" + 
			"1, example avenue, 00000 Sampletown, Exampleland.\r\n" + 
			"All rights reserved.\r\n" + 
			"\r\n" + 
			"This software is the confidential and proprietary information of Examplecorp\r\n" + 
			"(\"Confidential Information\"). You shall not disclose such Confidential \r\n" + 
			" Information and shall use it only in accordance with the terms of the \r\n" + 
			" license agreement you entered into with Examplecorp.\r\n";

	/**
	 * Creates the default factory implementation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static SimplewidgetFactory init() {
		try {
			SimplewidgetFactory theSimplewidgetFactory = (SimplewidgetFactory)EPackage.Registry.INSTANCE.getEFactory("http://www.alnolix.com/schemas/simplewidget/1_0"); 
			if (theSimplewidgetFactory != null) {
				return theSimplewidgetFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new SimplewidgetFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public SimplewidgetFactoryImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case 2: return createARROWBUTTON();
			case 3: return createBARCODE();
			case 4: return createBUTTON();
			case 5: return createCHECKBUTTON();
			case 6: return createDRAWING();
			case 7: return createEDIT();
			case 8: return createHSCROLLBAR();
			case 9: return createHSLIDER();
			case 10: return createICON();
			case 11: return createICONBUTTON();
			case 12: return createINCLUDE();
			case 13: return createLABEL();
			case 14: return createLIST();
			case 15: return createMEDIA();
			case 16: return createPALETTE();
			case 17: return createPICTURE();
			case 18: return createPLUGIN();
			case 19: return createPROGRESSBAR();
			case 20: return createRADIOBUTTON();
			case 21: return createSIGNATURE();
			case 22: return createTIMER();
			case 23: return createVIRTUALKEYBOARD();
			case 24: return createVSCROLLBAR();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public ARROWBUTTON createARROWBUTTON() {
		ARROWBUTTONImpl arrowbutton = new ARROWBUTTONImpl();
		return arrowbutton;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public BARCODE createBARCODE() {
		BARCODEImpl barcode = new BARCODEImpl();
		return barcode;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public BUTTON createBUTTON() {
		BUTTONImpl button = new BUTTONImpl();
		return button;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public CHECKBUTTON createCHECKBUTTON() {
		CHECKBUTTONImpl checkbutton = new CHECKBUTTONImpl();
		return checkbutton;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public DRAWING createDRAWING() {
		DRAWINGImpl drawing = new DRAWINGImpl();
		return drawing;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EDIT createEDIT() {
		EDITImpl edit = new EDITImpl();
		return edit;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public HSCROLLBAR createHSCROLLBAR() {
		HSCROLLBARImpl hscrollbar = new HSCROLLBARImpl();
		return hscrollbar;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public HSLIDER createHSLIDER() {
		HSLIDERImpl hslider = new HSLIDERImpl();
		return hslider;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public ICON createICON() {
		ICONImpl icon = new ICONImpl();
		return icon;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public ICONBUTTON createICONBUTTON() {
		ICONBUTTONImpl iconbutton = new ICONBUTTONImpl();
		return iconbutton;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public INCLUDE createINCLUDE() {
		INCLUDEImpl include = new INCLUDEImpl();
		return include;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public LABEL createLABEL() {
		LABELImpl label = new LABELImpl();
		return label;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public LIST createLIST() {
		LISTImpl list = new LISTImpl();
		return list;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public MEDIA createMEDIA() {
		MEDIAImpl media = new MEDIAImpl();
		return media;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public PALETTE createPALETTE() {
		PALETTEImpl palette = new PALETTEImpl();
		return palette;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public PICTURE createPICTURE() {
		PICTUREImpl picture = new PICTUREImpl();
		return picture;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public PLUGIN createPLUGIN() {
		PLUGINImpl plugin = new PLUGINImpl();
		return plugin;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public PROGRESSBAR createPROGRESSBAR() {
		PROGRESSBARImpl progressbar = new PROGRESSBARImpl();
		return progressbar;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public RADIOBUTTON createRADIOBUTTON() {
		RADIOBUTTONImpl radiobutton = new RADIOBUTTONImpl();
		return radiobutton;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public SIGNATURE createSIGNATURE() {
		SIGNATUREImpl signature = new SIGNATUREImpl();
		return signature;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public TIMER createTIMER() {
		TIMERImpl timer = new TIMERImpl();
		return timer;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public VIRTUALKEYBOARD createVIRTUALKEYBOARD() {
		VIRTUALKEYBOARDImpl virtualkeyboard = new VIRTUALKEYBOARDImpl();
		return virtualkeyboard;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public VSCROLLBAR createVSCROLLBAR() {
		VSCROLLBARImpl vscrollbar = new VSCROLLBARImpl();
		return vscrollbar;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public SimplewidgetPackage getSimplewidgetPackage() {
		return (SimplewidgetPackage)getEPackage();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static SimplewidgetPackage getPackage() {
		return SimplewidgetPackage.eINSTANCE;
	}

} //SimplewidgetFactoryImpl
