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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.NestedpropertyPackage
 * @generated
 */
public class NestedpropertyAdapterFactory extends AdapterFactoryImpl {
	public static final String copyright = "Copyright (c) 2011-2013 Example Payments.\r\n1, rue de l'Exemple, 00000 Exampleville.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Example Payments\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Example Payments.\r\n";

	/**
	 * The cached model package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static NestedpropertyPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NestedpropertyAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = NestedpropertyPackage.eINSTANCE;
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
	protected NestedpropertySwitch<Adapter> modelSwitch =
		new NestedpropertySwitch<Adapter>() {
			@Override
			public Adapter caseBORDERS(BORDERS object) {
				return createBORDERSAdapter();
			}
			@Override
			public Adapter caseFONT(FONT object) {
				return createFONTAdapter();
			}
			@Override
			public Adapter caseINPUTMODE(INPUTMODE object) {
				return createINPUTMODEAdapter();
			}
			@Override
			public Adapter caseITEM(ITEM object) {
				return createITEMAdapter();
			}
			@Override
			public Adapter caseMARGINS(MARGINS object) {
				return createMARGINSAdapter();
			}
			@Override
			public Adapter casePADDINGS(PADDINGS object) {
				return createPADDINGSAdapter();
			}
			@Override
			public Adapter casePAGES(PAGES object) {
				return createPAGESAdapter();
			}
			@Override
			public Adapter casePOSITION(POSITION object) {
				return createPOSITIONAdapter();
			}
			@Override
			public Adapter caseRANGE(RANGE object) {
				return createRANGEAdapter();
			}
			@Override
			public Adapter caseSIZE(SIZE object) {
				return createSIZEAdapter();
			}
			@Override
			public Adapter caseFONTSIZE(FONTSIZE object) {
				return createFONTSIZEAdapter();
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
			public Adapter caseNESTED_PROPERTY(NESTED_PROPERTY object) {
				return createNESTED_PROPERTYAdapter();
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
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.BORDERS <em>BORDERS</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.BORDERS
	 * @generated
	 */
	public Adapter createBORDERSAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.FONT <em>FONT</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.FONT
	 * @generated
	 */
	public Adapter createFONTAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.INPUTMODE <em>INPUTMODE</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.INPUTMODE
	 * @generated
	 */
	public Adapter createINPUTMODEAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.ITEM <em>ITEM</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.ITEM
	 * @generated
	 */
	public Adapter createITEMAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.MARGINS <em>MARGINS</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.MARGINS
	 * @generated
	 */
	public Adapter createMARGINSAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.PADDINGS <em>PADDINGS</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.PADDINGS
	 * @generated
	 */
	public Adapter createPADDINGSAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.PAGES <em>PAGES</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.PAGES
	 * @generated
	 */
	public Adapter createPAGESAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.POSITION <em>POSITION</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.POSITION
	 * @generated
	 */
	public Adapter createPOSITIONAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.RANGE <em>RANGE</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.RANGE
	 * @generated
	 */
	public Adapter createRANGEAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.SIZE <em>SIZE</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.SIZE
	 * @generated
	 */
	public Adapter createSIZEAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.FONTSIZE <em>FONTSIZE</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.FONTSIZE
	 * @generated
	 */
	public Adapter createFONTSIZEAdapter() {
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
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.property.NESTED_PROPERTY <em>NESTED PROPERTY</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.property.NESTED_PROPERTY
	 * @generated
	 */
	public Adapter createNESTED_PROPERTYAdapter() {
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

} //NestedpropertyAdapterFactory
