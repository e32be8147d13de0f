/*
 * Supplies the default tree behaviour shared by model elements: names and projects taken from the
 * backing resource, lookups that search the subtree depth first, and paths built by walking up
 * through getParent(). Subclasses supply getResource() and getParent(), and usually getChildren(),
 * which every method here calls afresh each time.
 */
package com.alnolix.ingedev.internal.core.model;

import com.alnolix.ingedev.core.model.IU32Element;
import com.alnolix.ingedev.core.model.IU32SubProject;

import java.util.Arrays;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.PlatformObject;

public abstract class U32Element extends PlatformObject implements IU32Element {
	 	
	public String getName() {

		IResource res = getResource();
		
		if (res != null)
			return res.getName();
		return "";
	}

	public boolean hasChildren() {
		if (getChildren().length > 0) {
			return true;			
		}
		return false;
	}

	public IU32Element[] getChildren() {
		return new IU32Element[0]; 
	}
	
	/**
	 * Depth first: returns this element if its resource equals the argument, else the first match
	 * among the children in order; the argument must not be null.
	 */
	public IU32Element getU32Element(IResource resource) {
		if (resource.equals(getResource())) {
			return this;
		}
		
		for (IU32Element child : getChildren()) {
			IU32Element element = child.getU32Element(resource);
			if (element != null) {
				return element;
			}
		}
		
		return null;
	}

	/**
	 * Walks the path one segment at a time, matching child names exactly: for "Header Files/a.h"
	 * it looks for a child named "Header Files", then inside it for "a.h"; zero segments return
	 * this.
	 */
	public IU32Element getU32Element(IPath path) {
		if (path.segmentCount() == 0) {			
			return this;
		}
		
		String firstSegment = path.segment(0);
		IPath childPath = path.removeFirstSegments(1);
		
		for (IU32Element child : getChildren()) {
			if (child.getName().equals(firstSegment)) {
				IU32Element element = child.getU32Element(childPath);
				if (element != null) {
					return element;
				}
			}
		}
		
		return null;
	}

	/**
	 * Unlike getU32Element, collects every match in the subtree, this element first.
	 */
	public IU32Element[] getU32Elements(IResource resource) {
		Vector<IU32Element> u32Elements = new Vector<IU32Element>();
		
		if (resource.equals(getResource())) {
			u32Elements.add(this);
		}
		
		for (IU32Element element : getChildren()) {
			u32Elements.addAll(Arrays.asList(element.getU32Elements(resource)));
		}

		return u32Elements.toArray(new IU32Element[0]);
	}

	public void refresh(boolean refreshChildren) throws CoreException {
		if (refreshChildren)
			refreshChildren();
	}

	/**
	 * Each child is refreshed with true, so the whole subtree below is refreshed.
	 */
	protected void refreshChildren() throws CoreException {
		for (IU32Element child : getChildren()) {
			child.refresh(true);
		}
	}

	/**
	 * Example: a.h under a folder "Header Files" whose parent P has no parent yields P/Header
	 * Files/a.h.
	 */
	public IPath getPath() {
		IPath path = new Path(""); 
		IU32Element parent = getParent();
		if (parent != null)
			path = path.append(parent.getPath());
		return path.append(getName());
	}

	/**
	 * An element without a resource must have a parent, as the lookup climbs until some element
	 * has one.
	 */
	public IProject getProject() {
		IResource res = getResource();
		
		if (res != null)
			return res.getProject();
		return getParent().getProject();
	}
	
	/**
	 * Returns this element if it is a subproject, else the nearest subproject ancestor, or null
	 * when the root is reached without one.
	 */
	public IU32SubProject getU32SubProject() {
		
		if (this instanceof IU32SubProject)
			return (IU32SubProject) this;
		
		IU32SubProject u32SubProject = null;
		IU32Element parent = this;
		
		do {
			parent = parent.getParent();
			if ((parent != null) && (parent instanceof IU32SubProject)) {
				u32SubProject = (IU32SubProject)parent;
				break;
			}
		}
		while(parent != null);
			
		return u32SubProject;
	}
}
