/*
 * Preference page for build settings, kept in the instance-scope store under the core plugin's ID.
 * createFieldEditors adds a directory field for Arm Sdt binaries, a second directory field for Arm
 * Rvds only when extended capabilities are on, two range-checked integers and a verbose flag. The
 * two setEmpty…Allowed methods change whether an empty directory is accepted and then recheck the
 * page.
 */
package com.alnolix.ingedev.generic.ui.preferences;

import com.alnolix.ingedev.generic.core.GenericCorePlugin;
import com.alnolix.ingedev.generic.internal.ui.GenericUIPlugin;
import com.alnolix.ingedev.generic.ui.IGenericUIHelpContextIds;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IntegerFieldEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

/**
 * BuildPreferencePage
 *
 */
public class BuildPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage
{
	public static String PREF_PAGE_ID = "com.alnolix.ingedev.generic.ui.preferences.BuildPreferencePage";

	private DirectoryFieldEditor2 armSdtBinDirField;
	private DirectoryFieldEditor2 armRvdsBinDirField;

	/**
	 * BuildPreferencePage
	 */
	public BuildPreferencePage()
	{
		// GRID makes the field editors share one column grid, so the labels and text boxes line
		// up.
		super(GRID);
		// Keys such as maxCmdLineSize are read and written under the core plugin's ID, not the UI
		// plugin's.
		setPreferenceStore(new ScopedPreferenceStore(new InstanceScope(), GenericCorePlugin.getPluginID()));
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.preference.PreferencePage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createContents(final Composite parent)
	{
		// Registers the build help context on the parent before super.createContents builds the
		// field editors.
		GenericUIPlugin.getDefault().getWorkbench().getHelpSystem()
		.setHelp(parent, IGenericUIHelpContextIds.BUILD_PREFERENCES);

		return super.createContents(parent);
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
	 * @see org.eclipse.jface.preference.FieldEditorPreferencePage#createFieldEditors()
	 */
	@Override
	public void createFieldEditors()
	{
		addField(armSdtBinDirField = new DirectoryFieldEditor2("armSdtToolsDir",
				"Arm Sdt toolchain binaries directory: ", getFieldEditorParent()));

		// armRvdsBinDirField is assigned only on this branch, so setEmptyArmRvdsDirAllowed needs
		// extended capabilities to have been on when the editors were created.
		if (GenericCorePlugin.getExtendedCapabilities())
		{
			addField(armRvdsBinDirField = new DirectoryFieldEditor2("armRvdsToolsDir",
					"Arm Rvds toolchain binaries directory: ", getFieldEditorParent()));
		}

		IntegerFieldEditor maxCmdLineSizeField = new IntegerFieldEditor("maxCmdLineSize",
				"Max. command line size (used in generated makefiles):", getFieldEditorParent());
		// The message repeats the bounds passed to setValidRange just below, so the two must be
		// changed together.
		maxCmdLineSizeField.setErrorMessage("Max. command line size value must be an integer between "
							+ 1024 + " and " + Integer.MAX_VALUE);
		// An entry below 1024, such as 512, or text that is not an integer makes the field
		// invalid, and the page then shows the message above.
		maxCmdLineSizeField.setValidRange(1024, Integer.MAX_VALUE);
		addField(maxCmdLineSizeField);

		IntegerFieldEditor maxErrorNbField = new IntegerFieldEditor("maxErrorNumber",
				"Max. number of errors before the build process is aborted:",
							getFieldEditorParent());
		maxErrorNbField.setErrorMessage("Max. number of errors value must be an integer between "
							+ 1 + " and " + Integer.MAX_VALUE);
		// The lower bound of 1 rules out 0 and negative limits.
		maxErrorNbField.setValidRange(1, Integer.MAX_VALUE);
		addField(maxErrorNbField);

		BooleanFieldEditor makefileCmdEchoField = new BooleanFieldEditor(
				"makefileCmdEcho", "Verbose mode when building",
							getFieldEditorParent());
		addField(makefileCmdEchoField);
	}

	/**
	 * setEmptyArmSdtDirAllowed
	 *
	 * @param allowed
	 */
	public void setEmptyArmSdtDirAllowed(final boolean allowed)
	{
		// DirectoryFieldEditor2 revalidates the field itself when this flag changes.
		armSdtBinDirField.setEmptyStringAllowed(allowed);
		// checkState rereads the validity of every field, so the page's valid state follows the
		// new empty-string rule at once.
		checkState();
	}

	/**
	 * setEmptyArmRvdsDirAllowed
	 *
	 * @param allowed
	 */
	public void setEmptyArmRvdsDirAllowed(final boolean allowed)
	{
		armRvdsBinDirField.setEmptyStringAllowed(allowed);
		// Like setEmptyArmSdtDirAllowed, this recomputes page validity after the field's rule
		// changes.
		checkState();
	}

}
