/*
 * Mutable pair of an identifier name and its numeric value. Both can change after construction,
 * and nothing here keeps either one unique.
 */
package com.alnolix.ingedev.core.resources.descriptor;

/**
 * A resource identifier: the name written in resources.h and its value.
 */
public class IdentifierElement {

	private String	string;
	private int		value;

	public IdentifierElement(String string, int value) {
		this.string = string;
		this.value = value;
	}

	public String getString() {
		return string;
	}

	public int getValue() {
		return value;
	}

	public void setString(String string) {
		this.string = string;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
