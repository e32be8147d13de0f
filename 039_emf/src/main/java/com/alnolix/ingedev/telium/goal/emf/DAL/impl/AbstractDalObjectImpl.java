/*
 * Abstract base for the DAL model objects: it extends EMF's EObjectImpl, so subclasses get
 * notification support and reflective feature access, and it names ABSTRACT_DAL_OBJECT from
 * DALPackage as its static metaclass.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.AbstractDalObject;
import com.alnolix.ingedev.telium.goal.emf.DAL.DALPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Abstract Dal Object</b></em>'.
 */
public abstract class AbstractDalObjectImpl extends EObjectImpl implements AbstractDalObject {
	public static final String copyright = "Copyright (c) 2011-2013 Example Corp.\r\n1 Example Street, 00000 Example City.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Example Corp\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Example Corp.\r\n";

	/**
	 * Protected and on an abstract class, so it runs only as part of building a concrete subclass.
	 */
	protected AbstractDalObjectImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// EObjectImpl falls back to this metaclass when no dynamic one is set, and each subclass
		// overrides it with its own literal.
		return DALPackage.Literals.ABSTRACT_DAL_OBJECT;
	}

} //AbstractDalObjectImpl
