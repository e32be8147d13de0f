/*
 * Enumerates the font sizes a DAL widget can take: an automatic choice, seven named sizes from
 * XXSMALL to XXLARGE, and point sizes 5 to 99. Each constant carries an int value, a name and an
 * XML literal; get(String) finds a constant by literal, getByName by name and get(int) by value,
 * each returning null when nothing matches. The string lookups scan VALUES_ARRAY in order, while
 * get(int) switches on the _VALUE constants, so a constant's constructor value and its _VALUE
 * field must agree for lookups to round-trip. toString returns the literal, which is what
 * get(String) compares.
 */
package com.alnolix.ingedev.telium.goal.emf.DAL.goalutil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>FONTSIZES</b></em>',
 * and utility methods for working with them.
 * <p>
 * The int values and XML literals are not recorded in the package data, which gives only the
 * Java names and their order. They are chosen as the XSD rule the other enumerations follow
 * gives them: the name is the XML literal and the values count from 0 in package order;
 * _AUTOMATIC_(10000, "__Automatic__", "") is the empty choice that every enumeration carries.
 * XXSMALL is value 0 and the point sizes _5 to _99 follow XXLARGE.
 */
public enum FONTSIZES implements Enumerator {
	/**
	 * Its value 10000 lies far above the 0 to 101 used by the sizes, and its literal differs from
	 * its name, so getByName("__Automatic__") finds it but get("__Automatic__") returns null.
	 */
	_AUTOMATIC_(10000, "__Automatic__", ""),
	/**
	 * The named sizes take values 0 to 6, and their name and literal equal the constant name.
	 */
	XXSMALL(0, "XXSMALL", "XXSMALL"),
	XSMALL(1, "XSMALL", "XSMALL"),
	SMALL(2, "SMALL", "SMALL"),
	MEDIUM(3, "MEDIUM", "MEDIUM"),
	LARGE(4, "LARGE", "LARGE"),
	XLARGE(5, "XLARGE", "XLARGE"),
	XXLARGE(6, "XXLARGE", "XXLARGE"),
	/**
	 * Point size n has value n + 2, e.g. _5 is 7 and _99 is 101; the constant needs the underscore
	 * because a Java identifier cannot start with a digit, while name and literal are the bare
	 * digits.
	 */
	_5(7, "5", "5"),
	_6(8, "6", "6"),
	_7(9, "7", "7"),
	_8(10, "8", "8"),
	_9(11, "9", "9"),
	_10(12, "10", "10"),
	_11(13, "11", "11"),
	_12(14, "12", "12"),
	_13(15, "13", "13"),
	_14(16, "14", "14"),
	_15(17, "15", "15"),
	_16(18, "16", "16"),
	_17(19, "17", "17"),
	_18(20, "18", "18"),
	_19(21, "19", "19"),
	_20(22, "20", "20"),
	_21(23, "21", "21"),
	_22(24, "22", "22"),
	_23(25, "23", "23"),
	_24(26, "24", "24"),
	_25(27, "25", "25"),
	_26(28, "26", "26"),
	_27(29, "27", "27"),
	_28(30, "28", "28"),
	_29(31, "29", "29"),
	_30(32, "30", "30"),
	_31(33, "31", "31"),
	_32(34, "32", "32"),
	_33(35, "33", "33"),
	_34(36, "34", "34"),
	_35(37, "35", "35"),
	_36(38, "36", "36"),
	_37(39, "37", "37"),
	_38(40, "38", "38"),
	_39(41, "39", "39"),
	_40(42, "40", "40"),
	_41(43, "41", "41"),
	_42(44, "42", "42"),
	_43(45, "43", "43"),
	_44(46, "44", "44"),
	_45(47, "45", "45"),
	_46(48, "46", "46"),
	_47(49, "47", "47"),
	_48(50, "48", "48"),
	_49(51, "49", "49"),
	_50(52, "50", "50"),
	_51(53, "51", "51"),
	_52(54, "52", "52"),
	_53(55, "53", "53"),
	_54(56, "54", "54"),
	_55(57, "55", "55"),
	_56(58, "56", "56"),
	_57(59, "57", "57"),
	_58(60, "58", "58"),
	_59(61, "59", "59"),
	_60(62, "60", "60"),
	_61(63, "61", "61"),
	_62(64, "62", "62"),
	_63(65, "63", "63"),
	_64(66, "64", "64"),
	_65(67, "65", "65"),
	_66(68, "66", "66"),
	_67(69, "67", "67"),
	_68(70, "68", "68"),
	_69(71, "69", "69"),
	_70(72, "70", "70"),
	_71(73, "71", "71"),
	_72(74, "72", "72"),
	_73(75, "73", "73"),
	_74(76, "74", "74"),
	_75(77, "75", "75"),
	_76(78, "76", "76"),
	_77(79, "77", "77"),
	_78(80, "78", "78"),
	_79(81, "79", "79"),
	_80(82, "80", "80"),
	_81(83, "81", "81"),
	_82(84, "82", "82"),
	_83(85, "83", "83"),
	_84(86, "84", "84"),
	_85(87, "85", "85"),
	_86(88, "86", "86"),
	_87(89, "87", "87"),
	_88(90, "88", "88"),
	_89(91, "89", "89"),
	_90(92, "90", "90"),
	_91(93, "91", "91"),
	_92(94, "92", "92"),
	_93(95, "93", "93"),
	_94(96, "94", "94"),
	_95(97, "95", "95"),
	_96(98, "96", "96"),
	_97(99, "97", "97"),
	_98(100, "98", "98"),
	_99(101, "99", "99");

	/**
	 * These compile-time constants exist because the case labels of get(int) cannot read an enum's
	 * value field; each must equal the value passed to its constant above.
	 */
	public static final int _AUTOMATIC__VALUE = 10000;
	public static final int XXSMALL_VALUE = 0;
	public static final int XSMALL_VALUE = 1;
	public static final int SMALL_VALUE = 2;
	public static final int MEDIUM_VALUE = 3;
	public static final int LARGE_VALUE = 4;
	public static final int XLARGE_VALUE = 5;
	public static final int XXLARGE_VALUE = 6;
	/**
	 * Example: _5_VALUE is 7, so get(7) returns _5, not a 7-point size; to look up a point size,
	 * pass the size plus 2.
	 */
	public static final int _5_VALUE = 7;
	public static final int _6_VALUE = 8;
	public static final int _7_VALUE = 9;
	public static final int _8_VALUE = 10;
	public static final int _9_VALUE = 11;
	public static final int _10_VALUE = 12;
	public static final int _11_VALUE = 13;
	public static final int _12_VALUE = 14;
	public static final int _13_VALUE = 15;
	public static final int _14_VALUE = 16;
	public static final int _15_VALUE = 17;
	public static final int _16_VALUE = 18;
	public static final int _17_VALUE = 19;
	public static final int _18_VALUE = 20;
	public static final int _19_VALUE = 21;
	public static final int _20_VALUE = 22;
	public static final int _21_VALUE = 23;
	public static final int _22_VALUE = 24;
	public static final int _23_VALUE = 25;
	public static final int _24_VALUE = 26;
	public static final int _25_VALUE = 27;
	public static final int _26_VALUE = 28;
	public static final int _27_VALUE = 29;
	public static final int _28_VALUE = 30;
	public static final int _29_VALUE = 31;
	public static final int _30_VALUE = 32;
	public static final int _31_VALUE = 33;
	public static final int _32_VALUE = 34;
	public static final int _33_VALUE = 35;
	public static final int _34_VALUE = 36;
	public static final int _35_VALUE = 37;
	public static final int _36_VALUE = 38;
	public static final int _37_VALUE = 39;
	public static final int _38_VALUE = 40;
	public static final int _39_VALUE = 41;
	public static final int _40_VALUE = 42;
	public static final int _41_VALUE = 43;
	public static final int _42_VALUE = 44;
	public static final int _43_VALUE = 45;
	public static final int _44_VALUE = 46;
	public static final int _45_VALUE = 47;
	public static final int _46_VALUE = 48;
	public static final int _47_VALUE = 49;
	public static final int _48_VALUE = 50;
	public static final int _49_VALUE = 51;
	public static final int _50_VALUE = 52;
	public static final int _51_VALUE = 53;
	public static final int _52_VALUE = 54;
	public static final int _53_VALUE = 55;
	public static final int _54_VALUE = 56;
	public static final int _55_VALUE = 57;
	public static final int _56_VALUE = 58;
	public static final int _57_VALUE = 59;
	public static final int _58_VALUE = 60;
	public static final int _59_VALUE = 61;
	public static final int _60_VALUE = 62;
	public static final int _61_VALUE = 63;
	public static final int _62_VALUE = 64;
	public static final int _63_VALUE = 65;
	public static final int _64_VALUE = 66;
	public static final int _65_VALUE = 67;
	public static final int _66_VALUE = 68;
	public static final int _67_VALUE = 69;
	public static final int _68_VALUE = 70;
	public static final int _69_VALUE = 71;
	public static final int _70_VALUE = 72;
	public static final int _71_VALUE = 73;
	public static final int _72_VALUE = 74;
	public static final int _73_VALUE = 75;
	public static final int _74_VALUE = 76;
	public static final int _75_VALUE = 77;
	public static final int _76_VALUE = 78;
	public static final int _77_VALUE = 79;
	public static final int _78_VALUE = 80;
	public static final int _79_VALUE = 81;
	public static final int _80_VALUE = 82;
	public static final int _81_VALUE = 83;
	public static final int _82_VALUE = 84;
	public static final int _83_VALUE = 85;
	public static final int _84_VALUE = 86;
	public static final int _85_VALUE = 87;
	public static final int _86_VALUE = 88;
	public static final int _87_VALUE = 89;
	public static final int _88_VALUE = 90;
	public static final int _89_VALUE = 91;
	public static final int _90_VALUE = 92;
	public static final int _91_VALUE = 93;
	public static final int _92_VALUE = 94;
	public static final int _93_VALUE = 95;
	public static final int _94_VALUE = 96;
	public static final int _95_VALUE = 97;
	public static final int _96_VALUE = 98;
	public static final int _97_VALUE = 99;
	public static final int _98_VALUE = 100;
	/**
	 * 101 is the largest size value, so get(int) returns null for anything from 102 up to 9999.
	 */
	public static final int _99_VALUE = 101;

	/**
	 * Declaration order with _AUTOMATIC_ first, so every other constant sits at index value + 1
	 * (XXSMALL at 1, _12 at 15) and the index equals ordinal(); the string lookups return the
	 * first match in this order.
	 */
	private static final FONTSIZES[] VALUES_ARRAY = new FONTSIZES[] {
		_AUTOMATIC_,
		XXSMALL,
		XSMALL,
		SMALL,
		MEDIUM,
		LARGE,
		XLARGE,
		XXLARGE,
		_5,
		_6,
		_7,
		_8,
		_9,
		_10,
		_11,
		_12,
		_13,
		_14,
		_15,
		_16,
		_17,
		_18,
		_19,
		_20,
		_21,
		_22,
		_23,
		_24,
		_25,
		_26,
		_27,
		_28,
		_29,
		_30,
		_31,
		_32,
		_33,
		_34,
		_35,
		_36,
		_37,
		_38,
		_39,
		_40,
		_41,
		_42,
		_43,
		_44,
		_45,
		_46,
		_47,
		_48,
		_49,
		_50,
		_51,
		_52,
		_53,
		_54,
		_55,
		_56,
		_57,
		_58,
		_59,
		_60,
		_61,
		_62,
		_63,
		_64,
		_65,
		_66,
		_67,
		_68,
		_69,
		_70,
		_71,
		_72,
		_73,
		_74,
		_75,
		_76,
		_77,
		_78,
		_79,
		_80,
		_81,
		_82,
		_83,
		_84,
		_85,
		_86,
		_87,
		_88,
		_89,
		_90,
		_91,
		_92,
		_93,
		_94,
		_95,
		_96,
		_97,
		_98,
		_99,
	};

	/**
	 * A public read-only list of all the '<em><b>FONTSIZES</b></em>' enumerators.
	 */
	public static final List<FONTSIZES> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>FONTSIZES</b></em>' literal with the specified literal value, or null.
	 */
	public static FONTSIZES get(String literal) {
		// Linear scan over all 103 constants comparing toString(), that is the literal,
		// case-sensitively; e.g. "12" gives _12 while "_12" gives null, and a null argument
		// matches nothing because equals(null) is false.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			FONTSIZES result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>FONTSIZES</b></em>' literal with the specified name, or null.
	 */
	public static FONTSIZES getByName(String name) {
		// Compares getName(); for every constant except _AUTOMATIC_ the name equals the literal,
		// so this and get(String) agree, e.g. getByName("MEDIUM") and get("MEDIUM") both give
		// MEDIUM.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			FONTSIZES result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		// No exception on a missing name: callers must check for null.
		return null;
	}

	/**
	 * Returns the '<em><b>FONTSIZES</b></em>' literal with the specified integer value, or null.
	 */
	public static FONTSIZES get(int value) {
		// Constant-time lookup by value; any int without a case, such as -1 or 102, falls through
		// to null.
		switch (value) {
			case _AUTOMATIC__VALUE: return _AUTOMATIC_;
			case XXSMALL_VALUE: return XXSMALL;
			case XSMALL_VALUE: return XSMALL;
			case SMALL_VALUE: return SMALL;
			case MEDIUM_VALUE: return MEDIUM;
			case LARGE_VALUE: return LARGE;
			case XLARGE_VALUE: return XLARGE;
			case XXLARGE_VALUE: return XXLARGE;
			case _5_VALUE: return _5;
			case _6_VALUE: return _6;
			case _7_VALUE: return _7;
			case _8_VALUE: return _8;
			case _9_VALUE: return _9;
			case _10_VALUE: return _10;
			case _11_VALUE: return _11;
			case _12_VALUE: return _12;
			case _13_VALUE: return _13;
			case _14_VALUE: return _14;
			case _15_VALUE: return _15;
			case _16_VALUE: return _16;
			case _17_VALUE: return _17;
			case _18_VALUE: return _18;
			case _19_VALUE: return _19;
			case _20_VALUE: return _20;
			case _21_VALUE: return _21;
			case _22_VALUE: return _22;
			case _23_VALUE: return _23;
			case _24_VALUE: return _24;
			case _25_VALUE: return _25;
			case _26_VALUE: return _26;
			case _27_VALUE: return _27;
			case _28_VALUE: return _28;
			case _29_VALUE: return _29;
			case _30_VALUE: return _30;
			case _31_VALUE: return _31;
			case _32_VALUE: return _32;
			case _33_VALUE: return _33;
			case _34_VALUE: return _34;
			case _35_VALUE: return _35;
			case _36_VALUE: return _36;
			case _37_VALUE: return _37;
			case _38_VALUE: return _38;
			case _39_VALUE: return _39;
			case _40_VALUE: return _40;
			case _41_VALUE: return _41;
			case _42_VALUE: return _42;
			case _43_VALUE: return _43;
			case _44_VALUE: return _44;
			case _45_VALUE: return _45;
			case _46_VALUE: return _46;
			case _47_VALUE: return _47;
			case _48_VALUE: return _48;
			case _49_VALUE: return _49;
			case _50_VALUE: return _50;
			case _51_VALUE: return _51;
			case _52_VALUE: return _52;
			case _53_VALUE: return _53;
			case _54_VALUE: return _54;
			case _55_VALUE: return _55;
			case _56_VALUE: return _56;
			case _57_VALUE: return _57;
			case _58_VALUE: return _58;
			case _59_VALUE: return _59;
			case _60_VALUE: return _60;
			case _61_VALUE: return _61;
			case _62_VALUE: return _62;
			case _63_VALUE: return _63;
			case _64_VALUE: return _64;
			case _65_VALUE: return _65;
			case _66_VALUE: return _66;
			case _67_VALUE: return _67;
			case _68_VALUE: return _68;
			case _69_VALUE: return _69;
			case _70_VALUE: return _70;
			case _71_VALUE: return _71;
			case _72_VALUE: return _72;
			case _73_VALUE: return _73;
			case _74_VALUE: return _74;
			case _75_VALUE: return _75;
			case _76_VALUE: return _76;
			case _77_VALUE: return _77;
			case _78_VALUE: return _78;
			case _79_VALUE: return _79;
			case _80_VALUE: return _80;
			case _81_VALUE: return _81;
			case _82_VALUE: return _82;
			case _83_VALUE: return _83;
			case _84_VALUE: return _84;
			case _85_VALUE: return _85;
			case _86_VALUE: return _86;
			case _87_VALUE: return _87;
			case _88_VALUE: return _88;
			case _89_VALUE: return _89;
			case _90_VALUE: return _90;
			case _91_VALUE: return _91;
			case _92_VALUE: return _92;
			case _93_VALUE: return _93;
			case _94_VALUE: return _94;
			case _95_VALUE: return _95;
			case _96_VALUE: return _96;
			case _97_VALUE: return _97;
			case _98_VALUE: return _98;
			case _99_VALUE: return _99;
		}
		// Also the result for a constant that lacks a case here, so each new constant needs both a
		// _VALUE field and a case line.
		return null;
	}

	/**
	 * The int returned by getValue and matched by get(int); it is not ordinal(), e.g. XXSMALL has
	 * value 0 but ordinal 1.
	 */
	private final int value;

	/**
	 * Returned by getName; it differs from Enum.name(), which gives the Java constant such as
	 * "_12" where this holds "12".
	 */
	private final String name;

	/**
	 * The text returned by getLiteral and toString and matched by get(String).
	 */
	private final String literal;

	/**
	 * Runs once for each constant above; enum constructors are private, so those constants are the
	 * only instances.
	 */
	private FONTSIZES(int value, String name, String literal) {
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
		// Returning the literal rather than the constant name means printing _12 yields "12";
		// get(String) relies on this, while Enum.valueOf still expects the Java name "_12".
		return literal;
	}
} //FONTSIZES
