/*
 * Pairs an identifier object with one caption. The identifier reference cannot be replaced, but
 * changes made through it are seen by every element sharing it. The one-argument constructor
 * starts with an empty caption.
 */
package com.alnolix.ingedev.core.resources.descriptor;

/**
 * A string resource: its identifier and its caption in the language shown.
 */
public class StringElement {

	private IdentifierElement	id;
	private String				caption;

	public StringElement(IdentifierElement id) {
		this(id, "");
	}

	public StringElement(IdentifierElement id, String caption) {
		this.id = id;
		this.caption = caption;
	}

	public IdentifierElement getId() {
		return id;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}
}
