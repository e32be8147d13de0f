package com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.util;

import com.alnolix.ingedev.telium.goal.emf.DAL.AbstractDalObject;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.NESTED_PROPERTY;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.BORDERS;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.FONT;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.FONTSIZE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.INPUTMODE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.ITEM;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.MARGINS;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.NestedpropertyPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.PADDINGS;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.PAGES;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.POSITION;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.RANGE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.SIZE;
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
 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.NestedpropertyPackage
 * @generated
 */
public class NestedpropertySwitch<T> extends Switch<T> {
	public static final String copyright = "Copyright (c) 2011-2013 Example Payments.\r\n1, rue de l'Exemple, 00000 Exampleville.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Example Payments\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Example Payments.\r\n";

	/**
	 * The cached model package
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static NestedpropertyPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NestedpropertySwitch() {
		if (modelPackage == null) {
			modelPackage = NestedpropertyPackage.eINSTANCE;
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
				BORDERS borders = (BORDERS)theEObject;
				T result = caseBORDERS(borders);
				if (result == null) result = caseNESTED_PROPERTY(borders);
				if (result == null) result = caseINCLUDEELEMENT(borders);
				if (result == null) result = caseAbstractDalObject(borders);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1: {
				FONT font = (FONT)theEObject;
				T result = caseFONT(font);
				if (result == null) result = caseNESTED_PROPERTY(font);
				if (result == null) result = caseINCLUDEELEMENT(font);
				if (result == null) result = caseAbstractDalObject(font);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 2: {
				INPUTMODE inputmode = (INPUTMODE)theEObject;
				T result = caseINPUTMODE(inputmode);
				if (result == null) result = caseNESTED_PROPERTY(inputmode);
				if (result == null) result = caseINCLUDEELEMENT(inputmode);
				if (result == null) result = caseAbstractDalObject(inputmode);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 3: {
				ITEM item = (ITEM)theEObject;
				T result = caseITEM(item);
				if (result == null) result = caseNESTED_PROPERTY(item);
				if (result == null) result = caseINCLUDEELEMENT(item);
				if (result == null) result = caseAbstractDalObject(item);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 4: {
				MARGINS margins = (MARGINS)theEObject;
				T result = caseMARGINS(margins);
				if (result == null) result = caseNESTED_PROPERTY(margins);
				if (result == null) result = caseINCLUDEELEMENT(margins);
				if (result == null) result = caseAbstractDalObject(margins);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 5: {
				PADDINGS paddings = (PADDINGS)theEObject;
				T result = casePADDINGS(paddings);
				if (result == null) result = caseNESTED_PROPERTY(paddings);
				if (result == null) result = caseINCLUDEELEMENT(paddings);
				if (result == null) result = caseAbstractDalObject(paddings);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 6: {
				PAGES pages = (PAGES)theEObject;
				T result = casePAGES(pages);
				if (result == null) result = caseNESTED_PROPERTY(pages);
				if (result == null) result = caseINCLUDEELEMENT(pages);
				if (result == null) result = caseAbstractDalObject(pages);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 7: {
				POSITION position = (POSITION)theEObject;
				T result = casePOSITION(position);
				if (result == null) result = caseNESTED_PROPERTY(position);
				if (result == null) result = caseINCLUDEELEMENT(position);
				if (result == null) result = caseAbstractDalObject(position);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 8: {
				RANGE range = (RANGE)theEObject;
				T result = caseRANGE(range);
				if (result == null) result = caseNESTED_PROPERTY(range);
				if (result == null) result = caseINCLUDEELEMENT(range);
				if (result == null) result = caseAbstractDalObject(range);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 9: {
				SIZE size = (SIZE)theEObject;
				T result = caseSIZE(size);
				if (result == null) result = caseNESTED_PROPERTY(size);
				if (result == null) result = caseINCLUDEELEMENT(size);
				if (result == null) result = caseAbstractDalObject(size);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 10: {
				FONTSIZE fontsize = (FONTSIZE)theEObject;
				T result = caseFONTSIZE(fontsize);
				if (result == null) result = caseNESTED_PROPERTY(fontsize);
				if (result == null) result = caseINCLUDEELEMENT(fontsize);
				if (result == null) result = caseAbstractDalObject(fontsize);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>BORDERS</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>BORDERS</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseBORDERS(BORDERS object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>FONT</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>FONT</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseFONT(FONT object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>INPUTMODE</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>INPUTMODE</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseINPUTMODE(INPUTMODE object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ITEM</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ITEM</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseITEM(ITEM object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MARGINS</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>MARGINS</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseMARGINS(MARGINS object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>PADDINGS</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>PADDINGS</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T casePADDINGS(PADDINGS object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>PAGES</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>PAGES</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T casePAGES(PAGES object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>POSITION</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>POSITION</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T casePOSITION(POSITION object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>RANGE</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>RANGE</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseRANGE(RANGE object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SIZE</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>SIZE</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseSIZE(SIZE object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>FONTSIZE</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>FONTSIZE</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseFONTSIZE(FONTSIZE object) {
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
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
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
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseINCLUDEELEMENT(INCLUDEELEMENT object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>NESTED PROPERTY</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>NESTED PROPERTY</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseNESTED_PROPERTY(NESTED_PROPERTY object) {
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
	@Override
	public T defaultCase(EObject object) {
		return null;
	}

} //NestedpropertySwitch
