package com.alnolix.ingedev.telium.ui.preferences;

import com.alnolix.ingedev.generic.ui.preferences.BooleanFieldEditor2;
import com.alnolix.ingedev.telium.internal.ui.TeliumUIPlugin;
import com.alnolix.ingedev.telium.ui.ITeliumUIHelpContextIds;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * This class represents a preference page that is contributed to the
 * Preferences dialog. By subclassing <samp>FieldEditorPreferencePage</samp>, we
 * can use the field support built into JFace that allows us to create a page
 * that is small and knows how to save, restore and apply itself.
 * <p>
 * This page is used to edit the Telium project migration preferences
 */
public class TeliumMigrationPreferencePage extends FieldEditorPreferencePage
		implements IWorkbenchPreferencePage {

	private BooleanFieldEditor2 checkForTeliumProjectsOnStartup;

	public TeliumMigrationPreferencePage() {
		super(FieldEditorPreferencePage.GRID);
		// Stored in this UI plug-in's preference store, unlike the catalogs page, which uses the
		// core plug-in's scope.
		setPreferenceStore(TeliumUIPlugin.getDefault().getPreferenceStore());
	}

	@Override
	public Control createContents(Composite parent) {
		TeliumUIPlugin.getDefault().getWorkbench().getHelpSystem().setHelp(parent, ITeliumUIHelpContextIds.TELIUM_MIGRATION_PREFERENCES);
		return super.createContents(parent);
	}

	@SuppressWarnings("synthetic-access")
	protected void createFieldEditors() {

		
		// The key must stay equal to ITeliumUIPreferences.P_CHECK_TELIUM_PROJECTS_ON_STARTUP for
		// the startup check to see the user's choice.
		addField(checkForTeliumProjectsOnStartup = new BooleanFieldEditor2(
				ITeliumUIPreferences.P_CHECK_TELIUM_PROJECTS_ON_STARTUP,
				"Prompt for migrating old Telium projects on startup",
				getFieldEditorParent()));

		// The reference is kept so the tooltip can be set after the editor is added.
		checkForTeliumProjectsOnStartup
				.setToolTipText("If checked, Ingedev will prompt on startup to migrate the Telium projects created with an older version of IngeDev.");
	}

	public void init(IWorkbench workbench) {
		// no initialization required
	}
}
