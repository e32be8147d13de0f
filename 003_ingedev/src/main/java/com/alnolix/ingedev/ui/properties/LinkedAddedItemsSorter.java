package com.alnolix.ingedev.ui.properties;

import com.alnolix.ingedev.core.LinkedAddedItem;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * Sorter for linked added items
 */
public class LinkedAddedItemsSorter extends ViewerSorter {
	/**
	 * Comparator
	 * 
	 * @param viewer
	 *            Viewer implementing the sorting
	 * @param obj1
	 *            First compared object
	 * @param obj2
	 *            Second compared object
	 * @return Comparison result (negative: obj1 before obj2, 0: obj1 == obj2, positive: obj1 after obj2)
	 * @see org.eclipse.jface.viewers.ViewerSorter#compare(org.eclipse.jface.viewers.Viewer, java.lang.Object,
	 *      java.lang.Object)
	 */
	public int compare(Viewer viewer, Object obj1, Object obj2) {
		// Linked items sort by name, and projects sort by name.
		if ((obj1 instanceof LinkedAddedItem) && (obj2 instanceof LinkedAddedItem)) {
			return getComparator().compare(((LinkedAddedItem) obj1).getName(), ((LinkedAddedItem) obj2).getName());

		}
		else if ((obj1 instanceof IProject) && (obj2 instanceof IProject)) {
			return getComparator().compare(((IProject) obj1).getName(), ((IProject) obj2).getName());
		}
		else {
			// Mixed or other types fall back to the default comparison of label texts.
			return super.compare(viewer, obj1, obj2);
		}
	}
}
