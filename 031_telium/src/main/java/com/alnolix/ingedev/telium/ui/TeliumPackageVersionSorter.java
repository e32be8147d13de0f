/*
 * Orders Telium package descriptors by version, newest first, by parsing each version string into
 * a VersionString and comparing those.
 */
package com.alnolix.ingedev.telium.ui;

import com.alnolix.ingedev.generic.core.utils.VersionString;
import com.alnolix.ingedev.telium.core.packages.TeliumPackageContentDescriptor;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * Sorter class for Telium packages based on version
 */
public class TeliumPackageVersionSorter extends ViewerSorter {
	public int compare(Viewer viewer, Object e1, Object e2) {
		String version1 = ((TeliumPackageContentDescriptor) e1).getVersion();
		String version2 = ((TeliumPackageContentDescriptor) e2).getVersion();

		// A version string that throws NumberFormatException is treated as version "0", so one
		// malformed entry does not stop the sort.
		VersionString longVersion1;
		try {
			longVersion1 = new VersionString(version1);
		} catch(NumberFormatException e) {
			longVersion1 = new VersionString("0");
		}
		VersionString longVersion2;
		try {
			longVersion2 = new VersionString(version2);
		} catch(NumberFormatException e) {
			longVersion2 = new VersionString("0");
		}
		
		// Inverse the comparison order to have most recent version first
		return -1 * longVersion1.compareTo(longVersion2);
	}

	/**
	 * Returning true makes the viewer re-sort whenever any property changes.
	 */
	public boolean isSorterProperty(Object element, String property) {
		return true;
	}
}
