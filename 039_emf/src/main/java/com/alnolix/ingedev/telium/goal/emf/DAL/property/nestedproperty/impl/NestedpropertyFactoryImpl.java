/*
 * Builds model objects for the nested-property package. init returns the factory registered for
 * the package's namespace URI, or a fresh one if none is registered or the lookup fails. create
 * maps an EClass's classifier ID to one of eleven create methods, each of which returns a new,
 * unconfigured implementation instance. The package itself is reached through getEPackage or, in
 * deprecated form, through the static eINSTANCE.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.BORDERS;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.FONT;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.FONTSIZE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.INPUTMODE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.ITEM;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.MARGINS;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.NestedpropertyFactory;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.NestedpropertyPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.PADDINGS;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.PAGES;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.POSITION;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.RANGE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.SIZE;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class NestedpropertyFactoryImpl extends EFactoryImpl implements NestedpropertyFactory {
	/**
	 * The cached copyright
	 */
	public static final String copyright = "Copyright (c) 2011-2013 Example Vendor.\r\n1 Example Street, 00000 Example City.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Example Vendor\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Example Vendor.\r\n"; //$NON-NLS-1$

	/**
	 * Creates the default factory implementation.
	 */
	public static NestedpropertyFactory init() {
		// The global registry is tried first so that a factory already registered for this
		// namespace is shared. If the registered factory is of another type, the cast throws
		// ClassCastException, which the catch below logs.
		try {
			NestedpropertyFactory theNestedpropertyFactory = (NestedpropertyFactory)EPackage.Registry.INSTANCE.getEFactory("http://www.alnolix.com/schemas/nestedproperty/1_0"); //$NON-NLS-1$
			if (theNestedpropertyFactory != null) {
				return theNestedpropertyFactory;
			}
		}
		catch (Exception exception) {
			// Failures are logged rather than rethrown, so callers still get a usable factory from
			// the fallback below.
			EcorePlugin.INSTANCE.log(exception);
		}
		// Reached when nothing is registered or the lookup threw; the new instance is not added to
		// the registry here.
		return new NestedpropertyFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public NestedpropertyFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// dispatch on the classifier ID
		switch (eClass.getClassifierID()) {
			case 0: return createBORDERS();
			case 1: return createFONT();
			case 2: return createINPUTMODE();
			case 3: return createITEM();
			case 4: return createMARGINS();
			case 5: return createPADDINGS();
			case 6: return createPAGES();
			case 7: return createPOSITION();
			case 8: return createRANGE();
			case 9: return createSIZE();
			case 10: return createFONTSIZE();
			default:
				// Any ID outside 0 to 10 ends here, with the class name in the message.
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	@Override
	public BORDERS createBORDERS() {
		BORDERSImpl borders = new BORDERSImpl();
		return borders;
	}

	@Override
	public FONT createFONT() {
		FONTImpl font = new FONTImpl();
		return font;
	}

	@Override
	public INPUTMODE createINPUTMODE() {
		INPUTMODEImpl inputmode = new INPUTMODEImpl();
		return inputmode;
	}

	@Override
	public ITEM createITEM() {
		ITEMImpl item = new ITEMImpl();
		return item;
	}

	@Override
	public MARGINS createMARGINS() {
		// The MARGINSImpl constructor is protected, but this same-package factory can still call
		// it; the object starts with null sides and an unset unit.
		MARGINSImpl margins = new MARGINSImpl();
		return margins;
	}

	@Override
	public PADDINGS createPADDINGS() {
		PADDINGSImpl paddings = new PADDINGSImpl();
		return paddings;
	}

	@Override
	public PAGES createPAGES() {
		PAGESImpl pages = new PAGESImpl();
		return pages;
	}

	@Override
	public POSITION createPOSITION() {
		POSITIONImpl position = new POSITIONImpl();
		return position;
	}

	@Override
	public RANGE createRANGE() {
		RANGEImpl range = new RANGEImpl();
		return range;
	}

	@Override
	public SIZE createSIZE() {
		SIZEImpl size = new SIZEImpl();
		return size;
	}

	@Override
	public FONTSIZE createFONTSIZE() {
		FONTSIZEImpl fontsize = new FONTSIZEImpl();
		return fontsize;
	}

	@Override
	public NestedpropertyPackage getNestedpropertyPackage() {
		// Returns the package this factory is bound to, cast to the nested-property package type.
		return (NestedpropertyPackage)getEPackage();
	}

	@Deprecated
	public static NestedpropertyPackage getPackage() {
		// Static access that skips the instance binding and returns the package singleton
		// directly.
		return NestedpropertyPackage.eINSTANCE;
	}

} //NestedpropertyFactoryImpl
