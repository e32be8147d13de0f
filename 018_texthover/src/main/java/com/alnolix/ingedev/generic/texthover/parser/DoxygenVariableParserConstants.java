package com.alnolix.ingedev.generic.texthover.parser;

/** Token literal values and constants. */
public interface DoxygenVariableParserConstants {

	/** End of File. */
	int EOF = 0;
	/** RegularExpression Id. */
	int WORD = 1;
	/** RegularExpression Id. */
	int WORD_WHITESPACE = 2;
	/** RegularExpression Id. */
	int INLINE_DOXYGEN2 = 3;
	/** RegularExpression Id. */
	int MEMBERS_DOXYGEN = 4;
	/** RegularExpression Id. */
	int INLINE_DOXYGEN = 5;
	/** RegularExpression Id. */
	int STARTCOM = 6;
	/** RegularExpression Id. */
	int STARTCOM2 = 7;
	/** RegularExpression Id. */
	int OTHER_COMMENT2_END = 8;
	/** RegularExpression Id. */
	int OTHER_COMMENT_END = 9;
	/** RegularExpression Id. */
	int GSIM = 10;
	/** RegularExpression Id. */
	int SIMULATION = 11;
	/** RegularExpression Id. */
	int OTHER_COMMENT_WORD = 14;
	/** RegularExpression Id. */
	int COMMENT_WHITESPACE = 15;
	/** RegularExpression Id. */
	int LI = 16;
	/** RegularExpression Id. */
	int DOXYGEN_WHITESPACE = 17;
	/** RegularExpression Id. */
	int ENDLI = 18;
	/** RegularExpression Id. */
	int ENDLI_RETURNSTAR = 19;
	/** RegularExpression Id. */
	int ENDLI2 = 20;
	/** RegularExpression Id. */
	int LI2 = 21;
	/** RegularExpression Id. */
	int ENDDOC = 22;
	/** RegularExpression Id. */
	int DOXY_RETURN = 23;
	/** RegularExpression Id. */
	int DOXY_BEGINSTAR = 24;
	/** RegularExpression Id. */
	int DOXY_RETURNSTAR = 25;
	/** RegularExpression Id. */
	int DOXY_TAB = 26;
	/** RegularExpression Id. */
	int BEGIN_STAR_SLASH = 27;
	/** RegularExpression Id. */
	int BEGIN_STAR_WHITESPACE = 28;
	/** RegularExpression Id. */
	int BEGIN_STAR_RETURN = 29;
	/** RegularExpression Id. */
	int BEGIN_STAR_RETUR2 = 30;
	/** RegularExpression Id. */
	int BEGIN_STAR_LETTER = 31;
	/** RegularExpression Id. */
	int OTHER_TAB = 32;
	/** RegularExpression Id. */
	int DEFAULT_TAB = 33;
	/** RegularExpression Id. */
	int BOLD = 34;
	/** RegularExpression Id. */
	int TT = 35;
	/** RegularExpression Id. */
	int BRIEF = 36;
	/** RegularExpression Id. */
	int PARAM = 37;
	/** RegularExpression Id. */
	int RETRN = 38;
	/** RegularExpression Id. */
	int NOTE = 39;
	/** RegularExpression Id. */
	int PAR = 40;
	/** RegularExpression Id. */
	int LINK = 41;
	/** RegularExpression Id. */
	int CODE = 42;
	/** RegularExpression Id. */
	int ENDCODE = 43;
	/** RegularExpression Id. */
	int HEADER = 44;
	/** RegularExpression Id. */
	int SOURCE = 45;
	/** RegularExpression Id. */
	int DOXYGEN_WORD = 46;
	/** RegularExpression Id. */
	int RET1 = 47;
	/** RegularExpression Id. */
	int LETTERS = 48;
	/** RegularExpression Id. */
	int NUMBERS = 49;
	/** RegularExpression Id. */
	int WHITESPACE = 50;
	/** RegularExpression Id. */
	int RETURN = 51;
	/** RegularExpression Id. */
	int RETURNR = 52;
	/** RegularExpression Id. */
	int DOXY_WORD = 53;
	/** RegularExpression Id. */
	int RET = 54;
	/** RegularExpression Id. */
	int SLASH = 55;

	/** Lexical state. */
	int DEFAULT = 0;
	/** Lexical state. */
	int IN_OTHER_COMMENT2 = 1;
	/** Lexical state. */
	int IN_LINE_DOXYGEN2 = 2;
	/** Lexical state. */
	int IN_OTHER_COMMENT = 3;
	/** Lexical state. */
	int IN_SIMULATION = 4;
	/** Lexical state. */
	int IN_LINE_DOXYGEN = 5;
	/** Lexical state. */
	int IN_MEMBERS_DOXYGEN = 6;
	/** Lexical state. */
	int IN_LI = 7;
	/** Lexical state. */
	int IN_BEGIN_STAR = 8;

	/** Literal token values. */
	String[] tokenImage = { "<EOF>", "<WORD>", "<WORD_WHITESPACE>", "<INLINE_DOXYGEN2>", "<MEMBERS_DOXYGEN>", "<INLINE_DOXYGEN>", "\"/*\"", "\"//\"",
			"<OTHER_COMMENT2_END>", "\"*/\"", "<GSIM>", "\"\\\\if SIMULATION\"", "<token of kind 12>", "<token of kind 13>", "<OTHER_COMMENT_WORD>",
			"<COMMENT_WHITESPACE>", "<LI>", "<DOXYGEN_WHITESPACE>", "\"*/\"", "<ENDLI_RETURNSTAR>", "<ENDLI2>", "<LI2>", "<ENDDOC>", "<DOXY_RETURN>",
			"<DOXY_BEGINSTAR>", "<DOXY_RETURNSTAR>", "\"\\t\"", "\"/\"", "<BEGIN_STAR_WHITESPACE>", "<BEGIN_STAR_RETURN>", "<BEGIN_STAR_RETUR2>",
			"<BEGIN_STAR_LETTER>", "\"\\t\"", "\"\\t\"", "<BOLD>", "<TT>", "<BRIEF>", "<PARAM>", "<RETRN>", "<NOTE>", "<PAR>", "<LINK>", "<CODE>",
			"<ENDCODE>", "<HEADER>", "<SOURCE>", "<DOXYGEN_WORD>", "<RET1>", "<LETTERS>", "<NUMBERS>", "\" \"", "\"\\n\"", "\"\\r\"", "<DOXY_WORD>",
			"<RET>", "\"/\"", };

}
