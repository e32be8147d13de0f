/*
 * Filters CDT archives and archive containers out of a viewer tree. select returns false for
 * either type and true for every other element, so the viewer and parent element play no part in
 * the decision.
 */
package com.alnolix.ingedev.telium.internal.ui.view;

import org.eclipse.cdt.core.model.IArchive;
import org.eclipse.cdt.core.model.IArchiveContainer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * [[CDT patch]] Removes archives from the tree
 */
public class CDTArchivesIProjectsFilter extends ViewerFilter {

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer,
     *      java.lang.Object, java.lang.Object)
     */
    @Override
    public boolean select(final Viewer viewer, final Object parentElement, final Object element) {
	boolean show = true;

	if (element instanceof IArchive) {
	    show = false;
	} else if (element instanceof IArchiveContainer) {
	    show = false;
	}

	return show;
    }

}
