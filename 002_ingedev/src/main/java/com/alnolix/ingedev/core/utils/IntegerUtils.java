package com.alnolix.ingedev.core.utils;

import com.alnolix.ingedev.core.CorePlugin;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.Locale;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 *
 * Utility class for Integer
 *
 */

public class IntegerUtils {


	/**
	 * Checks if the given string is a valid decimal integer value, which is
	 * inbetween given min and max
	 *
	 * @param value -
	 *            string to be proved as a valid integer
	 * @param min -
	 *            integer minimum
	 * @param max -
	 *            integer maximum
	 * @return <code>true</code> if value is int, <code>false</code> otherwise
	 */
	public static boolean isValidInteger(String value, int min, int max) {
		int val;
		try {
			// trim() runs before parsing, so " 42 " is accepted. A null value throws
			// NullPointerException, which is not caught here. Both bounds are inclusive.
			val = Integer.parseInt(value.trim());
			if (val < min || val > max)
				return false;
		} catch (NumberFormatException exc) {
			return false;
		}
		return true;
	}

	/**
	 * Checks if the given string is a valid integer decimal value
	 *
	 * @param value -
	 *            string to be proved as a valid integer
	 * @return <code>true</code> if value is int, <code>false</code> otherwise
	 */
	public static boolean isValidDecimalInteger(String value) {
		try {
			Integer.parseInt(value.trim());
		} catch (NumberFormatException exc) {
			return false;
		}
		return true;
	}

	/**
	 * Checks if the given string is a valid decimal positive integer. A value
	 * equal to 0 is accepted only when <code>strictly</code> is <code>false</code>
	 *
	 * @param value
	 *            value to check
	 * @param strictly
	 *            <code>true</code> if zero must be rejected, <code>false</code>
	 *            otherwise
	 * @return <code>true</<code> if value is valid, <code>false</code> otherwise
	 */
	public static boolean isValidDecimalPositiveInteger(String value, boolean strictly) {
		try {
			// Negative values fail both tests below and fall through to the final return false.
			int val = Integer.parseInt(value.trim());
			if (val > 0)
				return true;
			if ((val == 0) && !strictly)
				return true;
		} catch (NumberFormatException exc) {
			return false;
		}
		return false;
	}

	/**
	 * Removes the non-significant leading zeros of a decimal integer value.
	 * The value is returned unchanged if it is not a valid decimal integer
	 *
	 * @param value
	 * @return
	 */
	public static String trimZeros(String value) {
		int val;
		try {
			// Parsing and printing back drops the leading zeros and the surrounding blanks: "007"
			// gives "7" and "-007" gives "-7".
			val = Integer.parseInt(value.trim());
			return Integer.toString(val);
		} catch (NumberFormatException exc) {
		}
		// Input that is not a decimal int, including one out of int range, comes back exactly as
		// given, blanks included.
		return value;
	}


	/**
	 * Convert value (expressed in decimal or hexa format) to its hexadecimal
	 * String representation, rounded up to upTo value
	 *
	 * @param value
	 * @param valueToRoundUpTo
	 * @return
	 */
	public static String toHex(String value, int valueToRoundUpTo) {
		// A zero divisor is routed to the plain conversion, because dividing by 0 below would give
		// an infinite quotient.
		if (valueToRoundUpTo == 0)
			return toHex(value);

		try {
			long val = decodeUInt(value);
			// This rounds up to the next multiple. For example, 10 rounded to 4 gives ceil(2.5) =
			// 3, times 4 = 12, which is "0xc". Every value decodeUInt allows (at most 0xFFFFFFFF)
			// is exact in a double.
			long res = ((long) Math.ceil((double) val / valueToRoundUpTo))
					* valueToRoundUpTo;
			// Long.toHexString gives lowercase digits.
			return "0x" + Long.toHexString(res);
		} catch (NumberFormatException exc) {

		}
		return value;
	}

	/**
	 * Convert value (expressed in decimal or hexa format) to its hexadecimal
	 * String representation
	 *
	 * @param value
	 * @return
	 */
	public static String toHex(String value) {
		try {
			long val = decodeUInt(value);
			return "0x" + Long.toHexString(val);
		} catch (NumberFormatException exc) {

		}
		return value;
	}

	/**
	 * Convert value (expressed in decimal or hexa format) to its hexadecimal
	 * String representation, without any prefix
	 *
	 * @param value
	 * @return
	 */
	public static String toHexNoPrefix(String value) {
		try {
			// The "0x" prefix forces the text to be read as hex: "00ff" becomes "0x00ff", which is
			// 255, and the method returns "ff". Input that already carries "0x" fails to decode
			// and is returned unchanged.
			long val = decodeUInt("0x" + value);
			return Long.toHexString(val);
		} catch (NumberFormatException exc) {

		}
		return value;
	}

	/**
	 * Check if value is a multiple of m
	 *
	 * @param value
	 * @param m
	 * @return
	 */
	public static boolean isMultiple(String value, int m) {
		try {
			long val = decodeUInt(value);
			// The value is a multiple when rounding it up leaves it unchanged. For m = 4, 12 gives
			// ceil(3) * 4 = 12, so true. 10 gives 12, which differs, so false. Undecodable input
			// gives false.
			long res = ((long) Math.ceil((double) val / m)) * m;
			if (res == val)
				return true;
		} catch (NumberFormatException exc) {

		}
		return false;
	}


	/**
	 * Checks if the given string is a valid decimal or hexadecimal integer value
	 *
	 * @param value -
	 *            string to be proved as a valid integer
	 * @return <code>true</code> if value is int, <code>false</code> otherwise
	 */
	public static boolean isValidFormattedInteger(String value) {
		try {
			// decodeUInt accepts decimal, "0x", "0X" or "#" forms in 0..0xFFFFFFFF. Leading zeros
			// are stripped first, so "010" counts as decimal 10, not octal.
			decodeUInt(value);

		} catch (NumberFormatException exc) {
			return false;
		}

		return true;
	}


	/**
	 * Checks if the given string is a valid hexadecimal integer value, which is
	 * inbetween given min and max. This method handles unprefixed hexa strings only.
	 *
	 * @param value -
	 *            string to be proved as a valid integer
	 * @return <code>true</code> if value is int, <code>false</code> otherwise
	 */
	public static boolean isValidNonPrefixedHexInteger(String value, int min, int max) {
		// Add "0x" prefix to the string just for calling the generic function
		return isValidFormattedInteger("0x" + value, min, max);
	}


	/**
	 * Checks if the given string is a valid decimal or hexadecimal integer value,
	 * which is inbetween given min and max
	 *
	 * @param value -
	 *            string to be proved as a valid integer
	 * @param min -
	 *            integer minimum
	 * @param max -
	 *            integer maximum
	 * @return <code>true</code> if value is int, <code>false</code> otherwise
	 */
	public static boolean isValidFormattedInteger(String value, int min, int max) {
		long longInteger;

		try {
			longInteger = decodeUInt(value);

			// min and max are ints, so a decoded value above Integer.MAX_VALUE can never pass this
			// test.
			if (longInteger < min || longInteger > max)
				return false;
		} catch (NumberFormatException exc) {
			return false;
		}

		return true;
	}

	/*
	 * Checks if the given string is a valid decimal or hexadecimal integer value,
	 * which is equal or greater than given min
	 */
	public static boolean isValidFormattedInteger(String value, int min) {
		long longInteger;

		try {
			longInteger = decodeUInt(value);

			if (longInteger < min)
				return false;
		} catch (NumberFormatException exc) {
			return false;
		}

		return true;
	}


	/**
	* Translate a decimal number (int < 36) into 1 radix 36 character
	* @param iValue
	* @return
	*/
	public static char decimalTo36Radix(int iValue)
	{
		char cReturned;
		// 48 is '0' and 65 is 'A', so 10 maps to 'A' and 35 (0x23) maps to 'Z'. Anything above 35
		// is clamped to 'Z' (0x5A).
		if (iValue <= 9)
			cReturned = (char) (48 + iValue);
		else if (iValue <= 0x23)
			cReturned = (char) (65 + (iValue - 10));
		else
			cReturned = (char) 0x5A;
		return cReturned;
	}

    /**
     * Convert a 1 radix 36 character into decimal
     * @param cValue
     * @return
     */
    public static int convert36RadixToDecimal(char cValue)
    {
    	int iReturned;
    	// 0x39 is '9', and 'A' (65) - 55 = 10. Only digits and uppercase letters decode. Anything
    	// above 'Z', lowercase letters included, maps to 35.
    	if (cValue <= 0x39)
    		iReturned = cValue - 48;
    	else if (cValue <= 0x5A)
    		iReturned = cValue - 55;
    	else
    		iReturned = 0x23;
    	return iReturned;
    }

	/**
	 * Translate a number with ([0]..[1295] or 0..ZZ) to 2 radix 36 characters
	 * @param 0..1295
	 * @return 0..ZZ
	 */	
	public static String getTwoCharIdFromNumber(int number) 
	{
		String stringReturn;
		// 36 * 36 - 1 = 1295 is the largest two-character value. Larger numbers are clamped to
		// "ZZ".
		if (number > (36 * 36 - 1))
			stringReturn = "ZZ";
		else
		{
			//We calculate the last character
			int i_character2 = number % 36;
			//We remove it to get the first character
			int i_character1 = number / 36;		
			//We translate those characters to get it into a string
			stringReturn = "";
			// High digit first. For example, 100 gives 100 / 36 = 2 and 100 % 36 = 28, which is
			// "2S".
			stringReturn += decimalTo36Radix(i_character1);
			stringReturn += decimalTo36Radix(i_character2);
		}
		return stringReturn;
	}

	/**
	 * Translate 2 radix 36 characters to a number
	 * @param 0..ZZ
	 * @return 0..1295
	 */
	public static int getNumberFromTwoCharId(char cValue1, char cValue2)
	{
		int iReturned = 0;
		// This is the inverse of getTwoCharIdFromNumber: '2','S' gives 2 * 36 + 28 = 100.
		iReturned += convert36RadixToDecimal(cValue1) * 36;
		iReturned += convert36RadixToDecimal(cValue2);
		return iReturned;
	}

	/**
	 * Convert a value (from 0 to 99) into a two characters decimal string
	 * @param value : the value to be converted. Must be between 0 and 99
	 * @return String : the converted value as a decimal string (two characters)
	 * @throws CoreException : if the value is not between 0 and 99
	 */
	public static String twoDigitNumberToString(int value) throws CoreException {

		if ((value < 0) | (value > 99)) {
			IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(),
					-1, "Value must be comprised between 0 and 99.", null); //$NON-NLS-1$
			throw new CoreException(status);
		}
		//Compute the decimal value, padded with leading zeros
		String decimalValue = Integer.toString(value);
		// Values 0..9 get one leading zero, so 7 gives "07".
		while (decimalValue.length() < 2) {
			decimalValue = "0" + decimalValue;  //$NON-NLS-1$
		}
		return decimalValue;
	}
	
	/**
	 * Convert a value (from 0 to 255) into a string under hexadecimal format
	 * @param value : the value to be converted. Must be between 0 and 255
	 * @return String : the converted value as a hexadecimal string (two characters)
	 * @throws CoreException : if the value is not between 0 and 255
	 */
	public static String twoDigitNumberToHexString(int value) throws CoreException {

		if ((value < 0) | (value > 255)) {
			IStatus status = new Status(IStatus.ERROR, CorePlugin.getPluginID(),
					-1, "Value must be comprised between 0 and 255.", null); //$NON-NLS-1$
			throw new CoreException(status);
		}
		//Compute the hex value, padded with leading zeros
		// Locale.ENGLISH keeps the case mapping independent of the default locale. For example, 10
		// gives "0A" and 255 gives "FF".
		String hexValue = Integer.toHexString(value).toUpperCase(Locale.ENGLISH);
		while (hexValue.length() < 2) {
			hexValue = "0" + hexValue;  //$NON-NLS-1$
		}
		return hexValue;
	}

	/**
	 * Returns a formatted hex string from the input number
	 * @param number the number to be converted
	 * @return the formatted hex string
	 */
	public static String toHexString(int number) {
		// Negative numbers print as two's complement: -1 gives "0xffffffff".
		return "0x" + Integer.toHexString(number);  //$NON-NLS-1$
	}
	
	/**
	 * Returns a formatted hex string from the input number
	 * @param number the number to be converted
	 * @return the formatted hex string
	 */
	public static String toHexString(long number) {
		// Here -1 gives "0x" followed by sixteen 'f' digits.
		return "0x" + Long.toHexString(number);  //$NON-NLS-1$
	}

	


	/**
	 * Convert value (expressed in decimal or hexadecimal format) to its unsigned decimal
	 * String representation, rounded up to valueToRoundUpTo.
	 *
	 * @param value
	 * @param valueToRoundUpTo
	 * @return
	 */
	public static String toDecimalUIntString(String value, int valueToRoundUpTo) {
		// Zero disables rounding and avoids a division by zero.
		if (valueToRoundUpTo == 0)
			return toDecimalUIntString(value);

		try {
			long val = decodeUInt(value);
			// For example, "0x11" rounded to 16 gives ceil(17 / 16.0) = 2, times 16 = 32, which is
			// "32".
			long res = ((long) Math.ceil((double) val / valueToRoundUpTo))
					* valueToRoundUpTo;
			return toDecimalUIntString(res);
		} catch (NumberFormatException exc) {

		}
		return value;
	}

	/**
	 * Convert value (expressed in decimal or hexadecimal format) to its unsigned decimal
	 * String representation
	 *
	 * @param value
	 * @return
	 */
	public static String toDecimalUIntString(String value) {
		try {
			return toDecimalUIntString(decodeUInt(value));
		} catch (NumberFormatException exc) {

		}
		return value;
	}


	/**
	 * Convert value to its unsigned decimal String representation
	 *
	 * @param value
	 * @return
	 */
	public static String toDecimalUIntString(long val) {
		return Long.toString(val);
	}

	/**
	 * Decodes an unsigned integer value
	 *
	 * @param nm
	 *            the string representation of the integer to decode
	 * @return the unsigned integer represented by nm
	 * @exception NumberFormatException
	 *                if the <code>String</code> does not contain a parsable
	 *                unsigned integer
	 */
	public static long decodeUInt(String nm) throws NumberFormatException {

		// Remove leading zeros
		long value = Long.decode(removeLeadingZeros(nm));

		// Check unsigned value (0..0xFFFFFFFF)
		if (value < 0 || value > 0xFFFFFFFFL)
			throw new NumberFormatException();

		// The value always lies in 0..0xFFFFFFFF here. Leading zeros were stripped first, so "010"
		// decodes as decimal 10 rather than octal 8.
		return value;
	}

	/**
	 * Decodes an unsigned integer value, and rounds it up as requested
	 *
	 * @param value
	 *            the string representation of the integer to decode
	 * @param valueToRoundUpTo
	 *            the value to round up to
	 * @return the unsigned integer represented by value, rounded up to
	 *         valueToRoundUpTo
	 * @exception NumberFormatException
	 *                if the <code>String</code> does not contain a parsable
	 *                unsigned integer
	 */
	public static long decodeUInt(String value, int valueToRoundUpTo)
			throws NumberFormatException {
		long val = decodeUInt(value);
		if (valueToRoundUpTo == 0)
			return val;
		// Zero returns the value unrounded. Otherwise, 17 rounded to 16 gives 32.
		return (long) (Math.ceil((double) val / valueToRoundUpTo) * valueToRoundUpTo);
	}

	/**
	 * Convert value (expressed in decimal or hexadecimal format) to its
	 * decimal String representation, rounded up to valueToRoundUpTo
	 *
	 * @param value
	 * @param valueToRoundUpTo the new value to round up to. Set it to 0 to disable rounding up
	 * @return
	 */
	public static String toDecimalIntString(String value, int valueToRoundUpTo) {
		if (valueToRoundUpTo == 0)
			return toDecimalIntString(value);

		try {
			int val = decodeInt(value);
			// Math.ceil rounds toward positive infinity, so negative values move toward zero: -10
			// rounded to 4 gives ceil(-2.5) = -2, times 4 = -8.
			int res = ((int) Math.ceil((double) val / valueToRoundUpTo))
					* valueToRoundUpTo;
			return toDecimalIntString(res);
		} catch (NumberFormatException exc) {

		}
		return value;
	}

	/**
	 * Convert value (expressed in decimal or hexadecimal format) to its decimal
	 * String representation
	 *
	 * @param value
	 * @return
	 */
	public static String toDecimalIntString(String value) {
		try {
			return toDecimalIntString(decodeInt(value));
		} catch (NumberFormatException exc) {

		}
		return value;
	}


	/**
	 * Convert value to its decimal String representation
	 *
	 * @param value
	 * @return
	 */
	public static String toDecimalIntString(int val) {
		return Integer.toString(val);
	}

	/**
	 * Decodes an integer value
	 *
	 * @param nm
	 *            the string representation of the integer to decode
	 * @return the signed integer represented by nm
	 * @exception NumberFormatException
	 *                if the <code>String</code> does not contain a parsable
	 *                integer
	 */
	public static int decodeInt(String nm) throws NumberFormatException {

		// Integer.decode accepts a sign and the "0x", "0X" or "#" prefixes. Only all-digit strings
		// lose their leading zeros, so "010" is 10 while "-010" still decodes as octal -8.
		return Integer.decode(removeLeadingZeros(nm));
	}

	/**
	 * Decodes a signed integer value, and rounds it up as requested
	 *
	 * @param value
	 *            the string representation of the integer to decode
	 * @param valueToRoundUpTo
	 *            the value to round up to
	 * @return the signed integer represented by value, rounded up to valueToRoundUpTo
	 * @exception NumberFormatException
	 *                if the <code>String</code> does not contain a parsable
	 *                integer
	 */
	public static int decodeInt(String value, int valueToRoundUpTo)
			throws NumberFormatException {
		int val = decodeInt(value);
		if (valueToRoundUpTo == 0)
			return val;
		// Zero returns the value unrounded. Negative values round toward zero, as in
		// toDecimalIntString.
		return (int) (Math.ceil((double) val / valueToRoundUpTo) * valueToRoundUpTo);

	}


	/**
	 * Removes leading zeros from the given String
	 *
	 * @param nm
	 *            the string to process
	 * @return the string without leading zeros, or nm if string does not only
	 *         contain decimal characters
	 */
	protected static String removeLeadingZeros(String nm) {

		// A null argument throws NullPointerException here.
		nm = nm.trim();

		if (nm.equals("0")) //$NON-NLS-1$
			return nm;

		boolean hasOnlyDigits = true;
		boolean onlyZeros = true;
		int nbLeadingZeros = 0;
		CharacterIterator iter = new StringCharacterIterator(nm);

		// The scan stops at the first non-digit, which leaves "0x1F" or "#0A" untouched. Their
		// prefix must survive for decode.
		for (char c = iter.first(); c != CharacterIterator.DONE; c = iter.next()) {
			if (!Character.isDigit(c)) {
				hasOnlyDigits = false;
				break;
			}

			// If the first character is a non-zero digit, there is nothing to strip, so the scan
			// stops. Once past the zeros, it only goes on to confirm that the remaining characters
			// are digits.
			if ((!onlyZeros) || (c != '0')) {
				if (nbLeadingZeros == 0)
					break;
				onlyZeros = false;
			} else
				nbLeadingZeros++;
		}

		if (hasOnlyDigits && (nbLeadingZeros != 0)) {
			// "0012" becomes "12". "000" becomes empty and is then set back to "0".
			nm = nm.substring(nbLeadingZeros, nm.length());
			// A string made only of zeros still represents 0
			if (nm.length() == 0)
				nm = "0"; //$NON-NLS-1$
		}


		return nm;
	}
}
