/*
 * Immutable pair of a language code and its caption charset. It defines no equals, so two elements
 * with the same code are distinct objects.
 */
package com.alnolix.ingedev.core.resources.descriptor;

/**
 * A language of the resources: its code (e.g. "en") and the charset of its captions.
 */
public class LanguageElement {

	private String	code;
	private String	charset;

	public LanguageElement(String code, String charset) {
		this.code = code;
		this.charset = charset;
	}

	public String getCode() {
		return code;
	}

	public String getCharset() {
		return charset;
	}
}
