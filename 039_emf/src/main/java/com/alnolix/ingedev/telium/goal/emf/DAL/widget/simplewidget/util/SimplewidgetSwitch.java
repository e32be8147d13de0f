package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.util;

import com.alnolix.ingedev.telium.goal.emf.DAL.AbstractDalObject;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.SIMPLEWIDGET;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.ABSTRACTIMAGEWIDGET;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.ABSTRACTLABELEDWIDGET;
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
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SimplewidgetPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.TIMER;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.VIRTUALKEYBOARD;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.VSCROLLBAR;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.INCLUDEELEMENT;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy. It supports the
 * call {@link #doSwitch(EObject) doSwitch(object)} to invoke the <code>caseXXX</code> method for each class of the
 * model, starting with the actual class of the object and proceeding up the inheritance hierarchy until a non-null
 * result is returned, which is the result of the switch. <!-- begin-user-doc --> <!-- end-user-doc -->
 * 
 * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SimplewidgetPackage#eINSTANCE
 * @generated
 */
public class SimplewidgetSwitch<T> extends Switch<T> {

	/**
	 * Copyright info
	 */
	public static final String copyright =  "Copyright (c) 2011-2013 Example Vendor.\r\n"  //$NON-NLS-1$
									+ "1, sample street, 00000 Sampletown.\r\n"  //$NON-NLS-1$
									+ "All rights reserved.\r\n"  //$NON-NLS-1$
									+	"\r\n"  //$NON-NLS-1$
									+	"This software is the confidential and proprietary information of Example Vendor\r\n"  //$NON-NLS-1$
									+	"(\"Confidential Information\"). You shall not disclose such Confidential \r\n" //$NON-NLS-1$
									+  " Information and shall use it only in accordance with the terms of the " //$NON-NLS-1$
									+	"\r\n license agreement you entered into with Example Vendor.\r\n"; //$NON-NLS-1$

	/**
	 * The cached model package
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected static SimplewidgetPackage modelPackage;

	/**
	 * Creates an instance of the switch.  <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public SimplewidgetSwitch() {
		if (modelPackage == null) {
			modelPackage = SimplewidgetPackage.eINSTANCE;
		}
	}

	/**
	 * Checks whether this is a switch for the given package.
	 * @param ePackage the package in question.
	 * @return whether this is a switch for the given package.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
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
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case 0: {
				ABSTRACTIMAGEWIDGET abstractimagewidget = (ABSTRACTIMAGEWIDGET)theEObject;
				T result = caseABSTRACTIMAGEWIDGET(abstractimagewidget);
				if (result == null) result = caseSIMPLEWIDGET(abstractimagewidget);
				if (result == null) result = caseWIDGET(abstractimagewidget);
				if (result == null) result = caseINCLUDEELEMENT(abstractimagewidget);
				if (result == null) result = caseAbstractDalObject(abstractimagewidget);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1: {
				ABSTRACTLABELEDWIDGET abstractlabeledwidget = (ABSTRACTLABELEDWIDGET)theEObject;
				T result = caseABSTRACTLABELEDWIDGET(abstractlabeledwidget);
				if (result == null) result = caseSIMPLEWIDGET(abstractlabeledwidget);
				if (result == null) result = caseWIDGET(abstractlabeledwidget);
				if (result == null) result = caseINCLUDEELEMENT(abstractlabeledwidget);
				if (result == null) result = caseAbstractDalObject(abstractlabeledwidget);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 2: {
				ARROWBUTTON arrowbutton = (ARROWBUTTON)theEObject;
				T result = caseARROWBUTTON(arrowbutton);
				if (result == null) result = caseABSTRACTLABELEDWIDGET(arrowbutton);
				if (result == null) result = caseSIMPLEWIDGET(arrowbutton);
				if (result == null) result = caseWIDGET(arrowbutton);
				if (result == null) result = caseINCLUDEELEMENT(arrowbutton);
				if (result == null) result = caseAbstractDalObject(arrowbutton);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 3: {
				BARCODE barcode = (BARCODE)theEObject;
				T result = caseBARCODE(barcode);
				if (result == null) result = caseSIMPLEWIDGET(barcode);
				if (result == null) result = caseWIDGET(barcode);
				if (result == null) result = caseINCLUDEELEMENT(barcode);
				if (result == null) result = caseAbstractDalObject(barcode);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 4: {
				BUTTON button = (BUTTON)theEObject;
				T result = caseBUTTON(button);
				if (result == null) result = caseABSTRACTLABELEDWIDGET(button);
				if (result == null) result = caseSIMPLEWIDGET(button);
				if (result == null) result = caseWIDGET(button);
				if (result == null) result = caseINCLUDEELEMENT(button);
				if (result == null) result = caseAbstractDalObject(button);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 5: {
				CHECKBUTTON checkbutton = (CHECKBUTTON)theEObject;
				T result = caseCHECKBUTTON(checkbutton);
				if (result == null) result = caseABSTRACTLABELEDWIDGET(checkbutton);
				if (result == null) result = caseSIMPLEWIDGET(checkbutton);
				if (result == null) result = caseWIDGET(checkbutton);
				if (result == null) result = caseINCLUDEELEMENT(checkbutton);
				if (result == null) result = caseAbstractDalObject(checkbutton);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 6: {
				DRAWING drawing = (DRAWING)theEObject;
				T result = caseDRAWING(drawing);
				if (result == null) result = caseSIMPLEWIDGET(drawing);
				if (result == null) result = caseWIDGET(drawing);
				if (result == null) result = caseINCLUDEELEMENT(drawing);
				if (result == null) result = caseAbstractDalObject(drawing);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 7: {
				EDIT edit = (EDIT)theEObject;
				T result = caseEDIT(edit);
				if (result == null) result = caseABSTRACTLABELEDWIDGET(edit);
				if (result == null) result = caseSIMPLEWIDGET(edit);
				if (result == null) result = caseWIDGET(edit);
				if (result == null) result = caseINCLUDEELEMENT(edit);
				if (result == null) result = caseAbstractDalObject(edit);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 8: {
				HSCROLLBAR hscrollbar = (HSCROLLBAR)theEObject;
				T result = caseHSCROLLBAR(hscrollbar);
				if (result == null) result = caseSIMPLEWIDGET(hscrollbar);
				if (result == null) result = caseWIDGET(hscrollbar);
				if (result == null) result = caseINCLUDEELEMENT(hscrollbar);
				if (result == null) result = caseAbstractDalObject(hscrollbar);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 9: {
				HSLIDER hslider = (HSLIDER)theEObject;
				T result = caseHSLIDER(hslider);
				if (result == null) result = caseSIMPLEWIDGET(hslider);
				if (result == null) result = caseWIDGET(hslider);
				if (result == null) result = caseINCLUDEELEMENT(hslider);
				if (result == null) result = caseAbstractDalObject(hslider);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 10: {
				ICON icon = (ICON)theEObject;
				T result = caseICON(icon);
				if (result == null) result = caseABSTRACTIMAGEWIDGET(icon);
				if (result == null) result = caseABSTRACTLABELEDWIDGET(icon);
				if (result == null) result = caseSIMPLEWIDGET(icon);
				if (result == null) result = caseWIDGET(icon);
				if (result == null) result = caseINCLUDEELEMENT(icon);
				if (result == null) result = caseAbstractDalObject(icon);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 11: {
				ICONBUTTON iconbutton = (ICONBUTTON)theEObject;
				T result = caseICONBUTTON(iconbutton);
				if (result == null) result = caseABSTRACTIMAGEWIDGET(iconbutton);
				if (result == null) result = caseABSTRACTLABELEDWIDGET(iconbutton);
				if (result == null) result = caseSIMPLEWIDGET(iconbutton);
				if (result == null) result = caseWIDGET(iconbutton);
				if (result == null) result = caseINCLUDEELEMENT(iconbutton);
				if (result == null) result = caseAbstractDalObject(iconbutton);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 12: {
				INCLUDE include = (INCLUDE)theEObject;
				T result = caseINCLUDE(include);
				if (result == null) result = caseSIMPLEWIDGET(include);
				if (result == null) result = caseWIDGET(include);
				if (result == null) result = caseINCLUDEELEMENT(include);
				if (result == null) result = caseAbstractDalObject(include);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 13: {
				LABEL label = (LABEL)theEObject;
				T result = caseLABEL(label);
				if (result == null) result = caseABSTRACTLABELEDWIDGET(label);
				if (result == null) result = caseSIMPLEWIDGET(label);
				if (result == null) result = caseWIDGET(label);
				if (result == null) result = caseINCLUDEELEMENT(label);
				if (result == null) result = caseAbstractDalObject(label);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 14: {
				LIST list = (LIST)theEObject;
				T result = caseLIST(list);
				if (result == null) result = caseSIMPLEWIDGET(list);
				if (result == null) result = caseWIDGET(list);
				if (result == null) result = caseINCLUDEELEMENT(list);
				if (result == null) result = caseAbstractDalObject(list);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 15: {
				MEDIA media = (MEDIA)theEObject;
				T result = caseMEDIA(media);
				if (result == null) result = caseSIMPLEWIDGET(media);
				if (result == null) result = caseWIDGET(media);
				if (result == null) result = caseINCLUDEELEMENT(media);
				if (result == null) result = caseAbstractDalObject(media);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 16: {
				PALETTE palette = (PALETTE)theEObject;
				T result = casePALETTE(palette);
				if (result == null) result = caseSIMPLEWIDGET(palette);
				if (result == null) result = caseWIDGET(palette);
				if (result == null) result = caseINCLUDEELEMENT(palette);
				if (result == null) result = caseAbstractDalObject(palette);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 17: {
				PICTURE picture = (PICTURE)theEObject;
				T result = casePICTURE(picture);
				if (result == null) result = caseABSTRACTIMAGEWIDGET(picture);
				if (result == null) result = caseSIMPLEWIDGET(picture);
				if (result == null) result = caseWIDGET(picture);
				if (result == null) result = caseINCLUDEELEMENT(picture);
				if (result == null) result = caseAbstractDalObject(picture);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 18: {
				PLUGIN plugin = (PLUGIN)theEObject;
				T result = casePLUGIN(plugin);
				if (result == null) result = caseSIMPLEWIDGET(plugin);
				if (result == null) result = caseWIDGET(plugin);
				if (result == null) result = caseINCLUDEELEMENT(plugin);
				if (result == null) result = caseAbstractDalObject(plugin);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 19: {
				PROGRESSBAR progressbar = (PROGRESSBAR)theEObject;
				T result = casePROGRESSBAR(progressbar);
				if (result == null) result = caseABSTRACTLABELEDWIDGET(progressbar);
				if (result == null) result = caseSIMPLEWIDGET(progressbar);
				if (result == null) result = caseWIDGET(progressbar);
				if (result == null) result = caseINCLUDEELEMENT(progressbar);
				if (result == null) result = caseAbstractDalObject(progressbar);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 20: {
				RADIOBUTTON radiobutton = (RADIOBUTTON)theEObject;
				T result = caseRADIOBUTTON(radiobutton);
				if (result == null) result = caseABSTRACTLABELEDWIDGET(radiobutton);
				if (result == null) result = caseSIMPLEWIDGET(radiobutton);
				if (result == null) result = caseWIDGET(radiobutton);
				if (result == null) result = caseINCLUDEELEMENT(radiobutton);
				if (result == null) result = caseAbstractDalObject(radiobutton);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 21: {
				SIGNATURE signature = (SIGNATURE)theEObject;
				T result = caseSIGNATURE(signature);
				if (result == null) result = caseSIMPLEWIDGET(signature);
				if (result == null) result = caseWIDGET(signature);
				if (result == null) result = caseINCLUDEELEMENT(signature);
				if (result == null) result = caseAbstractDalObject(signature);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 22: {
				TIMER timer = (TIMER)theEObject;
				T result = caseTIMER(timer);
				if (result == null) result = caseSIMPLEWIDGET(timer);
				if (result == null) result = caseWIDGET(timer);
				if (result == null) result = caseINCLUDEELEMENT(timer);
				if (result == null) result = caseAbstractDalObject(timer);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 23: {
				VIRTUALKEYBOARD virtualkeyboard = (VIRTUALKEYBOARD)theEObject;
				T result = caseVIRTUALKEYBOARD(virtualkeyboard);
				if (result == null) result = caseABSTRACTLABELEDWIDGET(virtualkeyboard);
				if (result == null) result = caseSIMPLEWIDGET(virtualkeyboard);
				if (result == null) result = caseWIDGET(virtualkeyboard);
				if (result == null) result = caseINCLUDEELEMENT(virtualkeyboard);
				if (result == null) result = caseAbstractDalObject(virtualkeyboard);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 24: {
				VSCROLLBAR vscrollbar = (VSCROLLBAR)theEObject;
				T result = caseVSCROLLBAR(vscrollbar);
				if (result == null) result = caseSIMPLEWIDGET(vscrollbar);
				if (result == null) result = caseWIDGET(vscrollbar);
				if (result == null) result = caseINCLUDEELEMENT(vscrollbar);
				if (result == null) result = caseAbstractDalObject(vscrollbar);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ABSTRACT IMAGE WIDGET</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ABSTRACT IMAGE WIDGET</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseABSTRACTIMAGEWIDGET(ABSTRACTIMAGEWIDGET object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ABSTRACT LABELED WIDGET</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ABSTRACT LABELED WIDGET</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseABSTRACTLABELEDWIDGET(ABSTRACTLABELEDWIDGET object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ARROWBUTTON</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ARROWBUTTON</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseARROWBUTTON(ARROWBUTTON object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>BARCODE</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>BARCODE</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseBARCODE(BARCODE object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>BUTTON</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>BUTTON</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseBUTTON(BUTTON object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>CHECKBUTTON</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>CHECKBUTTON</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseCHECKBUTTON(CHECKBUTTON object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>DRAWING</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>DRAWING</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseDRAWING(DRAWING object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EDIT</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EDIT</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseEDIT(EDIT object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>HSCROLLBAR</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>HSCROLLBAR</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseHSCROLLBAR(HSCROLLBAR object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>HSLIDER</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>HSLIDER</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseHSLIDER(HSLIDER object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ICON</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ICON</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseICON(ICON object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ICONBUTTON</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ICONBUTTON</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseICONBUTTON(ICONBUTTON object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>INCLUDE</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>INCLUDE</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseINCLUDE(INCLUDE object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>LABEL</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>LABEL</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseLABEL(LABEL object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>LIST</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>LIST</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseLIST(LIST object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MEDIA</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>MEDIA</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseMEDIA(MEDIA object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>PALETTE</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>PALETTE</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T casePALETTE(PALETTE object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>PICTURE</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>PICTURE</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T casePICTURE(PICTURE object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>PLUGIN</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>PLUGIN</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T casePLUGIN(PLUGIN object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>PROGRESSBAR</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>PROGRESSBAR</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T casePROGRESSBAR(PROGRESSBAR object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>RADIOBUTTON</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>RADIOBUTTON</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseRADIOBUTTON(RADIOBUTTON object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SIGNATURE</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>SIGNATURE</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseSIGNATURE(SIGNATURE object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>TIMER</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>TIMER</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseTIMER(TIMER object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>VIRTUALKEYBOARD</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>VIRTUALKEYBOARD</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseVIRTUALKEYBOARD(VIRTUALKEYBOARD object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>VSCROLLBAR</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>VSCROLLBAR</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseVSCROLLBAR(VSCROLLBAR object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Abstract Dal Object</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Abstract Dal Object</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseAbstractDalObject(AbstractDalObject object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>INCLUDEELEMENT</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>INCLUDEELEMENT</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseINCLUDEELEMENT(INCLUDEELEMENT object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>WIDGET</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>WIDGET</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseWIDGET(WIDGET object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SIMPLEWIDGET</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>SIMPLEWIDGET</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseSIMPLEWIDGET(SIMPLEWIDGET object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	@Override
	public T defaultCase(EObject object) {
		return null;
	}

} //SimplewidgetSwitch
