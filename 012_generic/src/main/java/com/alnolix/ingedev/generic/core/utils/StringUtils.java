/*
 * Static string helpers without shared state. They cover in-place replacement on StringBuilders,
 * two-digit hexadecimal encoding of characters, parsing of "/dev/comN" port names, reading and
 * rewriting whole streams, and C string conversion. The hex helpers rest on convertDecToHexString
 * and convertHexStringToDec, which URLEncoder also uses for percent escapes.
 * replaceStringInInputStream chains convertStreamToString and replaceAll.
 */
package com.alnolix.ingedev.generic.core.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.text.ParseException;

/**
 * String utilities shared by all the plug-ins (the members of the older copies
 * incendo.core.utils.StringUtils and core.utils.StringUtils, and those the other callers need).
 */
public class StringUtils
{
	/**
	 * Prefix of a COM port in UNIX syntax.
	 */
	private static final String UNIX_COM_PORT_PREFIX = "/dev/com"; //$NON-NLS-1$

	/**
	 * Replace all occurrences of a string, without regular expressions. The search resumes after the
	 * inserted text, so a replacement that contains the searched string is not replaced again.
	 *
	 * @param strBuilder the string builder to modify
	 * @param original the string to be found
	 * @param subst the replacement
	 */
	public static void replaceAll(StringBuilder strBuilder, String original, String subst)
	{
		int index = strBuilder.indexOf(original);
		while (index != -1)
		{
			strBuilder.replace(index, index + original.length(), subst);
			// The search resumes at index + subst.length(), which skips the inserted text.
			// Replacing "a" by "aa" in "aa" therefore gives "aaaa" and stops instead of looping.
			index = strBuilder.indexOf(original, index + subst.length());
		}
	}

	/**
	 * Replace all occurrences of a string by the content of a string builder.
	 */
	public static void replaceAll(StringBuilder strBuilder, String original, StringBuilder subst)
	{
		// Delegates through toString, so later changes to subst do not affect the result.
		replaceAll(strBuilder, original, subst.toString());
	}

	/**
	 * Replace all occurrences of a character.
	 */
	public static void replaceAll(StringBuilder strBuilder, char oldChar, char newChar)
	{
		// Edits in place; the length never changes because one char replaces one char.
		for (int i = 0; i < strBuilder.length(); i++)
		{
			if (strBuilder.charAt(i) == oldChar)
				strBuilder.setCharAt(i, newChar);
		}
	}

	/**
	 * @return true if every character is an upper case letter (true for an empty string)
	 */
	public static boolean isUpperCaseString(String string)
	{
		for (int i = 0; i < string.length(); i++)
		{
			// Digits, blanks and punctuation are not upper case letters, so "AB1" gives false.
			if (!Character.isUpperCase(string.charAt(i)))
				return false;
		}
		return true;
	}

	/**
	 * Convert each character (as a byte) into two upper case hexadecimal digits: "Hi" gives "4869".
	 */
	public static String convertStringToHexAsciiString(String string)
	{
		StringBuilder hexa = new StringBuilder();
		for (int i = 0; i < string.length(); i++)
		{
			// The char value divided by 16 and modulo 16 give the high and low digits: 'H' is 72,
			// which gives 4 and 8, so "48".
			hexa.append(convertDecToHexString(string.charAt(i) / 16)).append(convertDecToHexString(string.charAt(i) % 16));
		}
		return hexa.toString();
	}

	/**
	 * Convert pairs of upper case hexadecimal digits into characters; a string of odd length is returned as is.
	 */
	public static String convertHexAsciiStringToString(String hexString)
	{
		// No error is raised; an odd-length input comes back unchanged.
		if (hexString.length() % 2 != 0)
			return hexString;
		StringBuilder string = new StringBuilder();
		for (int i = 0; i < hexString.length(); i += 2)
		{
			// Each pair rebuilds one char: "48" gives 4 * 16 + 8 = 72, which is 'H'. Lower case
			// digits count as 0 through convertHexStringToDec.
			string.append((char) (convertHexStringToDec(hexString.charAt(i)) * 16 + convertHexStringToDec(hexString.charAt(i + 1))));
		}
		return string.toString();
	}

	/**
	 * @param value a value from 0 to 15
	 * @return the upper case hexadecimal digit, "0" for any other value
	 */
	public static String convertDecToHexString(int value)
	{
		// Out-of-range values give "0" rather than an exception.
		if (value < 0 || value > 15)
			return "0"; //$NON-NLS-1$
		return String.valueOf("0123456789ABCDEF".charAt(value)); //$NON-NLS-1$
	}

	/**
	 * @param digit an upper case hexadecimal digit
	 * @return its value, 0 for any other character
	 */
	public static int convertHexStringToDec(char digit)
	{
		// A digit's position in the table is its value. indexOf returns -1 for lower case letters
		// and every other character, and that maps to 0.
		int value = "0123456789ABCDEF".indexOf(digit); //$NON-NLS-1$
		return value < 0 ? 0 : value;
	}

	/**
	 * Parse a COM port in UNIX syntax ("/dev/com1" ... "/dev/com16").
	 *
	 * @return the port number
	 * @throws ParseException if the text is not "/dev/comN" with N from 1 to 16
	 */
	public static int parseUnixComPort(String comPort) throws ParseException
	{
		// 16 is the default highest port number.
		return parseUnixComPort(comPort, 16);
	}

	/**
	 * Parse a COM port in UNIX syntax ("/dev/com1" ... "/dev/comMAX").
	 *
	 * @param comPort the text to parse
	 * @param maxValue the highest port number allowed
	 * @return the port number
	 * @throws ParseException if the text is not "/dev/comN" with N from 1 to maxValue
	 */
	public static int parseUnixComPort(String comPort, int maxValue) throws ParseException
	{
		// Null becomes the empty string, so it fails the prefix test with a ParseException instead
		// of a NullPointerException. Trimming means surrounding blanks are accepted.
		String port = comPort == null ? "" : comPort.trim(); //$NON-NLS-1$
		// The prefix test is case sensitive, so "/dev/COM1" is rejected with error offset 0.
		if (!port.startsWith(UNIX_COM_PORT_PREFIX))
			throw new ParseException(MessageFormat.format(
					"COM port must be written in UNIX syntax: /dev/com1 to /dev/com{0}", maxValue), 0); //$NON-NLS-1$
		// The rest after the 8-character prefix: "/dev/com12" gives "12", and "/dev/com" gives "".
		String number = port.substring(UNIX_COM_PORT_PREFIX.length());
		int value;
		try
		{
			// parseInt accepts leading zeros and a '+' sign, so "/dev/com07" gives 7. An empty
			// number fails here, with error offset 8.
			value = Integer.parseInt(number);
		}
		catch (NumberFormatException e)
		{
			throw new ParseException(MessageFormat.format("Invalid COM port number ''{0}''", number), //$NON-NLS-1$
					UNIX_COM_PORT_PREFIX.length());
		}
		// With the default maximum, "/dev/com17" or "/dev/com0" fails here.
		if (value < 1 || value > maxValue)
			throw new ParseException(MessageFormat.format("COM port number must be between 1 and {0}", maxValue), //$NON-NLS-1$
					UNIX_COM_PORT_PREFIX.length());
		return value;
	}

	/**
	 * Read a whole stream (platform encoding) into a string and close it.
	 */
	public static String convertStreamToString(InputStream inputStream) throws IOException
	{
		// Try-with-resources closes the caller's stream even when reading fails. The bytes are
		// decoded with the platform charset.
		try (InputStream in = inputStream)
		{
			return new String(in.readAllBytes());
		}
	}

	/**
	 * Read a whole stream, replace all occurrences of a string and return the result as a new stream.
	 */
	public static InputStream replaceStringInInputStream(InputStream inputStream, String original, String subst)
			throws IOException
	{
		// The whole stream is held in memory as text.
		StringBuilder content = new StringBuilder(convertStreamToString(inputStream));
		replaceAll(content, original, subst);
		// Encoded with the platform charset, the same one used to decode in convertStreamToString.
		return new ByteArrayInputStream(content.toString().getBytes());
	}

	/**
	 * Remove the carriage returns, line feeds and tabulations of a string.
	 */
	public static String removeCRandTAB(String string)
	{
		// The characters are removed, not replaced by blanks: "a\r\nb" gives "ab".
		return string.replace("\r", "").replace("\n", "").replace("\t", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
	}

	/**
	 * @return the number of occurrences of a character in a string
	 */
	public static int countCharacterOccurences(String string, char character)
	{
		int count = 0;
		for (int i = 0; i < string.length(); i++)
		{
			if (string.charAt(i) == character)
				count++;
		}
		return count;
	}

	/**
	 * @return the bytes of a string followed by a NUL byte (a C string)
	 */
	public static byte[] toCstr(String string)
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Uses the platform charset.
		bytes.writeBytes(string.getBytes());
		// The terminating NUL follows the encoded bytes, so "ab" gives 3 bytes.
		bytes.write(0);
		return bytes.toByteArray();
	}
}
