package com.alnolix.ingedev.telium.ui.preferences;

import com.alnolix.ingedev.generic.ui.preferences.DirectoryFieldEditor2;
import com.alnolix.ingedev.generic.ui.preferences.FileFieldEditor2;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.internal.ui.TeliumUIPlugin;
import com.alnolix.ingedev.telium.ui.ITeliumUIHelpContextIds;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IntegerFieldEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

/**
 * This class is used to display the Telium SAT preference page and its fields.
 */
public class TeliumSATPreferencePage extends FieldEditorPreferencePage
		implements IWorkbenchPreferencePage {

	public static String PREF_PAGE_ID = "com.alnolix.ingedev.ui.telium.preferences.TeliumSATPreferencePage"; //$NON-NLS-1$

	/**
	 * File extension to be used with {@link #satApplicationOrDllCertificatePathField}.
	 */
	private String[] satCerticateExtensions = { "*.c13" }; //$NON-NLS-1$

	/**
	 * Field containing the full pathname of the SAT certificate file.
	 */
	private FileFieldEditor2 satApplicationOrDllCertificatePathField;

	/**
	 * Field containing the SAT path name.
	 */
	private DirectoryFieldEditor2 satPathField;

	Text passwordText;

	/**
	 * Constructor
	 */
	public TeliumSATPreferencePage() {
		// FLAT puts all field editors into one shared grid instead of separate groups.
		super(FLAT);
		// This must run before the page controls are created, or it has no effect on the button
		// bar.
		this.noDefaultAndApplyButton();
		// Values are stored in the instance scope under the core plugin's ID, not this UI
		// plugin's, so core code reading that node sees them.
		setPreferenceStore(new ScopedPreferenceStore(InstanceScope.INSTANCE,
				TeliumCorePlugin.getPluginID()));
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init(IWorkbench workbench) {
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * org.eclipse.jface.preference.FieldEditorPreferencePage#createContents(org
	 * .eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createContents(Composite parent) {
		// This page uses the same help context as the SST signature page.
		TeliumUIPlugin.getDefault().getWorkbench().getHelpSystem().setHelp(
				parent, ITeliumUIHelpContextIds.TELIUM_SIGNATURE_PREFERENCES);
		return super.createContents(parent);
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * org.eclipse.jface.preference.FieldEditorPreferencePage#createFieldEditors
	 * ()
	 */
	public void createFieldEditors() {

		// SAT installation path
		satPathField = new DirectoryFieldEditor2(
				"satToolPath", //$NON-NLS-1$
				"Tool installation path: ", getFieldEditorParent()); //$NON-NLS-1$
		addField(satPathField);

		// Add the SAT certificate file path field to the preferences page
		satApplicationOrDllCertificatePathField = new FileFieldEditor2(
				"ApplicationOrDllSatCertificatePath", //$NON-NLS-1$
				"Application/DLL signature certificate path: ", //$NON-NLS-1$
				getFieldEditorParent());
		// The "*.c13" pattern filters the browse dialog. The key differs from the SST certificate
		// key because both pages write into the same preference node.
		satApplicationOrDllCertificatePathField
				.setFileExtensions(satCerticateExtensions);
		addField(satApplicationOrDllCertificatePathField);

		// Add the terminal tool COM port number
		IntegerFieldEditor satTerminalComPortField = new IntegerFieldEditor(
				"satTerminalToolComPort", //$NON-NLS-1$
				"Terminal tool COM port number: ", getFieldEditorParent()); //$NON-NLS-1$
		// IntegerFieldEditor accepts only whole numbers, by default from 0 to Integer.MAX_VALUE.
		// Any other input marks the page invalid.
		addField(satTerminalComPortField);
	}
}
