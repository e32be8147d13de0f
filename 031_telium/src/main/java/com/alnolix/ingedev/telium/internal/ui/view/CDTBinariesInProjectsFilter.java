/*
 * Filters CDT binaries and binary containers out of a viewer tree. select returns false for either
 * type and true for every other element, ignoring the viewer and the parent element.
 */
package com.alnolix.ingedev.telium.internal.ui.view;

import org.eclipse.cdt.core.model.IBinary;
import org.eclipse.cdt.core.model.IBinaryContainer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * [[CDT patch]] Removes binaries from the tree
 */
public class CDTBinariesInProjectsFilter extends ViewerFilter {

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer, java.lang.Object,
     * java.lang.Object)
     */
    @Override
    public boolean select(final Viewer viewer, final Object parentElement, final Object element) {
	boolean show = true;

	if (element instanceof IBinary) {
	    show = false;
	} else if (element instanceof IBinaryContainer) {
	    show = false;
	}

	return show;
    }

}
