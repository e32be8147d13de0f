/*
 * A grid-layout preference page that edits the three download settings in the download UI plugin's
 * preference store. It uses three field editors: a directory editor for the LLT path, an integer
 * editor for the preferred COM port and a checkbox for building before download. They use the keys
 * from IDownloadPreferences, the same keys DownloadInitializer gives default values.
 * FieldEditorPreferencePage loads each added editor from the store and writes it back when the
 * page is applied.
 */
package com.alnolix.ingedev.telium.download.ui.preferences;

import com.alnolix.ingedev.generic.ui.preferences.DirectoryFieldEditor2;
import com.alnolix.ingedev.generic.ui.preferences.IntegerFieldEditor2;
import com.alnolix.ingedev.telium.download.ui.TeliumDownloadUiPlugin;
import com.alnolix.ingedev.telium.ui.ITeliumUIHelpContextIds;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class DownloadPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {
	
	/**
	 * This is the identifier other code can use to refer to or open this page.
	 */
	public static String PREF_PAGE_ID = "com.alnolix.ingedev.telium.download.ui.preferences.DownloadPreferencePage";
	private DirectoryFieldEditor2 dirLLTField;
	

	public DownloadPreferencePage() {
		
		// GRID lays each field editor out as one row with its label and controls in columns.
		super(GRID);
		// The store must be set before the field editors are created, because addField binds them
		// to it.
		setPreferenceStore(TeliumDownloadUiPlugin.getDefault().getPreferenceStore());
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init(IWorkbench workbench) {

	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.preference.PreferencePage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createContents(Composite parent) {
		
		// Attaching the help context to the parent composite ties context help to the whole page.
		TeliumDownloadUiPlugin.getDefault().getWorkbench().getHelpSystem().setHelp(parent, ITeliumUIHelpContextIds.TELIUM_DOWNLOAD_PREFERENCES);
		
		// The superclass builds the field editor area, which calls createFieldEditors.
		return super.createContents(parent);
	}
 
	/* (non-Javadoc)
	 * @see org.eclipse.jface.preference.FieldEditorPreferencePage#createFieldEditors()
	 */
	protected void createFieldEditors() {
		
        // add preference page controls
		
        dirLLTField = new DirectoryFieldEditor2(IDownloadPreferences.P_LLT_PATH, "LLT binary directory:",
                getFieldEditorParent());
        // Only editors passed to addField are loaded from and stored to the preference store.
        addField(dirLLTField);
        
        IntegerFieldEditor2 comNbField = new IntegerFieldEditor2(IDownloadPreferences.P_DOWNLOAD_COM_PORT, "Preferred COM port (if multiple terminals):",
                getFieldEditorParent());
        // The tooltip explains that this value only matters when more than one terminal is
        // connected.
        comNbField.setToolTipText("LLT automatically detects the COM port with a connected terminal.\r\n" +
        		"The preferred COM port number is only used in case there are several connected terminals.");
        addField(comNbField);
        
        BooleanFieldEditor bldb4dwnld = new BooleanFieldEditor(IDownloadPreferences.P_BUILD_BEFORE_DOWNLOAD, "Build before download", getFieldEditorParent());
        addField(bldb4dwnld);
	}
}
