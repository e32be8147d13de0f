package com.alnolix.ingedev.telium.goal.emf.DAL.goalutil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>ALIGN</b></em>', and utility
 * methods for working with them.
 */
public enum ALIGN implements Enumerator {
    /**
     * The '<em><b>_AUTOMATIC_</b></em>' literal object.
     * @see #_AUTOMATIC__VALUE
     */
    _AUTOMATIC_(10000, "__Automatic__", ""), /**
	 * The '<em><b>CENTER</b></em>' literal object.
	 * 
	 * @see #CENTER_VALUE
	 */
    CENTER(4, "center", "center"), /**
	 * The '<em><b>TOP</b></em>' literal object.
	 * @see #TOP_VALUE
	 */
    TOP(0, "top", "top"), /**
	 * The '<em><b>BOTTOM</b></em>' literal object.
	 * @see #BOTTOM_VALUE
	 */
	BOTTOM(1, "bottom", "bottom"), /**
	 * The '<em><b>LEFT</b></em>' literal object.
	 * @see #LEFT_VALUE
	 */
	LEFT(2, "left", "left"), /**
	 * The '<em><b>RIGHT</b></em>' literal object.
	 * @see #RIGHT_VALUE
	 */
	RIGHT(3, "right", "right"), /**
	 * The '<em><b>TOP LEFT</b></em>' literal object.
	 * @see #TOP_LEFT_VALUE
	 */
	TOP_LEFT(5, "topLeft", "top,left"), /**
	 * The '<em><b>TOP RIGHT</b></em>' literal object.
	 * @see #TOP_RIGHT_VALUE
	 */
	TOP_RIGHT(6, "topRight", "top,right"), /**
	 * The '<em><b>BOTTOM LEFT</b></em>' literal object.
	 * @see #BOTTOM_LEFT_VALUE
	 */
	BOTTOM_LEFT(7, "bottomLeft", "bottom,left"), /**
	 * The '<em><b>BOTTOM RIGHT</b></em>' literal object.
	 * @see #BOTTOM_RIGHT_VALUE
	 */
	BOTTOM_RIGHT(8, "bottomRight", "bottom,right");

	/**
	 * Declared after the literals because Java requires enum constants to come first in an enum
	 * body. It is a compile-time constant, so readers inline it.
	 */
	public static final String copyright = "Copyright (c) 2011-2013 Sample Terminals.\r\n"
			+ "1, example avenue, 00000 Sampleton, Exampleland.\r\n"
			+ "All rights reserved.\r\n" + "\r\n"
			+ "This software is the confidential and proprietary information of Sample Terminals\r\n"
			+ "(\"Confidential Information\"). You shall not disclose such Confidential \r\n"
			+ " Information and shall use it only in accordance with the terms of the \r\n"
			+ " license agreement you entered into with Sample Terminals.\r\n";

	/**
	 * The '<em><b>_AUTOMATIC_</b></em>' literal value.
	 * 
	 * @see #_AUTOMATIC_
	 */
	public static final int _AUTOMATIC__VALUE = 10000;

	/**
	 * The '<em><b>CENTER</b></em>' literal value.
	 * 
	 * @see #CENTER
	 */
	public static final int CENTER_VALUE = 4;

	/**
	 * The '<em><b>TOP</b></em>' literal value.
	 * 
	 * @see #TOP
	 */
	public static final int TOP_VALUE = 0;

	/**
	 * The '<em><b>BOTTOM</b></em>' literal value.
	 * 
	 * @see #BOTTOM
	 */
	public static final int BOTTOM_VALUE = 1;

	/**
	 * The '<em><b>LEFT</b></em>' literal value.
	 * 
	 * @see #LEFT
	 */
	public static final int LEFT_VALUE = 2;

	/**
	 * The '<em><b>RIGHT</b></em>' literal value.
	 * 
	 * @see #RIGHT
	 */
	public static final int RIGHT_VALUE = 3;

	/**
	 * The '<em><b>TOP LEFT</b></em>' literal value.
	 * 
	 * @see #TOP_LEFT
	 */
	public static final int TOP_LEFT_VALUE = 5;

	/**
	 * The '<em><b>TOP RIGHT</b></em>' literal value.
	 * 
	 * @see #TOP_RIGHT
	 */
	public static final int TOP_RIGHT_VALUE = 6;

	/**
	 * The '<em><b>BOTTOM LEFT</b></em>' literal value.
	 * 
	 * @see #BOTTOM_LEFT
	 */
	public static final int BOTTOM_LEFT_VALUE = 7;

	/**
	 * The '<em><b>BOTTOM RIGHT</b></em>' literal value.
	 * 
	 * @see #BOTTOM_RIGHT
	 */
	public static final int BOTTOM_RIGHT_VALUE = 8;

	/**
     * An array of all the '<em><b>ALIGN</b></em>' enumerators.
     */
    private static final ALIGN[] VALUES_ARRAY =
            new ALIGN[] {
                _AUTOMATIC_,
                CENTER,
                TOP,
                BOTTOM,
                LEFT,
                RIGHT,
                TOP_LEFT,
                TOP_RIGHT,
                BOTTOM_LEFT,
                BOTTOM_RIGHT,
            };

    /**
     * A public read-only list of all the '<em><b>ALIGN</b></em>' enumerators.
     */
    public static final List<ALIGN> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    /**
     * Returns the '<em><b>ALIGN</b></em>' literal with the specified literal value.
     * @param literal the literal.
     * @return the matching enumerator or <code>null</code>.
     */
    public static ALIGN get(String literal) {
        // Matches on toString(), which returns the literal, not the name. So get("top,left")
        // returns TOP_LEFT while get("topLeft") returns null. The test is exact and
        // case-sensitive, with no trimming. The scan follows VALUES_ARRAY order and stops at the
        // first hit, so literals must stay unique for a lookup to be unambiguous.
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            ALIGN result = VALUES_ARRAY[i];
            // equals is called on the stored literal rather than on the argument, so a null
            // argument matches nothing instead of throwing.
            if (result.toString().equals(literal)) {
                return result;
            }
        }
        // Unknown or null text yields null, so callers must check the result.
        return null;
    }

    /**
     * Returns the '<em><b>ALIGN</b></em>' literal with the specified name.
     * @param name the name.
     * @return the matching enumerator or <code>null</code>.
     */
    public static ALIGN getByName(String name) {
        // Matches on the name, the counterpart of get(String). For example, getByName("topLeft")
        // returns TOP_LEFT, and getByName("__Automatic__") returns _AUTOMATIC_, a name that
        // get(String) never accepts.
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            ALIGN result = VALUES_ARRAY[i];
            if (result.getName().equals(name)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the '<em><b>ALIGN</b></em>' literal with the specified integer value.
     * @param value the integer value.
     * @return the matching enumerator or <code>null</code>.
     */
    public static ALIGN get(int value) {
        // Int values are not ordinals. CENTER is declared second (ordinal 1) but has value 4, and
        // _AUTOMATIC_ has value 10000, so indexing VALUES or values() with an int value gives the
        // wrong literal. Case labels need compile-time constants, which is why each value is
        // repeated in a *_VALUE field. Those fields must stay equal to the constructor arguments,
        // and two equal values would fail to compile as duplicate case labels.
        switch (value) {
            case TOP_VALUE: return TOP;
            case BOTTOM_VALUE: return BOTTOM;
            case LEFT_VALUE: return LEFT;
            case RIGHT_VALUE: return RIGHT;
            case CENTER_VALUE: return CENTER;
            case TOP_LEFT_VALUE: return TOP_LEFT;
            case TOP_RIGHT_VALUE: return TOP_RIGHT;
            case BOTTOM_LEFT_VALUE: return BOTTOM_LEFT;
            case BOTTOM_RIGHT_VALUE: return BOTTOM_RIGHT;
            case _AUTOMATIC__VALUE: return _AUTOMATIC_;
        }
        // Any int outside 0–8 and 10000, such as 9 or -1, falls through to null.
        return null;
    }

    /**
     * The literal value.
     */
    private final int value;

    /**
     * The name.
     */
    private final String name;

    /**
     * The literal
     */
    private final String literal;

    /**
     * Only this class can construct instances.
     */
    private ALIGN(int value, String name, String literal) {
        // Enum constructors are implicitly private. Arguments come as (value, name, literal), for
        // example TOP_LEFT(5, "topLeft", "top,left").
        this.value = value;
        this.name = name;
        this.literal = literal;
    }

    /**
     * Returns the literal value.
     */
    public int getValue() {
      return value;
    }

    /**
     * Returns the name.
     */
    public String getName() {
      return name;
    }

    /**
     * Returns the literal.
     */
    public String getLiteral() {
      return literal;
    }

    /**
     * Returns the literal value of the enumerator, which is its string representation.
     */
    @Override
    public String toString() {
        // get(String) relies on this returning the literal. Returning the name instead would make
        // get("top,left") fail and get("topLeft") succeed.
        return literal;
    }

} //ALIGN
