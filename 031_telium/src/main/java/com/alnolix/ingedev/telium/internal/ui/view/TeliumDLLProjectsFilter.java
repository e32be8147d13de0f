/*
 * Hides Telium projects typed DLL through the TeliumProjectTypeFilter logic.
 */
package com.alnolix.ingedev.telium.internal.ui.view;

public class TeliumDLLProjectsFilter extends TeliumProjectTypeFilter {
    public TeliumDLLProjectsFilter() {
	super();
	filterProjectType = "DLL"; //$NON-NLS-1$
    }

}
