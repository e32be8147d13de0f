/*
 * Shows a grid-laid-out workbench preference page with a single integer field, the default COM
 * port for a connected terminal. Values are loaded and saved in the instance-scope preference node
 * named by the core plugin's id rather than the UI plugin's.
 */
package com.alnolix.ingedev.telium.simulation.preferences.ui;

import com.alnolix.ingedev.telium.simulation.core.TeliumSimuCorePlugin;
import com.alnolix.ingedev.telium.simulation.ui.TeliumSimuUIPlugin;
import com.alnolix.ingedev.telium.ui.ITeliumUIHelpContextIds;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IntegerFieldEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

public class TeliumSimulationPrefPage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

	public static String PREF_PAGE_ID = "com.alnolix.ingedev.telium.simulation.ui.TeliumSimulationPrefPage";

	/**
	 * Constructor which uses a grid layout and stores field values in the
	 * instance scope of the core plugin id.
	 * 
	 * */
	public TeliumSimulationPrefPage() {
		super(FieldEditorPreferencePage.GRID);
		setPreferenceStore(new ScopedPreferenceStore(new InstanceScope(),
				TeliumSimuCorePlugin.getPluginID()));
	}

	@Override
	protected Control createContents(final Composite parent) {
		// Registering help on the parent composite lets context help anywhere on the page open the
		// simulation preferences topic.
		TeliumSimuUIPlugin.getDefault().getWorkbench().getHelpSystem().setHelp(parent,
				ITeliumUIHelpContextIds.TELIUM_SIMULATION_PREFERENCES);
		return super.createContents(parent);
	}

	public void init(IWorkbench workbench) {
		// Nothing to do.
	}

	@Override
	protected void createFieldEditors() {
		// The "terminalComPort" key names the stored preference, and "&" makes C the label's
		// mnemonic. Non-numeric text marks the page invalid until corrected.
		addField(new IntegerFieldEditor("terminalComPort", "Default &COM port for connected terminal:",
				getFieldEditorParent()));
	}
}
