package com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.util;

import com.alnolix.ingedev.telium.goal.emf.DAL.AbstractDalObject;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.COMPOSITEWIDGET;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.ABSTRACTROOTCOMPOSITE;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.CompositewidgetPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.LAYOUT;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.SCROLLVIEW;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.USERCONTROL;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.WINDOW;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.INCLUDEELEMENT;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * <p>
 * The <b>Switch</b> for the model's inheritance hierarchy. It supports the call {@link #doSwitch(EObject) doSwitch(object)} to
 * invoke the <code>caseXXX</code> method for each class of the model, starting with the actual class of the object and proceeding
 * up the inheritance hierarchy until a non-null result is returned, which is the result of the switch. <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * </p>
 * 
 * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.CompositewidgetPackage
 *
 */
public class CompositewidgetSwitch<T> extends Switch<T>
{

    public static final String copyright = "Copyright (c) 2011-2013 Sample Vendor.\r\n1, Example Avenue, 00000 Sampleville.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Sample Vendor\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Sample Vendor.\r\n";

    /**
     * The cached model package <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected static CompositewidgetPackage modelPackage;

    /**
     * Creates an instance of the switch. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public CompositewidgetSwitch()
    {
        super();
        if (modelPackage == null)
        {
            modelPackage = CompositewidgetPackage.eINSTANCE;
        }
    }

    /**
     * Checks whether this is a switch for the given package. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param ePackage the package in question.
     * @return whether this is a switch for the given package.
     * @generated
     */
    @Override
    protected boolean isSwitchFor(EPackage ePackage)
    {
        if (ePackage == modelPackage)
        {
            return true;
        }
        return false;
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     * @generated
     */
    @Override
    protected T doSwitch(int classifierID, EObject theEObject)
    {
        // classifier IDs: 0 LAYOUT, 1 SCROLLVIEW, 2 ABSTRACTROOTCOMPOSITE, 3 WINDOW, 4 USERCONTROL
        switch (classifierID)
        {
            case 0:
            {
                LAYOUT layout = (LAYOUT)theEObject;
                T result = caseLAYOUT(layout);
                if (result == null) result = caseCOMPOSITEWIDGET(layout);
                if (result == null) result = caseWIDGET(layout);
                if (result == null) result = caseINCLUDEELEMENT(layout);
                if (result == null) result = caseAbstractDalObject(layout);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 1:
            {
                SCROLLVIEW scrollview = (SCROLLVIEW)theEObject;
                T result = caseSCROLLVIEW(scrollview);
                if (result == null) result = caseCOMPOSITEWIDGET(scrollview);
                if (result == null) result = caseWIDGET(scrollview);
                if (result == null) result = caseINCLUDEELEMENT(scrollview);
                if (result == null) result = caseAbstractDalObject(scrollview);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 2:
            {
                ABSTRACTROOTCOMPOSITE abstractrootcomposite = (ABSTRACTROOTCOMPOSITE)theEObject;
                T result = caseABSTRACTROOTCOMPOSITE(abstractrootcomposite);
                if (result == null) result = caseCOMPOSITEWIDGET(abstractrootcomposite);
                if (result == null) result = caseWIDGET(abstractrootcomposite);
                if (result == null) result = caseINCLUDEELEMENT(abstractrootcomposite);
                if (result == null) result = caseAbstractDalObject(abstractrootcomposite);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 3:
            {
                WINDOW window = (WINDOW)theEObject;
                T result = caseWINDOW(window);
                if (result == null) result = caseABSTRACTROOTCOMPOSITE(window);
                if (result == null) result = caseCOMPOSITEWIDGET(window);
                if (result == null) result = caseWIDGET(window);
                if (result == null) result = caseINCLUDEELEMENT(window);
                if (result == null) result = caseAbstractDalObject(window);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 4:
            {
                USERCONTROL usercontrol = (USERCONTROL)theEObject;
                T result = caseUSERCONTROL(usercontrol);
                if (result == null) result = caseABSTRACTROOTCOMPOSITE(usercontrol);
                if (result == null) result = caseCOMPOSITEWIDGET(usercontrol);
                if (result == null) result = caseWIDGET(usercontrol);
                if (result == null) result = caseINCLUDEELEMENT(usercontrol);
                if (result == null) result = caseAbstractDalObject(usercontrol);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            default:
                return defaultCase(theEObject);
        }
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>LAYOUT</em>'. <!-- begin-user-doc --> This
     * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * 
     * @param object the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>LAYOUT</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseLAYOUT(LAYOUT object)
    {
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>SCROLLVIEW</em>'. <!-- begin-user-doc --> This
     * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * 
     * @param object the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>SCROLLVIEW</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseSCROLLVIEW(SCROLLVIEW object)
    {
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>WINDOW</em>'. <!-- begin-user-doc --> This
     * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * 
     * @param object the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>WINDOW</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseWINDOW(WINDOW object)
    {
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>USERCONTROL</em>'. <!-- begin-user-doc --> This
     * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * 
     * @param object the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>USERCONTROL</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseUSERCONTROL(USERCONTROL object)
    {
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>ABSTRACTROOTCOMPOSITE</em>'. <!--
     * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * 
     * @param object the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>ABSTRACTROOTCOMPOSITE</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseABSTRACTROOTCOMPOSITE(ABSTRACTROOTCOMPOSITE object)
    {
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>Abstract Dal Object</em>'. <!-- begin-user-doc -->
     * This implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * 
     * @param object the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>Abstract Dal Object</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseAbstractDalObject(AbstractDalObject object)
    {
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>INCLUDEELEMENT</em>'. <!-- begin-user-doc --> This
     * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * 
     * @param object the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>INCLUDEELEMENT</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseINCLUDEELEMENT(INCLUDEELEMENT object)
    {
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>WIDGET</em>'. <!-- begin-user-doc --> This
     * implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * 
     * @param object the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>WIDGET</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseWIDGET(WIDGET object)
    {
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>COMPOSITEWIDGET</em>'. <!-- begin-user-doc -->
     * This implementation returns null; returning a non-null result will terminate the switch. <!-- end-user-doc -->
     * 
     * @param object the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>COMPOSITEWIDGET</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public T caseCOMPOSITEWIDGET(COMPOSITEWIDGET object)
    {
        return null;
    }

    /**
     * Returns the result of interpretting the object as an instance of '<em>EObject</em>'. <!-- begin-user-doc --> This
     * implementation returns null; returning a non-null result will terminate the switch, but this is the last case anyway.
     * <!-- end-user-doc -->
     * 
     * @param object the target of the switch.
     * @return the result of interpretting the object as an instance of '<em>EObject</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * @generated
     */
    public T defaultCase(EObject object)
    {
        return null;
    }

} //CompositewidgetSwitch
