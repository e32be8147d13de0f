package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONARC;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONBRUSH;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONELLIPSE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONFONT;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONIMAGE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONLINE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONPEN;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONPIE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONPOLYGON;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONRECT;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONS;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONTEXT;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.BARCODE_PARAMS;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.BARCODE_PARAM_INTEGER;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.BARCODE_PARAM_STRING;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.MAPPAGE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.POINTS;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.SimplepropertyFactory;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.SimplepropertyPackage;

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
public class SimplepropertyFactoryImpl extends EFactoryImpl implements SimplepropertyFactory {
	public static final String copyright = "Copyright (c) 2011-2013 Example Corp.\r\n1, Example Street, 00000 Example City, Exampleland.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Example Corp\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Example Corp.\r\n";

	/**
	 * Creates the default factory implementation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static SimplepropertyFactory init() {
		try {
			SimplepropertyFactory theSimplepropertyFactory = (SimplepropertyFactory)EPackage.Registry.INSTANCE.getEFactory("http://www.alnolix.com/schemas/simpleproperty/1_0");
			if (theSimplepropertyFactory != null) {
				return theSimplepropertyFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new SimplepropertyFactoryImpl();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case 0: return createACTIONBRUSH();
			case 1: return createACTIONELLIPSE();
			case 2: return createACTIONIMAGE();
			case 3: return createACTIONFONT();
			case 4: return createACTIONARC();
			case 5: return createACTIONLINE();
			case 6: return createACTIONPEN();
			case 7: return createACTIONPIE();
			case 8: return createPOINTS();
			case 9: return createACTIONPOLYGON();
			case 10: return createACTIONRECT();
			case 11: return createACTIONS();
			case 12: return createACTIONTEXT();
			case 13: return createBARCODE_PARAM_INTEGER();
			case 14: return createBARCODE_PARAM_STRING();
			case 15: return createBARCODE_PARAMS();
			case 16: return createMAPPAGE();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	 public ACTIONBRUSH createACTIONBRUSH() {
		ACTIONBRUSHImpl actionbrush = new ACTIONBRUSHImpl();
		return actionbrush;
	}

	@Override
	 public ACTIONELLIPSE createACTIONELLIPSE() {
		ACTIONELLIPSEImpl actionellipse = new ACTIONELLIPSEImpl();
		return actionellipse;
	}

	@Override
	 public ACTIONIMAGE createACTIONIMAGE() {
		ACTIONIMAGEImpl actionimage = new ACTIONIMAGEImpl();
		return actionimage;
	}

	@Override
	 public ACTIONFONT createACTIONFONT() {
		ACTIONFONTImpl actionfont = new ACTIONFONTImpl();
		return actionfont;
	}

	@Override
	 public ACTIONARC createACTIONARC() {
		ACTIONARCImpl actionarc = new ACTIONARCImpl();
		return actionarc;
	}

	@Override
	 public ACTIONLINE createACTIONLINE() {
		ACTIONLINEImpl actionline = new ACTIONLINEImpl();
		return actionline;
	}

	@Override
	 public ACTIONPEN createACTIONPEN() {
		ACTIONPENImpl actionpen = new ACTIONPENImpl();
		return actionpen;
	}

	@Override
	 public ACTIONPIE createACTIONPIE() {
		ACTIONPIEImpl actionpie = new ACTIONPIEImpl();
		return actionpie;
	}

	@Override
	 public POINTS createPOINTS() {
		POINTSImpl points = new POINTSImpl();
		return points;
	}

	@Override
	 public ACTIONPOLYGON createACTIONPOLYGON() {
		ACTIONPOLYGONImpl actionpolygon = new ACTIONPOLYGONImpl();
		return actionpolygon;
	}

	@Override
	 public ACTIONRECT createACTIONRECT() {
		ACTIONRECTImpl actionrect = new ACTIONRECTImpl();
		return actionrect;
	}

	@Override
	 public ACTIONS createACTIONS() {
		ACTIONSImpl actions = new ACTIONSImpl();
		return actions;
	}

	@Override
	 public ACTIONTEXT createACTIONTEXT() {
		ACTIONTEXTImpl actiontext = new ACTIONTEXTImpl();
		return actiontext;
	}

	@Override
	 public BARCODE_PARAM_INTEGER createBARCODE_PARAM_INTEGER() {
		BARCODE_PARAM_INTEGERImpl barcode_param_integer = new BARCODE_PARAM_INTEGERImpl();
		return barcode_param_integer;
	}

	@Override
	 public BARCODE_PARAM_STRING createBARCODE_PARAM_STRING() {
		BARCODE_PARAM_STRINGImpl barcode_param_string = new BARCODE_PARAM_STRINGImpl();
		return barcode_param_string;
	}

	@Override
	 public BARCODE_PARAMS createBARCODE_PARAMS() {
		BARCODE_PARAMSImpl barcode_params = new BARCODE_PARAMSImpl();
		return barcode_params;
	}

	@Override
	 public MAPPAGE createMAPPAGE() {
		MAPPAGEImpl mappage = new MAPPAGEImpl();
		return mappage;
	}

	@Override
	public SimplepropertyPackage getSimplepropertyPackage() {
		return (SimplepropertyPackage)getEPackage();
	}

	@Deprecated
	public static SimplepropertyPackage getPackage() {
		return SimplepropertyPackage.eINSTANCE;
	}

} //SimplepropertyFactoryImpl
