/*
 * Preference page whose content is a single label in a grid-layout composite; it stores no values.
 */
package com.alnolix.ingedev.telium.ui.preferences;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class TeliumNewSignaturePreferencePage  extends PreferencePage implements
		IWorkbenchPreferencePage {

	public static String						PREF_PAGE_ID	= "com.alnolix.ingedev.ui.telium.preferences.TeliumNewSignaturePreferencePage";

	public TeliumNewSignaturePreferencePage() {
		super();
	}

	public void init(IWorkbench workbench_p) {
		// Set in init, before any controls are made, so the page shows neither Restore Defaults
		// nor Apply.
		noDefaultAndApplyButton();
	}

	public Control createContents(Composite parent_p) {
		Composite composite = new Composite(parent_p, SWT.NONE);
		composite.setLayout(new GridLayout());

		Label label2 = new Label(composite, SWT.NONE);
		label2.setText("Signature preferences");

		// The new composite, not parent_p, is returned as the page's control.
		return composite;
	}

}
