/*
 * Orders Telium package descriptors in a viewer by their description text, using case-sensitive
 * String.compareTo.
 */
package com.alnolix.ingedev.telium.ui;

import com.alnolix.ingedev.telium.core.packages.TeliumPackageContentDescriptor;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * Sorter class for Telium packages based on description
 */
public class TeliumPackageDescriptionSorter extends ViewerSorter {
	public int compare(Viewer viewer, Object e1, Object e2) {
		String desc1 = ((TeliumPackageContentDescriptor) e1).getDescription();
		String desc2 = ((TeliumPackageContentDescriptor) e2).getDescription();
		
		return desc1.compareTo(desc2);
	}

	/**
	 * Returning true makes the viewer re-sort whenever any property changes.
	 */
	public boolean isSorterProperty(Object element, String property) {
		return true;
	}
}
