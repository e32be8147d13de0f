package com.alnolix.ingedev.telium.ui.preferences;

import com.alnolix.ingedev.generic.ui.preferences.ComboFieldEditor2;
import com.alnolix.ingedev.generic.ui.preferences.DirectoryFieldEditor2;
import com.alnolix.ingedev.generic.ui.preferences.FileFieldEditor2;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.utils.TeliumSmartCardReaders;
import com.alnolix.ingedev.telium.internal.ui.TeliumUIPlugin;
import com.alnolix.ingedev.telium.ui.ITeliumUIHelpContextIds;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

/**
 * This class is used to display the Telium SST preference page and its fields.
 */
public class TeliumSSTPreferencePage extends FieldEditorPreferencePage
		implements IWorkbenchPreferencePage {

	public static String PREF_PAGE_ID = "com.alnolix.ingedev.ui.telium.preferences.TeliumSSTPreferencePage"; //$NON-NLS-1$

	/**
	 * File extension to be used with
	 * {@link #sstApplicationOrDllCertificatePathField}.
	 */
	private String[] sstCerticateExtensions = { "*.v03" }; //$NON-NLS-1$

	/**
	 * Choice box of the smart card reader name.
	 */
	private ComboFieldEditor2 smartCardReaderNamesField;

	/**
	 * Field containing the full pathname of the SST certificate file.
	 */
	private FileFieldEditor2 sstApplicationOrDllCertificatePathField;

	/**
	 * Field containing the SST path name.
	 */
	private DirectoryFieldEditor2 sstPathField;

	Text passwordText;

	/**
	 * Constructor
	 */
	public TeliumSSTPreferencePage() {
		// FLAT puts all field editors into one shared grid.
		super(FLAT);
		// This must run before the page controls are created to remove the Restore Defaults and
		// Apply buttons.
		this.noDefaultAndApplyButton();
		// This is the same node the SAT page writes to, so keys on both pages must stay distinct.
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
	 * @see org.eclipse.jface.preference.FieldEditorPreferencePage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createContents(Composite parent) {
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
		// SST installation path
		sstPathField = new DirectoryFieldEditor2(
				"sstToolPath", //$NON-NLS-1$
				"Tool installation path: ", getFieldEditorParent()); //$NON-NLS-1$
		addField(sstPathField);

		// Add the SST certificate file path field to the preferences page
		sstApplicationOrDllCertificatePathField = new FileFieldEditor2(
				"applicationOrDllCertificatePath", //$NON-NLS-1$
				"Application/DLL signature certificate path: ", //$NON-NLS-1$
				getFieldEditorParent());
		sstApplicationOrDllCertificatePathField
				.setFileExtensions(sstCerticateExtensions);
		addField(sstApplicationOrDllCertificatePathField);

		// Add the smart card reader drop down list to the preferences page.
		smartCardReaderNamesField = new ComboFieldEditor2(
				"smartCardReaderName", //$NON-NLS-1$
				"Signature card reader name:", //$NON-NLS-1$
				TeliumSmartCardReaders.getAvailableSmartCardReaders(),
				getFieldEditorParent());
		// If no reader is shown yet, select the stored reader name if it is
		// available, otherwise select and store the first entry of the combo box
		if (smartCardReaderNamesField.getComboBoxControl(getFieldEditorParent())
				.getText().equals("")) //$NON-NLS-1$
		{
			// Get the name that may have been defined by the platform
			String readerName = Platform.getPreferencesService().getString(
					TeliumCorePlugin.getPluginID(),
					"smartCardReaderName", //$NON-NLS-1$
					"", null); //$NON-NLS-1$

			// Search for the reader name among the found card names
			boolean isCardReaderFound = false;
			// readerName comes from the preferences service, which searches every scope, so a
			// value set in the default scope also counts. The match is exact and case-sensitive,
			// and the first equal item wins.
			for (int i = 0; i < smartCardReaderNamesField
					.getComboBoxControl(getFieldEditorParent()).getItemCount(); i++) {
				if (smartCardReaderNamesField
						.getComboBoxControl(getFieldEditorParent()).getItem(i)
						.equals(readerName)) {
					smartCardReaderNamesField
							.getComboBoxControl(getFieldEditorParent()).select(
									i);
					isCardReaderFound = true;
					break;
				}
			}

			// getItem(0) needs the reader list to hold at least one entry.
			if (!isCardReaderFound) {
				smartCardReaderNamesField.getComboBoxControl(
						getFieldEditorParent()).select(0);
				String defaultValue = smartCardReaderNamesField
						.getComboBoxControl(getFieldEditorParent()).getItem(0);
				IEclipsePreferences node = InstanceScope.INSTANCE
						.getNode(TeliumCorePlugin.getPluginID());
				// The first reader is written to the instance scope as the stored value, so later
				// reads of "smartCardReaderName" return it.
				node.put(
						"smartCardReaderName", //$NON-NLS-1$
						defaultValue);
			}
		}
		// Field editors load their stored values only after createFieldEditors returns, so this
		// editor shows the fallback written above.
		addField(smartCardReaderNamesField);
	}
}
