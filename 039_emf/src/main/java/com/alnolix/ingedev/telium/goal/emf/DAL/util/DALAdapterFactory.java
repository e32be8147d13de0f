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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * 
 * @generated
 */
public class DALAdapterFactory extends AdapterFactoryImpl {

	public static final String copyright = "Copyright (c) 2011-2013 Example Corp.\r\n"
			+ "1, Example Street, 00000 Example City, Exampleland.\r\n"
			+ "All rights reserved.\r\n"
			+ "\r\n"
			+ "This software is the confidential and proprietary information of Example Corp\r\n"
			+ "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"
			+ " Information and shall use it only in accordance with the terms of the \r\n"
			+ " license agreement you entered into with Example Corp.\r\n";

	/**
	 * The cached model package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static DALPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public DALAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = DALPackage.eINSTANCE;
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
	public boolean isFactoryForType(final Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			if (((EObject) object).eClass().getEPackage() == modelPackage) {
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
	protected DALSwitch<Adapter> modelSwitch = new DALSwitch<Adapter>() {

			@Override
			public Adapter caseAbstractDalObject(final AbstractDalObject object) {
				return createAbstractDalObjectAdapter();
			}

			@Override
			public Adapter caseCHILDREN(final CHILDREN object) {
				return createCHILDRENAdapter();
			}

			@Override
			public Adapter caseDAL(final DAL object) {
				return createDALAdapter();
			}

			@Override
			public Adapter caseDocumentRoot(final DocumentRoot object) {
				return createDocumentRootAdapter();
			}

			@Override
			public Adapter caseGOAL(final GOAL object) {
				return createGOALAdapter();
			}

			@Override
			public Adapter caseINVISIBLEOBJECT(final INVISIBLEOBJECT object) {
				return createINVISIBLEOBJECTAdapter();
			}

			@Override
			public Adapter caseITEMS(final ITEMS object) {
				return createITEMSAdapter();
			}

			@Override
			public Adapter caseVERSION(final VERSION object) {
				return createVERSIONAdapter();
			}

			@Override
			public Adapter caseINCLUDEELEMENT(final INCLUDEELEMENT object) {
				return createINCLUDEELEMENTAdapter();
			}

			@Override
			public Adapter defaultCase(final EObject object) {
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
	public Adapter createAdapter(final Notifier target) {
		return modelSwitch.doSwitch((EObject) target);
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
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.CHILDREN <em>CHILDREN</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.CHILDREN
	 * @generated
	 */
	public Adapter createCHILDRENAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.DAL <em>DAL</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.DAL
	 * @generated
	 */
	public Adapter createDALAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.DocumentRoot <em>Document Root</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.DocumentRoot
	 * @generated
	 */
	public Adapter createDocumentRootAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.GOAL <em>GOAL</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.GOAL
	 * @generated
	 */
	public Adapter createGOALAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.INVISIBLEOBJECT <em>INVISIBLEOBJECT</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.INVISIBLEOBJECT
	 * @generated
	 */
	public Adapter createINVISIBLEOBJECTAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.ITEMS <em>ITEMS</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.ITEMS
	 * @generated
	 */
	public Adapter createITEMSAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.alnolix.ingedev.telium.goal.emf.DAL.VERSION <em>VERSION</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.alnolix.ingedev.telium.goal.emf.DAL.VERSION
	 * @generated
	 */
	public Adapter createVERSIONAdapter() {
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

} //DALAdapterFactory
