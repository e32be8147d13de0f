/*
 * Defines the fixed set of font style choices a model value can hold, each with an int code, a
 * name and the literal used as its string form. The three static lookups scan or switch over the
 * same five constants, so a literal, a name or an int code each map back to one constant, or to
 * null when nothing matches. _AUTOMATIC_ uses code 10000, well apart from the codes 0 to 3 of the
 * real styles.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.goalutil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>FONTSTYLE</b></em>',
 * and utility methods for working with them.
 * <p>
 * The int values and XML literals are not recorded in the package data, which gives only the
 * Java names and their order. They are chosen as the XSD rule the other enumerations follow
 * gives them: the name is the XML literal and the values count from 0 in package order;
 * _AUTOMATIC_(10000, "__Automatic__", "") is the empty choice that every enumeration carries.
 * NORMAL is value 0; BOLD_ITALIC joins its two styles with a comma, as ALIGN's TOP_LEFT does.
 */
public enum FONTSTYLE implements Enumerator {
	/**
	 * Constructor arguments are value, name and literal in that order; only for _AUTOMATIC_ do the
	 * name and literal differ, so get(String) and getByName find it by different strings.
	 */
	_AUTOMATIC_(10000, "__Automatic__", ""),
	NORMAL(0, "normal", "normal"),
	ITALIC(1, "italic", "italic"),
	BOLD(2, "bold", "bold"),
	BOLD_ITALIC(3, "bold,italic", "bold,italic");

	public static final int _AUTOMATIC__VALUE = 10000;
	public static final int NORMAL_VALUE = 0;
	public static final int ITALIC_VALUE = 1;
	public static final int BOLD_VALUE = 2;
	public static final int BOLD_ITALIC_VALUE = 3;

	/**
	 * Both string lookups walk this array in this order; a new constant must be added here as well
	 * as to the switch in get(int), or those lookups will not find it.
	 */
	private static final FONTSTYLE[] VALUES_ARRAY = new FONTSTYLE[] {
		_AUTOMATIC_,
		NORMAL,
		ITALIC,
		BOLD,
		BOLD_ITALIC,
	};

	/**
	 * A public read-only list of all the '<em><b>FONTSTYLE</b></em>' enumerators.
	 */
	public static final List<FONTSTYLE> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>FONTSTYLE</b></em>' literal with the specified literal value, or null.
	 */
	public static FONTSTYLE get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			FONTSTYLE result = VALUES_ARRAY[i];
			// Matches on toString(), which returns the literal; a null argument matches nothing
			// because equals(null) is false, so the method returns null.
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>FONTSTYLE</b></em>' literal with the specified name, or null.
	 */
	public static FONTSTYLE getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			FONTSTYLE result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>FONTSTYLE</b></em>' literal with the specified integer value, or null.
	 */
	public static FONTSTYLE get(int value) {
		// Example: get(2) returns BOLD, get(10000) returns _AUTOMATIC_, and get(4) falls through
		// to null.
		switch (value) {
			case _AUTOMATIC__VALUE: return _AUTOMATIC_;
			case NORMAL_VALUE: return NORMAL;
			case ITALIC_VALUE: return ITALIC;
			case BOLD_VALUE: return BOLD;
			case BOLD_ITALIC_VALUE: return BOLD_ITALIC;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private FONTSTYLE(int value, String name, String literal) {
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
} //FONTSTYLE
