/*
 * Builds one ICU4J shaper from the option bits and reuses it for every shape call. The ICU checked
 * exception is rethrown carrying only its message, so its cause and stack trace do not travel with
 * it.
 */
package com.alnolix.ingedev.core.resources;

import com.ibm.icu.text.ArabicShaping;
import com.ibm.icu.text.ArabicShapingException;

/**
 * Shapes Arabic text (letters to their contextual presentation forms) with ICU4J's
 * {@link ArabicShaping}; the options are those of ICU4J (e.g. 8 = LETTERS_SHAPE).
 */
public class IngenicoArabicShaping {

	private ArabicShaping shaping;

	public IngenicoArabicShaping(int options) {
		shaping = new ArabicShaping(options);
	}

	public String shape(String text) throws IngenicoArabicShapingException {
		try {
			return shaping.shape(text);
		} catch (ArabicShapingException e) {
			throw new IngenicoArabicShapingException(e.getMessage());
		}
	}
}
