package com.alnolix.ingedev.telium.goal.emf.DAL.util;

import com.alnolix.ingedev.telium.goal.emf.DAL.AbstractDalObject;
import com.alnolix.ingedev.telium.goal.emf.DAL.CHILDREN;
import com.alnolix.ingedev.telium.goal.emf.DAL.DAL;
import com.alnolix.ingedev.telium.goal.emf.DAL.DALPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.DocumentRoot;
import com.alnolix.ingedev.telium.goal.emf.DAL.GOAL;
import com.alnolix.ingedev.telium.goal.emf.DAL.INVISIBLEOBJECT;
import com.alnolix.ingedev.telium.goal.emf.DAL.ITEMS;
import com.alnolix.ingedev.telium.goal.emf.DAL.VERSION;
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
 * @see com.alnolix.ingedev.telium.goal.emf.DAL.DALPackage
 * @generated
 */
public class DALSwitch<T> extends Switch<T> {

	public static final String copyright = "Copyright (c) 2011-2013 Example Corp.\r\n"
			+ "1, Example Street, 00000 Example City, Exampleland.\r\n"
			+ "All rights reserved.\r\n"
			+ "\r\n"
			+ "This software is the confidential and proprietary information of Example Corp\r\n"
			+ "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"
			+ " Information and shall use it only in accordance with the terms of the \r\n"
			+ " license agreement you entered into with Example Corp.\r\n";

	/**
	 * The cached model package
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static DALPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public DALSwitch() {
		if (modelPackage == null) {
			modelPackage = DALPackage.eINSTANCE;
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
	protected boolean isSwitchFor(final EPackage ePackage) {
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
	protected T doSwitch(final int classifierID, final EObject theEObject) {
		switch (classifierID) {
		case 0:
			{
				AbstractDalObject abstractDalObject = (AbstractDalObject) theEObject;
				T result = caseAbstractDalObject(abstractDalObject);
				if (result == null) {
					result = defaultCase(theEObject);
				}
				return result;
			}
		case 1:
			{
				CHILDREN children = (CHILDREN) theEObject;
				T result = caseCHILDREN(children);
				if (result == null) {
					result = caseINVISIBLEOBJECT(children);
				}
				if (result == null) {
					result = caseINCLUDEELEMENT(children);
				}
				if (result == null) {
					result = caseAbstractDalObject(children);
				}
				if (result == null) {
					result = defaultCase(theEObject);
				}
				return result;
			}
		case 2:
			{
				DAL dal = (DAL) theEObject;
				T result = caseDAL(dal);
				if (result == null) {
					result = caseINVISIBLEOBJECT(dal);
				}
				if (result == null) {
					result = caseINCLUDEELEMENT(dal);
				}
				if (result == null) {
					result = caseAbstractDalObject(dal);
				}
				if (result == null) {
					result = defaultCase(theEObject);
				}
				return result;
			}
		case 3:
			{
				DocumentRoot documentRoot = (DocumentRoot) theEObject;
				T result = caseDocumentRoot(documentRoot);
				if (result == null) {
					result = caseAbstractDalObject(documentRoot);
				}
				if (result == null) {
					result = defaultCase(theEObject);
				}
				return result;
			}
		case 4:
			{
				GOAL goal1 = (GOAL) theEObject;
				T result = caseGOAL(goal1);
				if (result == null) {
					result = caseINVISIBLEOBJECT(goal1);
				}
				if (result == null) {
					result = caseINCLUDEELEMENT(goal1);
				}
				if (result == null) {
					result = caseAbstractDalObject(goal1);
				}
				if (result == null) {
					result = defaultCase(theEObject);
				}
				return result;
			}
		case 5:
			{
				INVISIBLEOBJECT invisibleobject = (INVISIBLEOBJECT) theEObject;
				T result = caseINVISIBLEOBJECT(invisibleobject);
				if (result == null) {
					result = caseINCLUDEELEMENT(invisibleobject);
				}
				if (result == null) {
					result = caseAbstractDalObject(invisibleobject);
				}
				if (result == null) {
					result = defaultCase(theEObject);
				}
				return result;
			}
		case 6:
			{
				ITEMS items = (ITEMS) theEObject;
				T result = caseITEMS(items);
				if (result == null) {
					result = caseINVISIBLEOBJECT(items);
				}
				if (result == null) {
					result = caseINCLUDEELEMENT(items);
				}
				if (result == null) {
					result = caseAbstractDalObject(items);
				}
				if (result == null) {
					result = defaultCase(theEObject);
				}
				return result;
			}
		case 7:
			{
				VERSION version = (VERSION) theEObject;
				T result = caseVERSION(version);
				if (result == null) {
					result = caseAbstractDalObject(version);
				}
				if (result == null) {
					result = defaultCase(theEObject);
				}
				return result;
			}
		default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Abstract Dal Object</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Abstract Dal Object</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseAbstractDalObject(final AbstractDalObject object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>CHILDREN</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>CHILDREN</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseCHILDREN(final CHILDREN object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>DAL</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>DAL</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseDAL(final DAL object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Document Root</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Document Root</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseDocumentRoot(final DocumentRoot object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>GOAL</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>GOAL</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseGOAL(final GOAL object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>INVISIBLEOBJECT</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>INVISIBLEOBJECT</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseINVISIBLEOBJECT(final INVISIBLEOBJECT object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ITEMS</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ITEMS</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseITEMS(final ITEMS object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>VERSION</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>VERSION</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseVERSION(final VERSION object) {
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
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseINCLUDEELEMENT(final INCLUDEELEMENT object) {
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
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public T defaultCase(final EObject object) {
		return null;
	}

} //DALSwitch
