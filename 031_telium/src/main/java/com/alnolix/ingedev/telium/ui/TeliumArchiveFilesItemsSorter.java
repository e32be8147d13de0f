/*
 * Orders viewer elements by name. Two archive items or two projects are compared by name with the
 * sorter's comparator, and any other pair is left to the default label-based ordering.
 */
package com.alnolix.ingedev.telium.ui;

import com.alnolix.ingedev.telium.core.ITeliumArchiveItem;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

public class TeliumArchiveFilesItemsSorter extends ViewerSorter {

    @Override
    public int compare(final Viewer viewer, final Object obj1, final Object obj2) {
        if (obj1 instanceof ITeliumArchiveItem && obj2 instanceof ITeliumArchiveItem) {
            // Only the names are compared, so two items with equal names sort as equal.
            return getComparator().compare(((ITeliumArchiveItem) obj1).getName(), ((ITeliumArchiveItem) obj2).getName());
        }
        if (obj1 instanceof IProject && obj2 instanceof IProject) {
            return getComparator().compare(((IProject) obj1).getName(), ((IProject) obj2).getName());
        }
        // Mixed pairs, such as an item against a project, fall through to comparing their labels.
        return super.compare(viewer, obj1, obj2);
    }

}
