package com.alnolix.ingedev.incendo.core.utils;

/**
 * StringUtils.
 */
public class StringUtils{

	/**
	 * Replace all occurrences of different strings by using String Builder.
	 * 
	 * WARNING : this method does not use regular expression
	 * 
	 * @param strBuilder  The input string builder.
	 * @param originalRegex  The string to be found.
	 * @param substRegex  The string to be replaced.
	 */
	public static void replaceAll(StringBuilder strBuilder, String originalRegex, String substRegex){
		int index = strBuilder.indexOf(originalRegex);
		int oldStrLen = originalRegex.length();
		while(index!=-1){
			strBuilder.replace(index,index+oldStrLen,substRegex);
			// The search resumes after the inserted text, so a replacement that contains the
			// searched string is not replaced again: replacing "a" by "aa" in "a" gives "aa".
			index = strBuilder.indexOf(originalRegex, index+substRegex.length());
		}	
	}
	/**
	 * Replace all occurrences of different strings by using String Builder.
	 * 
	 * WARNING : this method does not use regular expression
	 * 
	 * @param strBuilder  The input string builder.
	 * @param originalRegex  The string to be found.
	 * @param substRegex  The string to be replaced.
	 */
	public static void replaceAll(StringBuilder strBuilder, String originalRegex, StringBuilder substRegex){
		replaceAll(strBuilder, originalRegex, substRegex.toString());
	}

	/**
	 * Replace all occurrences of different strings by using String Builder.
	 * 
	 * @param strBuilder : String builder
	 * @param oldChar : character to be found
	 * @param newChar : character to be replaced
	 */
	public static void replaceAll(StringBuilder strBuilder, char oldChar, char newChar){
		replaceAll(strBuilder, Character.toString(oldChar), Character.toString(newChar));
	}


	/**
	 * verify if a string contains only upper case (alphabetically).
	 * @param vString string to verify
	 * @return true if a string contains only upper case (alphabetically),
	 * 			false else 
	 */
	public static boolean isUpperCaseString(String vString){
		int i=0;

		// An empty string counts as upper case. Digits and spaces stop the scan, so "AB1" returns
		// false.
		for (;i<vString.length() && Character.isUpperCase(vString.charAt(i)); i++);
		if (i==vString.length()){
			/* string is upper case */
			return true;
		}
		return false;				
	}

	/**
	 * convert a string (byte as a character) to a hexadecimal ascii string.
	 * @param vString string to convert
	 * @return hexadecimal ascii string (2 characters for one byte) 
	 */
	public static String convertStringToHexAsciiString(String vString){

		/* convert string to hexadecimal ascii string*/
		String hexaString = "";

		for (int i=0; i<vString.length(); i++){

			// Each character gives two digits, high digit first: ' ' is 32, and 32/16=2 and
			// 32%16=0 give "20".
			hexaString += convertDecToHexString(vString.charAt(i)/16) + convertDecToHexString(vString.charAt(i)%16);

		}

		return hexaString;				
	}

	/**
	 * convert a hexadecimal ascii string to a string
	 * @param vHexString hexadecimal ascii string to convert
	 * @return string (a character for 2 hexadecimal character),
	 * 			or the input itself if its length is odd 
	 */
	public static String convertHexAsciiStringToString(String vHexString){

		/* convert hexadecimal ascii string to string*/
		String string = "";

		// Odd-length input is returned unchanged instead of being decoded.
		if (vHexString.length() % 2 != 0){			
			return vHexString;
		}
		for (int i=0; i<vHexString.length(); i+=2){

			// Pairs are read high digit first: "41" gives 4*16+1=65. Only the upper-case digits
			// produced by convertDecToHexString are recognised.
			string += (char)(convertHexStringToDec(vHexString.charAt(i))*16 + convertHexStringToDec(vHexString.charAt(i+1)));

		}

		return string;				
	}

	/**
	 * convert dec to hexa string
	 * @param vChar a value from 0 to 15
	 * @return the hexadecimal digit, "0" for any other value
	 */
	public static String convertDecToHexString(int vChar){

		String returnedValue = "0";
		switch(vChar){
		case 0:
			returnedValue = "0";
			break;
		case 1:
			returnedValue = "1";
			break;
		case 2:
			returnedValue = "2";
			break;
		case 3:
			returnedValue = "3";
			break;
		case 4:
			returnedValue = "4";
			break;
		case 5:
			returnedValue = "5";
			break;
		case 6:
			returnedValue = "6";
			break;
		case 7:
			returnedValue = "7";
			break;
		case 8:
			returnedValue = "8";
			break;
		case 9:
			returnedValue = "9";
			break;
		case 10:
			returnedValue = "A";
			break;
		case 11:
			returnedValue = "B";
			break;
		case 12:
			returnedValue = "C";
			break;
		case 13:
			returnedValue = "D";
			break;
		case 14:
			returnedValue = "E";
			break;
		case 15:
			returnedValue = "F";
			break;
		}

		return returnedValue;
	}


	/**
	 * convert an upper case hexadecimal character to its decimal value
	 * @param vChar a hexadecimal character
	 * @return the decimal value, 0 for any other character
	 */
	public static int convertHexStringToDec(char vChar){

		int returnedValue = 0;
		switch(vChar){
		case '0':
			returnedValue = 0;
			break;
		case '1':
			returnedValue = 1;
			break;
		case '2':
			returnedValue = 2;
			break;
		case '3':
			returnedValue = 3;
			break;
		case '4':
			returnedValue = 4;
			break;
		case '5':
			returnedValue = 5;
			break;
		case '6':
			returnedValue = 6;
			break;
		case '7':
			returnedValue = 7;
			break;
		case '8':
			returnedValue = 8;
			break;
		case '9':
			returnedValue = 9;
			break;
		case 'A':
			returnedValue = 10;
			break;
		case 'B':
			returnedValue = 11;
			break;
		case 'C':
			returnedValue = 12;
			break;
		case 'D':
			returnedValue = 13;
			break;
		case 'E':
			returnedValue = 14;
			break;
		case 'F':
			returnedValue = 15;
			break;
		}

		return returnedValue;
	}





}
