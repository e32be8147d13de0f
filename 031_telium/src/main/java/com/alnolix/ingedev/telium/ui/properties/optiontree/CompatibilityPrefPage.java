package com.alnolix.ingedev.telium.ui.properties.optiontree;

import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * Compatibility preference page. <br>
 * This page allows user to change the 'Telium compatibility (binaries generation)' option (values: Telium 1 / Telium 2 / All Architectures)
 * and the 'Default Telium compatibility' option (values: Telium 1 / Telium 2).
 * <br><br>
 * <p>
 * This page could be used for all project kind (APP, DLL).
 * Just make sure that the constructor projectType argument has a valid project kind value.
 * </p>
 */
public class CompatibilityPrefPage extends TeliumTreePrefPage {

	/** The 'telium 1' button */
	private Button telium1Button;
	/** The 'telium 2' button */
	private Button telium2Button;
	/** The 'all architectures' button */
	private Button allButton;
	/** The 'Telium compatibility (binaries generation)' selection (text) */
	private String teliumCompatibility;
	/** The memorised 'Telium compatibility (binaries generation)' selection (text) */
	private String memoTeliumCompatibilitySelection;

	/** Default Telium compatibility group */
	private Group defaultTeliumCompatibilityGroup;
	/** The 'telium 1' button (default Telium compatibility group) */
	private Button defaultTelium1Button;
	/** The 'telium 2' button (default Telium compatibility group) */
	private Button defaultTelium2Button;
	/** The 'Default Telium compatibility' selection (text) */
	private String defaultTeliumCompatibility;
	/** The memorised 'Default Telium compatibility' selection (text) */
	private String memoDefaultTeliumCompatibilitySelection;
	
	/** The kind of the project */
	private String projectType;

	/**
	 * Constructs a compatibility preference page.
	 * @param configDescr
	 *            the configuration descriptor to modify
	 * @param parentPrefPage
	 *            the parent page
	 * @param projectType
	 * 			  the kind of the project             
	 */
	public CompatibilityPrefPage(	ITeliumConfigDescriptor configDescr, 
									PreferencePage parentPrefPage,
									String projectType) {
		super(configDescr, parentPrefPage);
		// projectType is compared with "APP" in createControl, so it must not be null. Any other
		// value gets the download-only wording used for DLLs.
		this.projectType = projectType;
	}

	@Override
	public void createControl(Composite parent) {
		// Main composite
		Composite mainComposite = DialogUtils.createDefaultComposite(parent, 1);
		this.setControl(mainComposite);
	
		// Telium compatibility (binaries generation) group
		Group teliumCompatibilityGroup = DialogUtils.createGroup(mainComposite, 1, false);
		teliumCompatibilityGroup.setText("Telium compatibility (binaries generation)");
	
		// 'telium 1' button
		telium1Button = new Button(teliumCompatibilityGroup, SWT.RADIO);
		StringBuilder telium1ButtonText = new StringBuilder("Telium 1");
		// Both operands are literals. " (default)" is appended only when the default value 'Telium
		// 2' equals this button's value, so only the Telium 2 buttons in both groups carry the
		// suffix.
		if ("Telium 2".equals("Telium 1")) {
			telium1ButtonText.append(" (default)");
		}
		telium1Button.setText(telium1ButtonText.toString());
		telium1Button.setToolTipText("Select 'Telium 1' to generate binaries only for Telium 1 architecture");
		telium1Button.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Radio buttons also report deselection. Comparing with the value last shown by
				// updateUI ignores events for the value already in force. createControl runs
				// updateUI before any click can arrive, so the memo is set by then.
				if (!memoTeliumCompatibilitySelection.equals("Telium 1")) {
					// The default group is enabled only while All is selected, so picking a single
					// architecture forces the default to that same architecture.
					teliumCompatibility = "Telium 1";
					defaultTeliumCompatibility = "Telium 1";
					updateUI();
				}
			}
		});

		// 'telium 2' button
		telium2Button = new Button(teliumCompatibilityGroup, SWT.RADIO);
		StringBuilder telium2ButtonText = new StringBuilder("Telium 2");
		if ("Telium 2".equals("Telium 2")) {
			telium2ButtonText.append(" (default)");
		}
		telium2Button.setText(telium2ButtonText.toString());
		telium2Button.setToolTipText("Select 'Telium 2' to generate binaries only for Telium 2 architecture");
		telium2Button.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (!memoTeliumCompatibilitySelection.equals("Telium 2")){
					teliumCompatibility = "Telium 2";
					defaultTeliumCompatibility = "Telium 2";
					updateUI();
				}
			}
		});

		// 'all Architectures' button
		allButton = new Button(teliumCompatibilityGroup, SWT.RADIO);
		StringBuilder allButtonText = new StringBuilder("All Architectures");
		if ("Telium 2".equals("All")) {
			allButtonText.append(" (default)");
		}
		allButton.setText(allButtonText.toString());
		allButton.setToolTipText("Select 'All Architectures' to generate binaries for all Telium architectures");
		allButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (!memoTeliumCompatibilitySelection.equals("All")) {
					// Choosing All always resets the default to Telium 2 and drops any default
					// chosen earlier.
					teliumCompatibility = "All";
					defaultTeliumCompatibility = "Telium 2"; //initialize defaultTeliumCompatibility to Telium 2
					updateUI();
				}
			}
		});

		// Read the configuration descriptor's Telium compatibility (binaries generation)
		teliumCompatibility = configDescr.getAttribute("teliumCompatibility");

		// Default Telium compatibility group
		defaultTeliumCompatibilityGroup = DialogUtils.createGroup(mainComposite, 1, false);
		StringBuilder defaultTeliumCompatibilityGroupText = new StringBuilder("Default Telium compatibility ");
		// Only "APP" gets the simulation and remote debug wording in the group title and the
		// Telium 1 tooltip.
		boolean isAppType = this.projectType.equals("APP");
		if (isAppType){
			defaultTeliumCompatibilityGroupText.append("(download, simulation and remote debug)");
		}
		else{
			defaultTeliumCompatibilityGroupText.append("(download)");
		}
		defaultTeliumCompatibilityGroup.setText(defaultTeliumCompatibilityGroupText.toString());
		// 'telium 1' button (default Telium compatibility group)
		defaultTelium1Button = new Button(defaultTeliumCompatibilityGroup, SWT.RADIO);
		StringBuilder dwlDebugTelium1ButtonText = new StringBuilder("Telium 1");
		if ("Telium 2".equals("Telium 1")) {
			dwlDebugTelium1ButtonText.append(" (default)");
		}
		defaultTelium1Button.setText(dwlDebugTelium1ButtonText.toString());
		StringBuilder defaultTelium1ButtonToolTipText = new StringBuilder("Select 'Telium 1' ");
		if (isAppType){
			defaultTelium1ButtonToolTipText.append("to download application or simulation application and debug project using binaries on Telium 1 architecture");
		}
		else{
			defaultTelium1ButtonToolTipText.append("to download DLL on Telium 1 architecture");
		}
		defaultTelium1Button.setToolTipText(defaultTelium1ButtonToolTipText.toString());
		defaultTelium1Button.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (!memoDefaultTeliumCompatibilitySelection.equals("Telium 1")) {
					defaultTeliumCompatibility = "Telium 1";
					updateUI();
				}
			}
		});
	
		// 'telium 2' button (default Telium compatibility group)
		defaultTelium2Button = new Button(defaultTeliumCompatibilityGroup, SWT.RADIO);
		StringBuilder dwlDebugTelium2ButtonText = new StringBuilder("Telium 2");
		if ("Telium 2".equals("Telium 2")) {
			dwlDebugTelium2ButtonText.append(" (default)");
		}
		defaultTelium2Button.setText(dwlDebugTelium2ButtonText.toString());
		defaultTelium2Button.setToolTipText("Select 'Telium 2' to download application or simulation application and debug project using binaries on Telium 2 architecture");
		defaultTelium2Button.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (!memoDefaultTeliumCompatibilitySelection.equals("Telium 2")){
					defaultTeliumCompatibility = "Telium 2";
					updateUI();
				}
			}
		});

		// Read the configuration descriptor's Default Telium compatibility
		if (teliumCompatibility.equals("All")){
			// The stored default is used only for All. For a single architecture the default
			// mirrors it: a compatibility of 'Telium 1' gives a default of 'Telium 1' whatever is
			// stored. teliumCompatibility must not be null here.
			defaultTeliumCompatibility = configDescr.getAttribute("defaultTeliumCompatibility");
		}
		else{
			defaultTeliumCompatibility = teliumCompatibility;
		}

		// Update the UI
		updateUI();

		// Apply the default font of dialogs
		Dialog.applyDialogFont(mainComposite);
	}

	@Override
	public void saveValues() {
		// Both fields are written exactly as held. If the control was never created they keep the
		// values read in createControl or performUpdate.
		configDescr.setAttribute("teliumCompatibility", teliumCompatibility);
		configDescr.setAttribute("defaultTeliumCompatibility", defaultTeliumCompatibility);
	}

	public void performDefaults() {
		// Defaults are written to the descriptor at once, not only when saveValues runs.
		teliumCompatibility = "Telium 2";
		configDescr.setAttribute("teliumCompatibility", teliumCompatibility);
		defaultTeliumCompatibility = "Telium 2";
		configDescr.setAttribute("defaultTeliumCompatibility", defaultTeliumCompatibility);
		updateUI();
	}

	@Override
	public void performUpdate() {
		// Reloads both attributes as stored, without the mirroring that createControl applies to
		// the default.
		teliumCompatibility = configDescr.getAttribute("teliumCompatibility");
		defaultTeliumCompatibility = configDescr.getAttribute("defaultTeliumCompatibility");
		updateUI();
	}

	/**
	 * Updates the UI (change the radio buttons' selection).
	 */
	protected void updateUI() {
		// Does nothing before the control exists. After that, both strings must be set, since
		// equals is called on them.
		if (isControlCreated()) {
			// Change the radio buttons' selection
			// Get back the 'Telium compatibility (binaries generation)' selection
			telium1Button.setSelection(this.teliumCompatibility.equals("Telium 1"));
			telium2Button.setSelection(this.teliumCompatibility.equals("Telium 2"));
			allButton.setSelection(this.teliumCompatibility.equals("All"));
			// Recorded after the selection so the listeners compare against what is actually
			// shown.
			memoTeliumCompatibilitySelection = this.teliumCompatibility;

			// Get back the 'Default Telium compatibility' selection
			defaultTelium1Button.setSelection(this.defaultTeliumCompatibility.equals("Telium 1"));
			// Reads allButton, which was set just above, so the default buttons and their group
			// are enabled only while All is selected.
			defaultTelium1Button.setEnabled(allButton.getSelection());
			defaultTelium2Button.setSelection(this.defaultTeliumCompatibility.equals("Telium 2"));
			defaultTelium2Button.setEnabled(allButton.getSelection());
			defaultTeliumCompatibilityGroup.setEnabled(allButton.getSelection());
			memoDefaultTeliumCompatibilitySelection = this.defaultTeliumCompatibility;
		}
	}

	/**
	 * Compares the descriptors' stored attributes, not this page's selection, so unsaved clicks do
	 * not count. A null attribute on this descriptor would throw.
	 */
	@Override
	public boolean sameSettingsAs(IConfigDescriptor configDescrToCompare) {
		// Compare 'Telium compatibility (binaries generation)' option values and 'Default Telium compatibility' option values
		if (	configDescr.getAttribute("teliumCompatibility").equals(
												configDescrToCompare.getAttribute("teliumCompatibility")) && 
				configDescr.getAttribute("defaultTeliumCompatibility").equals(
												configDescrToCompare.getAttribute("defaultTeliumCompatibility")) ) {
			return true;
		}
		return false;
	}
}
