/*
 * Describes the value-type package: its name, namespace and prefix, the classifier IDs of its data
 * types, and a getter for each enumeration and data type. eINSTANCE is filled by
 * GoalutilPackageImpl.init() on first use of the interface. The nested Literals interface reads
 * every classifier from that instance, so each Literals constant is a shorter path to the same
 * object its getter returns.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.goalutil;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.impl.GoalutilPackageImpl;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;

/**
 * The package of the GOAL value types: the enumerations and the restricted string data types.
 * Classifier IDs below are the ones GoalutilPackageImpl creates. The enumerations (IDs 0 to 9)
 * have no int constant here: it would hide the enum type of the same name in GoalutilPackageImpl.
 */
public interface GoalutilPackage extends EPackage {
	/**
	 * The String and int constants are compile-time constants, so reading them neither initializes
	 * this interface nor runs GoalutilPackageImpl.init(); reading eINSTANCE or a Literals field
	 * does.
	 */
	String eNAME = "goalutil"; //$NON-NLS-1$

	String eNS_URI = "http://www.alnolix.com/schemas/goalutil/1_0"; //$NON-NLS-1$

	String eNS_PREFIX = "goalutil"; //$NON-NLS-1$

	GoalutilPackage eINSTANCE = GoalutilPackageImpl.init();

	/**
	 * Data type IDs run without gaps from 10 to 22, in the same order as the EDataType getters and
	 * the Literals constants below.
	 */
	int ALIGN_OBJECT = 10;

	int BOOL_OBJECT = 11;

	int CHARACTER = 12;

	int COLOR = 13;

	int DALNAMETYPE = 14;

	int DIRECTION_OBJECT = 15;

	int FONTSIZES_OBJECT = 16;

	int FONTSTYLE_OBJECT = 17;

	int STATE_OBJECT = 18;

	int TRANSFORMATION_OBJECT = 19;

	int UNIT_OBJECT = 20;

	int VOLUME_TYPE = 21;

	int NOT_EMPTY_STRING = 22;

	EEnum getALIGN();

	EEnum getARROWDIRECTION();

	EEnum getBOOL();

	EEnum getDIRECTION();

	EEnum getFONTSIZES();

	EEnum getFONTSTYLE();

	EEnum getSTATE();

	EEnum getTELIUMKEY();

	EEnum getTRANSFORMATION();

	EEnum getUNIT();

	EDataType getALIGNObject();

	EDataType getBOOLObject();

	EDataType getCHARACTER();

	EDataType getCOLOR();

	/**
	 * The getter is named getDalnametype, not getDALNAMETYPE; the Literals constant DALNAMETYPE
	 * calls it by this name.
	 */
	EDataType getDalnametype();

	EDataType getDIRECTIONObject();

	EDataType getFONTSIZESObject();

	EDataType getFONTSTYLEObject();

	EDataType getSTATEObject();

	EDataType getTRANSFORMATIONObject();

	EDataType getUNITObject();

	EDataType getVolumeType();

	EDataType getNotEmptyString();

	GoalutilFactory getGoalutilFactory();

	/**
	 * Each field is set when Literals is first used, by calling its getter on eINSTANCE, so the
	 * package is initialized before any of these constants can be read.
	 */
	interface Literals {
		EEnum ALIGN = eINSTANCE.getALIGN();

		EEnum ARROWDIRECTION = eINSTANCE.getARROWDIRECTION();

		EEnum BOOL = eINSTANCE.getBOOL();

		EEnum DIRECTION = eINSTANCE.getDIRECTION();

		EEnum FONTSIZES = eINSTANCE.getFONTSIZES();

		EEnum FONTSTYLE = eINSTANCE.getFONTSTYLE();

		EEnum STATE = eINSTANCE.getSTATE();

		EEnum TELIUMKEY = eINSTANCE.getTELIUMKEY();

		EEnum TRANSFORMATION = eINSTANCE.getTRANSFORMATION();

		EEnum UNIT = eINSTANCE.getUNIT();

		EDataType ALIGN_OBJECT = eINSTANCE.getALIGNObject();

		EDataType BOOL_OBJECT = eINSTANCE.getBOOLObject();

		EDataType CHARACTER = eINSTANCE.getCHARACTER();

		EDataType COLOR = eINSTANCE.getCOLOR();

		EDataType DALNAMETYPE = eINSTANCE.getDalnametype();

		EDataType DIRECTION_OBJECT = eINSTANCE.getDIRECTIONObject();

		EDataType FONTSIZES_OBJECT = eINSTANCE.getFONTSIZESObject();

		EDataType FONTSTYLE_OBJECT = eINSTANCE.getFONTSTYLEObject();

		EDataType STATE_OBJECT = eINSTANCE.getSTATEObject();

		EDataType TRANSFORMATION_OBJECT = eINSTANCE.getTRANSFORMATIONObject();

		EDataType UNIT_OBJECT = eINSTANCE.getUNITObject();

		EDataType VOLUME_TYPE = eINSTANCE.getVolumeType();

		EDataType NOT_EMPTY_STRING = eINSTANCE.getNotEmptyString();

	}
}
