package com.alnolix.ingedev.telium.ui.navigator;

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
		return commonViewer;
	}
}
