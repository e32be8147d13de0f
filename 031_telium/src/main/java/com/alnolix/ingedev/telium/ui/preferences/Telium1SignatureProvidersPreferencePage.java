/*
 * Preference page that shows the Telium 1 signature provider chooser by hosting a
 * TeliumSignatureProvidersGenericPreferencePage built for "Telium 1". The generic page is made in
 * createContents, so createContents must run before performOk, dispose or okToLeave, which all
 * forward to it. OK first applies the generic page's choice under a busy cursor, then lets the
 * base class finish.
 */
package com.alnolix.ingedev.telium.ui.preferences;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class Telium1SignatureProvidersPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {

	public static String PREF_PAGE_ID = "com.alnolix.ingedev.ui.telium.preferences.Telium1SignatureProvidersPreferencePage";

	private TeliumSignatureProvidersGenericPreferencePage genericPage;
	
	public Telium1SignatureProvidersPreferencePage() {
		super();
		setTitle("Telium 1 signature providers");
		setDescription("Select Telium 1 signature provider.\n" +
				"The selected Telium 1 signature provider will be used to sign output binaries.");
	}

	public void init(IWorkbench workbench) {
		// nothing to do for the moment
	}

	
	protected Control createContents(Composite parent) {
		initializeDialogUnits(parent);
		
		// Hides Restore Defaults and Apply, so OK is the only way the chosen provider is applied.
		noDefaultAndApplyButton();
		
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		parent.setLayout(layout);
		
		genericPage = new TeliumSignatureProvidersGenericPreferencePage("Telium 1");
		
		genericPage.createControl(parent);
		// Called after createControl so the generic page's controls exist before a provider is
		// checked in them.
		genericPage.initCheckedProvider();
		
		Control control = genericPage.getControl();
		GridData data = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL |
				GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
		data.horizontalSpan = 1;
		control.setLayoutData(data);
		
		applyDialogFont(parent);
		
		// The generic page's control sits directly in parent, so parent itself is returned as the
		// page content.
		return parent;
	}
	
	public boolean performOk() {
		BusyIndicator.showWhile(null, new Runnable() {
			public void run() {
				genericPage.performOk();
			}
		});
		
		return super.performOk();
	}
	
	public void dispose() {
		super.dispose();
		genericPage.dispose();
	}
	
	public boolean okToLeave() {
		return genericPage.okToLeave();
	}

}
