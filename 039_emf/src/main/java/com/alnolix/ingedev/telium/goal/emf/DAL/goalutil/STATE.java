package com.alnolix.ingedev.telium.goal.emf.DAL.goalutil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>STATE</b></em>',
 * and utility methods for working with them.
 * <!-- end-user-doc -->
 * @generated
 */
public enum STATE implements Enumerator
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
   * The '<em><b>Focused</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #FOCUSED_VALUE
   * @generated
   * @ordered
   */
  FOCUSED(0, "focused", "focused"),

  /**
   * The '<em><b>Unfocused</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #UNFOCUSED_VALUE
   * @generated
   * @ordered
   */
  UNFOCUSED(1, "unfocused", "unfocused"),

  /**
   * The '<em><b>Checked</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #CHECKED_VALUE
   * @generated
   * @ordered
   */
  CHECKED(2, "checked", "checked"),

  /**
   * The '<em><b>Unchecked</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #UNCHECKED_VALUE
   * @generated
   * @ordered
   */
  UNCHECKED(3, "unchecked", "unchecked");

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
   * The int value of the '{@link #FOCUSED <em>Focused</em>}' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em>Focused</em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #FOCUSED
   * @model literal="focused"
   * @generated
   * @ordered
   */
  public static final int FOCUSED_VALUE = 0;

  /**
   * The int value of the '{@link #UNFOCUSED <em>Unfocused</em>}' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em>Unfocused</em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #UNFOCUSED
   * @model literal="unfocused"
   * @generated
   * @ordered
   */
  public static final int UNFOCUSED_VALUE = 1;

  /**
   * The int value of the '{@link #CHECKED <em>Checked</em>}' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em>Checked</em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #CHECKED
   * @model literal="checked"
   * @generated
   * @ordered
   */
  public static final int CHECKED_VALUE = 2;

  /**
   * The int value of the '{@link #UNCHECKED <em>Unchecked</em>}' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em>Unchecked</em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #UNCHECKED
   * @model literal="unchecked"
   * @generated
   * @ordered
   */
  public static final int UNCHECKED_VALUE = 3;

  /**
   * An array of all the '<em><b>STATE</b></em>' enumerators.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  private static final STATE[] VALUES_ARRAY =
    new STATE[]
    {
      _AUTOMATIC_,
      FOCUSED,
      UNFOCUSED,
      CHECKED,
      UNCHECKED,
    };

  /**
   * A public read-only list of all the '<em><b>STATE</b></em>' enumerators.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static final List<STATE> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  /**
   * Returns the '<em><b>STATE</b></em>' literal with the specified literal value.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static STATE get(String literal)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      STATE result = VALUES_ARRAY[i];
      if (result.toString().equals(literal))
      {
        return result;
      }
    }
    return null;
  }

  /**
   * Returns the '<em><b>STATE</b></em>' literal with the specified name.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static STATE getByName(String name)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      STATE result = VALUES_ARRAY[i];
      if (result.getName().equals(name))
      {
        return result;
      }
    }
    return null;
  }

  /**
   * Returns the '<em><b>STATE</b></em>' literal with the specified integer value.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static STATE get(int value)
  {
    switch (value)
    {
      case FOCUSED_VALUE: return FOCUSED;
      case UNFOCUSED_VALUE: return UNFOCUSED;
      case CHECKED_VALUE: return CHECKED;
      case UNCHECKED_VALUE: return UNCHECKED;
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
  private STATE(int value, String name, String literal)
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
  
} //STATE
