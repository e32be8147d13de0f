/*
 * Displays a fixed text label as a signature preferences page and stores no preference values. The
 * workbench calls init first, which hides the Default and Apply buttons, and then createContents,
 * which builds a one-column grid holding the label.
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

/*
 * Parent preference page of the SAT and SST signature preference pages.
 */
public class TeliumSignaturePreferencePage extends PreferencePage
		implements IWorkbenchPreferencePage {

	public static String PREF_PAGE_ID = "com.alnolix.ingedev.ui.telium.preferences.TeliumSignaturePreferencePage"; //$NON-NLS-1$

	/*
	 * (non-Javadoc)
	 * @see
	 * org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init(IWorkbench workbench) {
		// Called from init so the buttons are already hidden when the page control is created
		// later.
		noDefaultAndApplyButton();
	};

	public Control createContents(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		composite.setLayout(layout);
		Label label = new Label(composite, SWT.NONE);
		label.setText("Signature preferences pages for SAT and SST."); //$NON-NLS-1$
		// The returned composite becomes the page body.
		return composite;
	}
}
