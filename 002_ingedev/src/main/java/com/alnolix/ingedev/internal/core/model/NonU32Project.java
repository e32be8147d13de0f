/*
 * Model node for a workspace project that is not a U32 project: it reports no U32 project and
 * resolves only its own resource to itself, passing every other resource to the inherited lookup.
 */
package com.alnolix.ingedev.internal.core.model;

import com.alnolix.ingedev.core.model.INonU32Project;
import com.alnolix.ingedev.core.model.IU32Element;
import com.alnolix.ingedev.core.model.IU32Model;
import com.alnolix.ingedev.core.model.IU32Project;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

public class NonU32Project extends U32ProjectElement implements INonU32Project {

	public NonU32Project(IProject project, IU32Model parent) {
		super(project, parent);
	}
	
	@Override
	public IU32Project getU32Project() {
		return null;
	}
	
	@Override
	public IU32Element[] getU32Elements(IResource resource) {
		// A resource equal to this project's own resource maps to this node alone; anything else
		// is resolved by the superclass.
		if(resource.equals(getResource())) {
			return new IU32Element[] { this };
		}
		else {
			return super.getU32Elements(resource);
		}
	}

}
