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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.SimplepropertyPackage
 * @generated
 */
public class SimplepropertyAdapterFactory extends AdapterFactoryImpl {
	public static final String copyright = "Copyright (c) 2011-2013 Example Corp.\r\n1, Example Street, 00000 Example City, Exampleland.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Example Corp\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Example Corp.\r\n";

	/**
	 * The cached model package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static SimplepropertyPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public SimplepropertyAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = SimplepropertyPackage.eINSTANCE;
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
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			if (((EObject)object).eClass().getEPackage() == modelPackage) {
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
	protected SimplepropertySwitch<Adapter> modelSwitch =
		new SimplepropertySwitch<Adapter>() {
			@Override
			public Adapter caseACTIONBRUSH(ACTIONBRUSH object) {
				return createACTIONBRUSHAdapter();
			}
			@Override
			public Adapter caseACTIONELLIPSE(ACTIONELLIPSE object) {
				return createACTIONELLIPSEAdapter();
			}
			@Override
			public Adapter caseACTIONIMAGE(ACTIONIMAGE object) {
				return createACTIONIMAGEAdapter();
			}
			@Override
			public Adapter caseACTIONFONT(ACTIONFONT object) {
				return createACTIONFONTAdapter();
			}
			@Override
			public Adapter caseACTIONARC(ACTIONARC object) {
				return createACTIONARCAdapter();
			}
			@Override
			public Adapter caseACTIONLINE(ACTIONLINE object) {
				return createACTIONLINEAdapter();
			}
			@Override
			public Adapter caseACTIONPEN(ACTIONPEN object) {
				return createACTIONPENAdapter();
			}
			@Override
			public Adapter caseACTIONPIE(ACTIONPIE object) {
				return createACTIONPIEAdapter();
			}
			@Override
			public Adapter casePOINTS(POINTS object) {
				return createPOINTSAdapter();
			}
			@Override
			public Adapter caseACTIONPOLYGON(ACTIONPOLYGON object) {
				return createACTIONPOLYGONAdapter();
			}
			@Override
			public Adapter caseACTIONRECT(ACTIONRECT object) {
				return createACTIONRECTAdapter();
			}
			@Override
			public Adapter caseACTIONS(ACTIONS object) {
				return createACTIONSAdapter();
			}
			@Override
			public Adapter caseACTIONTEXT(ACTIONTEXT object) {
				return createACTIONTEXTAdapter();
			}
			@Override
			public Adapter caseBARCODE_PARAM_INTEGER(BARCODE_PARAM_INTEGER object) {
				return createBARCODE_PARAM_INTEGERAdapter();
			}
			@Override
			public Adapter caseBARCODE_PARAM_STRING(BARCODE_PARAM_STRING object) {
				return createBARCODE_PARAM_STRINGAdapter();
			}
			@Override
			public Adapter caseBARCODE_PARAMS(BARCODE_PARAMS object) {
				return createBARCODE_PARAMSAdapter();
			}
			@Override
			public Adapter caseMAPPAGE(MAPPAGE object) {
				return createMAPPAGEAdapter();
			}
			@Override
			public Adapter caseAbstractDalObject(AbstractDalObject object) {
				return createAbstractDalObjectAdapter();
			}
			@Override
			public Adapter caseINCLUDEELEMENT(INCLUDEELEMENT object) {
				return createINCLUDEELEMENTAdapter();
			}
			@Override
			public Adapter casePROPERTY(PROPERTY object) {
				return createPROPERTYAdapter();
			}
			@Override
			public Adapter defaultCase(EObject object) {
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
	public Adapter createAdapter(Notifier target) {
		return modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONBRUSH <em>ACTIONBRUSH</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONBRUSH
	 * @generated
	 */
	public Adapter createACTIONBRUSHAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONELLIPSE <em>ACTIONELLIPSE</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONELLIPSE
	 * @generated
	 */
	public Adapter createACTIONELLIPSEAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONIMAGE <em>ACTIONIMAGE</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONIMAGE
	 * @generated
	 */
	public Adapter createACTIONIMAGEAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONFONT <em>ACTIONFONT</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONFONT
	 * @generated
	 */
	public Adapter createACTIONFONTAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONARC <em>ACTIONARC</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONARC
	 * @generated
	 */
	public Adapter createACTIONARCAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONLINE <em>ACTIONLINE</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONLINE
	 * @generated
	 */
	public Adapter createACTIONLINEAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONPEN <em>ACTIONPEN</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONPEN
	 * @generated
	 */
	public Adapter createACTIONPENAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONPIE <em>ACTIONPIE</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONPIE
	 * @generated
	 */
	public Adapter createACTIONPIEAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.POINTS <em>POINTS</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.POINTS
	 * @generated
	 */
	public Adapter createPOINTSAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONPOLYGON <em>ACTIONPOLYGON</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONPOLYGON
	 * @generated
	 */
	public Adapter createACTIONPOLYGONAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONRECT <em>ACTIONRECT</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONRECT
	 * @generated
	 */
	public Adapter createACTIONRECTAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONS <em>ACTIONS</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONS
	 * @generated
	 */
	public Adapter createACTIONSAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONTEXT <em>ACTIONTEXT</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.ACTIONTEXT
	 * @generated
	 */
	public Adapter createACTIONTEXTAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.BARCODE_PARAM_INTEGER <em>BARCODE PARAM INTEGER</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.BARCODE_PARAM_INTEGER
	 * @generated
	 */
	public Adapter createBARCODE_PARAM_INTEGERAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.BARCODE_PARAM_STRING <em>BARCODE PARAM STRING</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.BARCODE_PARAM_STRING
	 * @generated
	 */
	public Adapter createBARCODE_PARAM_STRINGAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.BARCODE_PARAMS <em>BARCODE PARAMS</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.BARCODE_PARAMS
	 * @generated
	 */
	public Adapter createBARCODE_PARAMSAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.MAPPAGE <em>MAPPAGE</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.simpleproperty.MAPPAGE
	 * @generated
	 */
	public Adapter createMAPPAGEAdapter() {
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
	public Adapter createAbstractDalObjectAdapter() {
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
	public Adapter createINCLUDEELEMENTAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.PROPERTY <em>PROPERTY</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.PROPERTY
	 * @generated
	 */
	public Adapter createPROPERTYAdapter() {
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
	public Adapter createEObjectAdapter() {
		return null;
	}

} //SimplepropertyAdapterFactory
