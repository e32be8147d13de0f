package com.alnolix.ingedev.telium.goal.emf.DAL.goalutil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>TELIUMKEY</b></em>',
 * and utility methods for working with them.
 * <!-- end-user-doc -->
 * @generated
 */
public enum TELIUMKEY implements Enumerator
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
   * The '<em><b>KE Y0</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #KEY_0_VALUE
   * @generated
   * @ordered
   */
  KEY_0(0, "KEY_0", "KEY_0"),

  /**
   * The '<em><b>KE Y1</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #KEY_1_VALUE
   * @generated
   * @ordered
   */
  KEY_1(1, "KEY_1", "KEY_1"),

  /**
   * The '<em><b>KE Y2</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #KEY_2_VALUE
   * @generated
   * @ordered
   */
  KEY_2(2, "KEY_2", "KEY_2"),

  /**
   * The '<em><b>KE Y3</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #KEY_3_VALUE
   * @generated
   * @ordered
   */
  KEY_3(3, "KEY_3", "KEY_3"),

  /**
   * The '<em><b>KE Y4</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #KEY_4_VALUE
   * @generated
   * @ordered
   */
  KEY_4(4, "KEY_4", "KEY_4"),

  /**
   * The '<em><b>KE Y5</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #KEY_5_VALUE
   * @generated
   * @ordered
   */
  KEY_5(5, "KEY_5", "KEY_5"),

  /**
   * The '<em><b>KE Y6</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #KEY_6_VALUE
   * @generated
   * @ordered
   */
  KEY_6(6, "KEY_6", "KEY_6"),

  /**
   * The '<em><b>KE Y7</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #KEY_7_VALUE
   * @generated
   * @ordered
   */
  KEY_7(7, "KEY_7", "KEY_7"),

  /**
   * The '<em><b>KE Y8</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #KEY_8_VALUE
   * @generated
   * @ordered
   */
  KEY_8(8, "KEY_8", "KEY_8"),

  /**
   * The '<em><b>KE Y9</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #KEY_9_VALUE
   * @generated
   * @ordered
   */
  KEY_9(9, "KEY_9", "KEY_9"),

  /**
   * The '<em><b>KE Y DOT</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #KEY_DOT_VALUE
   * @generated
   * @ordered
   */
  KEY_DOT(0, "KEY_DOT", "KEY_DOT"),

  /**
   * The '<em><b>KE Y VALID</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #KEY_VALID_VALUE
   * @generated
   * @ordered
   */
  KEY_VALID(0, "KEY_VALID", "KEY_VALID"),

  /**
   * The '<em><b>KE Y CANCEL</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #KEY_CANCEL_VALUE
   * @generated
   * @ordered
   */
  KEY_CANCEL(0, "KEY_CANCEL", "KEY_CANCEL"),

  /**
   * The '<em><b>KE Y CORRECTION</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #KEY_CORRECTION_VALUE
   * @generated
   * @ordered
   */
  KEY_CORRECTION(0, "KEY_CORRECTION", "KEY_CORRECTION"),

  /**
   * The '<em><b>KE Y PAPER</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #KEY_PAPER_VALUE
   * @generated
   * @ordered
   */
  KEY_PAPER(0, "KEY_PAPER", "KEY_PAPER"),

  /**
   * The '<em><b>KE YF</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #KEY_F_VALUE
   * @generated
   * @ordered
   */
  KEY_F(0, "KEY_F", "KEY_F"),

  /**
   * The '<em><b>KE YF1</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #KEY_F1_VALUE
   * @generated
   * @ordered
   */
  KEY_F1(0, "KEY_F1", "KEY_F1"),

  /**
   * The '<em><b>KE YF2</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #KEY_F2_VALUE
   * @generated
   * @ordered
   */
  KEY_F2(0, "KEY_F2", "KEY_F2"),

  /**
   * The '<em><b>KE YF3</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #KEY_F3_VALUE
   * @generated
   * @ordered
   */
  KEY_F3(0, "KEY_F3", "KEY_F3"),

  /**
   * The '<em><b>KE YF4</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #KEY_F4_VALUE
   * @generated
   * @ordered
   */
  KEY_F4(0, "KEY_F4", "KEY_F4"),

  /**
   * The '<em><b>KE YUP</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #KEY_UP_VALUE
   * @generated
   * @ordered
   */
  KEY_UP(0, "KEY_UP", "KEY_UP"),

  /**
   * The '<em><b>KE YDOWN</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #KEY_DOWN_VALUE
   * @generated
   * @ordered
   */
  KEY_DOWN(0, "KEY_DOWN", "KEY_DOWN"),

  /**
   * The '<em><b>KE YOK</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #KEY_OK_VALUE
   * @generated
   * @ordered
   */
  KEY_OK(0, "KEY_OK", "KEY_OK"),

  /**
   * The '<em><b>KE YCLEAR</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #KEY_CLEAR_VALUE
   * @generated
   * @ordered
   */
  KEY_CLEAR(0, "KEY_CLEAR", "KEY_CLEAR");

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
   * The int value of the '{@link #KEY_0 <em>KE Y0</em>}' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em>KE Y0</em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #KEY_0
   * @model literal="KEY_0"
   * @generated
   * @ordered
   */
  public static final int KEY_0_VALUE = 0;

  /**
   * The int value of the '{@link #KEY_1 <em>KE Y1</em>}' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em>KE Y1</em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #KEY_1
   * @model literal="KEY_1"
   * @generated
   * @ordered
   */
  public static final int KEY_1_VALUE = 1;

  /**
   * The int value of the '{@link #KEY_2 <em>KE Y2</em>}' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em>KE Y2</em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #KEY_2
   * @model literal="KEY_2"
   * @generated
   * @ordered
   */
  public static final int KEY_2_VALUE = 2;

  /**
   * The int value of the '{@link #KEY_3 <em>KE Y3</em>}' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em>KE Y3</em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #KEY_3
   * @model literal="KEY_3"
   * @generated
   * @ordered
   */
  public static final int KEY_3_VALUE = 3;

  /**
   * The int value of the '{@link #KEY_4 <em>KE Y4</em>}' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em>KE Y4</em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #KEY_4
   * @model literal="KEY_4"
   * @generated
   * @ordered
   */
  public static final int KEY_4_VALUE = 4;

  /**
   * The int value of the '{@link #KEY_5 <em>KE Y5</em>}' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em>KE Y5</em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #KEY_5
   * @model literal="KEY_5"
   * @generated
   * @ordered
   */
  public static final int KEY_5_VALUE = 5;

  /**
   * The int value of the '{@link #KEY_6 <em>KE Y6</em>}' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em>KE Y6</em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #KEY_6
   * @model literal="KEY_6"
   * @generated
   * @ordered
   */
  public static final int KEY_6_VALUE = 6;

  /**
   * The int value of the '{@link #KEY_7 <em>KE Y7</em>}' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em>KE Y7</em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #KEY_7
   * @model literal="KEY_7"
   * @generated
   * @ordered
   */
  public static final int KEY_7_VALUE = 7;

  /**
   * The int value of the '{@link #KEY_8 <em>KE Y8</em>}' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em>KE Y8</em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #KEY_8
   * @model literal="KEY_8"
   * @generated
   * @ordered
   */
  public static final int KEY_8_VALUE = 8;

  /**
   * The int value of the '{@link #KEY_9 <em>KE Y9</em>}' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em>KE Y9</em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #KEY_9
   * @model literal="KEY_9"
   * @generated
   * @ordered
   */
  public static final int KEY_9_VALUE = 9;

  /**
   * The int value of the '{@link #KEY_DOT <em>KE Y DOT</em>}' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em>KE Y DOT</em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #KEY_DOT
   * @model literal="KEY_DOT"
   * @generated
   * @ordered
   */
  public static final int KEY_DOT_VALUE = 0;

  /**
   * The int value of the '{@link #KEY_VALID <em>KE Y VALID</em>}' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em>KE Y VALID</em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #KEY_VALID
   * @model literal="KEY_VALID"
   * @generated
   * @ordered
   */
  public static final int KEY_VALID_VALUE = 0;

  /**
   * The int value of the '{@link #KEY_CANCEL <em>KE Y CANCEL</em>}' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em>KE Y CANCEL</em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #KEY_CANCEL
   * @model literal="KEY_CANCEL"
   * @generated
   * @ordered
   */
  public static final int KEY_CANCEL_VALUE = 0;

  /**
   * The int value of the '{@link #KEY_CORRECTION <em>KE Y CORRECTION</em>}' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em>KE Y CORRECTION</em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #KEY_CORRECTION
   * @model literal="KEY_CORRECTION"
   * @generated
   * @ordered
   */
  public static final int KEY_CORRECTION_VALUE = 0;

  /**
   * The int value of the '{@link #KEY_PAPER <em>KE Y PAPER</em>}' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em>KE Y PAPER</em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #KEY_PAPER
   * @model literal="KEY_PAPER"
   * @generated
   * @ordered
   */
  public static final int KEY_PAPER_VALUE = 0;

  /**
   * The int value of the '{@link #KEY_F <em>KE YF</em>}' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em>KE YF</em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #KEY_F
   * @model literal="KEY_F"
   * @generated
   * @ordered
   */
  public static final int KEY_F_VALUE = 0;

  /**
   * The int value of the '{@link #KEY_F1 <em>KE YF1</em>}' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em>KE YF1</em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #KEY_F1
   * @model literal="KEY_F1"
   * @generated
   * @ordered
   */
  public static final int KEY_F1_VALUE = 0;

  /**
   * The int value of the '{@link #KEY_F2 <em>KE YF2</em>}' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em>KE YF2</em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #KEY_F2
   * @model literal="KEY_F2"
   * @generated
   * @ordered
   */
  public static final int KEY_F2_VALUE = 0;

  /**
   * The int value of the '{@link #KEY_F3 <em>KE YF3</em>}' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em>KE YF3</em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #KEY_F3
   * @model literal="KEY_F3"
   * @generated
   * @ordered
   */
  public static final int KEY_F3_VALUE = 0;

  /**
   * The int value of the '{@link #KEY_F4 <em>KE YF4</em>}' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em>KE YF4</em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #KEY_F4
   * @model literal="KEY_F4"
   * @generated
   * @ordered
   */
  public static final int KEY_F4_VALUE = 0;

  /**
   * The int value of the '{@link #KEY_UP <em>KE YUP</em>}' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em>KE YUP</em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #KEY_UP
   * @model literal="KEY_UP"
   * @generated
   * @ordered
   */
  public static final int KEY_UP_VALUE = 0;

  /**
   * The int value of the '{@link #KEY_DOWN <em>KE YDOWN</em>}' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em>KE YDOWN</em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #KEY_DOWN
   * @model literal="KEY_DOWN"
   * @generated
   * @ordered
   */
  public static final int KEY_DOWN_VALUE = 0;

  /**
   * The int value of the '{@link #KEY_OK <em>KE YOK</em>}' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em>KE YOK</em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #KEY_OK
   * @model literal="KEY_OK"
   * @generated
   * @ordered
   */
  public static final int KEY_OK_VALUE = 0;

  /**
   * The int value of the '{@link #KEY_CLEAR <em>KE YCLEAR</em>}' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em>KE YCLEAR</em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #KEY_CLEAR
   * @model literal="KEY_CLEAR"
   * @generated
   * @ordered
   */
  public static final int KEY_CLEAR_VALUE = 0;

  /**
   * An array of all the '<em><b>TELIUMKEY</b></em>' enumerators.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  private static final TELIUMKEY[] VALUES_ARRAY =
	new TELIUMKEY[] { _AUTOMATIC_, KEY_0, KEY_1, KEY_2, KEY_3, KEY_4, KEY_5, KEY_6, KEY_7, KEY_8, KEY_9, KEY_DOT, KEY_VALID, KEY_CANCEL, KEY_CORRECTION,
		KEY_PAPER, KEY_F, KEY_F1, KEY_F2, KEY_F3, KEY_F4, KEY_UP, KEY_DOWN, KEY_OK, KEY_CLEAR, };

  /**
   * A public read-only list of all the '<em><b>TELIUMKEY</b></em>' enumerators.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static final List<TELIUMKEY> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  /**
   * Returns the '<em><b>TELIUMKEY</b></em>' literal with the specified literal value.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static TELIUMKEY get(String literal) {
	for (int i = 0; i < VALUES_ARRAY.length; ++i) {
	  TELIUMKEY result = VALUES_ARRAY[i];
	  if (result.toString().equals(literal)) {
		return result;
	  }
	}
	return null;
  }

  /**
   * Returns the '<em><b>TELIUMKEY</b></em>' literal with the specified name.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static TELIUMKEY getByName(String name) {
	for (int i = 0; i < VALUES_ARRAY.length; ++i) {
	  TELIUMKEY result = VALUES_ARRAY[i];
	  if (result.getName().equals(name)) {
		return result;
	  }
	}
	return null;
  }

  /**
   * Returns the '<em><b>TELIUMKEY</b></em>' literal with the specified integer value.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static TELIUMKEY get(int value) {
	switch (value) {
	  case KEY_0_VALUE:
		return KEY_0;
	  case KEY_1_VALUE:
		return KEY_1;
	  case KEY_2_VALUE:
		return KEY_2;
	  case KEY_3_VALUE:
		return KEY_3;
	  case KEY_4_VALUE:
		return KEY_4;
	  case KEY_5_VALUE:
		return KEY_5;
	  case KEY_6_VALUE:
		return KEY_6;
	  case KEY_7_VALUE:
		return KEY_7;
	  case KEY_8_VALUE:
		return KEY_8;
	  case KEY_9_VALUE:
		return KEY_9;
	  case _AUTOMATIC__VALUE:
		return _AUTOMATIC_;
	}
	return null;
  }

  public static final String copyright = "Copyright (c) 2011-2013 Northwind Terminals.\r\n" + "1, rue de l'Exemple, 00000 Exempleville, France.\r\n"
	  + "All rights reserved.\r\n\r\n"
	  + "This software is the confidential and proprietary information of Northwind Terminals\r\n"
	  + "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"
	  + " Information and shall use it only in accordance with the terms of the \r\n" + " license agreement you entered into with Northwind Terminals.\r\n";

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
  private TELIUMKEY(int value, String name, String literal) {
	this.value = value;
	this.name = name;
	this.literal = literal;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public int getValue() {
	return value;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public String getName() {
	return name;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public String getLiteral() {
	return literal;
  }

  /**
   * Returns the literal value of the enumerator, which is its string representation.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
public String toString() {
	return literal;
  }

} //TELIUMKEY
