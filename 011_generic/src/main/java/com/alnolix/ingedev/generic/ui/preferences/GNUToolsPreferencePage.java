/*
 * Preference page for the GNU build and debug tools, stored in the core plugin's instance scope. A
 * checkbox selects the bundled Cygwin DLLs, and a directory field for another DLL path is enabled
 * only while that checkbox is cleared. The enabled state is kept in sync in three places: it is
 * set when the editors are created, a selection listener updates it on each click, and
 * performDefaults updates it after a reset.
 */
package com.alnolix.ingedev.generic.ui.preferences;

import com.alnolix.ingedev.generic.core.GenericCorePlugin;
import com.alnolix.ingedev.generic.internal.ui.GenericUIPlugin;
import com.alnolix.ingedev.generic.ui.IGenericUIHelpContextIds;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

/**
 * GNUToolsPreferencePage
 *
 */
public class GNUToolsPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage
{

	/**
	 * Checkbox whose button gets the selection listener that drives cygwinDllPath's enabled state.
	 */
	private BooleanFieldEditor2 useIngeDevCygwinDllsButton;

	/**
	 * Cygwin DLL directory that the user may edit only when the bundled DLLs are not used.
	 */
	private DirectoryFieldEditor2 cygwinDllPath;

	/**
	 * GNUToolsPreferencePage
	 */
	public GNUToolsPreferencePage()
	{
		super(GRID);
		setPreferenceStore(new ScopedPreferenceStore(new InstanceScope(), GenericCorePlugin.getPluginID()));
		setDescription("These settings apply to the GNU tools for build and debug delivered with IngeDev (GCC and GDB).");
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	@Override
	public void init(final IWorkbench workbench)
	{
		// Nothing to do
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.preference.PreferencePage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createContents(final Composite parent)
	{
		GenericUIPlugin.getDefault().getWorkbench().getHelpSystem()
		.setHelp(parent, IGenericUIHelpContextIds.GNU_TOOLS_PREFERENCES);
		
		return super.createContents(parent);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.preference.FieldEditorPreferencePage#createFieldEditors()
	 */
	@Override
	protected void createFieldEditors()
	{
		addField(useIngeDevCygwinDllsButton = new BooleanFieldEditor2("useIngedevCygwinDlls",
				"Use Cygwin DLLs delivered with IngeDev (recommended)",
				getFieldEditorParent()));

		// JFace loads stored values into the field editors only after createFieldEditors returns,
		// so the initial enabled state comes straight from the preference service, with a default
		// of true. The empty path is refused only while the field is enabled, because
		// DirectoryFieldEditor2 reports a disabled field as valid.
		addField(cygwinDllPath = new DirectoryFieldEditor2("cygwinDllsPath", "Path to Cygwin DLLs:",
				getFieldEditorParent()));
		// Initialize the path field according to the current state of the "Cygwin DLLs path" selection
		cygwinDllPath.setEnabled(!Platform.getPreferencesService().getBoolean(GenericCorePlugin.getPluginID(),
				"useIngedevCygwinDlls", true, null));
		// An empty path is not allowed
		cygwinDllPath.setEmptyStringAllowed(false);

		// Listens on the checkbox's SWT button so that each user click turns the path field on or
		// off.
		useIngeDevCygwinDllsButton.getControl().addSelectionListener(new SelectionAdapter()
		{
			/* (non-Javadoc)
			 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			@Override
			public void widgetSelected(final SelectionEvent e)
			{
				updateSelection();
			}
		});
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.preference.PreferencePage#performDefaults()
	 */
	@Override
	protected void performDefaults()
	{
		// The superclass reloads the checkbox default by code, which sends no selection event, so
		// the path field's enabled state has to be recomputed by hand.
		super.performDefaults();

		updateSelection();
	}

	/**
	 * updateSelection
	 */
	private void updateSelection()
	{
		// Checked means the path field is disabled. DirectoryFieldEditor2.setEnabled then calls
		// valueChanged, so the path's validity and error message are recomputed too.
		cygwinDllPath.setEnabled(!useIngeDevCygwinDllsButton.getBooleanValue());
	}

}
