/*
 * A leaf model element that carries only a text label: its name is the text, it has no workspace
 * resource, and it finds its project through its parent.
 */
package com.alnolix.ingedev.telium.internal.core.model;

import com.alnolix.ingedev.telium.core.model.ITeliumElement;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;

import org.eclipse.core.resources.IResource;

public class TeliumTextElement extends TeliumElement implements ITeliumElement {
	private String text;
	
	public TeliumTextElement(String text, TeliumElement parent) {
		super(parent);
		this.text = text;
	}

	public IResource getResource() {
		// Always null, so code that reads this element's resource must handle null.
		return null;
	}

	public ITeliumElement getParent() {
		return parent;
	}

	public ITeliumProject getTeliumProject() {
		// Delegates to the parent, so a text element created with a null parent fails here.
		return parent.getTeliumProject();
	}

	public String getName() {
		return text;
	}

	public ITeliumElement.TeliumElementType getElementType() {
		return ITeliumElement.TeliumElementType.TEXT_ELEMENT;
	}	
}
