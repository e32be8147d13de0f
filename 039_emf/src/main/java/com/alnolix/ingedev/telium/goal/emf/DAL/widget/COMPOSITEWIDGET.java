package com.alnolix.ingedev.telium.goal.emf.DAL.widget;

import com.alnolix.ingedev.telium.goal.emf.DAL.CHILDREN;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;

public interface COMPOSITEWIDGET extends WIDGET {

	public static final String copyright = "Copyright (c) 2011-2013 Examplecorp.\r\n" + //
			"1, example street, 00000 Sampletown, Country.\r\n" + //
			"All rights reserved.\r\n" + //
			"\r\n" + //
			"This software is the confidential and proprietary information of Examplecorp\r\n" + //
			"(\"Confidential Information\"). You shall not disclose such Confidential \r\n" + //
			" Information and shall use it only in accordance with the terms of the \r\n" + //
			" license agreement you entered into with Examplecorp.\r\n";

	/**
	 * Returns the value of the '<em><b>Children</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * Container for all children components.
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Children</em>' containment reference.
	 * @see #setChildren(CHILDREN)
	 * @see #isSetChildren()
	 * @see #unsetChildren()
	 * @generated
	 */
	CHILDREN getChildren();

	/**
	 * Sets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.COMPOSITEWIDGET#getChildren <em>Children</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Children</em>' containment reference.
	 * @see #isSetChildren()
	 * @see #unsetChildren()
	 * @see #getChildren()
	 * @generated
	 */
	void setChildren(CHILDREN value);

	/**
	 * Unsets the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.COMPOSITEWIDGET#getChildren <em>Children</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isSetChildren()
	 * @see #getChildren()
	 * @see #setChildren(CHILDREN)
	 * @generated
	 */
	void unsetChildren();

	/**
	 * Returns whether the value of the '{@link com.alnolix.ingedev.telium.goal.emf.DAL.widget.COMPOSITEWIDGET#getChildren <em>Children</em>}' containment reference is set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return whether the value of the '<em>Children</em>' containment reference is set.
	 * @see #unsetChildren()
	 * @see #getChildren()
	 * @see #setChildren(CHILDREN)
	 * @generated
	 */
	boolean isSetChildren();

	/**
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	EList<Object> xGetChildren(EStructuralFeature feature);

	/**
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	void xAddChild(WIDGET value, EStructuralFeature feature);

	/**
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	void xRemoveChild(WIDGET value, EStructuralFeature feature);

	/**
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	void xRestoreChild(WIDGET value, EStructuralFeature feature);

} // COMPOSITEWIDGET
