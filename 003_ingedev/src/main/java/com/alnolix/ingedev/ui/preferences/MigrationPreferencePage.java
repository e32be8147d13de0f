package com.alnolix.ingedev.ui.preferences;

import com.alnolix.ingedev.generic.ui.preferences.BooleanFieldEditor2;
import com.alnolix.ingedev.ui.IIngedevUIHelpContextIds;
import com.alnolix.ingedev.ui.UiPlugin;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * This is the "Migration" preference page.
 * The Migration preference page
 * is used to specify the following ingedev preferences:
 * 
 * 	- option to prompt at startup for migrating old U32 projects;
 *  - option to prompt at every project migration for the imported subproject location.
 */
public class MigrationPreferencePage extends FieldEditorPreferencePage
implements IWorkbenchPreferencePage {
	
	/**
	 * Kept as a field so the tooltip can be set after the editor is added.
	 */
	private BooleanFieldEditor2 checkForU32ProjectsOnStartup;
	
	private BooleanFieldEditor2 promptForImpSubprojLocAtMigration;

	/**
	 * Constructor
	 */
	public MigrationPreferencePage() {
		// GRID lays the field editors out in a grid, one editor per row.
		super(GRID);
		// Must be the UI plugin's store, because the field editors read and write
		// IU32UIPreferences keys there.
		setPreferenceStore(UiPlugin.getDefault().getPreferenceStore());
	}
	
	@Override
	public Control createContents(Composite parent) {
		// Attaches the migration help context to the page before the field editors are built.
		UiPlugin.getDefault().getWorkbench().getHelpSystem().setHelp(parent,
				IIngedevUIHelpContextIds.MIGRATION_PREFERENCES);
		return super.createContents(parent);
	}
	
	/**
	* Creates the field editors. Field editors are abstractions of
	* the common GUI blocks needed to manipulate various types of preferences.
	* Each field editor knows how to save and restore itself.
	*/
	@Override
	protected void createFieldEditors() {
		// Prompt or not at startup
		addField(checkForU32ProjectsOnStartup = new BooleanFieldEditor2(
				IU32UIPreferences.P_CHECK_U32_PROJECTS_ON_STARTUP,
				"Prompt for migrating old U32 projects on startup",
				getFieldEditorParent()));
		
        // Set after addField, on the editor already built in the field editor parent.
        checkForU32ProjectsOnStartup.setToolTipText(
                "If checked, Ingedev will prompt on startup to migrate the U32 projects " +
                "created with an older version of Ingedev 6.");
        
        // Prompt or not for parent project location at migration
     		addField(promptForImpSubprojLocAtMigration = new BooleanFieldEditor2(
     				IU32UIPreferences.P_PROMPT_FOR_IMP_SUBPROJ_LOCATION_AT_MIGRATION,
     				"Prompt for imported subproject location at every project migration",
     				getFieldEditorParent()));
 		
        promptForImpSubprojLocAtMigration.setToolTipText(
                "If checked, " +
                "Ingedev will ask at every project migration " +
                "where its imported libraries and common modules are located.");
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init(IWorkbench workbench) {}

}
