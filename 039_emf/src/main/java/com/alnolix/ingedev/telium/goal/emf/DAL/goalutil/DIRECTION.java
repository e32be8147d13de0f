package com.alnolix.ingedev.telium.goal.emf.DAL.goalutil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>DIRECTION</b></em>', and utility
 * methods for working with them.
 */
public enum DIRECTION implements Enumerator {
	/**
     * The '<em><b>_AUTOMATIC_</b></em>' literal object.
     * @see #_AUTOMATIC__VALUE
     */
    _AUTOMATIC_(10000, "__Automatic__", ""), /**
	 * The '<em><b>WIDTH</b></em>' literal object.
	 * 
	 * @see #WIDTH_VALUE
	 */
    WIDTH(0, "width", "width"), /**
	 * The '<em><b>HEIGHT</b></em>' literal object.
	 * 
	 * @see #HEIGHT_VALUE
	 */
	HEIGHT(1, "height", "height"), /**
	 * The '<em><b>ALL</b></em>' literal object.
	 * 
	 * @see #ALL_VALUE
	 */
	ALL(2, "all", "all"), /**
	 * The '<em><b>NONE</b></em>' literal object.
	 * 
	 * @see #NONE_VALUE
	 */
	NONE(3, "none", "none");

	/**
	 * A compile-time constant, declared after the literals as enum bodies require, and inlined
	 * into reading classes.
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
	 * The '<em><b>WIDTH</b></em>' literal value.
	 * 
	 * @see #WIDTH
	 */
	public static final int WIDTH_VALUE = 0;

	/**
	 * The '<em><b>HEIGHT</b></em>' literal value.
	 * 
	 * @see #HEIGHT
	 */
	public static final int HEIGHT_VALUE = 1;

	/**
	 * The '<em><b>ALL</b></em>' literal value.
	 * 
	 * @see #ALL
	 */
	public static final int ALL_VALUE = 2;

	/**
	 * The '<em><b>NONE</b></em>' literal value.
	 * 
	 * @see #NONE
	 */
	public static final int NONE_VALUE = 3;

	/**
     * An array of all the '<em><b>DIRECTION</b></em>' enumerators.
     */
    private static final DIRECTION[] VALUES_ARRAY =
            new DIRECTION[] {
                _AUTOMATIC_,
                WIDTH,
                HEIGHT,
                ALL,
                NONE,
            };

    /**
     * A public read-only list of all the '<em><b>DIRECTION</b></em>' enumerators.
     */
    public static final List<DIRECTION> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    /**
     * Returns the '<em><b>DIRECTION</b></em>' literal with the specified literal value.
     * @param literal the literal.
     * @return the matching enumerator or <code>null</code>.
     */
    public static DIRECTION get(String literal) {
        // Literal match through toString(), so get("all") returns ALL. Matching is exact and
        // case-sensitive, and null or unknown text returns null.
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            DIRECTION result = VALUES_ARRAY[i];
            if (result.toString().equals(literal)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the '<em><b>DIRECTION</b></em>' literal with the specified name.
     * @param name the name.
     * @return the matching enumerator or <code>null</code>.
     */
    public static DIRECTION getByName(String name) {
        // For WIDTH, HEIGHT, ALL and NONE the name equals the literal, so only "__Automatic__"
        // resolves differently here than in get(String).
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            DIRECTION result = VALUES_ARRAY[i];
            if (result.getName().equals(name)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the '<em><b>DIRECTION</b></em>' literal with the specified integer value.
     * @param value the integer value.
     * @return the matching enumerator or <code>null</code>.
     */
    public static DIRECTION get(int value) {
        // WIDTH to NONE take 0–3 in declaration order, but _AUTOMATIC_ is declared first with
        // 10000, so each ordinal is one above its value (WIDTH: ordinal 1, value 0). The case
        // labels use the *_VALUE fields, so keep them in step with the constructor arguments.
        switch (value) {
            case WIDTH_VALUE: return WIDTH;
            case HEIGHT_VALUE: return HEIGHT;
            case ALL_VALUE: return ALL;
            case NONE_VALUE: return NONE;
            case _AUTOMATIC__VALUE: return _AUTOMATIC_;
        }
        // Values outside 0–3 and 10000 give null.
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
    private DIRECTION(int value, String name, String literal) {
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
        // Returning the literal is what get(String) matches on.
        return literal;
    }
    
} //DIRECTION
