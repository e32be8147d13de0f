/*
 * Preference page for choosing the Telium 2 signature provider, built on a
 * TeliumSignatureProvidersGenericPreferencePage labelled "Telium 2". genericPage only exists once
 * createContents has run, and performOk, dispose and okToLeave all delegate to it. On OK the
 * generic page's performOk runs under a busy cursor before the base class result is returned.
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

public class Telium2SignatureProvidersPreferencePage extends PreferencePage implements
		IWorkbenchPreferencePage {

	public static String PREF_PAGE_ID = "com.alnolix.ingedev.ui.telium.preferences.Telium2SignatureProvidersPreferencePage";

	TeliumSignatureProvidersGenericPreferencePage genericPage;
	
	public Telium2SignatureProvidersPreferencePage() {
		super();
		setTitle("Telium 2 signature providers");
		setDescription("Select Telium 2 signature provider.\n" +
				"The selected Telium 2 signature provider will be used to sign output binaries.");
	}

	public void init(IWorkbench workbench) {
		// nothing to do for the moment
	}

	protected Control createContents(Composite parent) {
		initializeDialogUnits(parent);
		
		// With Restore Defaults and Apply removed, changes reach the generic page only through OK.
		noDefaultAndApplyButton();
		
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		parent.setLayout(layout);
		
		genericPage = new TeliumSignatureProvidersGenericPreferencePage("Telium 2");
		
		genericPage.createControl(parent);
		// Must follow createControl, because checking a provider needs the generic page's
		// controls.
		genericPage.initCheckedProvider();
		
		Control control = genericPage.getControl();
		GridData data = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL |
				GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
		data.horizontalSpan = 1;
		control.setLayoutData(data);
		
		applyDialogFont(parent);
		
		return parent;
	}
	
	public boolean performOk() {
		
		BusyIndicator.showWhile(null, new Runnable() {
			public void run() {
				genericPage.performOk();
			}
		});
		
		// The base class result decides whether the dialog may close; nothing returned by the
		// generic page's work feeds into it.
		return super.performOk();
	}
	
	@Override
	public void dispose() {
		super.dispose();
		genericPage.dispose();
	}
	
	public boolean okToLeave() {
		return genericPage.okToLeave();
	}

}
