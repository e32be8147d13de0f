package com.alnolix.ingedev.telium.goal.emf.DAL.widget.util;

import com.alnolix.ingedev.telium.goal.emf.DAL.AbstractDalObject;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.COMPOSITEWIDGET;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.SIMPLEWIDGET;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WidgetPackage;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.INCLUDEELEMENT;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * <!-- begin-user-doc -->
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * <!-- end-user-doc -->
 * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.WidgetPackage
 * @generated
 */
public class WidgetSwitch<T> extends Switch<T> {
	/**
	 * @generated-not
	 */
	public static final String copyright = "Copyright (c) 2011-2013 Sample Vendor.\r\n" + //$NON-NLS-1$
			"1, Example Avenue, 00000 Sampletown, Examplia.\r\n" + //$NON-NLS-1$
			"All rights reserved.\r\n" + //$NON-NLS-1$
			"\r\n" + //$NON-NLS-1$
			"This software is the confidential and proprietary information of Sample Vendor\r\n" + //$NON-NLS-1$
			"(\"Confidential Information\"). You shall not disclose such Confidential \r\n" + //$NON-NLS-1$
			" Information and shall use it only in accordance with the terms of the \r\n" + //$NON-NLS-1$
			" license agreement you entered into with Sample Vendor.\r\n"; //$NON-NLS-1$

	/**
	 * The cached model package
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static WidgetPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public WidgetSwitch() {
		if (modelPackage == null) {
			modelPackage = WidgetPackage.eINSTANCE;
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
			COMPOSITEWIDGET compositewidget = (COMPOSITEWIDGET) theEObject;
			T result = caseCOMPOSITEWIDGET(compositewidget);
			if (result == null)
				result = caseWIDGET(compositewidget);
			if (result == null)
				result = caseINCLUDEELEMENT(compositewidget);
			if (result == null)
				result = caseAbstractDalObject(compositewidget);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 1: {
			SIMPLEWIDGET simplewidget = (SIMPLEWIDGET) theEObject;
			T result = caseSIMPLEWIDGET(simplewidget);
			if (result == null)
				result = caseWIDGET(simplewidget);
			if (result == null)
				result = caseINCLUDEELEMENT(simplewidget);
			if (result == null)
				result = caseAbstractDalObject(simplewidget);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 2: {
			WIDGET widget = (WIDGET) theEObject;
			T result = caseWIDGET(widget);
			if (result == null)
				result = caseINCLUDEELEMENT(widget);
			if (result == null)
				result = caseAbstractDalObject(widget);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		default:
			return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.COMPOSITEWIDGET
	 * <em>COMPOSITEWIDGET</em>}
	 * '. <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>COMPOSITEWIDGET</em>'.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.COMPOSITEWIDGET
	 * @generated
	 */

	public T caseCOMPOSITEWIDGET(COMPOSITEWIDGET object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.SIMPLEWIDGET
	 * <em>SIMPLEWIDGET</em>}
	 * '. <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>SIMPLEWIDGET</em>'.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.SIMPLEWIDGET
	 * @generated
	 */

	public T caseSIMPLEWIDGET(SIMPLEWIDGET object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET
	 * <em>WIDGET</em>}
	 * '. <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>WIDGET</em>'.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET
	 * @generated
	 */

	public T caseWIDGET(WIDGET object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.alnolix.ingedev.telium.goal.emf.DAL.AbstractDalObject
	 * <em>Abstract Dal Object</em>}
	 * '. <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Abstract Dal Object</em>'.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.AbstractDalObject
	 * @generated
	 */

	public T caseAbstractDalObject(AbstractDalObject object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.alnolix.ingedev.telium.goal.emf.WidgetMappings.INCLUDEELEMENT
	 * <em>INCLUDEELEMENT</em>}
	 * '. <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>INCLUDEELEMENT</em>'.
	 * @see com.alnolix.ingedev.telium.goal.emf.WidgetMappings.INCLUDEELEMENT
	 * @generated
	 */

	public T caseINCLUDEELEMENT(INCLUDEELEMENT object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>EObject</em>
	 * '. <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch, but this is the last case
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>EObject</em>'.
	 * @see org.eclipse.emf.ecore.util.Switch#doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	@Override
	public T defaultCase(EObject object) {
		return null;
	}

} //WidgetSwitch
