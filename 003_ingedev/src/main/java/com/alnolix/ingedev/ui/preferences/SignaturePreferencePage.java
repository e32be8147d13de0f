package com.alnolix.ingedev.ui.preferences;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.generic.core.utils.SerialPorts;
import com.alnolix.ingedev.generic.ui.preferences.ComboFieldEditor2;
import com.alnolix.ingedev.generic.ui.preferences.DirectoryFieldEditor2;
import com.alnolix.ingedev.ui.IIngedevUIHelpContextIds;
import com.alnolix.ingedev.ui.UiPlugin;

import java.util.Collection;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

/**
 * This class represents a preference page that is contributed to the Preferences dialog. By
 * subclassing <samp>FieldEditorPreferencePage </samp>, we can use the field support built into
 * JFace that allows us to create a page that is small and knows how to save, restore and apply
 * itself.
 * <p>
 * This page is used to modify preferences only. They are stored in the instance scope preference
 * store of the core plug-in.
 */

public class SignaturePreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

	public static String PREF_PAGE_ID = "com.alnolix.ingedev.ui.preferences.SignaturePreferencePage"; //$NON-NLS-1$

	private DirectoryFieldEditor2 keyDirField;

	public SignaturePreferencePage() {
		super(FieldEditorPreferencePage.GRID);
		// The values are read and written in the core plug-in's instance scope, not in this UI
		// plug-in's store. Code that reads the core plug-in's preferences therefore sees what this
		// page saves.
		setPreferenceStore(new ScopedPreferenceStore(new InstanceScope(), CorePlugin.getPluginID()));
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init(IWorkbench workbench) {
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.preference.FieldEditorPreferencePage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createContents(Composite parent) {
		// The help context is attached to the parent before super.createContents builds the field
		// editors in it.
		UiPlugin.getDefault().getWorkbench().getHelpSystem()
				.setHelp(parent, IIngedevUIHelpContextIds.SIGNATURE_PREFERENCES);
		return super.createContents(parent);
	}

	/**
	 * Creates the field editors. Field editors are abstractions of the common GUI blocks needed to
	 * manipulate various types of preferences. Each field editor knows how to save and restore
	 * itself.
	 */
	public void createFieldEditors() {
		final Collection<String> comPorts = SerialPorts.getAvailableSerialPorts();
		// Each combo entry is a label/value pair, and both hold the port name, so the stored
		// preference is the port name itself. With no ports found, the combo has no entries.
		final String[][] comPortTable = new String[comPorts.size()][2];
		int i = 0;
		for (final String comPort : comPorts) {
			comPortTable[i][0] = comPort;
			comPortTable[i][1] = comPort;
			i++;
		}
		final Composite signingBoxComPortComboComposite = getFieldEditorParent();
		final ComboFieldEditor2 signingBoxComPortField = new ComboFieldEditor2("signingBoxComPort", //$NON-NLS-1$
				"&PC COM port for signing box:", comPortTable, signingBoxComPortComboComposite);//$NON-NLS-1$
		addField(signingBoxComPortField);

		keyDirField = new DirectoryFieldEditor2("keyDir", "Signing key directory: ", //$NON-NLS-1$
				getFieldEditorParent());
		addField(keyDirField);
	}

	/**
	 * Set if an empty key directory is allowed for external signature.
	 * 
	 * @param b
	 *            the allow mode
	 */
	public void setEmptyKeyDirAllowed(final boolean b) {
		// keyDirField is only assigned in createFieldEditors, so this must not be called before
		// the page contents exist. checkState then re-validates at once, so the page's valid state
		// follows the new rule without waiting for an edit.
		keyDirField.setEmptyStringAllowed(b);
		checkState();
	}
}
