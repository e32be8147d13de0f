/*
 * Converts between text and values for the goalutil model's data types and acts as that model's
 * EMF factory. createFromString and convertToString pick a per-type helper by the data type's
 * classifier ID. Enumeration-style types parse through their own get lookup and reject unknown
 * text, and the Object-suffixed variants forward to the matching base helper. The remaining string
 * types go through the XML type factory's string handling. init prefers a factory already
 * registered for the model's namespace and otherwise builds a new one, while create has only a
 * default branch, so it rejects every EClass.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.impl;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.ALIGN;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.ARROWDIRECTION;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.BOOL;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.DIRECTION;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.FONTSIZES;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.FONTSTYLE;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.GoalutilFactory;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.GoalutilPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.STATE;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.TELIUMKEY;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.TRANSFORMATION;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.UNIT;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.emf.ecore.xml.type.XMLTypeFactory;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class GoalutilFactoryImpl extends EFactoryImpl implements GoalutilFactory {
	/**
	 * The license header of this file
	 */
	public static final String copyright = "Copyright (c) 2011-2013 Example Corp.\r\n1, example street, 00000 Example City.\r\nAll rights reserved.\r\n\r\nThis software is the confidential and proprietary information of Example Corp\r\n(\"Confidential Information\"). You shall not disclose such Confidential \r\n Information and shall use it only in accordance with the terms of the \r\n license agreement you entered into with Example Corp.\r\n";

	/**
	 * Creates the default factory implementation.
	 */
	public static GoalutilFactory init() {
		// The registry lookup and the cast both sit inside the try, so a registered factory that
		// is not a GoalutilFactory raises ClassCastException here, and that exception is logged
		// rather than passed to the caller.
		try {
			// Looks up the factory the global package registry holds for the model's namespace
			// URI, so that callers share the instance tied to the registered package instead of
			// each building their own.
			GoalutilFactory theGoalutilFactory = (GoalutilFactory)EPackage.Registry.INSTANCE.getEFactory("http://www.alnolix.com/schemas/goalutil/1_0"); 
			// A null result means nothing is registered under that URI; control then skips to the
			// fallback below.
			if (theGoalutilFactory != null) {
				return theGoalutilFactory;
			}
		}
		catch (Exception exception) {
			// Logging through the Ecore plugin keeps init from failing; after the log entry,
			// execution continues to the fallback construction.
			EcorePlugin.INSTANCE.log(exception);
		}
		// Reached both when the registry had no factory and after a logged exception; this method
		// does not put the new instance into the registry, so a later init call repeats the
		// lookup.
		return new GoalutilFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public GoalutilFactoryImpl() {
		// Only EFactoryImpl's own setup runs; no package is attached here, so getGoalutilPackage
		// reflects whatever package is later set on this factory.
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// The switch holds no case labels, so any EClass, whatever its classifier ID, ends in
		// IllegalArgumentException naming that class; this factory creates no model objects.
		switch (eClass.getClassifierID()) {
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		// Each classifier ID from 0 to 22 maps to exactly one helper; these numbers must stay
		// aligned with the IDs the package assigns to its data types, and with the matching cases
		// in convertToString, or text would be parsed as the wrong type.
		switch (eDataType.getClassifierID()) {
			// IDs 0 to 9 go to helpers that resolve the text with the type's get method and throw
			// when no enumerator matches.
			case 0:
				return createALIGNFromString(eDataType, initialValue);
			case 1:
				return createARROWDIRECTIONFromString(eDataType, initialValue);
			case 2:
				return createBOOLFromString(eDataType, initialValue);
			case 3:
				return createDIRECTIONFromString(eDataType, initialValue);
			case 4:
				return createFONTSIZESFromString(eDataType, initialValue);
			case 5:
				return createFONTSTYLEFromString(eDataType, initialValue);
			case 6:
				return createSTATEFromString(eDataType, initialValue);
			case 7:
				return createTELIUMKEYFromString(eDataType, initialValue);
			case 8:
				return createTRANSFORMATIONFromString(eDataType, initialValue);
			case 9:
				return createUNITFromString(eDataType, initialValue);
			// IDs 10, 11 and 15 to 20 are Object variants that call the base helper;
			// ARROWDIRECTION and TELIUMKEY have no such variant in this switch.
			case 10:
				return createALIGNObjectFromString(eDataType, initialValue);
			case 11:
				return createBOOLObjectFromString(eDataType, initialValue);
			// IDs 12 to 14, 21 and 22 are string types whose parsing is handed to the XML string
			// type.
			case 12:
				return createCHARACTERFromString(eDataType, initialValue);
			case 13:
				return createCOLORFromString(eDataType, initialValue);
			case 14:
				return createDalnametypeFromString(eDataType, initialValue);
			case 15:
				return createDIRECTIONObjectFromString(eDataType, initialValue);
			case 16:
				return createFONTSIZESObjectFromString(eDataType, initialValue);
			case 17:
				return createFONTSTYLEObjectFromString(eDataType, initialValue);
			case 18:
				return createSTATEObjectFromString(eDataType, initialValue);
			case 19:
				return createTRANSFORMATIONObjectFromString(eDataType, initialValue);
			case 20:
				return createUNITObjectFromString(eDataType, initialValue);
			case 21:
				return createVolumeTypeFromString(eDataType, initialValue);
			case 22:
				return createNotEmptyStringFromString(eDataType, initialValue);
			// An ID outside 0 to 22 means the data type does not belong to this factory's set; the
			// message includes the data type's name to identify it.
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		// Mirrors createFromString case for case, so a value read under a given ID is written back
		// by the helper with that same ID.
		switch (eDataType.getClassifierID()) {
			case 0:
				return convertALIGNToString(eDataType, instanceValue);
			case 1:
				return convertARROWDIRECTIONToString(eDataType, instanceValue);
			case 2:
				return convertBOOLToString(eDataType, instanceValue);
			case 3:
				return convertDIRECTIONToString(eDataType, instanceValue);
			case 4:
				return convertFONTSIZESToString(eDataType, instanceValue);
			case 5:
				return convertFONTSTYLEToString(eDataType, instanceValue);
			case 6:
				return convertSTATEToString(eDataType, instanceValue);
			case 7:
				return convertTELIUMKEYToString(eDataType, instanceValue);
			case 8:
				return convertTRANSFORMATIONToString(eDataType, instanceValue);
			case 9:
				return convertUNITToString(eDataType, instanceValue);
			case 10:
				return convertALIGNObjectToString(eDataType, instanceValue);
			case 11:
				return convertBOOLObjectToString(eDataType, instanceValue);
			case 12:
				return convertCHARACTERToString(eDataType, instanceValue);
			case 13:
				return convertCOLORToString(eDataType, instanceValue);
			case 14:
				return convertDalnametypeToString(eDataType, instanceValue);
			case 15:
				return convertDIRECTIONObjectToString(eDataType, instanceValue);
			case 16:
				return convertFONTSIZESObjectToString(eDataType, instanceValue);
			case 17:
				return convertFONTSTYLEObjectToString(eDataType, instanceValue);
			case 18:
				return convertSTATEObjectToString(eDataType, instanceValue);
			case 19:
				return convertTRANSFORMATIONObjectToString(eDataType, instanceValue);
			case 20:
				return convertUNITObjectToString(eDataType, instanceValue);
			case 21:
				return convertVolumeTypeToString(eDataType, instanceValue);
			case 22:
				return convertNotEmptyStringToString(eDataType, instanceValue);
			// Same rejection as in createFromString, applied when writing a value.
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public ALIGN createALIGNFromString(EDataType eDataType, String initialValue) {
		// A null from get means the text matched no enumerator; for input "foo" the message reads
		// The value 'foo' is not a valid enumerator of the type named by eDataType.
		ALIGN result = ALIGN.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertALIGNToString(EDataType eDataType, Object instanceValue) {
		// Null becomes null rather than the text "null"; any other object is written with its
		// toString, and no type check is made here.
		return instanceValue == null ? null : instanceValue.toString();
	}

	public ARROWDIRECTION createARROWDIRECTIONFromString(EDataType eDataType, String initialValue) {
		// Same strict lookup as the ALIGN helper, so unknown text raises IllegalArgumentException
		// instead of yielding null.
		ARROWDIRECTION result = ARROWDIRECTION.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertARROWDIRECTIONToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public BOOL createBOOLFromString(EDataType eDataType, String initialValue) {
		// As with the other enumeration helpers, a failed lookup is turned into an exception that
		// carries the offending text.
		BOOL result = BOOL.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertBOOLToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public DIRECTION createDIRECTIONFromString(EDataType eDataType, String initialValue) {
		// Text that DIRECTION.get cannot resolve is rejected before a value reaches the model.
		DIRECTION result = DIRECTION.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertDIRECTIONToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public FONTSIZES createFONTSIZESFromString(EDataType eDataType, String initialValue) {
		// The error message takes its type name from eDataType, so the Object variant's caller
		// sees the base type named.
		FONTSIZES result = FONTSIZES.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertFONTSIZESToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public FONTSTYLE createFONTSTYLEFromString(EDataType eDataType, String initialValue) {
		// Lookup by get; a null result is never returned to callers of this helper.
		FONTSTYLE result = FONTSTYLE.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertFONTSTYLEToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public STATE createSTATEFromString(EDataType eDataType, String initialValue) {
		// Same validation as the other enumeration helpers, which keeps invalid STATE text out of
		// loaded data.
		STATE result = STATE.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertSTATEToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public TELIUMKEY createTELIUMKEYFromString(EDataType eDataType, String initialValue) {
		// TELIUMKEY is reached only through ID 7, since no Object variant forwards here.
		TELIUMKEY result = TELIUMKEY.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertTELIUMKEYToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public TRANSFORMATION createTRANSFORMATIONFromString(EDataType eDataType, String initialValue) {
		// Unknown text raises IllegalArgumentException with the text and type name.
		TRANSFORMATION result = TRANSFORMATION.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertTRANSFORMATIONToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public UNIT createUNITFromString(EDataType eDataType, String initialValue) {
		// The last enumeration helper; the Object variant for ID 20 also lands here.
		UNIT result = UNIT.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertUNITToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public ALIGN createALIGNObjectFromString(EDataType eDataType, String initialValue) {
		// The package's ALIGN literal is passed in place of the given eDataType, so an error for
		// bad text names ALIGN rather than the Object variant that was requested.
		return createALIGNFromString(GoalutilPackage.Literals.ALIGN, initialValue);
	}

	public String convertALIGNObjectToString(EDataType eDataType, Object instanceValue) {
		// Writing is the same for the Object variant as for the base type: null stays null,
		// anything else uses toString.
		return convertALIGNToString(GoalutilPackage.Literals.ALIGN, instanceValue);
	}

	public BOOL createBOOLObjectFromString(EDataType eDataType, String initialValue) {
		// Forwards with the BOOL literal, so the same strict lookup and error message apply.
		return createBOOLFromString(GoalutilPackage.Literals.BOOL, initialValue);
	}

	public String convertBOOLObjectToString(EDataType eDataType, Object instanceValue) {
		return convertBOOLToString(GoalutilPackage.Literals.BOOL, instanceValue);
	}

	public String createCHARACTERFromString(EDataType eDataType, String initialValue) {
		// The XML type factory does the conversion for its string type; the cast is needed because
		// createFromString is declared to return Object.
		return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
	}

	public String convertCHARACTERToString(EDataType eDataType, Object instanceValue) {
		// Null handling and formatting are left to the XML type factory's conversion for its
		// string type.
		return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
	}

	public String createCOLORFromString(EDataType eDataType, String initialValue) {
		// COLOR text takes the same XML string path as CHARACTER, so both convert identically.
		return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
	}

	public String convertCOLORToString(EDataType eDataType, Object instanceValue) {
		return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
	}

	public String createDalnametypeFromString(EDataType eDataType, String initialValue) {
		// Dalnametype text is converted exactly like the other string types in this factory.
		return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
	}

	public String convertDalnametypeToString(EDataType eDataType, Object instanceValue) {
		return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
	}

	public DIRECTION createDIRECTIONObjectFromString(EDataType eDataType, String initialValue) {
		// Forwards with the DIRECTION literal, so errors name the base type.
		return createDIRECTIONFromString(GoalutilPackage.Literals.DIRECTION, initialValue);
	}

	public String convertDIRECTIONObjectToString(EDataType eDataType, Object instanceValue) {
		return convertDIRECTIONToString(GoalutilPackage.Literals.DIRECTION, instanceValue);
	}

	public FONTSIZES createFONTSIZESObjectFromString(EDataType eDataType, String initialValue) {
		// Forwards with the FONTSIZES literal; parsing rules are those of the base helper.
		return createFONTSIZESFromString(GoalutilPackage.Literals.FONTSIZES, initialValue);
	}

	public String convertFONTSIZESObjectToString(EDataType eDataType, Object instanceValue) {
		return convertFONTSIZESToString(GoalutilPackage.Literals.FONTSIZES, instanceValue);
	}

	public FONTSTYLE createFONTSTYLEObjectFromString(EDataType eDataType, String initialValue) {
		// Forwards with the FONTSTYLE literal, reusing its strict lookup.
		return createFONTSTYLEFromString(GoalutilPackage.Literals.FONTSTYLE, initialValue);
	}

	public String convertFONTSTYLEObjectToString(EDataType eDataType, Object instanceValue) {
		return convertFONTSTYLEToString(GoalutilPackage.Literals.FONTSTYLE, instanceValue);
	}

	public STATE createSTATEObjectFromString(EDataType eDataType, String initialValue) {
		// Forwards with the STATE literal, so bad text fails exactly as it does for the base type.
		return createSTATEFromString(GoalutilPackage.Literals.STATE, initialValue);
	}

	public String convertSTATEObjectToString(EDataType eDataType, Object instanceValue) {
		return convertSTATEToString(GoalutilPackage.Literals.STATE, instanceValue);
	}

	public TRANSFORMATION createTRANSFORMATIONObjectFromString(EDataType eDataType, String initialValue) {
		// Forwards with the TRANSFORMATION literal; the given eDataType is not used.
		return createTRANSFORMATIONFromString(GoalutilPackage.Literals.TRANSFORMATION, initialValue);
	}

	public String convertTRANSFORMATIONObjectToString(EDataType eDataType, Object instanceValue) {
		return convertTRANSFORMATIONToString(GoalutilPackage.Literals.TRANSFORMATION, instanceValue);
	}

	public UNIT createUNITObjectFromString(EDataType eDataType, String initialValue) {
		// Forwards with the UNIT literal, the last Object variant in the dispatch.
		return createUNITFromString(GoalutilPackage.Literals.UNIT, initialValue);
	}

	public String convertUNITObjectToString(EDataType eDataType, Object instanceValue) {
		return convertUNITToString(GoalutilPackage.Literals.UNIT, instanceValue);
	}

	public String createVolumeTypeFromString(EDataType eDataType, String initialValue) {
		// VolumeType text uses the XML string conversion, the same as the other string types.
		return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
	}

	public String convertVolumeTypeToString(EDataType eDataType, Object instanceValue) {
		return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
	}

	public String createNotEmptyStringFromString(EDataType eDataType, String initialValue) {
		// Delegates to the XML string conversion, the same route as the other string-based types
		// in this factory.
		return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
	}

	public String convertNotEmptyStringToString(EDataType eDataType, Object instanceValue) {
		return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
	}

	@Override
	public GoalutilPackage getGoalutilPackage() {
		// Returns the package recorded on this factory by EFactoryImpl, cast to the model's
		// package interface.
		return (GoalutilPackage)getEPackage();
	}

	@Deprecated
	public static GoalutilPackage getPackage() {
		// Reads the package singleton directly, independent of any factory instance; because it is
		// deprecated, code holding a factory can use getGoalutilPackage instead.
		return GoalutilPackage.eINSTANCE;
	}

} //GoalutilFactoryImpl
