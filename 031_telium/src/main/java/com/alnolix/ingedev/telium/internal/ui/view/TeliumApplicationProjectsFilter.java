/*
 * Hides Telium projects whose descriptor project type is APP, using the inherited select.
 */
package com.alnolix.ingedev.telium.internal.ui.view;

public class TeliumApplicationProjectsFilter extends TeliumProjectTypeFilter {

    public TeliumApplicationProjectsFilter() {
	super();
	filterProjectType = "APP"; //$NON-NLS-1$
    }

}
