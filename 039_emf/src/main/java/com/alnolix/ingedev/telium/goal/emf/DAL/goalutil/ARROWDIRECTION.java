package com.alnolix.ingedev.telium.goal.emf.DAL.goalutil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>ARROWDIRECTION</b></em>',
 * and utility methods for working with them.
 */
public enum ARROWDIRECTION implements Enumerator {
    /**
     * The '<em><b>_AUTOMATIC_</b></em>' literal object.
     * @see #_AUTOMATIC__VALUE
     */
    _AUTOMATIC_(10000, "__Automatic__", ""),

    /**
     * The '<em><b>NONE</b></em>' literal object.
     * @see #NONE_VALUE
     */
    NONE(0, "none", "none"),

    /**
     * The '<em><b>LEFT</b></em>' literal object.
     * @see #LEFT_VALUE
     */
    LEFT(1, "left", "left"),

    /**
     * The '<em><b>RIGHT</b></em>' literal object.
     * @see #RIGHT_VALUE
     */
    RIGHT(2, "right", "right"),

    /**
     * The '<em><b>LEFT RIGHT</b></em>' literal object.
     * @see #LEFT_RIGHT_VALUE
     */
    LEFT_RIGHT(3, "leftRight", "left,right");

    /**
     * A compile-time constant, placed after the literals as enum bodies require, and inlined into
     * reading classes.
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
     * @see #_AUTOMATIC_
     */
    public static final int _AUTOMATIC__VALUE = 10000;

    /**
     * The '<em><b>NONE</b></em>' literal value.
     * @see #NONE
     */
    public static final int NONE_VALUE = 0;

    /**
     * The '<em><b>LEFT</b></em>' literal value.
     * @see #LEFT
     */
    public static final int LEFT_VALUE = 1;

    /**
     * The '<em><b>RIGHT</b></em>' literal value.
     * @see #RIGHT
     */
    public static final int RIGHT_VALUE = 2;

    /**
     * The '<em><b>LEFT RIGHT</b></em>' literal value.
     * @see #LEFT_RIGHT
     */
    public static final int LEFT_RIGHT_VALUE = 3;

    /**
     * An array of all the '<em><b>ARROWDIRECTION</b></em>' enumerators.
     */
    private static final ARROWDIRECTION[] VALUES_ARRAY =
        new ARROWDIRECTION[] {
            _AUTOMATIC_,
            NONE,
            LEFT,
            RIGHT,
            LEFT_RIGHT,
        };

    /**
     * A public read-only list of all the '<em><b>ARROWDIRECTION</b></em>' enumerators.
     */
    public static final List<ARROWDIRECTION> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    /**
     * Returns the '<em><b>ARROWDIRECTION</b></em>' literal with the specified literal value.
     * @param literal the literal.
     * @return the matching enumerator or <code>null</code>.
     */
    public static ARROWDIRECTION get(String literal) {
        // Compares against the literal through toString(), so get("left,right") returns LEFT_RIGHT
        // and get("leftRight") returns null. Matching is exact and case-sensitive. A null argument
        // matches nothing because equals is called on the stored literal.
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            ARROWDIRECTION result = VALUES_ARRAY[i];
            if (result.toString().equals(literal)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the '<em><b>ARROWDIRECTION</b></em>' literal with the specified name.
     * @param name the name.
     * @return the matching enumerator or <code>null</code>.
     */
    public static ARROWDIRECTION getByName(String name) {
        // Looks up by name, so getByName("leftRight") returns LEFT_RIGHT. Names and literals
        // differ only for LEFT_RIGHT and _AUTOMATIC_.
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            ARROWDIRECTION result = VALUES_ARRAY[i];
            if (result.getName().equals(name)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the '<em><b>ARROWDIRECTION</b></em>' literal with the specified integer value.
     * @param value the integer value.
     * @return the matching enumerator or <code>null</code>.
     */
    public static ARROWDIRECTION get(int value) {
        // Values are numbered per enumeration. LEFT is 1 here but 2 in ALIGN, and NONE is 0 here
        // but 3 in DIRECTION, so an int must be decoded with the enum it came from. Because
        // _AUTOMATIC_ is declared first with 10000, each other ordinal is one above its value
        // (NONE: ordinal 1, value 0).
        switch (value) {
            case NONE_VALUE: return NONE;
            case LEFT_VALUE: return LEFT;
            case RIGHT_VALUE: return RIGHT;
            case LEFT_RIGHT_VALUE: return LEFT_RIGHT;
            case _AUTOMATIC__VALUE: return _AUTOMATIC_;
        }
        // Anything other than 0–3 or 10000 gives null.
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
    private ARROWDIRECTION(int value, String name, String literal) {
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
        // get(String) depends on this returning the literal, not the name.
        return literal;
    }
    
} //ARROWDIRECTION
