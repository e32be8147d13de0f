/*
 * Defines the fixed set of measurement units a position or size may be given in, each with an int
 * code, a name and the literal used as its string form. get(String) scans by literal, getByName
 * scans by name and get(int) switches on the code; each returns null when nothing matches.
 * _AUTOMATIC_ carries code 10000, well apart from the codes 0 to 5 of the units.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.goalutil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>UNIT</b></em>',
 * and utility methods for working with them.
 * <p>
 * The int values and XML literals are not recorded in the package data, which gives only the
 * Java names and their order. They are chosen as the XSD rule the other enumerations follow
 * gives them: the name is the XML literal and the values count from 0 in package order;
 * _AUTOMATIC_(10000, "__Automatic__", "") is the empty choice that every enumeration carries.
 * PX, __ and _1 are the short forms of PIXEL, PERCENT and PERTHOUSAND: "px", "%" and the per-mille
 * sign.
 */
public enum UNIT implements Enumerator {
	/**
	 * For every constant but _AUTOMATIC_ the name and literal are the same string, so get(String)
	 * and getByName agree on them; get("__Automatic__") returns null while
	 * getByName("__Automatic__") returns _AUTOMATIC_.
	 */
	_AUTOMATIC_(10000, "__Automatic__", ""),
	PIXEL(0, "pixel", "pixel"),
	PERCENT(1, "percent", "percent"),
	PERTHOUSAND(2, "perthousand", "perthousand"),
	PX(3, "px", "px"),
	__(4, "%", "%"),
	_1(5, "\u2030", "\u2030");

	public static final int _AUTOMATIC__VALUE = 10000;
	public static final int PIXEL_VALUE = 0;
	public static final int PERCENT_VALUE = 1;
	public static final int PERTHOUSAND_VALUE = 2;
	public static final int PX_VALUE = 3;
	public static final int ___VALUE = 4;
	public static final int _1_VALUE = 5;

	/**
	 * Both string lookups scan this array front to back, at most seven comparisons; VALUES wraps
	 * the same array in a list that cannot be changed through it.
	 */
	private static final UNIT[] VALUES_ARRAY = new UNIT[] {
		_AUTOMATIC_,
		PIXEL,
		PERCENT,
		PERTHOUSAND,
		PX,
		__,
		_1,
	};

	/**
	 * A public read-only list of all the '<em><b>UNIT</b></em>' enumerators.
	 */
	public static final List<UNIT> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>UNIT</b></em>' literal with the specified literal value, or null.
	 */
	public static UNIT get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			UNIT result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>UNIT</b></em>' literal with the specified name, or null.
	 */
	public static UNIT getByName(String name) {
		// getName() is never null for these constants, so a null name fails every comparison and
		// the method returns null.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			UNIT result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>UNIT</b></em>' literal with the specified integer value, or null.
	 */
	public static UNIT get(int value) {
		// Case labels use the _VALUE constants, which must stay compile-time constants for the
		// switch to compile; get(5) returns _1, and get(6) returns null.
		switch (value) {
			case _AUTOMATIC__VALUE: return _AUTOMATIC_;
			case PIXEL_VALUE: return PIXEL;
			case PERCENT_VALUE: return PERCENT;
			case PERTHOUSAND_VALUE: return PERTHOUSAND;
			case PX_VALUE: return PX;
			case ___VALUE: return __;
			case _1_VALUE: return _1;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private UNIT(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	public int getValue() {
		return value;
	}

	public String getName() {
		return name;
	}

	public String getLiteral() {
		return literal;
	}

	/**
	 * Returns the literal value of the enumerator, which is its string representation.
	 */
	@Override
	public String toString() {
		return literal;
	}
} //UNIT
