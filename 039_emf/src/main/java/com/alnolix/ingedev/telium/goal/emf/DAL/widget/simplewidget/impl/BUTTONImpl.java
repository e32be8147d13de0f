/*
 * Gives the BUTTON model class a concrete object that holds no state of its own, so every feature,
 * accessor and reflective switch comes from ABSTRACTLABELEDWIDGETImpl.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.BUTTON;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.simplewidget.SimplewidgetPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>BUTTON</b></em>'.
 * <p>
 * A labeled button; it adds no feature.
 * </p>
 */
public class BUTTONImpl extends ABSTRACTLABELEDWIDGETImpl implements BUTTON {
	protected BUTTONImpl() {
		super();
	}

	/**
	 * Reflective callers see the BUTTON EClass, while all feature IDs are still handled by the
	 * superclass.
	 */
	@Override
	protected EClass eStaticClass() {
		return SimplewidgetPackage.Literals.BUTTON;
	}

} //BUTTONImpl
