/*
 * Edits the download settings kept in UiPlugin's preference store: connection type, COM port,
 * Ethernet TCP port, download protocol, three boolean options and the Terminal Workshop directory.
 * Most editors sit in nested composites under mainComp, which lives on the single field editor
 * parent. Changing the connection type combo, or restoring defaults, runs updateSelection, which
 * enables either the RS232 controls or the Ethernet port. The enabled state at creation is taken
 * from the stored preference, read through the Platform preferences service.
 */
package com.alnolix.ingedev.download.ui.preferences;

import com.alnolix.ingedev.download.ui.UiPlugin;
import com.alnolix.ingedev.generic.core.utils.SerialPorts;
import com.alnolix.ingedev.generic.ui.preferences.ComboFieldEditor2;
import com.alnolix.ingedev.ui.IIngedevUIHelpContextIds;

import java.util.Collection;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.DirectoryFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IntegerFieldEditor;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class DownloadPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage,
		IDownloadPreferences {

	private RadioGroupFieldEditor m_downloadProtocol;
	private ComboFieldEditor2 m_connectionType;
	private ComboFieldEditor2 m_comPort;
	private IntegerFieldEditor m_defaultEthPort;
	private Group m_groupRs232;
	private Group m_groupEth;
	private Composite mainComp;

	/**
	 * LaunchTerminalWorkshopAction opens the preference dialog with this id and also limits the
	 * dialog's page list to it.
	 */
	public static String PREF_PAGE_ID = "com.alnolix.ingedev.download.ui.preferences.DownloadPreferencePage";

	public DownloadPreferencePage() {
		// GRID: every getFieldEditorParent() call gives the same parent, on which mainComp and the
		// three-column layout of adjustGridLayout rely (FLAT gives a new, unlaid-out one each time).
		super(FieldEditorPreferencePage.GRID);
		setPreferenceStore(UiPlugin.getDefault().getPreferenceStore());
	}

	@Override
	public Control createContents(Composite parent) {
		UiPlugin.getDefault()
				.getWorkbench()
				.getHelpSystem()
				.setHelp(parent, IIngedevUIHelpContextIds.DOWNLOAD_PREFERENCES);

		return super.createContents(parent);
	}

	/**
	 * Forces three columns on the shared parent so the span-3 layout data fits, and so
	 * DirectoryFieldEditor, which needs a label, a text field and a browse button, lines up.
	 */
	@Override
	protected void adjustGridLayout() {
		super.adjustGridLayout();
		((GridLayout) getFieldEditorParent().getLayout()).numColumns = 3;
	}

	@Override
	public void createFieldEditors() {
		// Each pair is a label followed by the stored value; the stored "RS232" or "Ethernet" is
		// what the download action and updateSelection compare against.
		String[][] connectionTypes = new String[][] { { "RS232", "RS232" }, { "Ethernet", "Ethernet" } };

		GridLayout mainLayout = new GridLayout();
		mainLayout.numColumns = 3;

		GridData mainGddata = new GridData(GridData.FILL_HORIZONTAL);
		mainGddata.horizontalSpan = 3;

		GridLayout subLayout1 = new GridLayout();
		subLayout1.numColumns = 2;

		GridData subGddata1 = new GridData(GridData.FILL_HORIZONTAL);
		subGddata1.horizontalSpan = 3;

		GridLayout subLayout2 = new GridLayout();
		subLayout2.numColumns = 2;

		GridData subGddata2 = new GridData(GridData.FILL_HORIZONTAL);
		subGddata2.horizontalSpan = 2;
		subGddata2.heightHint = 45;

		mainComp = new Composite(getFieldEditorParent(), SWT.NONE);
		mainComp.setLayout(mainLayout);
		mainComp.setLayoutData(mainGddata);

		Composite grpConType = new Composite(mainComp, SWT.NONE);
		grpConType.setLayout(subLayout1);
		grpConType.setLayoutData(subGddata1);

		m_connectionType = new ComboFieldEditor2(P_DOWNLOAD_MODE, "Connection type:", connectionTypes, grpConType, true);
		// Enabling is toggled as soon as the combo changes, before anything is stored.
		m_connectionType.getComboBoxControl(getFieldEditorParent()).addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				updateSelection();
			}

		});

		addField(m_connectionType);

		m_groupRs232 = new Group(mainComp, SWT.NONE);
		m_groupRs232.setText("RS232");
		m_groupRs232.setLayout(subLayout2);
		m_groupRs232.setLayoutData(subGddata2);

		// Each port name serves as both label and stored value; for example, ports COM1 and COM3
		// give {{COM1,COM1},{COM3,COM3}}. With no ports found the combo is empty.
		Collection<String> comPorts = SerialPorts.getAvailableSerialPorts();
		String[][] comPortTable = new String[comPorts.size()][2];

		int i = 0;
		for (String comPort : comPorts) {
			comPortTable[i][0] = comPort;
			comPortTable[i][1] = comPort;
			i++;
		}
		m_comPort = new ComboFieldEditor2(P_DOWNLOAD_COM_PORT, "&PC COM port:", comPortTable, m_groupRs232);

		addField(m_comPort);

		m_groupEth = new Group(mainComp, SWT.NONE);
		m_groupEth.setText("Ethernet");
		m_groupEth.setLayout(subLayout2);
		m_groupEth.setLayoutData(subGddata2);

		m_defaultEthPort = new IntegerFieldEditor(P_DOWNLOAD_ETH_PORT, "TCP po&rt used for the download:",
				m_groupEth);
		// Five characters hold the largest port, 65535. The range check rejects larger or negative
		// values, and an empty field is refused.
		m_defaultEthPort.setTextLimit(5);
		m_defaultEthPort.setValidRange(0, 65535);
		m_defaultEthPort.setErrorMessage("Value must be an integer in range 0 to 65535");
		m_defaultEthPort.setEmptyStringAllowed(false);

		addField(m_defaultEthPort);

		// Stores "LDM" or "APW", with one radio per row; DEF_DOWNLOAD_PROTOCOL is "LDM". The group
		// is enabled only for the RS232 connection type.
		m_downloadProtocol = new RadioGroupFieldEditor(P_DOWNLOAD_PROTOCOL, "Download through", 1, new String[][] {
				{ "SSA (available only for RS232 connection type)", "LDM" },
				{ "GMA or Maintenance application", "APW" } }, mainComp, true);

		addField(m_downloadProtocol);

		GridLayout subLayout3 = new GridLayout();
		GridData subGddata3 = new GridData(GridData.FILL_HORIZONTAL);

		// A three-column row that holds the three checkboxes below.
		Composite subComp5 = new Composite(mainComp, SWT.NONE);
		subLayout3.numColumns = 3;
		subGddata3.horizontalSpan = 3;
		subGddata3.heightHint = 70;
		subComp5.setLayout(subLayout3);
		subComp5.setLayoutData(subGddata3);

		addField(new BooleanFieldEditor(IDownloadPreferences.P_BUILD_BEFORE_DOWNLOAD, "&Build before download",
				subComp5));
		addField(new BooleanFieldEditor(IDownloadPreferences.P_CLEAR_DFS,
				"&Clear application DFS when downloading", subComp5));
		addField(new BooleanFieldEditor(IDownloadPreferences.P_DEACTIVATE_LDBG,
				"&Deactivate LDbg before download", subComp5));
		// Placed directly on the field editor parent, not inside mainComp, so it uses the three
		// columns set in adjustGridLayout.
		addField(new DirectoryFieldEditor(IDownloadPreferences.P_TERMINAL_WORKSHOP_PATH,
				"&Terminal Workshop Path:", getFieldEditorParent()));

		// The field editors are loaded from the store only after createFieldEditors returns, so
		// the initial enabling must come from the stored preference and not from the combo.
		String downloadMode = Platform.getPreferencesService().getString(UiPlugin.getPluginID(), P_DOWNLOAD_MODE,
				DEF_DEFAULT_CONNECTION_TYPE, null);

		if (downloadMode.equals("Ethernet")) {
			m_groupRs232.setEnabled(false);
			m_comPort.setEnabled(false, m_groupRs232);
			m_comPort.getComboBoxControl(mainComp).setEnabled(false);
			m_groupEth.setEnabled(true);
			m_defaultEthPort.setEnabled(true, m_groupEth);
			m_downloadProtocol.setEnabled(false, mainComp);

		} else {
			m_groupRs232.setEnabled(true);
			m_comPort.setEnabled(true, m_groupRs232);
			m_comPort.getComboBoxControl(mainComp).setEnabled(true);
			m_defaultEthPort.setEnabled(false, m_groupEth);
			m_groupEth.setEnabled(false);
			m_downloadProtocol.setEnabled(true, mainComp);
		}

	}

	@Override
	public void init(IWorkbench workbench) {

	}

	@Override
	protected void performDefaults() {
		super.performDefaults();
		// super resets every editor to its default, which can change the combo, so the group
		// enabling is recomputed from the combo afterwards.
		updateSelection();
	}

	private void updateSelection() {
		// Reads the item the combo currently shows, not the stored value, so an unsaved choice
		// already counts.
		String connectionType = m_connectionType.getComboBoxControl(getFieldEditorParent()).getItem(
				m_connectionType.getComboBoxControl(getFieldEditorParent()).getSelectionIndex());

		// Ethernet enables only the TCP port group and disables the protocol radios. Any other
		// item enables the COM port and the protocol radios and disables the TCP port.
		if (connectionType.equals("Ethernet")) {
			m_groupRs232.setEnabled(false);
			m_comPort.setEnabled(false, m_groupRs232);
			m_comPort.getComboBoxControl(mainComp).setEnabled(false);
			m_groupEth.setEnabled(true);
			m_defaultEthPort.setEnabled(true, m_groupEth);
			m_downloadProtocol.setEnabled(false, mainComp);

		} else {
			m_groupRs232.setEnabled(true);
			m_comPort.setEnabled(true, m_groupRs232);
			m_comPort.getComboBoxControl(mainComp).setEnabled(true);
			m_defaultEthPort.setEnabled(false, m_groupEth);
			m_groupEth.setEnabled(false);
			m_downloadProtocol.setEnabled(true, mainComp);
		}

	}

}
