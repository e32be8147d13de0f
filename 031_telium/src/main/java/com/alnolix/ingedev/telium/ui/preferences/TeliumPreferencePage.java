package com.alnolix.ingedev.telium.ui.preferences;

import com.alnolix.ingedev.telium.core.ITeliumPreferences;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * <p>
 * The entry point for all IngeDev Telium preference pages.
 * <p>
 */
public class TeliumPreferencePage extends PreferencePage implements
		IWorkbenchPreferencePage, ITeliumPreferences {

	/**
	 * The ID of this preference page.
	 */
	public static String PREF_PAGE_ID = "com.alnolix.ingedev.telium.ui.preferences.TeliumPreferencePage";

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	@Override
	public void init( IWorkbench workbench ) {
		// don't add the 'restore defaults" and "apply" button
		noDefaultAndApplyButton();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.preference.PreferencePage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	public Control createContents(Composite parent) {
		// -- Create the top-level composite.
		Composite composite = new Composite(parent, SWT.NONE);
		// This page has no fields of its own. It only introduces the Telium pages grouped under
		// it, so OK stores nothing.
		composite.setLayout(new GridLayout());

		// Create the label describing this parent page.
		Label label = new Label(composite, SWT.NONE);
		label.setText("Telium preferences pages for catalogs, signature, download, remote debug, simulation and telium packages.");
		
		return composite;
	}

}
