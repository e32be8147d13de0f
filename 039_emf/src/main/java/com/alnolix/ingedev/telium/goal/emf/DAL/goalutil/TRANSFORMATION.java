package com.alnolix.ingedev.telium.goal.emf.DAL.goalutil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>TRANSFORMATION</b></em>',
 * and utility methods for working with them.
 * <!-- end-user-doc -->
 * @generated
 */
public enum TRANSFORMATION implements Enumerator
{
  /**
   * The '<em><b>_ Automatic __</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #_AUTOMATIC__VALUE
   * @generated
   * @ordered
   */
  _AUTOMATIC_(10000, "__Automatic__", ""),

  /**
   * The '<em><b>None</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #NONE_VALUE
   * @generated
   * @ordered
   */
  NONE(0, "none", "none"),

  /**
   * The '<em><b>Repeatx</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #REPEATX_VALUE
   * @generated
   * @ordered
   */
  REPEATX(1, "repeatx", "repeatx"),

  /**
   * The '<em><b>Repeaty</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #REPEATY_VALUE
   * @generated
   * @ordered
   */
  REPEATY(2, "repeaty", "repeaty"),

  /**
   * The '<em><b>Repeatall</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #REPEATALL_VALUE
   * @generated
   * @ordered
   */
  REPEATALL(3, "repeatall", "repeatall"),

  /**
   * The '<em><b>Stretchx</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #STRETCHX_VALUE
   * @generated
   * @ordered
   */
  STRETCHX(4, "stretchx", "stretchx"),

  /**
   * The '<em><b>Stretchy</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #STRETCHY_VALUE
   * @generated
   * @ordered
   */
  STRETCHY(5, "stretchy", "stretchy"),

  /**
   * The '<em><b>Stretchall</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #STRETCHALL_VALUE
   * @generated
   * @ordered
   */
  STRETCHALL(6, "stretchall", "stretchall"),

  /**
   * The '<em><b>Fitx</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #FITX_VALUE
   * @generated
   * @ordered
   */
  FITX(7, "fitx", "fitx"),

  /**
   * The '<em><b>Fity</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #FITY_VALUE
   * @generated
   * @ordered
   */
  FITY(8, "fity", "fity"),

  /**
   * The '<em><b>Fitall</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #FITALL_VALUE
   * @generated
   * @ordered
   */
  FITALL(9, "fitall", "fitall"),

  /**
   * The '<em><b>Repeatxstretchy</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #REPEATXSTRETCHY_VALUE
   * @generated
   * @ordered
   */
  REPEATXSTRETCHY(10, "repeatxstretchy", "repeatxstretchy"),

  /**
   * The '<em><b>Repeatystretchx</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #REPEATYSTRETCHX_VALUE
   * @generated
   * @ordered
   */
  REPEATYSTRETCHX(11, "repeatystretchx", "repeatystretchx");

  /**
   * The int value of the '{@link #_AUTOMATIC_ <em>_ Automatic __</em>}' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em>_ Automatic __</em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #_AUTOMATIC_
   * @model name="__Automatic__" literal=""
   * @generated
   * @ordered
   */
  public static final int _AUTOMATIC__VALUE = 10000;

  /**
   * The int value of the '{@link #NONE <em>None</em>}' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em>None</em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #NONE
   * @model literal="none"
   * @generated
   * @ordered
   */
  public static final int NONE_VALUE = 0;

  /**
   * The int value of the '{@link #REPEATX <em>Repeatx</em>}' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em>Repeatx</em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #REPEATX
   * @model literal="repeatx"
   * @generated
   * @ordered
   */
  public static final int REPEATX_VALUE = 1;

  /**
   * The int value of the '{@link #REPEATY <em>Repeaty</em>}' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em>Repeaty</em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #REPEATY
   * @model literal="repeaty"
   * @generated
   * @ordered
   */
  public static final int REPEATY_VALUE = 2;

  /**
   * The int value of the '{@link #REPEATALL <em>Repeatall</em>}' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em>Repeatall</em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #REPEATALL
   * @model literal="repeatall"
   * @generated
   * @ordered
   */
  public static final int REPEATALL_VALUE = 3;

  /**
   * The int value of the '{@link #STRETCHX <em>Stretchx</em>}' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em>Stretchx</em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #STRETCHX
   * @model literal="stretchx"
   * @generated
   * @ordered
   */
  public static final int STRETCHX_VALUE = 4;

  /**
   * The int value of the '{@link #STRETCHY <em>Stretchy</em>}' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em>Stretchy</em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #STRETCHY
   * @model literal="stretchy"
   * @generated
   * @ordered
   */
  public static final int STRETCHY_VALUE = 5;

  /**
   * The int value of the '{@link #STRETCHALL <em>Stretchall</em>}' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em>Stretchall</em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #STRETCHALL
   * @model literal="stretchall"
   * @generated
   * @ordered
   */
  public static final int STRETCHALL_VALUE = 6;

  /**
   * The int value of the '{@link #FITX <em>Fitx</em>}' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em>Fitx</em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #FITX
   * @model literal="fitx"
   * @generated
   * @ordered
   */
  public static final int FITX_VALUE = 7;

  /**
   * The int value of the '{@link #FITY <em>Fity</em>}' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em>Fity</em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #FITY
   * @model literal="fity"
   * @generated
   * @ordered
   */
  public static final int FITY_VALUE = 8;

  /**
   * The int value of the '{@link #FITALL <em>Fitall</em>}' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em>Fitall</em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #FITALL
   * @model literal="fitall"
   * @generated
   * @ordered
   */
  public static final int FITALL_VALUE = 9;

  /**
   * The int value of the '{@link #REPEATXSTRETCHY <em>Repeatxstretchy</em>}' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em>Repeatxstretchy</em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #REPEATXSTRETCHY
   * @model literal="repeatxstretchy"
   * @generated
   * @ordered
   */
  public static final int REPEATXSTRETCHY_VALUE = 10;

  /**
   * The int value of the '{@link #REPEATYSTRETCHX <em>Repeatystretchx</em>}' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em>Repeatystretchx</em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #REPEATYSTRETCHX
   * @model literal="repeatystretchx"
   * @generated
   * @ordered
   */
  public static final int REPEATYSTRETCHX_VALUE = 11;

  /**
   * An array of all the '<em><b>TRANSFORMATION</b></em>' enumerators.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  private static final TRANSFORMATION[] VALUES_ARRAY =
    new TRANSFORMATION[]
    {
      _AUTOMATIC_,
      NONE,
      REPEATX,
      REPEATY,
      REPEATALL,
      STRETCHX,
      STRETCHY,
      STRETCHALL,
      FITX,
      FITY,
      FITALL,
      REPEATXSTRETCHY,
      REPEATYSTRETCHX,
    };

  /**
   * A public read-only list of all the '<em><b>TRANSFORMATION</b></em>' enumerators.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static final List<TRANSFORMATION> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  /**
   * Returns the '<em><b>TRANSFORMATION</b></em>' literal with the specified literal value.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static TRANSFORMATION get(String literal)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      TRANSFORMATION result = VALUES_ARRAY[i];
      if (result.toString().equals(literal))
      {
        return result;
      }
    }
    return null;
  }

  /**
   * Returns the '<em><b>TRANSFORMATION</b></em>' literal with the specified name.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static TRANSFORMATION getByName(String name)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      TRANSFORMATION result = VALUES_ARRAY[i];
      if (result.getName().equals(name))
      {
        return result;
      }
    }
    return null;
  }

  /**
   * Returns the '<em><b>TRANSFORMATION</b></em>' literal with the specified integer value.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static TRANSFORMATION get(int value)
  {
    switch (value)
    {
      case NONE_VALUE: return NONE;
      case REPEATX_VALUE: return REPEATX;
      case REPEATY_VALUE: return REPEATY;
      case REPEATALL_VALUE: return REPEATALL;
      case STRETCHX_VALUE: return STRETCHX;
      case STRETCHY_VALUE: return STRETCHY;
      case STRETCHALL_VALUE: return STRETCHALL;
      case FITX_VALUE: return FITX;
      case FITY_VALUE: return FITY;
      case FITALL_VALUE: return FITALL;
      case REPEATXSTRETCHY_VALUE: return REPEATXSTRETCHY;
      case REPEATYSTRETCHX_VALUE: return REPEATYSTRETCHX;
      case _AUTOMATIC__VALUE: return _AUTOMATIC_;
    }
    return null;
  }

  public static final String copyright = "Copyright (c) 2011-2013 Northwind Terminals.\r\n"
			+ "1, rue de l'Exemple, 00000 Exempleville, France.\r\n"
			+ "All rights reserved.\r\n\r\n"
			+ "This software is the confidential and proprietary information of Northwind Terminals\r\n"
			+ "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"
			+ " Information and shall use it only in accordance with the terms of the \r\n"
			+ " license agreement you entered into with Northwind Terminals.\r\n";

  /**
   * The matching value of the enumerator.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  private final int value;

  /**
   * The name of the enumerator.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  private final String name;

  /**
   * The literal value of the enumerator.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  private final String literal;

  /**
   * Only the fabric may create enumerators.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  private TRANSFORMATION(int value, String name, String literal)
  {
    this.value = value;
    this.name = name;
    this.literal = literal;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public int getValue()
  {
    return value;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public String getName()
  {
    return name;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public String getLiteral()
  {
    return literal;
  }

  /**
   * Returns the literal value of the enumerator, which is its string representation.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
public String toString()
  {
    return literal;
  }
  
} //TRANSFORMATION
