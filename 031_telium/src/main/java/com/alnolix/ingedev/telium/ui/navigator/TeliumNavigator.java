package com.alnolix.ingedev.telium.ui.navigator;

import com.alnolix.ingedev.telium.core.model.ITeliumElement;

import java.util.Objects;

import org.eclipse.jface.viewers.IElementComparer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.navigator.CommonNavigator;
import org.eclipse.ui.navigator.CommonViewer;

/** Telium specific common navigator */
public class TeliumNavigator extends CommonNavigator {
	/**
	 * Builds the viewer keyed by this view's site id, with multi-selection and both scroll bars.
	 */
	protected CommonViewer createCommonViewerObject(Composite parent_p) {
		CommonViewer commonViewer = new CommonViewer(getViewSite().getId(), parent_p, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		commonViewer.setComparer(TELIUM_ELEMENT_COMPARER);
		return commonViewer;
	}

	/**
	 * The Telium model makes some elements again at each refresh (data and archive folders and their files, include
	 * folders): the same path, class and resource are the same tree item, so a refresh keeps it expanded and selected.
	 */
	private static final IElementComparer TELIUM_ELEMENT_COMPARER = new IElementComparer() {
		public boolean equals(Object a, Object b) {
			if (a instanceof ITeliumElement && b instanceof ITeliumElement) {
				return a.getClass() == b.getClass() && ((ITeliumElement) a).getPath().equals(((ITeliumElement) b).getPath())
						&& Objects.equals(((ITeliumElement) a).getResource(), ((ITeliumElement) b).getResource());
			}
			return Objects.equals(a, b);
		}

		public int hashCode(Object element) {
			return element instanceof ITeliumElement ? ((ITeliumElement) element).getPath().hashCode() : element.hashCode();
		}
	};
}
