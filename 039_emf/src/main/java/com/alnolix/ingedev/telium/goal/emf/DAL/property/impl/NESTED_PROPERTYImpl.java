package com.alnolix.ingedev.telium.goal.emf.DAL.property.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.NESTED_PROPERTY;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.PropertyPackage;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.impl.INCLUDEELEMENTImpl;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>NESTED PROPERTY</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public abstract class NESTED_PROPERTYImpl extends INCLUDEELEMENTImpl implements NESTED_PROPERTY {
	
	public static final String copyright = "Copyright (c) 2011-2013 Acme Payments.\r\n1, Example Street, 00000 Example City, Exampleland.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Acme Payments\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Acme Payments.\r\n";
	
	protected NESTED_PROPERTYImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PropertyPackage.Literals.NESTED_PROPERTY;
	}

} //NESTED_PROPERTYImpl
