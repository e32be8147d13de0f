/*
 * Base of the Telium model tree, where each element keeps a parent link, has no children by
 * default and takes its name from its resource, or an empty name if it has none. Lookups by
 * resource or by path, path building and refresh all walk getChildren() depth-first, so subclasses
 * that override getChildren() and getResource() inherit them. getPath builds upward through
 * parents, while getProject and getTeliumProject climb the parent chain.
 */
package com.alnolix.ingedev.telium.internal.core.model;

import com.alnolix.ingedev.telium.core.model.ITeliumElement;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;

import java.util.Arrays;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.PlatformObject;

/**
 * Telium generic element.
 */
public abstract class TeliumElement extends PlatformObject implements ITeliumElement {

    /**
     * Parent telium element.
     */
    protected ITeliumElement parent;

    /**
     * Default constructor
     * 
     * @param parent Parent element.
     */
    public TeliumElement(ITeliumElement parent) {
        this.parent = parent;
    }

    @Override
    public ITeliumElement getParent() {
        return parent;
    }

    @Override
    public String getName() {
        final IResource res = getResource();
        if (res != null) {
            return res.getName();
        }
        return ""; //$NON-NLS-1$
    }

    @Override
    public boolean hasChildren() {
        if (getChildren().length > 0) {
            return true;
        }
        return false;
    }

    @Override
    public ITeliumElement[] getChildren() {
        return new ITeliumElement[0];
    }

    @Override
    public ITeliumElement getTeliumElement(IResource resource) {
        // The resource argument must not be null, since equals is called on it; an element whose
        // getResource() is null simply never matches.
        if (resource.equals(getResource())) {
            return this;
        }
        // The search is depth-first in child order and the first hit wins, so later duplicates are
        // not reached.
        for (final ITeliumElement child : getChildren()) {
            if (child != null) {
                final ITeliumElement element = child.getTeliumElement(resource);
                if (element != null) {
                    return element;
                }
            }
        }
        return null;
    }

    @Override
    public ITeliumElement getTeliumElement(IPath path) {
        // An empty path resolves to this element; for example, "a/b" asks the child named "a" for
        // "b".
        if (path.segmentCount() == 0) {
            return this;
        }
        final String firstSegment = path.segment(0);
        final IPath childPath = path.removeFirstSegments(1);
        for (final ITeliumElement child : getChildren()) {
            // Several children with the same name are each tried until one resolves the rest of
            // the path.
            if (child.getName().equals(firstSegment)) {
                final ITeliumElement element = child.getTeliumElement(childPath);
                if (element != null) {
                    return element;
                }
            }
        }
        return null;
    }

    @Override
    public ITeliumElement[] getTeliumElements(IResource resource) {
        final Vector<ITeliumElement> teliumElements = new Vector<ITeliumElement>();
        // Unlike getTeliumElement, every match is collected, this element first and then each
        // child's matches in order.
        if (resource.equals(getResource())) {
            teliumElements.add(this);
        }
        for (final ITeliumElement element : getChildren()) {
            teliumElements.addAll(Arrays.asList((element.getTeliumElements(resource))));
        }
        return teliumElements.toArray(new ITeliumElement[0]);
    }

    @Override
    public void refresh(boolean refreshChildren) throws CoreException {
        if (refreshChildren) {
            refreshChildren();
        }
    }

    /**
     * Refresh all children.
     */
    protected void refreshChildren() throws CoreException {
        for (final ITeliumElement child : getChildren()) {
            if (child != null) {
                child.refresh(true);
            }
        }
    }

    @Override
    public IPath getPath() {
        // For example, a parent path of "Data Files" and the name "x.dat" give "Data Files/x.dat";
        // with no parent, the path is just the name.
        IPath path = new Path(""); //$NON-NLS-1$
        if (parent != null) {
            path = path.append(parent.getPath());
        }
        return path.append(getName());
    }

    @Override
    public IProject getProject() {
        final IResource res = getResource();
        if (res != null) {
            return res.getProject();
        }
        // With no resource of its own, the element defers to its parent, so one must exist here.
        return getParent().getProject();
    }

    @Override
    public ITeliumProject getTeliumProject() {
        if (this instanceof ITeliumProject) {
            return (ITeliumProject) this;
        }
        ITeliumProject teliumProject = null;
        ITeliumElement parentElement = this;
        // Ancestors are checked from the nearest upward; null is returned when none is a Telium
        // project.
        do {
            parentElement = parentElement.getParent();
            if (parentElement != null && parentElement instanceof ITeliumProject) {
                teliumProject = (ITeliumProject) parentElement;
                break;
            }
        } while (parentElement != null);
        return teliumProject;
    }
}
