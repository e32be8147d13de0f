package com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.util;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.ALIGN;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.ARROWDIRECTION;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.BOOL;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.DIRECTION;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.FONTSIZES;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.FONTSTYLE;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.GoalutilPackage;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.STATE;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.TELIUMKEY;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.TRANSFORMATION;
import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.UNIT;

import java.math.BigDecimal;
import java.util.Map;

import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.EObjectValidator;
import org.eclipse.emf.ecore.xml.type.util.XMLTypeUtil;
import org.eclipse.emf.ecore.xml.type.util.XMLTypeValidator;

/**
 * <!-- begin-user-doc -->
 * The <b>Validator</b> for the model.
 * <!-- end-user-doc -->
 * @see com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.GoalutilPackage
 * @generated
 */
public class GoalutilValidator extends EObjectValidator {
	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public static final String		copyright							= "Copyright (c) 2011-2013 Example Vendor.\r\n"
																				+ "1, Sample Street, 00000 Sampletown, Samplecountry.\r\n"
																				+ "All rights reserved.\r\n"
																				+ "\r\n"
																				+ "This software is the confidential and proprietary information of Example Vendor\r\n"
																				+ "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"
																				+ " Information and shall use it only in accordance with the terms of the \r\n"
																				+ " license agreement you entered into with Example Vendor.\r\n";

	/**
	 * The singleton instance of the validator.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final GoalutilValidator	INSTANCE							= new GoalutilValidator();

	/**
	 * A constant for the {@link org.eclipse.emf.common.util.Diagnostic#getSource() source} of diagnostic {@link org.eclipse.emf.common.util.Diagnostic#getCode() codes} from this package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @see org.eclipse.emf.common.util.Diagnostic#getSource()
	 * @see org.eclipse.emf.common.util.Diagnostic#getCode()
	 */
	public static final String				DIAGNOSTIC_SOURCE					= "com.alnolix.ingedev.telium.goal.emf.DAL.goalutil";

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	private static final int				GENERATED_DIAGNOSTIC_CODE_COUNT		= 0;

	/**
	 * A constant with a fixed name that can be used as the base value for additional hand written constants.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static final int				DIAGNOSTIC_CODE_COUNT				= GENERATED_DIAGNOSTIC_CODE_COUNT;

	/**
	 * The cached XML type validator.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected XMLTypeValidator				xmlTypeValidator					= XMLTypeValidator.INSTANCE;

	/**
	 * Creates an instance of the validator.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public GoalutilValidator() {
		super();
	}

	/**
	 * Returns the package of this validator switch.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EPackage getEPackage() {
		return GoalutilPackage.eINSTANCE;
	}

	/**
	 * Calls <code>validateXXX</code> for the corresponding classifier of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected boolean validate(final int classifierID,
			final Object value,
			final DiagnosticChain diagnostics,
			final Map<Object, Object> context) {
		switch (classifierID) {
		case 0:
			return validateALIGN((ALIGN)value, diagnostics, context);
		case 1:
			return validateARROWDIRECTION((ARROWDIRECTION)value, diagnostics, context);
		case 2:
			return validateBOOL((BOOL)value, diagnostics, context);
		case 3:
			return validateDIRECTION((DIRECTION)value, diagnostics, context);
		case 4:
			return validateFONTSIZES((FONTSIZES)value, diagnostics, context);
		case 5:
			return validateFONTSTYLE((FONTSTYLE)value, diagnostics, context);
		case 6:
			return validateSTATE((STATE)value, diagnostics, context);
		case 7:
			return validateTELIUMKEY((TELIUMKEY)value, diagnostics, context);
		case 8:
			return validateTRANSFORMATION((TRANSFORMATION)value, diagnostics, context);
		case 9:
			return validateUNIT((UNIT)value, diagnostics, context);
		case 10:
			return validateALIGNObject((ALIGN)value, diagnostics, context);
		case 11:
			return validateBOOLObject((BOOL)value, diagnostics, context);
		case 12:
			return validateCHARACTER((String)value, diagnostics, context);
		case 13:
			return validateCOLOR((String)value, diagnostics, context);
		case 14:
			return validateDalnametype((String)value, diagnostics, context);
		case 15:
			return validateDIRECTIONObject((DIRECTION)value, diagnostics, context);
		case 16:
			return validateFONTSIZESObject((FONTSIZES)value, diagnostics, context);
		case 17:
			return validateFONTSTYLEObject((FONTSTYLE)value, diagnostics, context);
		case 18:
			return validateSTATEObject((STATE)value, diagnostics, context);
		case 19:
			return validateTRANSFORMATIONObject((TRANSFORMATION)value, diagnostics, context);
		case 20:
			return validateUNITObject((UNIT)value, diagnostics, context);
		case 21:
			return validateVolumeType((String)value, diagnostics, context);
		case 22:
			return validateNotEmptyString((String)value, diagnostics, context);
		default:
			return true;
		}
	}

	/**
	 * Validates the validateALIGN constraint of '<em>ALIGN</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateALIGN(final ALIGN align,
			final DiagnosticChain diagnostics,
			final Map<Object, Object> context) {
		return true;
	}

	/**
	 * Validates the validateARROWDIRECTION constraint of '<em>ARROWDIRECTION</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateARROWDIRECTION(final ARROWDIRECTION arrowdirection,
			final DiagnosticChain diagnostics,
			final Map<Object, Object> context) {
		return true;
	}

	/**
	 * Validates the validateBOOL constraint of '<em>BOOL</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateBOOL(final BOOL bool,
			final DiagnosticChain diagnostics,
			final Map<Object, Object> context) {
		return true;
	}

	/**
	 * Validates the validateDIRECTION constraint of '<em>DIRECTION</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateDIRECTION(final DIRECTION direction,
			final DiagnosticChain diagnostics,
			final Map<Object, Object> context) {
		return true;
	}

	/**
	 * Validates the validateFONTSIZES constraint of '<em>FONTSIZES</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateFONTSIZES(final FONTSIZES fontsizes,
			final DiagnosticChain diagnostics,
			final Map<Object, Object> context) {
		return true;
	}

	/**
	 * Validates the validateFONTSTYLE constraint of '<em>FONTSTYLE</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateFONTSTYLE(final FONTSTYLE fontstyle,
			final DiagnosticChain diagnostics,
			final Map<Object, Object> context) {
		return true;
	}

	/**
	 * Validates the validateSTATE constraint of '<em>STATE</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateSTATE(final STATE state,
			final DiagnosticChain diagnostics,
			final Map<Object, Object> context) {
		return true;
	}

	/**
	 * Validates the validateTELIUMKEY constraint of '<em>TELIUMKEY</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateTELIUMKEY(final TELIUMKEY teliumkey,
			final DiagnosticChain diagnostics,
			final Map<Object, Object> context) {
		return true;
	}

	/**
	 * Validates the validateTRANSFORMATION constraint of '<em>TRANSFORMATION</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateTRANSFORMATION(final TRANSFORMATION transformation,
			final DiagnosticChain diagnostics,
			final Map<Object, Object> context) {
		return true;
	}

	/**
	 * Validates the validateUNIT constraint of '<em>UNIT</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateUNIT(final UNIT unit,
			final DiagnosticChain diagnostics,
			final Map<Object, Object> context) {
		return true;
	}

	/**
	 * Validates the validateALIGN_Object constraint of '<em>ALIGN Object</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateALIGNObject(final ALIGN alignObject,
			final DiagnosticChain diagnostics,
			final Map<Object, Object> context) {
		return true;
	}

	/**
	 * Validates the validateBOOL_Object constraint of '<em>BOOL Object</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateBOOLObject(final BOOL boolObject,
			final DiagnosticChain diagnostics,
			final Map<Object, Object> context) {
		return true;
	}

	/**
	 * Validates the validateCHARACTER constraint of '<em>CHARACTER</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateCHARACTER(final String character,
			final DiagnosticChain diagnostics,
			final Map<Object, Object> context) {
		boolean result = validateCHARACTER_Pattern(character, diagnostics, context);
		return result;
	}

	/**
	 * The pattern values for '<em>CHARACTER</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final PatternMatcher[][]	CHARACTER__PATTERN__VALUES			= {
																						{ XMLTypeUtil
																								.createPatternMatcher("[0-9]+|(\\\\u[A-Fa-f0-9]{4})") } };

	/**
	 * Validates the Pattern constraint of '<em>CHARACTER</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateCHARACTER_Pattern(final String character,
			final DiagnosticChain diagnostics,
			final Map<Object, Object> context) {
		return validatePattern(GoalutilPackage.Literals.CHARACTER, character, CHARACTER__PATTERN__VALUES,
				diagnostics, context);
	}

	/**
	 * Validates the validateCOLOR constraint of '<em>COLOR</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateCOLOR(final String color,
			final DiagnosticChain diagnostics,
			final Map<Object, Object> context) {
		boolean result = validateCOLOR_Pattern(color, diagnostics, context);
		return result;
	}

	/**
	 * The pattern values for '<em>COLOR</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final PatternMatcher[][]	COLOR__PATTERN__VALUES				= { { XMLTypeUtil
																						.createPatternMatcher("0x[A-Fa-f0-9]{8}") } };

	/**
	 * Validates the Pattern constraint of '<em>COLOR</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateCOLOR_Pattern(final String color,
			final DiagnosticChain diagnostics,
			final Map<Object, Object> context) {
		return validatePattern(GoalutilPackage.Literals.COLOR, color, COLOR__PATTERN__VALUES, diagnostics,
				context);
	}

	/**
	 * Validates the validateDALNAMETYPE constraint of '<em>DALNAMETYPE</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateDalnametype(final String dalnametype,
			final DiagnosticChain diagnostics,
			final Map<Object, Object> context) {
		boolean result = validateDalnametype_Pattern(dalnametype, diagnostics, context);
		return result;
	}

	/**
	 * The pattern values for '<em>DALNAMETYPE</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final PatternMatcher[][]	DALNAMETYPE__PATTERN__VALUES			= { { XMLTypeUtil
																							.createPatternMatcher("(/[A-Fa-f0-9]{4}/)?[A-Za-z0-9]+") } };

	/**
	 * Validates the Pattern constraint of '<em>DALNAMETYPE</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateDalnametype_Pattern(final String dalnametype,
			final DiagnosticChain diagnostics,
			final Map<Object, Object> context) {
		return validatePattern(GoalutilPackage.Literals.DALNAMETYPE, dalnametype,
				DALNAMETYPE__PATTERN__VALUES, diagnostics, context);
	}

	/**
	 * Validates the validateDIRECTION_Object constraint of '<em>DIRECTION Object</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateDIRECTIONObject(final DIRECTION directionObject,
			final DiagnosticChain diagnostics,
			final Map<Object, Object> context) {
		return true;
	}

	/**
	 * Validates the validateFONTSIZES_Object constraint of '<em>FONTSIZES Object</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateFONTSIZESObject(final FONTSIZES fontsizesObject,
			final DiagnosticChain diagnostics,
			final Map<Object, Object> context) {
		return true;
	}

	/**
	 * Validates the validateFONTSTYLE_Object constraint of '<em>FONTSTYLE Object</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateFONTSTYLEObject(final FONTSTYLE fontstyleObject,
			final DiagnosticChain diagnostics,
			final Map<Object, Object> context) {
		return true;
	}

	/**
	 * Validates the validateSTATE_Object constraint of '<em>STATE Object</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateSTATEObject(final STATE stateObject,
			final DiagnosticChain diagnostics,
			final Map<Object, Object> context) {
		return true;
	}

	/**
	 * Validates the validateTRANSFORMATION_Object constraint of '<em>TRANSFORMATION Object</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateTRANSFORMATIONObject(final TRANSFORMATION transformationObject,
			final DiagnosticChain diagnostics,
			final Map<Object, Object> context) {
		return true;
	}

	/**
	 * Validates the validateUNIT_Object constraint of '<em>UNIT Object</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateUNITObject(final UNIT unitObject,
			final DiagnosticChain diagnostics,
			final Map<Object, Object> context) {
		return true;
	}

	/**
	 * Validates the validateVolumeType constraint of '<em>Volume Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateVolumeType(final String volumeType,
			final DiagnosticChain diagnostics,
			final Map<Object, Object> context) {
		boolean result = validateVolumeType_Min(volumeType, diagnostics, context);
		if (result || diagnostics != null) {
			result &= validateVolumeType_Max(volumeType, diagnostics, context);
		}
		return result;
	}

	/**
	 * The minimum inclusive value for '<em>Volume Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final String			VOLUME_TYPE__MIN__VALUE				= "0";

	/**
	 * Validates the MinInclusive constraint of '<em>Volume Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateVolumeType_Min(final String volumeType,
			final DiagnosticChain diagnostics,
			final Map<Object, Object> context) {
		boolean result = compareVolumeType(volumeType, VOLUME_TYPE__MIN__VALUE) >= 0;
		if (!result && diagnostics != null) {
			reportMinViolation(GoalutilPackage.Literals.VOLUME_TYPE, volumeType,
					VOLUME_TYPE__MIN__VALUE, true, diagnostics, context);
		}
		return result;
	}

	/**
	 * The maximum inclusive value for '<em>Volume Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final String			VOLUME_TYPE__MAX__VALUE				= "255";

	/**
	 * Validates the MaxInclusive constraint of '<em>Volume Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateVolumeType_Max(final String volumeType,
			final DiagnosticChain diagnostics,
			final Map<Object, Object> context) {
		boolean result = compareVolumeType(volumeType, VOLUME_TYPE__MAX__VALUE) <= 0;
		if (!result && diagnostics != null) {
			reportMaxViolation(GoalutilPackage.Literals.VOLUME_TYPE, volumeType,
					VOLUME_TYPE__MAX__VALUE, true, diagnostics, context);
		}
		return result;
	}

	/**
	 * Compares a '<em>Volume Type</em>' value with a bound by numeric value.
	 */
	private static int compareVolumeType(final String value, final String bound) {
		try {
			return new BigDecimal(value).compareTo(new BigDecimal(bound));
		} catch (NumberFormatException e) {
			return value.compareTo(bound);
		}
	}

	/**
	 * Validates the validateNotEmptyString constraint of '<em>Not Empty String</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateNotEmptyString(final String notEmptyString,
			final DiagnosticChain diagnostics,
			final Map<Object, Object> context) {
		boolean result = validateNotEmptyString_MinLength(notEmptyString, diagnostics, context);
		return result;
	}

	/**
	 * Validates the MinLength constraint of '<em>Not Empty String</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateNotEmptyString_MinLength(final String notEmptyString,
			final DiagnosticChain diagnostics,
			final Map<Object, Object> context) {
		int length = notEmptyString.length();
		boolean result = length >= 1;
		if (!result && diagnostics != null) {
			reportMinLengthViolation(GoalutilPackage.Literals.NOT_EMPTY_STRING, notEmptyString, length, 1,
					diagnostics, context);
		}
		return result;
	}

	/**
	 * Returns the resource locator that will be used to fetch messages for this validator's diagnostics.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		return super.getResourceLocator();
	}

} //GoalutilValidator
