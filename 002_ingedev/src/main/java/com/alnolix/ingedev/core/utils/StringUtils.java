package com.alnolix.ingedev.core.utils;

/**
 * Utility class for String
 */

public class StringUtils {

	/**
	 * Check if a string is in UpperCase
	 * @param string - the string to check
	 * @return true if the string is in UpperCase
	 */
	public static boolean isUpperCaseString(String string) {

		int charIndex;

		// The loop stops at the first character that is not uppercase. Digits and blanks count as
		// not uppercase, so "ABC1" is false, while an empty string is true.
		for (charIndex = 0; charIndex < string.length() && Character.isUpperCase(string.charAt(charIndex)); charIndex++);

		if (charIndex == string.length()) {
			return true;
		}

		return false;

	}
	
	/**
	 * Convert a string in an ASCI hexadecimal string
	 * @param string - the string to convert
	 */
	public static String convertStringToHexAsciiString (String string) {

		String hexaString = "";

		for (int i = 0; i < string.length(); i++) {
			// Each char becomes two hex digits: 'A' (65) gives 4 and 1, which is "41", so "Hi"
			// gives "4869".
			hexaString = hexaString + convertDecToHexString(string.charAt(i)/16) +
            convertDecToHexString(string.charAt(i)%16); 
		}
		
		return hexaString;

	}

	/**
	 * Convert a decimal number to a hexadecimal digit string of value 0...1...9...A...B...C...D...E...F
	 * 
	 * @return String value of number
	 */
	public static String convertDecToHexString(int value) {

		// Values outside 0..15 yield "0".
		String returnedValue = "0"; //$NON-NLS-1$

		switch(value) {

		case 0 : returnedValue = "0"; break; //$NON-NLS-1$
		case 1 : returnedValue = "1"; break; //$NON-NLS-1$
		case 2 : returnedValue = "2"; break; //$NON-NLS-1$
		case 3 : returnedValue = "3"; break; //$NON-NLS-1$
		case 4 : returnedValue = "4"; break; //$NON-NLS-1$
		case 5 : returnedValue = "5"; break; //$NON-NLS-1$
		case 6 : returnedValue = "6"; break; //$NON-NLS-1$
		case 7 : returnedValue = "7"; break; //$NON-NLS-1$
		case 8 : returnedValue = "8"; break; //$NON-NLS-1$
		case 9 : returnedValue = "9"; break; //$NON-NLS-1$
		case 10 : returnedValue = "A"; break; //$NON-NLS-1$
		case 11 : returnedValue = "B"; break; //$NON-NLS-1$
		case 12 : returnedValue = "C"; break; //$NON-NLS-1$
		case 13 : returnedValue = "D"; break; //$NON-NLS-1$
		case 14 : returnedValue = "E"; break; //$NON-NLS-1$
		case 15 : returnedValue = "F"; break; //$NON-NLS-1$
		default:
		}

		return returnedValue;
	}

}
