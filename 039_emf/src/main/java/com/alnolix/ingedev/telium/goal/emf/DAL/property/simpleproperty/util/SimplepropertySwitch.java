package com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.util;

import com.alnolix.ingedev.telium.goal.emf.DAL.AbstractDalObject;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.PROPERTY;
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
import com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.SimplepropertyPackage;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.INCLUDEELEMENT;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * <!-- begin-user-doc --> The <b>Switch</b> for the model's inheritance
 * hierarchy. It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object and proceeding up the
 * inheritance hierarchy until a non-null result is returned, which is the
 * result of the switch. <!-- end-user-doc -->
 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.SimplepropertyPackage
 * @generated
 */
public class SimplepropertySwitch<T> extends Switch<T> {
	/** The copyright statement for this file.
	 */
	public static final String copyright = "Copyright (c) 2011-2013 Example Vendor.\r\n" //$NON-NLS-1$
			+ "1 Sample Street, 00000 Sampletown, Exampleland.\r\n" //$NON-NLS-1$
			+ "All rights reserved.\r\n\r\n" //$NON-NLS-1$
			+ "This software is the confidential and proprietary information of Example Vendor\r\n" //$NON-NLS-1$
			+ "(\"Confidential Information\"). You shall not disclose such Confidential \r\n" //$NON-NLS-1$
			+ " Information and shall use it only in accordance with the terms of the \r\n" //$NON-NLS-1$
			+ " license agreement you entered into with Example Vendor.\r\n"; //$NON-NLS-1$
	/**
	 * The cached model package
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static SimplepropertyPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public SimplepropertySwitch() {
		if (modelPackage == null) {
			modelPackage = SimplepropertyPackage.eINSTANCE;
		}
	}

	/**
	 * Checks whether this is a switch for the given package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param ePackage the package in question.
	 * @return whether this is a switch for the given package.
	 * @generated
	 */
	@Override
	protected boolean isSwitchFor(EPackage ePackage) {
		if (ePackage == modelPackage) {
			return true;
		}
		return false;
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
		case 0: {
			ACTIONBRUSH actionbrush = (ACTIONBRUSH) theEObject;
			T result = caseACTIONBRUSH(actionbrush);
			if (result == null)
				result = casePROPERTY(actionbrush);
			if (result == null)
				result = caseINCLUDEELEMENT(actionbrush);
			if (result == null)
				result = caseAbstractDalObject(actionbrush);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 1: {
			ACTIONELLIPSE actionellipse = (ACTIONELLIPSE) theEObject;
			T result = caseACTIONELLIPSE(actionellipse);
			if (result == null)
				result = casePROPERTY(actionellipse);
			if (result == null)
				result = caseINCLUDEELEMENT(actionellipse);
			if (result == null)
				result = caseAbstractDalObject(actionellipse);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 2: {
			ACTIONIMAGE actionimage = (ACTIONIMAGE) theEObject;
			T result = caseACTIONIMAGE(actionimage);
			if (result == null)
				result = casePROPERTY(actionimage);
			if (result == null)
				result = caseINCLUDEELEMENT(actionimage);
			if (result == null)
				result = caseAbstractDalObject(actionimage);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 3: {
			ACTIONFONT actionfont = (ACTIONFONT) theEObject;
			T result = caseACTIONFONT(actionfont);
			if (result == null)
				result = casePROPERTY(actionfont);
			if (result == null)
				result = caseINCLUDEELEMENT(actionfont);
			if (result == null)
				result = caseAbstractDalObject(actionfont);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 4: {
			ACTIONARC actionarc = (ACTIONARC) theEObject;
			T result = caseACTIONARC(actionarc);
			if (result == null)
				result = casePROPERTY(actionarc);
			if (result == null)
				result = caseINCLUDEELEMENT(actionarc);
			if (result == null)
				result = caseAbstractDalObject(actionarc);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 5: {
			ACTIONLINE actionline = (ACTIONLINE) theEObject;
			T result = caseACTIONLINE(actionline);
			if (result == null)
				result = casePROPERTY(actionline);
			if (result == null)
				result = caseINCLUDEELEMENT(actionline);
			if (result == null)
				result = caseAbstractDalObject(actionline);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 6: {
			ACTIONPEN actionpen = (ACTIONPEN) theEObject;
			T result = caseACTIONPEN(actionpen);
			if (result == null)
				result = casePROPERTY(actionpen);
			if (result == null)
				result = caseINCLUDEELEMENT(actionpen);
			if (result == null)
				result = caseAbstractDalObject(actionpen);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 7: {
			ACTIONPIE actionpie = (ACTIONPIE) theEObject;
			T result = caseACTIONPIE(actionpie);
			if (result == null)
				result = casePROPERTY(actionpie);
			if (result == null)
				result = caseINCLUDEELEMENT(actionpie);
			if (result == null)
				result = caseAbstractDalObject(actionpie);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 8: {
			POINTS points = (POINTS) theEObject;
			T result = casePOINTS(points);
			if (result == null)
				result = casePROPERTY(points);
			if (result == null)
				result = caseINCLUDEELEMENT(points);
			if (result == null)
				result = caseAbstractDalObject(points);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 9: {
			ACTIONPOLYGON actionpolygon = (ACTIONPOLYGON) theEObject;
			T result = caseACTIONPOLYGON(actionpolygon);
			if (result == null)
				result = casePROPERTY(actionpolygon);
			if (result == null)
				result = caseINCLUDEELEMENT(actionpolygon);
			if (result == null)
				result = caseAbstractDalObject(actionpolygon);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 10: {
			ACTIONRECT actionrect = (ACTIONRECT) theEObject;
			T result = caseACTIONRECT(actionrect);
			if (result == null)
				result = casePROPERTY(actionrect);
			if (result == null)
				result = caseINCLUDEELEMENT(actionrect);
			if (result == null)
				result = caseAbstractDalObject(actionrect);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 11: {
			ACTIONS actions = (ACTIONS) theEObject;
			T result = caseACTIONS(actions);
			if (result == null)
				result = casePROPERTY(actions);
			if (result == null)
				result = caseINCLUDEELEMENT(actions);
			if (result == null)
				result = caseAbstractDalObject(actions);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 12: {
			ACTIONTEXT actiontext = (ACTIONTEXT) theEObject;
			T result = caseACTIONTEXT(actiontext);
			if (result == null)
				result = casePROPERTY(actiontext);
			if (result == null)
				result = caseINCLUDEELEMENT(actiontext);
			if (result == null)
				result = caseAbstractDalObject(actiontext);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 13: {
			BARCODE_PARAM_INTEGER barcodeParamInteger = (BARCODE_PARAM_INTEGER) theEObject;
			T result = caseBARCODE_PARAM_INTEGER(barcodeParamInteger);
			if (result == null)
				result = casePROPERTY(barcodeParamInteger);
			if (result == null)
				result = caseINCLUDEELEMENT(barcodeParamInteger);
			if (result == null)
				result = caseAbstractDalObject(barcodeParamInteger);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 14: {
			BARCODE_PARAM_STRING barcodeParamString = (BARCODE_PARAM_STRING) theEObject;
			T result = caseBARCODE_PARAM_STRING(barcodeParamString);
			if (result == null)
				result = casePROPERTY(barcodeParamString);
			if (result == null)
				result = caseINCLUDEELEMENT(barcodeParamString);
			if (result == null)
				result = caseAbstractDalObject(barcodeParamString);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 15: {
			BARCODE_PARAMS barcodeParams = (BARCODE_PARAMS) theEObject;
			T result = caseBARCODE_PARAMS(barcodeParams);
			if (result == null)
				result = casePROPERTY(barcodeParams);
			if (result == null)
				result = caseINCLUDEELEMENT(barcodeParams);
			if (result == null)
				result = caseAbstractDalObject(barcodeParams);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 16: {
			MAPPAGE mappage = (MAPPAGE) theEObject;
			T result = caseMAPPAGE(mappage);
			if (result == null)
				result = casePROPERTY(mappage);
			if (result == null)
				result = caseINCLUDEELEMENT(mappage);
			if (result == null)
				result = caseAbstractDalObject(mappage);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		default:
			return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ACTIONBRUSH</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ACTIONBRUSH</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseACTIONBRUSH(ACTIONBRUSH object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ACTIONELLIPSE</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ACTIONELLIPSE</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseACTIONELLIPSE(ACTIONELLIPSE object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ACTIONIMAGE</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ACTIONIMAGE</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseACTIONIMAGE(ACTIONIMAGE object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ACTIONFONT</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ACTIONFONT</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseACTIONFONT(ACTIONFONT object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ACTIONARC</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ACTIONARC</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseACTIONARC(ACTIONARC object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ACTIONLINE</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ACTIONLINE</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseACTIONLINE(ACTIONLINE object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ACTIONPEN</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ACTIONPEN</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseACTIONPEN(ACTIONPEN object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ACTIONPIE</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ACTIONPIE</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseACTIONPIE(ACTIONPIE object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>POINTS</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>POINTS</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 * @generated
	 */
	public T casePOINTS(POINTS object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ACTIONPOLYGON</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ACTIONPOLYGON</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseACTIONPOLYGON(ACTIONPOLYGON object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ACTIONRECT</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ACTIONRECT</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseACTIONRECT(ACTIONRECT object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ACTIONS</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ACTIONS</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseACTIONS(ACTIONS object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ACTIONTEXT</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ACTIONTEXT</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseACTIONTEXT(ACTIONTEXT object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>BARCODE PARAM INTEGER</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>BARCODE PARAM INTEGER</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseBARCODE_PARAM_INTEGER(BARCODE_PARAM_INTEGER object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>BARCODE PARAM STRING</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>BARCODE PARAM STRING</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseBARCODE_PARAM_STRING(BARCODE_PARAM_STRING object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>BARCODE PARAMS</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>BARCODE PARAMS</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseBARCODE_PARAMS(BARCODE_PARAMS object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MAPPAGE</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>MAPPAGE</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseMAPPAGE(MAPPAGE object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Abstract Dal Object</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Abstract Dal Object</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseAbstractDalObject(AbstractDalObject object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>INCLUDEELEMENT</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>INCLUDEELEMENT</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseINCLUDEELEMENT(INCLUDEELEMENT object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>PROPERTY</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>PROPERTY</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 * @generated
	 */
	public T casePROPERTY(PROPERTY object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see org.eclipse.emf.ecore.util.Switch#doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	@Override
	public T defaultCase(EObject object) {
		return null;
	}

} //SimplepropertySwitch
