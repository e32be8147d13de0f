/*
 * Shared character and string constants; the file and line separators are read from JVM system
 * properties when the interface is initialised, so they follow the running platform.
 */
package com.alnolix.ingedev.generic.core.utils;

public interface ICommonConstants {
	String EMPTY_STRING = "";
	char UNDERSCORE_CHAR = '_';
	char DOT_CHAR = '.';
	char WHITE_SPACE_CHAR = ' ';
	char STAR_WILDCARD_CHAR = '*';
	char SEMICOLON_CHAR = ';';
	char COMMA_CHAR  = ',';
	char SLASH_CHAR = '/';
	char BACKSLASH_CHAR = '\\';
	char QUESTION_MARK_CHAR = '?';
	char LEFT_CURLY_BRACE = '{';
	char RIGHT_CURLY_BRACE = '}';
	char DOLLAR_CHAR = '$';
	String FILE_SEPARATOR = System.getProperty("file.separator");
	String LINE_SEPARATOR = System.getProperty("line.separator");
	String QUOTES_MARK = "\"";
}
