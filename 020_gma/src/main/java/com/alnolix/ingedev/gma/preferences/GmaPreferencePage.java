package com.alnolix.ingedev.gma.preferences;

import com.alnolix.ingedev.generic.core.utils.ArrayUtils;
import com.alnolix.ingedev.generic.ui.preferences.ComboFieldEditor2;
import com.alnolix.ingedev.gma.GmaPlugin;
import com.alnolix.ingedev.gma.wizards.IIngedevGmaWizardsHelpContextIds;
import com.alnolix.ingedev.ui.UiPlugin;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

/**
 * This class represents a preference page that is contributed to the Preferences dialog. By sub-classing FieldEditorPreferencePage, we can use the field support built into JFace that allows us to create a page
 * that is small and knows how to save, restore and apply itself.
 * <p>
 * This page is used to modify preferences only. They are stored in the preference store that belongs to the main plug-in class. That way, preferences can be accessed directly via the preference store.
 */
public class GmaPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

	/**
	 * Constructor.
	 */
	public GmaPreferencePage() {
		super(GRID);
		// Set the preference store for the preference page.
		setPreferenceStore(GmaPlugin.getDefault().getPreferenceStore());
		// Set the description.
		setDescription("This page allows to set the GMA version currently used in IngeDev.\nTo add a new GMA version, please use the special GMA packages for IngeDev.");
	}

	@Override
	protected void createFieldEditors() {
		// The combo follows the sorted set's order. An empty set leaves the combo with no choices.
		SortedSet<String> gmaVersions = GmaPlugin.getDefault().getGmaVersions();
		List<String[]> entries = new ArrayList<String[]>();
		for (String version : gmaVersions) {
			// The version is repeated in both slots of each pair, so the text shown and the value
			// stored are the same string.
			entries.add(new String[] { version, version });
		}

		// The field edits the same key whose default GmaPreferenceInitializer sets, so "Restore
		// Defaults" brings back DEF_CURRENT_GMA_VERSION.
		addField(new ComboFieldEditor2(IGmaPreferences.P_CURRENT_GMA_VERSION, "&Current GMA version:", (String[][]) ArrayUtils.toArray(entries, String[].class), getFieldEditorParent()));
	}

	/**
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init(final IWorkbench workbench) {
	}

	/**
	 * Set workbench help for the preference page.
	 * 
	 * @param parent
	 *            parent composite
	 * @return control
	 */
	@Override
	protected Control createContents(final Composite parent) {
		// Help is attached to the parent before the superclass builds the field editors into it.
		final IWorkbenchHelpSystem helpSystem = UiPlugin.getDefault().getWorkbench().getHelpSystem();
		helpSystem.setHelp(parent, IIngedevGmaWizardsHelpContextIds.GMA_PREFERENCES);
		return super.createContents(parent);
	}
}
