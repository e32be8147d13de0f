package com.alnolix.ingedev.telium.goal.emf.WidgetMappings.util;

import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.INCLUDEELEMENT;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMapping;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappings;
import com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappingsPackage;

import java.math.BigInteger;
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
 * @see com.alnolix.ingedev.telium.goal.emf.WidgetMappings.WidgetMappingsPackage
 * @generated
 */
public class WidgetMappingsValidator extends EObjectValidator
{
	/**
     * Copyright info for this class and package
     */
    public static final String copyright = "Copyright (c) 2011-2013 Example Vendor.\r\n"+
        "1 Example Street, 00000 Example City.\r\n"+
        "All rights reserved.\r\n"+
        "\r\n"+
        "This software is the confidential and proprietary information of Example Vendor\r\n"+
        "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"+
        " Information and shall use it only in accordance with the terms of the \r\n"+
        " license agreement you entered into with Example Vendor.\r\n";

    /**
	 * The shared instance of this validator.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final WidgetMappingsValidator INSTANCE = new WidgetMappingsValidator();

	/**
	 * A constant for the {@link org.eclipse.emf.common.util.Diagnostic#getSource() source} of diagnostic {@link org.eclipse.emf.common.util.Diagnostic#getCode() codes} from this package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see org.eclipse.emf.common.util.Diagnostic#getSource()
	 * @see org.eclipse.emf.common.util.Diagnostic#getCode()
	 * @generated
	 */
	public static final String DIAGNOSTIC_SOURCE = "com.alnolix.ingedev.telium.goal.emf.WidgetMappings";

	  /**
	   * A constant with a fixed name that can be used as the base value for additional hand written constants.
	   * <!-- begin-user-doc -->
	   * <!-- end-user-doc -->
	   * @generated
	   */
	  private static final int GENERATED_DIAGNOSTIC_CODE_COUNT = 0;

	  /**
	   * A constant with a fixed name that can be used as the base value for additional hand written constants in a derived class.
	   * <!-- begin-user-doc -->
	   * <!-- end-user-doc -->
	   * @generated
	   */
	  protected static final int DIAGNOSTIC_CODE_COUNT = GENERATED_DIAGNOSTIC_CODE_COUNT;

	  /**
	   * The validator for XML type data values.
	   * <!-- begin-user-doc -->
	   * <!-- end-user-doc -->
	   * @generated
	   */
	  protected XMLTypeValidator xmlTypeValidator = XMLTypeValidator.INSTANCE;

	  /**
	   * Creates an instance of the validator.
	   * <!-- begin-user-doc -->
	   * <!-- end-user-doc -->
	   * @generated
	   */
	  public WidgetMappingsValidator()
	  {
    super();
  }

  /**
	 * Returns the package of this validator switch.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EPackage getEPackage()
	{
		return WidgetMappingsPackage.eINSTANCE;
	}

  /**
	 * Calls <code>validateXXX</code> for the corresponding classifier of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected boolean validate(int classifierID, Object value, DiagnosticChain diagnostics, Map<Object, Object> context)
	{
		switch (classifierID)
		{
			case 0:
				return validateINCLUDEELEMENT((INCLUDEELEMENT)value, diagnostics, context);
			case 1:
				return validateWidgetMapping((WidgetMapping)value, diagnostics, context);
			case 2:
				return validateWidgetMappings((WidgetMappings)value, diagnostics, context);
			case 3:
				return validateIDNAME((String)value, diagnostics, context);
			case 4:
				return validateIDVAL((BigInteger)value, diagnostics, context);
			default:
				return true;
		}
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

  /**
   * Validates the INCLUDEELEMENT constraint of '<em>INCLUDEELEMENT</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateINCLUDEELEMENT(INCLUDEELEMENT includeelement, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(includeelement, diagnostics, context);
  }

  /**
   * Validates the WidgetMapping constraint of '<em>Widget Mapping</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateWidgetMapping(WidgetMapping widgetMapping, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(widgetMapping, diagnostics, context);
  }

  /**
   * Validates the WidgetMappings constraint of '<em>Widget Mappings</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
	public boolean validateWidgetMappings(WidgetMappings widgetMappings, DiagnosticChain diagnostics, Map<Object, Object> context) {
		if (!validate_NoCircularContainment(widgetMappings, diagnostics, context)) return false;
		boolean result = validate_EveryMultiplicityConforms(widgetMappings, diagnostics, context);
		if (result || diagnostics != null) result &= validate_EveryDataValueConforms(widgetMappings, diagnostics, context);
		if (result || diagnostics != null) result &= validate_EveryReferenceIsContained(widgetMappings, diagnostics, context);
		if (result || diagnostics != null) result &= validate_EveryBidirectionalReferenceIsPaired(widgetMappings, diagnostics, context);
		if (result || diagnostics != null) result &= validate_EveryProxyResolves(widgetMappings, diagnostics, context);
		if (result || diagnostics != null) result &= validate_UniqueID(widgetMappings, diagnostics, context);
		if (result || diagnostics != null) result &= validate_EveryKeyUnique(widgetMappings, diagnostics, context);
		if (result || diagnostics != null) result &= validate_EveryMapEntryUnique(widgetMappings, diagnostics, context);
		if (result || diagnostics != null) result &= validateWidgetMappings_NonDuplicatedValue(widgetMappings, diagnostics, context);
		return result;
	}

  /**
   * Validates the NonDuplicatedValue constraint of '<em>Widget Mappings</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
	public boolean validateWidgetMappings_NonDuplicatedValue(WidgetMappings widgetMappings,
			DiagnosticChain diagnostics, Map<Object, Object> context) {
		return true;
	}

  /**
   * Validates the IDNAME constraint of '<em>IDNAME</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateIDNAME(String idname, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean result = validateIDNAME_Pattern(idname, diagnostics, context);
    return result;
  }

	/**
	   * Validates the Pattern constraint of '<em>IDNAME</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static final PatternMatcher[][] IDNAME__PATTERN__VALUES =
    new PatternMatcher[][]
      {
       new PatternMatcher[]
        {
         XMLTypeUtil.createPatternMatcher("[A-Za-z_]{1}[A-Za-z0-9_]*")
        }
      };
  public boolean validateIDNAME_Pattern(String idname, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validatePattern(WidgetMappingsPackage.Literals.IDNAME, idname, IDNAME__PATTERN__VALUES, diagnostics, context);
  }

  /**
   * Validates the IDVAL constraint of '<em>IDVAL</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean validateIDVAL(BigInteger idval, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean result = validateIDVAL_Min(idval, diagnostics, context);
    if (result || diagnostics != null) result &= validateIDVAL_Max(idval, diagnostics, context);
    return result;
  }

	/**
	   * Validates the Min constraint of '<em>IDVAL</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static final BigInteger IDVAL__MIN__VALUE = new BigInteger("0");
  public boolean validateIDVAL_Min(BigInteger idval, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
		    boolean result = idval.compareTo(IDVAL__MIN__VALUE) >= 0;
		    if (!result && diagnostics != null)
		      reportMinViolation(WidgetMappingsPackage.Literals.IDVAL, idval, IDVAL__MIN__VALUE, true, diagnostics, context);
		    return result;
  }

	  /**
	   * Validates the Max constraint of '<em>IDVAL</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static final BigInteger IDVAL__MAX__VALUE = new BigInteger("16777215");
  public boolean validateIDVAL_Max(BigInteger idval, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
		    boolean result = idval.compareTo(IDVAL__MAX__VALUE) <= 0;
		    if (!result && diagnostics != null)
		      reportMaxViolation(WidgetMappingsPackage.Literals.IDVAL, idval, IDVAL__MAX__VALUE, true, diagnostics, context);
		    return result;
  }

} //WidgetMappingsValidator
