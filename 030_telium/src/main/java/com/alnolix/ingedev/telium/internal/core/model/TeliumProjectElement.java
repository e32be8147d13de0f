/*
 * The abstract base for model elements that stand for a whole workspace project, with its parent
 * element being the model itself.
 */
package com.alnolix.ingedev.telium.internal.core.model;

import com.alnolix.ingedev.telium.core.model.ITeliumModel;
import com.alnolix.ingedev.telium.core.model.ITeliumProjectElement;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

public abstract class TeliumProjectElement extends TeliumElement implements ITeliumProjectElement {
	protected IProject project;

	public TeliumProjectElement(IProject project, ITeliumModel parent) {
		super(parent);
		this.project = project;
	}

	/**
	 * A project element's resource is its IProject, the same object that getProject() returns.
	 */
	public IResource getResource() {
		return project;
	}

	public IProject getProject() {
		return project;
	}
}
