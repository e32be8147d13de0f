/*
 * Parses, validates and formats integers given as text. The unsigned helpers go through
 * decodeUInt, which strips leading zeros with removeLeadingZeros so decimal text is not read as
 * octal, then accepts decimal or hexadecimal within 0 to 0xFFFFFFFF; signed helpers use decodeInt
 * in the same way but without the range check. Formatting helpers return the input unchanged when
 * it does not parse, and optional rounding goes up to the next multiple. Further helpers map
 * numbers to two-character base-36 ids, pad values and spell out durations.
 */
package com.alnolix.ingedev.generic.core.utils;

import com.alnolix.ingedev.generic.core.GenericCorePlugin;
import com.alnolix.ingedev.generic.core.exceptions.IllegalValueException;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.Locale;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class IntegerUtils {

	public static final String HEXA_ADDRESS_PREFIX = "0x";

	public static boolean isValidInteger( String intValue_p,
										  int minValue_p,
										  int maxValue_p )
	{
		boolean isValid_l = false;
		try {
			// Decimal only and trimmed; a null argument throws NullPointerException, since only
			// NumberFormatException is caught.
			final int intValue_l = Integer.parseInt(intValue_p.trim());

			// Both bounds are inclusive: "5" with 0 and 5 is valid.
			if (( intValue_l < minValue_p ) || ( intValue_l > maxValue_p )) {
				isValid_l = false;
			}
			else {
				isValid_l = true;
			}
		}
		catch( NumberFormatException e ) {
			isValid_l = false;
		}
		return isValid_l;
	}

	public static boolean isValidDecimalInteger(String intValue_p)
	{
		boolean isValid_l = false;
		try {
			Integer.parseInt(intValue_p.trim());
			isValid_l = true;
		}
		catch( NumberFormatException e ) {
			isValid_l = false;
		}
		return isValid_l;
	}

	public static boolean isValidDecimalPositiveInteger(
										String intValue_p,
										boolean strictly)
	{
		boolean isValid_l = false;
		try {
			// Negative values leave the result false; zero passes only when strictly is false.
			int i = Integer.parseInt(intValue_p.trim());

			if(i > 0) {
				isValid_l = true;
			} else if(i == 0 )  {
				isValid_l = !strictly;
			}
		}
		catch( NumberFormatException e ) {
			isValid_l = false;
		}
		return isValid_l;
	}

	public static String trimZeros( String text ) {
		String trimText = text ;
		try{
			// Reformatting drops leading zeros and a plus sign, e.g. " 007" gives "7"; text that
			// does not parse comes back untouched, surrounding spaces included.
			trimText=Integer.toString( Integer.parseInt( text.trim() ) ) ;
		} catch (NumberFormatException nfe) {}
		return trimText ;
	}

	public static String toHex(String text, int valueToRoundUpTo) {
		return toHex(text, valueToRoundUpTo, true);
	}

	public static String toHex(String text, int valueToRoundUpTo, boolean prefixResult) {
		// Zero means no rounding, which also keeps the division below from dividing by zero.
		if (valueToRoundUpTo == 0) {
			return toHex(text);
		}
		try {
			long numValue = decodeUInt(text);
			// Rounds up to the next multiple: 10 with 4 gives ceil(2.5) = 3, times 4 is 12,
			// printed in lowercase as "c".
			numValue = ((long) Math.ceil((double) numValue / (double) valueToRoundUpTo)) * valueToRoundUpTo;
			final String numericResult = Long.toHexString(numValue);

			return !prefixResult ? numericResult : HEXA_ADDRESS_PREFIX + numericResult;
		} catch (NumberFormatException nfe) {
			return text;
		}
	}

	public static String toHex(String text) {
		try {
			long numValue = decodeUInt(text);
			return HEXA_ADDRESS_PREFIX + Long.toHexString(numValue);
		} catch (NumberFormatException nfe) {
			return text;
		}
	}

	public static String toHexNoPrefix(String intString_p){
		try {
			// The prefix is added here, so the input must be bare hex: "1F" gives "1f", while
			// "0x1F" fails and comes back unchanged.
			long numValue_l = decodeUInt("0x" + intString_p );
			return  Long.toHexString(numValue_l);
		} catch (NumberFormatException nfe) {
			return intString_p;
		}

	}

	public static boolean isMultiple(String text, int multipleOf) {
		try {
			long numValue = decodeUInt(text);
			// Rounds up and compares with the original: "12" with 4 stays 12 and is a multiple,
			// while "10" becomes 12 and is not.
			numValue = ((long)Math.ceil((double)numValue / (double) multipleOf)) * multipleOf;
			return numValue == decodeUInt(text);
		} catch (NumberFormatException nfe) {
			return false;
		}
	}

	public static boolean isValidFormattedInteger( String intValue_p)
	{
		boolean isValid_l = false;
		try {
			decodeUInt(intValue_p);
			isValid_l = true;
		}
		catch( NumberFormatException e) {
			isValid_l = false;
		}
		return isValid_l;
	}

	public static boolean isValidNonPrefixedHexInteger(String intValue_p,
			                                                int minValue_p,
			                                                int maxValue_p)
	{
		// "FF" becomes "0xFF" and is checked as 255, so min 0 and max 255 accept it.
		final String hexIntWithPrefix_l = HEXA_ADDRESS_PREFIX + intValue_p;
		return isValidFormattedInteger(hexIntWithPrefix_l, minValue_p, maxValue_p);
	}

	public static boolean isValidFormattedInteger( String intValue_p,
														int minValue_p,
														int maxValue_p )
	{
		boolean isValid_l = false;
		try {
			long intValue_l = decodeUInt(intValue_p);

			if ( ( intValue_l < minValue_p ) || ( intValue_l > maxValue_p ) ) {
				isValid_l = false;
			}
			else {
				isValid_l = true;
			}
		}
		catch( NumberFormatException e ) {
			isValid_l = false;
		}
		return isValid_l;
	}

	public static boolean isValidFormattedInteger( String intValue_p, int minValue_p ) {
		boolean isValid_l = false;

		try {
			long intValue_l = decodeUInt(intValue_p);
			if (intValue_l < minValue_p) {
				isValid_l = false;
			}
			else {
				isValid_l = true;
			}
		}
		catch (NumberFormatException e) {
			isValid_l = false;
		}
		return isValid_l;
	}

	public static char decimalTo36Radix(int num) {
		// 'Z' - 'A' + 10 is 35, so 0-9 map to digits, 10-35 map to 'A'-'Z', and anything larger
		// saturates at 'Z'.
		if (num <= 9) {
			return (char) ('0' + num);
		} else if (num <= 'Z' - 'A' + 10) {
			return (char) ('A' + num - 10);
		} else {
			return 'Z';
		}
	}

	public static int convert36RadixToDecimal(char c) throws IllegalValueException
	{
		if ((c >= '0') && (c <= '9')) {
			return (c - '0');
		} else if ((c >= 'A') && (c <= 'Z')) {
			return (c - 'A' + 10);
		}
		else {
			// Lowercase letters fall here as well.
			throw new IllegalValueException(new String(new char[]{c}), "Accepted range is 0-9 and A-Z.");
		}
	}

	public static String getTwoCharIdFromNumber(int number) {
		String id;
		// The limit is 35*36+35 = 1295, the largest value two base-36 digits hold; e.g. 100 gives
		// 100/36 = 2 and 100%36 = 28, so "2S".
		if (number > (('Z' - 'A' + 10) * 36 + 35)) {
			id = "ZZ";
		} else {
			int num1 = number / 36;
			int num2 = number % 36;

			id = "";
			id+=decimalTo36Radix(num1);
			id+=decimalTo36Radix(num2);
		}
		return id;
	}

	public static int radix36ToInt(String string) throws IllegalValueException
	{
		int num = 0;

		// Inverse of getTwoCharIdFromNumber: "2S" gives 2*36 + 28 = 100. Only the first two
		// characters are read, and a shorter string throws StringIndexOutOfBoundsException.
		num += convert36RadixToDecimal(string.charAt(0)) * 36;
		num += convert36RadixToDecimal(string.charAt(1));

		return num;
	}

	public static String twoDigitNumberToString(int value) throws CoreException{
		if((value < 0) || (value > 99)){
			IStatus status = new Status(IStatus.ERROR, GenericCorePlugin.getPluginID(), -1, "Value must be comprised between 0 and 99.", null);
			throw new CoreException(status);
		}

		String byteAsString = new String();

		byteAsString = Integer.toString(value);
		// Pads to two digits: 7 becomes "07".
		while(byteAsString.length() < 2)
			byteAsString = "0"+byteAsString;

		return byteAsString;

	}

	public static String twoDigitNumberToHexString(int value) throws CoreException {
		if((value < 0) || (value > 255)){
			IStatus status = new Status(IStatus.ERROR, GenericCorePlugin.getPluginID(), -1, "Value must be comprised between 0 and 255.", null);
			throw new CoreException(status);
		}

		String byteAsString = new String();

		// Uppercase hex padded to two digits: 10 gives "0A" and 255 gives "FF".
		byteAsString = Integer.toHexString(value).toUpperCase(Locale.ENGLISH);
		while(byteAsString.length() < 2)
			byteAsString = "0"+byteAsString;

		return byteAsString;
	}

	public static String toHexString(int value) {
		return HEXA_ADDRESS_PREFIX + Integer.toHexString(value);
	}

	public static String toHexString(long value) {
		return HEXA_ADDRESS_PREFIX + Long.toHexString(value);
	}


	public static String toHexStringNoPrefix(String value, int length) {
		// Calls Integer.decode directly, so unlike decodeInt it keeps leading zeros and reads
		// "010" as octal 8; "255" with length 4 gives "00FF".
		String hexString = Integer.toHexString(Integer.decode(value));

		hexString = IntegerUtils.addLeadingZeros(hexString, length).toUpperCase(Locale.ENGLISH);

		return hexString;
	}

	public static String toDecimalUIntString(String text, int valueToRoundUpTo) {
		if (valueToRoundUpTo == 0) {
			return toDecimalUIntString(text);
		}
		try {
			long numValue = decodeUInt(text);
			// Rounds up in the same way as toHex but prints decimal: 10 with 4 gives "12".
			numValue = ((long) Math.ceil((double) numValue / (double) valueToRoundUpTo)) * valueToRoundUpTo;
			return toDecimalUIntString(numValue);
		} catch (NumberFormatException nfe) {
			return text;
		}
	}

	public static String toDecimalUIntString(String text) {
		try {
			return toDecimalUIntString(decodeUInt(text));
		} catch (NumberFormatException nfe) {
			return text;
		}
	}

	public static String toDecimalUIntString(long value) {
		return Long.toString(value);
	}

	public static long decodeUInt(String number) throws NumberFormatException {
		// Leading zeros are stripped first, so "010" is decimal 10 rather than octal; Long.decode
		// then accepts decimal, "0x", "0X" or "#" hex, and a sign.
		long value = Long.decode(removeLeadingZeros(number));

		// Keeps values in the unsigned 32-bit range 0 to 4294967295, so "-1" or "0x100000000"
		// throw.
		if (value < 0 || value > 0x0FFFFFFFFl) {
			throw new NumberFormatException();
		}
		return value;
	}

	/**
	 * Unsigned decode as decodeUInt(String), rounded up: 10 with 4 gives 12. 0 disables rounding.
	 */
	public static long decodeUInt(String text, int valueToRoundUpTo) throws NumberFormatException {
		long value = decodeUInt(text);
		return (valueToRoundUpTo == 0) ? value : (long) (Math.ceil((double) value / valueToRoundUpTo) * valueToRoundUpTo);
	}

	public static String toDecimalIntString(String text, int valueToRoundUpTo) {
		if (valueToRoundUpTo == 0) {
			return toDecimalIntString(text);
		}

		try {
			int numValue = decodeInt(text);
			// For negatives Math.ceil rounds toward zero: -10 with 4 gives ceil(-2.5) = -2, times
			// 4 is -8.
			numValue = (int) Math.ceil((double) numValue / (double) valueToRoundUpTo) * valueToRoundUpTo;
			return toDecimalIntString(numValue);

		} catch (NumberFormatException nfe) {
			return text;
		}
	}

	public static String toDecimalIntString(String decIntString_p) {

		try {
			return toDecimalIntString(decodeInt(decIntString_p).intValue());
		} catch (NumberFormatException nfe) {
			return decIntString_p;
		}
	}

	public static String toDecimalIntString(int value_p) {
		return Integer.toString(value_p);
	}

	public static Integer decodeInt(String number) throws NumberFormatException {
		// Signed and without a range check; a value outside int range makes Integer.decode throw
		// NumberFormatException.
		Integer value = Integer.decode(removeLeadingZeros(number));

		return value;
	}

	public static int decodeInt(String text, int valueToRoundUpTo) throws NumberFormatException {
		int value = decodeInt(text);
		return (valueToRoundUpTo == 0) ? value : (int) (Math.ceil((double)value / valueToRoundUpTo) * valueToRoundUpTo);
	}

	// Strips leading zeros from purely decimal text so that it is not decoded as octal.
	public static String removeLeadingZeros(String text) {
		text = text.trim();
		if (text.equals("0")) {
			return text;
		}

		boolean isOnlyDigits = true, zeroesFirst = true;
		int numberOfLeadingZeros = 0;

		// The loop counts zeros before the first other digit and stops at any non-digit, so "007"
		// gives "7", "000" gives "0", and "0x1F" or "-010" come back unchanged.
		CharacterIterator iter = new StringCharacterIterator(text);
		for (char c = iter.first();
		c != CharacterIterator.DONE;
		c = iter.next())
		{
			if (!Character.isDigit(c)) {
				isOnlyDigits = false;
				break;
			}
			if (zeroesFirst && c == '0') {
				numberOfLeadingZeros ++;
			} else if (numberOfLeadingZeros == 0) {
				// Text starting with 1-9 needs no stripping, so the scan ends early.
				break;
			} else {
				zeroesFirst = false;
			}
		}
		if (isOnlyDigits && numberOfLeadingZeros != 0) {
			if (numberOfLeadingZeros == text.length()) {
				return "0";
			}
			return text.substring(numberOfLeadingZeros, text.length());
		}
		return text;
	}

	public static String addLeadingZeros(String text, int desiredLength) {
		final StringBuilder buffer = new StringBuilder();

		// Pads only up to desiredLength; longer text is returned whole, not truncated.
		while (buffer.length() < desiredLength - text.length()) {
			buffer.append("0");
		}
		buffer.append(text);

		return buffer.toString();
	}

	public static String formatTime(long seconds) {
		// Splits the seconds into units: 90061 gives 1 day, 1 hour, 1 min. and 1 sec.
		final long days    = seconds / 86400; seconds %= 86400;
		final long hours   = seconds / 3600; seconds %= 3600;
		final long minutes = seconds / 60;   seconds %= 60;

		boolean isZeroTime = true;

		final StringBuilder result = new StringBuilder();
		if (days != 0) {
			isZeroTime = false;
			result.append(days + " ");
			if (days <= 1) {
				result.append("day");
			} else {
				result.append("days");
			}
		}
		// Once a larger unit is printed, every smaller unit follows even when zero, so 86400 gives
		// "1 day 0 hour 0 min. 0 sec."; the singular is used for both 0 and 1.
		if (hours != 0 || !isZeroTime) {
			if (!isZeroTime) {
				result.append(" ");
			}
			result.append(hours + " ");
			if (hours <= 1) {
				result.append("hour");
			} else {
				result.append("hours");
			}
			isZeroTime = false;
		}
		if (minutes != 0 || !isZeroTime) {
			if (!isZeroTime) {
				result.append(" ");
			}
			result.append(minutes + " min.");
			isZeroTime = false;
		}
		if (!isZeroTime) {
			result.append(" ");
		}
		// Seconds are always printed, so 0 gives "0 sec.".
		result.append(seconds + " sec.");

		return result.toString();
	}
}
