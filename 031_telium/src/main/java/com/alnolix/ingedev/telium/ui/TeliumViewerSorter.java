/*
 * Orders elements of the project tree. Include containers rank before virtual, data-file and
 * archive-file virtual folders, and data-file folders rank before archive-file folders. Source
 * virtual folders come before other TeliumVirtualFolders, and archive folders before archive
 * files. Other pairs are ordered by label text, ignoring case.
 */
package com.alnolix.ingedev.telium.ui;

import com.alnolix.ingedev.telium.core.model.IIncludeContainer;
import com.alnolix.ingedev.telium.core.model.ITeliumArchiveFile;
import com.alnolix.ingedev.telium.core.model.ITeliumArchiveFilesVirtualFolder;
import com.alnolix.ingedev.telium.core.model.ITeliumArchiveFolder;
import com.alnolix.ingedev.telium.core.model.ITeliumConfigDataFile;
import com.alnolix.ingedev.telium.core.model.ITeliumDataFilesVirtualFolder;
import com.alnolix.ingedev.telium.core.model.ITeliumVirtualFolder;
import com.alnolix.ingedev.telium.internal.core.model.TeliumVirtualFolder;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

public class TeliumViewerSorter extends ViewerSorter {
	@Override
	public int compare(Viewer viewer, Object e1, Object e2) {
		// Without a StructuredViewer there is no label provider, so every comparison returns -1.
		if (!(viewer instanceof StructuredViewer)) {
			return -1;
		}

		// The first matching pair in this chain decides the result, so the order of the tests
		// matters for any element that implements several of these interfaces.
		if (e1 instanceof IIncludeContainer && e2 instanceof ITeliumVirtualFolder) {
			return -1;
		} else if (e1 instanceof ITeliumVirtualFolder && e2 instanceof IIncludeContainer) {
			return 1;
		} else if (e1 instanceof TeliumVirtualFolder && e2 instanceof TeliumVirtualFolder) {
			TeliumVirtualFolder vf1 = (TeliumVirtualFolder) e1;
			TeliumVirtualFolder vf2 = (TeliumVirtualFolder) e2;
			if (vf1.isSourceVirtualFolder() && !vf2.isSourceVirtualFolder()) {
				return -1;
			} else if (vf2.isSourceVirtualFolder() && !vf1.isSourceVirtualFolder()) {
				return 1;
			}
		} else if (e1 instanceof IIncludeContainer && e2 instanceof ITeliumDataFilesVirtualFolder) {
			return -1;
		} else if (e1 instanceof ITeliumDataFilesVirtualFolder && e2 instanceof IIncludeContainer) {
			return 1;
		} else if (e1 instanceof ITeliumVirtualFolder && e2 instanceof ITeliumDataFilesVirtualFolder) {
			return -1;
		} else if (e1 instanceof ITeliumDataFilesVirtualFolder && e2 instanceof ITeliumVirtualFolder) {
			return 1;
		} else if (e1 instanceof IIncludeContainer && e2 instanceof ITeliumArchiveFilesVirtualFolder) {
			return -1;
		} else if (e1 instanceof ITeliumArchiveFilesVirtualFolder && e2 instanceof IIncludeContainer) {
			return 1;
		} else if (e1 instanceof ITeliumVirtualFolder && e2 instanceof ITeliumArchiveFilesVirtualFolder) {
			return -1;
		} else if (e1 instanceof ITeliumArchiveFilesVirtualFolder && e2 instanceof ITeliumVirtualFolder) {
			return 1;
		} else if (e1 instanceof ITeliumDataFilesVirtualFolder && e2 instanceof ITeliumArchiveFilesVirtualFolder) {
			return -1;
		} else if (e1 instanceof ITeliumArchiveFilesVirtualFolder && e2 instanceof ITeliumDataFilesVirtualFolder) {
			return 1;
		} else if (e1 instanceof ITeliumArchiveFolder && e2 instanceof ITeliumArchiveFile) {
			return -1;
		} else if (e1 instanceof ITeliumArchiveFile && e2 instanceof ITeliumArchiveFolder) {
			return 1;
		}
		

		
		
		/* Config data files are not sorted by label */
		if (e1 instanceof ITeliumConfigDataFile || e2 instanceof ITeliumConfigDataFile) {
			return -1;
		}

		// Labels come from the viewer's own label provider, so the order follows the displayed
		// text; "A.h" sorts before "b.c" because case is ignored.
		ILabelProvider labelProvider = (ILabelProvider) ((StructuredViewer) viewer).getLabelProvider();
		String text1 = labelProvider.getText(e1);
		String text2 = labelProvider.getText(e2);
		// An element with a null label is placed first.
		if (text1 == null) {
			return -1;
		}
		return text1.compareToIgnoreCase(text2);
	}
}
