/*
 * Gives the CHECKBUTTON model class a concrete object that stores nothing itself, so its features,
 * accessors and reflective handling are all inherited from ABSTRACTLABELEDWIDGETImpl.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.CHECKBUTTON;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SimplewidgetPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>CHECKBUTTON</b></em>'.
 * <p>
 * A labeled check button; it adds no feature.
 * </p>
 */
public class CHECKBUTTONImpl extends ABSTRACTLABELEDWIDGETImpl implements CHECKBUTTON {
	protected CHECKBUTTONImpl() {
		super();
	}

	/**
	 * Reflection reports the CHECKBUTTON EClass, even though the instance's fields and feature IDs
	 * are the same as any other labeled widget.
	 */
	@Override
	protected EClass eStaticClass() {
		return SimplewidgetPackage.Literals.CHECKBUTTON;
	}

} //CHECKBUTTONImpl
