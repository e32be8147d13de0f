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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <p>
 * The <b>Adapter Factory</b> for the model. It provides an adapter <code>createXXX</code> method for each class of the model. <!--
 * begin-user-doc --> <!-- end-user-doc -->
 * </p>
 * 
 * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.CompositewidgetPackage
 *
 */
public class CompositewidgetAdapterFactory extends AdapterFactoryImpl
{

    public static final String copyright = "Copyright (c) 2011-2013 Sample Vendor.\r\n1, Example Avenue, 00000 Sampleville.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Sample Vendor\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Sample Vendor.\r\n";

    /**
     * The cached model package. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected static CompositewidgetPackage modelPackage;

    /**
     * Creates an instance of the adapter factory. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public CompositewidgetAdapterFactory()
    {
        super();
        if (modelPackage == null)
        {
            modelPackage = CompositewidgetPackage.eINSTANCE;
        }
    }

    /**
     * Returns whether this factory is applicable for the type of the object. <!-- begin-user-doc --> This implementation returns
     * <code>true</code> if the object is either the model's package or is an instance object of the model. <!--
     * end-user-doc -->
     * 
     * @return whether this factory is applicable for the type of the object.
     * @generated
     */
    @Override
    public boolean isFactoryForType(Object object)
    {
        if (object == modelPackage)
        {
            return true;
        }
        if (object instanceof EObject)
        {
            return ((EObject) object).eClass().getEPackage() == modelPackage;
        }
        return false;
    }

    /**
     * The switch that delegates to the <code>createXXX</code> methods. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected CompositewidgetSwitch<Adapter> modelSwitch =
        new CompositewidgetSwitch<Adapter>()
        {
            @Override
            public Adapter caseLAYOUT(LAYOUT object)
            {
                return createLAYOUTAdapter();
            }

            @Override
            public Adapter caseSCROLLVIEW(SCROLLVIEW object)
            {
                return createSCROLLVIEWAdapter();
            }

            @Override
            public Adapter caseABSTRACTROOTCOMPOSITE(ABSTRACTROOTCOMPOSITE object)
            {
                return createABSTRACTROOTCOMPOSITEAdapter();
            }

            @Override
            public Adapter caseWINDOW(WINDOW object)
            {
                return createWINDOWAdapter();
            }

            @Override
            public Adapter caseUSERCONTROL(USERCONTROL object)
            {
                return createUSERCONTROLAdapter();
            }

            @Override
            public Adapter caseAbstractDalObject(AbstractDalObject object)
            {
                return createAbstractDalObjectAdapter();
            }

            @Override
            public Adapter caseINCLUDEELEMENT(INCLUDEELEMENT object)
            {
                return createINCLUDEELEMENTAdapter();
            }

            @Override
            public Adapter caseWIDGET(WIDGET object)
            {
                return createWIDGETAdapter();
            }

            @Override
            public Adapter caseCOMPOSITEWIDGET(COMPOSITEWIDGET object)
            {
                return createCOMPOSITEWIDGETAdapter();
            }

            @Override
            public Adapter defaultCase(EObject object)
            {
                return createEObjectAdapter();
            }
        };

    /**
     * Creates an adapter for the <code>target</code>. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param target the object to adapt.
     * @return the adapter for the <code>target</code>.
     * @generated
     */
    @Override
    public Adapter createAdapter(Notifier target)
    {
        return modelSwitch.doSwitch((EObject) target);
    }

    /**
     * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.LAYOUT <em>LAYOUT</em>}'. <!--
     * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case
     * when inheritance will catch all the cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.LAYOUT
     * @generated
     */
    public Adapter createLAYOUTAdapter()
    {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.SCROLLVIEW <em>SCROLLVIEW</em>}'.
     * <!-- begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
     * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.SCROLLVIEW
     * @generated
     */
    public Adapter createSCROLLVIEWAdapter()
    {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.WINDOW <em>WINDOW</em>}'. <!--
     * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case
     * when inheritance will catch all the cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.WINDOW
     * @generated
     */
    public Adapter createWINDOWAdapter()
    {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.USERCONTROL <em>USERCONTROL</em>}'. <!--
     * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case
     * when inheritance will catch all the cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.USERCONTROL
     * @generated
     */
    public Adapter createUSERCONTROLAdapter()
    {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.ABSTRACTROOTCOMPOSITE <em>ABSTRACTROOTCOMPOSITE</em>}'.
     * <!-- begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to
     * ignore a case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.compositewidget.ABSTRACTROOTCOMPOSITE
     * @generated
     */
    public Adapter createABSTRACTROOTCOMPOSITEAdapter()
    {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.AbstractDalObject <em>Abstract Dal Object</em>}'. <!--
     * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to ignore a
     * case when inheritance will catch all the cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.alnolix.ingedev.telium.goal.emf.DAL.AbstractDalObject
     * @generated
     */
    public Adapter createAbstractDalObjectAdapter()
    {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.WidgetMappings.INCLUDEELEMENT <em>INCLUDEELEMENT</em>}'. <!--
     * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case
     * when inheritance will catch all the cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.alnolix.ingedev.telium.goal.emf.WidgetMappings.INCLUDEELEMENT
     * @generated
     */
    public Adapter createINCLUDEELEMENTAdapter()
    {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET <em>WIDGET</em>}'. <!--
     * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case
     * when inheritance will catch all the cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET
     * @generated
     */
    public Adapter createWIDGETAdapter()
    {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.COMPOSITEWIDGET <em>COMPOSITEWIDGET</em>}'. <!--
     * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case
     * when inheritance will catch all the cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.COMPOSITEWIDGET
     * @generated
     */
    public Adapter createCOMPOSITEWIDGETAdapter()
    {
        return null;
    }

    /**
     * Creates a new adapter for the default case. <!-- begin-user-doc --> This default implementation returns null. <!--
     * end-user-doc -->
     * 
     * @return the new adapter.
     * @generated
     */
    public Adapter createEObjectAdapter()
    {
        return null;
    }

} //CompositewidgetAdapterFactory
