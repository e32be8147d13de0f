/*
 * Hides Telium projects whose descriptor project type is LIB; other elements pass.
 */
package com.alnolix.ingedev.telium.internal.ui.view;

public class TeliumStaticLibProjectsFilter extends TeliumProjectTypeFilter {
    public TeliumStaticLibProjectsFilter() {
	super();
	filterProjectType = "LIB"; //$NON-NLS-1$
    }

}
