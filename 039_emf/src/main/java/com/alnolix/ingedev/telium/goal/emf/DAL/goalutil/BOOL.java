package com.alnolix.ingedev.telium.goal.emf.DAL.goalutil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>BOOL</b></em>',
 * and utility methods for working with them.
 */
public enum BOOL implements Enumerator {
    /**
     * The '<em><b>_AUTOMATIC_</b></em>' literal object.
     * @see #_AUTOMATIC__VALUE
     */
    _AUTOMATIC_(10000, "__Automatic__", ""),

    /**
     * The '<em><b>TRUE</b></em>' literal object.
     * @see #TRUE_VALUE
     */
    TRUE(0, "true", "true"),

    /**
     * The '<em><b>FALSE</b></em>' literal object.
     * @see #FALSE_VALUE
     */
    FALSE(1, "false", "false");

    /**
     * A compile-time constant, declared after the literals as enum bodies require.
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
     * The '<em><b>TRUE</b></em>' literal value.
     * @see #TRUE
     */
    public static final int TRUE_VALUE = 0;

    /**
     * The '<em><b>FALSE</b></em>' literal value.
     * @see #FALSE
     */
    public static final int FALSE_VALUE = 1;

    /**
     * An array of all the '<em><b>BOOL</b></em>' enumerators.
     */
    private static final BOOL[] VALUES_ARRAY =
        new BOOL[] {
            _AUTOMATIC_,
            TRUE,
            FALSE,
        };

    /**
     * A public read-only list of all the '<em><b>BOOL</b></em>' enumerators.
     */
    public static final List<BOOL> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    /**
     * Returns the '<em><b>BOOL</b></em>' literal with the specified literal value.
     * @param literal the literal.
     * @return the matching enumerator or <code>null</code>.
     */
    public static BOOL get(String literal) {
        // Matches the literal "true" or "false" exactly. "TRUE" or "True" give null, unlike
        // Boolean.parseBoolean, which ignores case. Null also gives null.
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            BOOL result = VALUES_ARRAY[i];
            if (result.toString().equals(literal)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the '<em><b>BOOL</b></em>' literal with the specified name.
     * @param name the name.
     * @return the matching enumerator or <code>null</code>.
     */
    public static BOOL getByName(String name) {
        // Names equal literals for TRUE and FALSE, so only _AUTOMATIC_ differs between the two
        // lookups: its name "__Automatic__" is found only here.
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            BOOL result = VALUES_ARRAY[i];
            if (result.getName().equals(name)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the '<em><b>BOOL</b></em>' literal with the specified integer value.
     * @param value the integer value.
     * @return the matching enumerator or <code>null</code>.
     */
    public static BOOL get(int value) {
        // TRUE has value 0 and FALSE has value 1, the reverse of the usual 0-for-false convention.
        // getValue() must therefore never be read as a truth flag; compare the enumerator itself.
        // Any other int except 10000 returns null.
        switch (value) {
            case TRUE_VALUE: return TRUE;
            case FALSE_VALUE: return FALSE;
            case _AUTOMATIC__VALUE: return _AUTOMATIC_;
        }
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
    private BOOL(int value, String name, String literal) {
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
        // get(String) matches on what this returns.
        return literal;
    }
    
} //BOOL
