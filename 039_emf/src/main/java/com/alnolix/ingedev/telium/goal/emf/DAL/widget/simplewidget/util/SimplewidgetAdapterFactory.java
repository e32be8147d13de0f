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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class SimplewidgetAdapterFactory extends AdapterFactoryImpl
{

	public static final String copyright = "Copyright (c) 2011-2013 Examplecorp."
			+ "\r\n1, Sample Street, 00000 Sampletown, Exampleland."
			+ "\r\nAll rights reserved."
			+ "\r\n"
			+ "\r\nThis software is the confidential and proprietary information of Examplecorp"
			+ "\r\n(\"Confidential Information\"). You shall not disclose such Confidential "
			+ "\r\n Information and shall use it only in accordance with the terms of the "
			+ "\r\n license agreement you entered into with Examplecorp."
			+ "\r\n";

	/**
	 * The cached model package.
	 * 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static SimplewidgetPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 * 
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public SimplewidgetAdapterFactory()
	{
		if (modelPackage == null)
		{
			modelPackage = SimplewidgetPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc -->
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * <!-- end-user-doc -->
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
			if (((EObject)object).eClass().getEPackage() == modelPackage)
			{
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected SimplewidgetSwitch<Adapter> modelSwitch = new SimplewidgetSwitch<Adapter>() {
		@Override
		public Adapter caseABSTRACTIMAGEWIDGET(ABSTRACTIMAGEWIDGET object)
		{
			return createABSTRACTIMAGEWIDGETAdapter();
		}
		@Override
		public Adapter caseABSTRACTLABELEDWIDGET(ABSTRACTLABELEDWIDGET object)
		{
			return createABSTRACTLABELEDWIDGETAdapter();
		}
		@Override
		public Adapter caseARROWBUTTON(ARROWBUTTON object)
		{
			return createARROWBUTTONAdapter();
		}
		@Override
		public Adapter caseBARCODE(BARCODE object)
		{
			return createBARCODEAdapter();
		}
		@Override
		public Adapter caseBUTTON(BUTTON object)
		{
			return createBUTTONAdapter();
		}
		@Override
		public Adapter caseCHECKBUTTON(CHECKBUTTON object)
		{
			return createCHECKBUTTONAdapter();
		}
		@Override
		public Adapter caseDRAWING(DRAWING object)
		{
			return createDRAWINGAdapter();
		}
		@Override
		public Adapter caseEDIT(EDIT object)
		{
			return createEDITAdapter();
		}
		@Override
		public Adapter caseHSCROLLBAR(HSCROLLBAR object)
		{
			return createHSCROLLBARAdapter();
		}
		@Override
		public Adapter caseHSLIDER(HSLIDER object)
		{
			return createHSLIDERAdapter();
		}
		@Override
		public Adapter caseICON(ICON object)
		{
			return createICONAdapter();
		}
		@Override
		public Adapter caseICONBUTTON(ICONBUTTON object)
		{
			return createICONBUTTONAdapter();
		}
		@Override
		public Adapter caseINCLUDE(INCLUDE object)
		{
			return createINCLUDEAdapter();
		}
		@Override
		public Adapter caseLABEL(LABEL object)
		{
			return createLABELAdapter();
		}
		@Override
		public Adapter caseLIST(LIST object)
		{
			return createLISTAdapter();
		}
		@Override
		public Adapter caseMEDIA(MEDIA object)
		{
			return createMEDIAAdapter();
		}
		@Override
		public Adapter casePALETTE(PALETTE object)
		{
			return createPALETTEAdapter();
		}
		@Override
		public Adapter casePICTURE(PICTURE object)
		{
			return createPICTUREAdapter();
		}
		@Override
		public Adapter casePLUGIN(PLUGIN object)
		{
			return createPLUGINAdapter();
		}
		@Override
		public Adapter casePROGRESSBAR(PROGRESSBAR object)
		{
			return createPROGRESSBARAdapter();
		}
		@Override
		public Adapter caseRADIOBUTTON(RADIOBUTTON object)
		{
			return createRADIOBUTTONAdapter();
		}
		@Override
		public Adapter caseSIGNATURE(SIGNATURE object)
		{
			return createSIGNATUREAdapter();
		}
		@Override
		public Adapter caseTIMER(TIMER object)
		{
			return createTIMERAdapter();
		}
		@Override
		public Adapter caseVIRTUALKEYBOARD(VIRTUALKEYBOARD object)
		{
			return createVIRTUALKEYBOARDAdapter();
		}
		@Override
		public Adapter caseVSCROLLBAR(VSCROLLBAR object)
		{
			return createVSCROLLBARAdapter();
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
		public Adapter caseSIMPLEWIDGET(SIMPLEWIDGET object)
		{
			return createSIMPLEWIDGETAdapter();
		}
		@Override
		public Adapter defaultCase(EObject object)
		{
			return createEObjectAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	@Override
	public Adapter createAdapter(Notifier target)
	{
		return modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.ABSTRACTIMAGEWIDGET <em>ABSTRACTIMAGEWIDGET</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.ABSTRACTIMAGEWIDGET
	 * @generated
	 */
	public Adapter createABSTRACTIMAGEWIDGETAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.ABSTRACTLABELEDWIDGET <em>ABSTRACTLABELEDWIDGET</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.ABSTRACTLABELEDWIDGET
	 * @generated
	 */
	public Adapter createABSTRACTLABELEDWIDGETAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.ARROWBUTTON <em>ARROWBUTTON</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.ARROWBUTTON
	 * @generated
	 */
	public Adapter createARROWBUTTONAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.BARCODE <em>BARCODE</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.BARCODE
	 * @generated
	 */
	public Adapter createBARCODEAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.BUTTON <em>BUTTON</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.BUTTON
	 * @generated
	 */
	public Adapter createBUTTONAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.CHECKBUTTON <em>CHECKBUTTON</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.CHECKBUTTON
	 * @generated
	 */
	public Adapter createCHECKBUTTONAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.DRAWING <em>DRAWING</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.DRAWING
	 * @generated
	 */
	public Adapter createDRAWINGAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.EDIT <em>EDIT</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.EDIT
	 * @generated
	 */
	public Adapter createEDITAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.HSCROLLBAR <em>HSCROLLBAR</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.HSCROLLBAR
	 * @generated
	 */
	public Adapter createHSCROLLBARAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.HSLIDER <em>HSLIDER</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.HSLIDER
	 * @generated
	 */
	public Adapter createHSLIDERAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.ICON <em>ICON</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.ICON
	 * @generated
	 */
	public Adapter createICONAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.ICONBUTTON <em>ICONBUTTON</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.ICONBUTTON
	 * @generated
	 */
	public Adapter createICONBUTTONAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.INCLUDE <em>INCLUDE</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.INCLUDE
	 * @generated
	 */
	public Adapter createINCLUDEAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.LABEL <em>LABEL</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.LABEL
	 * @generated
	 */
	public Adapter createLABELAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.LIST <em>LIST</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.LIST
	 * @generated
	 */
	public Adapter createLISTAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.MEDIA <em>MEDIA</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.MEDIA
	 * @generated
	 */
	public Adapter createMEDIAAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PALETTE <em>PALETTE</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PALETTE
	 * @generated
	 */
	public Adapter createPALETTEAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PICTURE <em>PICTURE</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PICTURE
	 * @generated
	 */
	public Adapter createPICTUREAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PLUGIN <em>PLUGIN</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PLUGIN
	 * @generated
	 */
	public Adapter createPLUGINAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PROGRESSBAR <em>PROGRESSBAR</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.PROGRESSBAR
	 * @generated
	 */
	public Adapter createPROGRESSBARAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.RADIOBUTTON <em>RADIOBUTTON</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.RADIOBUTTON
	 * @generated
	 */
	public Adapter createRADIOBUTTONAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SIGNATURE <em>SIGNATURE</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SIGNATURE
	 * @generated
	 */
	public Adapter createSIGNATUREAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.TIMER <em>TIMER</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.TIMER
	 * @generated
	 */
	public Adapter createTIMERAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.VIRTUALKEYBOARD <em>VIRTUALKEYBOARD</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.VIRTUALKEYBOARD
	 * @generated
	 */
	public Adapter createVIRTUALKEYBOARDAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.VSCROLLBAR <em>VSCROLLBAR</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.VSCROLLBAR
	 * @generated
	 */
	public Adapter createVSCROLLBARAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.AbstractDalObject <em>Abstract Dal Object</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.AbstractDalObject
	 * @generated
	 */
	public Adapter createAbstractDalObjectAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.WidgetMappings.INCLUDEELEMENT <em>INCLUDEELEMENT</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.WidgetMappings.INCLUDEELEMENT
	 * @generated
	 */
	public Adapter createINCLUDEELEMENTAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET <em>WIDGET</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET
	 * @generated
	 */
	public Adapter createWIDGETAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.SIMPLEWIDGET <em>SIMPLEWIDGET</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.widget.SIMPLEWIDGET
	 * @generated
	 */
	public Adapter createSIMPLEWIDGETAdapter()
	{
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter()
	{
		return null;
	}

}
