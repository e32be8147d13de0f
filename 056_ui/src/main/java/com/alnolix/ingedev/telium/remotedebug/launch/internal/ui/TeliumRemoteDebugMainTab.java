/*
 * Builds the Main tab of a remote debug launch configuration for Telium projects and keeps it in
 * step with the stored configuration. The tab lays out the project, the connection type
 * (Serial/USB or Ethernet) with its settings, the load and stop-at-main options and the GDB
 * options. initializeFrom copies launch attributes into the widgets, and performApply writes the
 * widgets back. Every edit calls updateLaunchConfigurationDialog so the dialog re-runs isValid.
 * The fields connectionType and ethProtocol hold the chosen radio option as a string and are
 * shared by the listeners, enableDisableFields, isValid and performApply. setDefaults seeds new
 * configurations from workspace preferences and from the project found by getContext.
 */
package com.alnolix.ingedev.telium.remotedebug.launch.internal.ui;

import com.alnolix.ingedev.generic.core.utils.IntegerUtils;
import com.alnolix.ingedev.generic.core.utils.StringUtils;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.generic.ui.GenericResourceUtils;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.utils.TeliumResourceUtils;
import com.alnolix.ingedev.telium.remotedebug.core.ITeliumRemoteDebugConstants;
import com.alnolix.ingedev.telium.remotedebug.core.TeliumRemoteDebugPlugin;
import com.alnolix.ingedev.telium.remotedebug.launch.ui.TeliumRemoteDebugLaunchUIPlugin;
import com.alnolix.ingedev.telium.remotedebug.ui.preferences.TeliumRemoteDebugPreferencePage;

import java.io.File;
import java.text.MessageFormat;
import java.text.ParseException;
import java.util.HashSet;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Main launch configuration tab.
 */
public class TeliumRemoteDebugMainTab extends AbstractLaunchConfigurationTab {
	
	// Project UI widgets
	protected Text fProjText;
	protected Button fProjButton;
	
	// GDB command file UI widgets
	protected Text fGDBInitText;
	
	// Main tab widgets
	protected Button fDownloadBinButton;
	protected Button fStopAtMainButton;		// 在main函数停止
	protected Button fDisableBreakpointOnStackOverflowButton;
	/**
	 * Shown inverted against its stored attribute. initializeFrom checks it when
	 * ENABLE_VARIABLE_BOOKKEEPING is false, and performApply stores the negation, so a checked box
	 * saves false.
	 */
	protected Button fTrackVarsButton;
	
    protected Button fRS232ConnectionButton; // RS232连接按钮
    protected Button fEthConnectionButton; // 以太网连接按钮
    /**
     * Holds "RS232" or "Ethernet", set by the two connection radios and by initializeFrom. It is
     * null until one of these runs, and enableDisableFields, isValid and performApply all call
     * equals on it, so they rely on that order.
     */
    String connectionType;   // 连接类型
    
    protected Group rs232SettingsGroup;  // RS232的设置
    
    protected Label fComPortLabel;
    protected Button fDefaultComPortButton;
    /**
     * Read-only; initializeFrom fills it from the defaultCOMPort workspace preference. Its text is
     * never written to the configuration; only the use-default flag is.
     */
    protected Text fDefaultComPortText;
    protected Button fOtherComPortButton;
    protected Text fOtherComPortText;
    protected Group ethernetSettingsGroup;	// 以太网的设置
    protected Label fEthProtocolLabel;
    protected Button fUDPEthProtocolButton;  // 以太网的UDP协议
    protected Button fTCPEthProtocolButton;  // 以太网的TCP协议
    
    /**
     * Holds "UDP" or "TCP". Unlike connectionType it changes no enablement; performApply only
     * stores it.
     */
    protected String ethProtocol;
    
    protected Label fEthIpAddressLabel;
    protected Button fDefaultEthIpAddressButton;
    /**
     * Four read-only octet boxes that display the ethernetIpAddress preference, split at its dots
     * by initializeFrom.
     */
    protected Text fDefaultEthIpAddressText1;
    protected Text fDefaultEthIpAddressText2;
    protected Text fDefaultEthIpAddressText3;
    protected Text fDefaultEthIpAddressText4;
    protected Button fOtherEthIpAddressButton;
    /**
     * Editable octet boxes. performApply joins their trimmed text with dots into one attribute,
     * and isValid checks each one for 0 to 255 when Other is selected.
     */
    protected Text fOtherEthIpAddressText1;
    protected Text fOtherEthIpAddressText2;
    protected Text fOtherEthIpAddressText3;
    protected Text fOtherEthIpAddressText4;
    protected Label fEthPortLabel;
    protected Button fDefaultEthPortButton;
    /**
     * Read-only view of the ethernetPort preference; only the use-default flag goes into the
     * configuration.
     */
    protected Text fDefaultEthPortText;
    protected Button fOtherEthPortButton;
    protected Text fOtherEthPortText;
    
    
    // GDB prompt dialog
    protected Button fGDBPromptButton;
    protected Button fVerboseModeButton;
    
	protected static final String EMPTY_STRING = ""; //$NON-NLS-1$
	
	public void createControl(Composite parent) {		
		// Scrolls vertically only. The content composite comp goes inside this container, and the
		// Activate listener built near the end moves the view so that an activated child is
		// visible.
		ScrolledComposite scrollContainer = new ScrolledComposite( 
				parent,
				 SWT.V_SCROLL);
		scrollContainer.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		Composite comp = new Composite(scrollContainer,SWT.NONE);
		scrollContainer.setContent(comp);
       GridLayout topLayout = new GridLayout();
		comp.setLayout(topLayout);		
          
		Composite subComp;
		// Three columns: the label, the project text field and the Browse button.
		subComp = DialogUtils.createDefaultComposite(comp, 3);
       
		// Project specification		 
		Label label = new Label(subComp, SWT.NONE);
		label.setText("&Project:");	//$NON-NLS-1$
       
		fProjText = new Text(subComp, SWT.SINGLE | SWT.BORDER);
		fProjText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Each keystroke asks the dialog to refresh, which re-runs isValid on the new project
		// name.
		fProjText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent evt) {
				updateLaunchConfigurationDialog();
			}
		});
		
		fProjButton = createPushButton(subComp, "&Browse...", null); //$NON-NLS-1$
		fProjButton.setLayoutData(new GridData());
		// The chooser runs first so that the refresh sees the name it placed in fProjText.
		fProjButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent evt) {
				handleProjectButtonSelected();
				updateLaunchConfigurationDialog();
			}
		});

		// Connection type
		Composite connectionTypeMainComp = new Composite(comp, SWT.NONE);
		connectionTypeMainComp.setLayout(new GridLayout(2, false));     // 2列，不相等宽度
		connectionTypeMainComp.setFont(parent.getFont());   //继承预设的字体
		connectionTypeMainComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));  
		
		Composite connectionTypeLabelComp = new Composite(connectionTypeMainComp, SWT.NONE);
		connectionTypeLabelComp.setLayout(new GridLayout(1, false));
		// A fixed 180 by 20 cell holds each left-hand label, here and in every settings row, so
		// the label column lines up across the connection row and both settings groups.
		connectionTypeLabelComp.setLayoutData(new GridData(180, 20));
		Label fConnectionTypeLabel = new Label(connectionTypeLabelComp,
				SWT.NONE);
		fConnectionTypeLabel.setText("Connection type:");

		Composite connectionTypeComp = new Composite(connectionTypeMainComp,
				SWT.NONE);
		connectionTypeComp.setLayout(new GridLayout(2, false));
		connectionTypeComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// Serial/USB
		fRS232ConnectionButton = createRadioButton(connectionTypeComp,
				"Serial/USB");
		fRS232ConnectionButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING)); 
		// Records the choice before calling enableDisableFields, which reads connectionType to
		// grey out the Ethernet group. The refresh then re-runs isValid for the new type.
		fRS232ConnectionButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				connectionType = "RS232";
				enableDisableFields();
				updateLaunchConfigurationDialog();
			}
		});

		// Ethernet
		fEthConnectionButton = createRadioButton(connectionTypeComp,
				"Ethernet");
		fEthConnectionButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));  
		// Same order as the Serial/USB radio: set the field, update enablement, then refresh.
		fEthConnectionButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				connectionType = "Ethernet";
				enableDisableFields();  //启用和非启用composite
				updateLaunchConfigurationDialog();
			}
		});

		/**
		 * RS232 settings
		 */		
		rs232SettingsGroup = new Group(comp, SWT.NONE);
		rs232SettingsGroup.setLayout(new GridLayout(2, false));
		rs232SettingsGroup.setText(MessageFormat.format(
				"{0} settings", "Serial/USB"));
		rs232SettingsGroup.setFont(parent.getFont());
		rs232SettingsGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Composite comPortLabelComp = new Composite(rs232SettingsGroup,
				SWT.NONE);
		comPortLabelComp.setLayout(new GridLayout(1, false));
		comPortLabelComp.setLayoutData(new GridData(180, 20));
		fComPortLabel = new Label(comPortLabelComp, SWT.NONE);
		fComPortLabel.setText("COM Port (UNIX syntax):");

		Composite comPortComp = new Composite(rs232SettingsGroup, SWT.NONE);
		comPortComp.setLayout(new GridLayout(4, false));
		comPortComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		fDefaultComPortButton = createRadioButton(comPortComp,
				"Use default");
		
		fDefaultComPortButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		// Toggles only the two COM port text boxes; whether the group itself is enabled is left to
		// enableDisableFields.
		fDefaultComPortButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				fDefaultComPortText.setEnabled(fDefaultComPortButton
						.getSelection());
				fOtherComPortText
						.setEnabled(!fDefaultComPortButton.getSelection());
				updateLaunchConfigurationDialog();
			}
		});

		fDefaultComPortText = new Text(comPortComp, SWT.SINGLE | SWT.BORDER);
		fDefaultComPortText.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		// The default port comes from preferences, so the box is shown but cannot be edited.
		fDefaultComPortText.setEditable(false);

		fOtherComPortButton = createRadioButton(comPortComp,
				"Other");
		fOtherComPortButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));

		// SWT also sends a selection event to the radio that loses selection, so this listener and
		// the Use default listener both run and end with the same enabled state.
		fOtherComPortButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				fDefaultComPortText.setEnabled(!fOtherComPortButton
						.getSelection());
				fOtherComPortText.setEnabled(fOtherComPortButton.getSelection());
				updateLaunchConfigurationDialog();
			}
		});

		fOtherComPortText = new Text(comPortComp, SWT.SINGLE | SWT.BORDER);
		fOtherComPortText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		fOtherComPortText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent evt) {
				updateLaunchConfigurationDialog();
			}
		});

		/**
		 * Ethernet settings
		 */ 
		ethernetSettingsGroup = new Group(comp, SWT.NONE);
		ethernetSettingsGroup.setLayout(new GridLayout(2, false));
		ethernetSettingsGroup
				.setText(MessageFormat.format("{0} settings", "Ethernet"));
		ethernetSettingsGroup.setFont(parent.getFont());
		ethernetSettingsGroup
				.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Composite ethProtocolLabelComp = new Composite(ethernetSettingsGroup,
				SWT.NONE);
		ethProtocolLabelComp.setLayout(new GridLayout(1, false));
		ethProtocolLabelComp.setLayoutData(new GridData(180, 20));
		fEthProtocolLabel = new Label(ethProtocolLabelComp, SWT.NONE);
		fEthProtocolLabel.setText("Ethernet protocol:");

		Composite ethernetProtocolComp = new Composite(ethernetSettingsGroup,
				SWT.NONE);
		ethernetProtocolComp.setLayout(new GridLayout(2, false));
		ethernetProtocolComp.setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL));

		fUDPEthProtocolButton = createRadioButton(ethernetProtocolComp, "UDP");
		fUDPEthProtocolButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		// The protocol radios only record the choice in ethProtocol; they change no enablement.
		fUDPEthProtocolButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				ethProtocol = "UDP";
				updateLaunchConfigurationDialog();
			}
		});

		fTCPEthProtocolButton = createRadioButton(ethernetProtocolComp, "TCP");
		fTCPEthProtocolButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		fTCPEthProtocolButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				ethProtocol = "TCP";
				updateLaunchConfigurationDialog();
			}
		});

		Composite ethernetIpAddressLabelComp = new Composite(ethernetSettingsGroup,SWT.NONE);
		ethernetIpAddressLabelComp.setLayout(new GridLayout(1, false));
		ethernetIpAddressLabelComp.setLayoutData(new GridData(180, 20));
		fEthIpAddressLabel = new Label(ethernetIpAddressLabelComp, SWT.NONE);
		fEthIpAddressLabel.setText("Connected terminal IP address:");

		Composite ethernetIpAddressComp = new Composite(ethernetSettingsGroup,
				SWT.NONE);
		ethernetIpAddressComp.setLayout(new GridLayout(4, false));
		ethernetIpAddressComp.setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL));

		fDefaultEthIpAddressButton = createRadioButton(ethernetIpAddressComp,
				"Use default");
		fDefaultEthIpAddressButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		// Only the Other octet boxes are toggled here. The default boxes are toggled by the Other
		// radio's listener, which also fires when this radio takes the selection.
		fDefaultEthIpAddressButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				fOtherEthIpAddressText1.setEnabled(!fDefaultEthIpAddressButton
						.getSelection());
				fOtherEthIpAddressText2.setEnabled(!fDefaultEthIpAddressButton
						.getSelection());
				fOtherEthIpAddressText3.setEnabled(!fDefaultEthIpAddressButton
						.getSelection());
				fOtherEthIpAddressText4.setEnabled(!fDefaultEthIpAddressButton
						.getSelection());
				updateLaunchConfigurationDialog();
			}
		});

		// The RowLayout packs the four octet boxes and three dot labels 2 pixels apart. Each box
		// is 20 by 15 and takes at most 3 characters.
		Composite defaultIpAddrComp = new Composite(ethernetIpAddressComp,SWT.NONE);
		RowLayout defaultLayout = new RowLayout();
		defaultLayout.spacing = 2;
		defaultLayout.pack = true;
		defaultIpAddrComp.setLayout(defaultLayout);

		fDefaultEthIpAddressText1 = new Text(defaultIpAddrComp, SWT.RIGHT);
		fDefaultEthIpAddressText1.setTextLimit(3);
		fDefaultEthIpAddressText1.setLayoutData(new RowData(20, 15));
		fDefaultEthIpAddressText1.setEditable(false);

		new Label(defaultIpAddrComp, 1).setText(".");

		fDefaultEthIpAddressText2 = new Text(defaultIpAddrComp, SWT.RIGHT);
		fDefaultEthIpAddressText2.setTextLimit(3);
		fDefaultEthIpAddressText2.setLayoutData(new RowData(20, 15));
		fDefaultEthIpAddressText2.setEditable(false);

		new Label(defaultIpAddrComp, 1).setText(".");

		fDefaultEthIpAddressText3 = new Text(defaultIpAddrComp, SWT.RIGHT);
		fDefaultEthIpAddressText3.setTextLimit(3);
		fDefaultEthIpAddressText3.setLayoutData(new RowData(20, 15));
		fDefaultEthIpAddressText3.setEditable(false);

		new Label(defaultIpAddrComp, 1).setText(".");

		fDefaultEthIpAddressText4 = new Text(defaultIpAddrComp, SWT.RIGHT);
		fDefaultEthIpAddressText4.setTextLimit(3);
		fDefaultEthIpAddressText4.setLayoutData(new RowData(20, 15));
		fDefaultEthIpAddressText4.setEditable(false);

		/** 
		 * 使用自定义IP地址
		 */
		fOtherEthIpAddressButton = createRadioButton(ethernetIpAddressComp,
				"Other");
		fOtherEthIpAddressButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		fOtherEthIpAddressButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				fDefaultEthIpAddressText1.setEnabled(!fOtherEthIpAddressButton
						.getSelection());
				fDefaultEthIpAddressText2.setEnabled(!fOtherEthIpAddressButton
						.getSelection());
				fDefaultEthIpAddressText3.setEnabled(!fOtherEthIpAddressButton
						.getSelection());
				fDefaultEthIpAddressText4.setEnabled(!fOtherEthIpAddressButton
						.getSelection());
				updateLaunchConfigurationDialog();
			}
		});

		Composite otherIpAddrComp = new Composite(ethernetIpAddressComp,
				SWT.NONE);
		RowLayout otherLayout = new RowLayout();
		otherLayout.spacing = 2;
		otherLayout.pack = true;
		otherIpAddrComp.setLayout(otherLayout);

		fOtherEthIpAddressText1 = new Text(otherIpAddrComp, SWT.RIGHT);
		fOtherEthIpAddressText1.setTextLimit(3);
		fOtherEthIpAddressText1.setLayoutData(new RowData(20, 15));
		// Selecting the whole octet on focus lets typed digits replace it. Otherwise the
		// 3-character limit would block input into a box that already holds three digits.
		fOtherEthIpAddressText1.addFocusListener(new FocusListener() {

			public void focusGained(FocusEvent evt) {
				fOtherEthIpAddressText1.selectAll();
			}

			public void focusLost(FocusEvent evt) {
			}
		});
		// Every keystroke refreshes, so isValid reports an empty or out-of-range octet at once.
		fOtherEthIpAddressText1.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent evt) {
				updateLaunchConfigurationDialog();
			};
		});

		new Label(otherIpAddrComp, 1).setText(".");

		fOtherEthIpAddressText2 = new Text(otherIpAddrComp, SWT.RIGHT);
		fOtherEthIpAddressText2.setTextLimit(3);
		fOtherEthIpAddressText2.setLayoutData(new RowData(20, 15));
		fOtherEthIpAddressText2.addFocusListener(new FocusListener() {

			public void focusGained(FocusEvent evt) {
				fOtherEthIpAddressText2.selectAll();
			}

			public void focusLost(FocusEvent evt) {
			}
		});
		fOtherEthIpAddressText2.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent evt) {
				updateLaunchConfigurationDialog();
			};
		});

		new Label(otherIpAddrComp, 1).setText(".");

		fOtherEthIpAddressText3 = new Text(otherIpAddrComp, SWT.RIGHT);
		fOtherEthIpAddressText3.setTextLimit(3);
		fOtherEthIpAddressText3.setLayoutData(new RowData(20, 15));
		fOtherEthIpAddressText3.addFocusListener(new FocusListener() {

			public void focusGained(FocusEvent evt) {
				fOtherEthIpAddressText3.selectAll();
			}

			public void focusLost(FocusEvent evt) {
			}
		});
		fOtherEthIpAddressText3.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent evt) {
				updateLaunchConfigurationDialog();
			};
		});

		new Label(otherIpAddrComp, 1).setText(".");

		fOtherEthIpAddressText4 = new Text(otherIpAddrComp, SWT.RIGHT);
		fOtherEthIpAddressText4.setTextLimit(3);
		fOtherEthIpAddressText4.setLayoutData(new RowData(20, 15));
		fOtherEthIpAddressText4.addFocusListener(new FocusListener() {

			public void focusGained(FocusEvent evt) {
				fOtherEthIpAddressText4.selectAll();
			}

			public void focusLost(FocusEvent evt) {
			}
		});
		fOtherEthIpAddressText4.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent evt) {
				updateLaunchConfigurationDialog();
			};
		});

		Composite ethernetPortLabelComp = new Composite(ethernetSettingsGroup,
				SWT.NONE);
		ethernetPortLabelComp.setLayout(new GridLayout(1, false));
		ethernetPortLabelComp.setLayoutData(new GridData(180, 20));
		
		fEthPortLabel = new Label(ethernetPortLabelComp, SWT.NONE);  
		fEthPortLabel.setText("Connected terminal TCP/UDP port:");

		Composite ethernetPortComp = new Composite(ethernetSettingsGroup,
				SWT.NONE);
		ethernetPortComp.setLayout(new GridLayout(4, false));
		ethernetPortComp
				.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		fDefaultEthPortButton = createRadioButton(ethernetPortComp,
				"Use default");
		fDefaultEthPortButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		// Only the Other port box is toggled here; the Other radio's listener toggles the default
		// box.
		fDefaultEthPortButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				fOtherEthPortText
						.setEnabled(!fDefaultEthPortButton.getSelection());
				updateLaunchConfigurationDialog();
			}
		});

		fDefaultEthPortText = new Text(ethernetPortComp, SWT.SINGLE| SWT.BORDER);
		fDefaultEthPortText.setLayoutData(new GridData(30, 15));
		fDefaultEthPortText.setEditable(false);

		fOtherEthPortButton = createRadioButton(ethernetPortComp,
				"Other");
		fOtherEthPortButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		fOtherEthPortButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				fDefaultEthPortText
						.setEnabled(!fOtherEthPortButton.getSelection());
				updateLaunchConfigurationDialog();
			}
		});

		fOtherEthPortText = new Text(ethernetPortComp, SWT.SINGLE | SWT.BORDER);
		// Five characters are enough for 65535, the upper bound that isValid applies to this
		// field.
		fOtherEthPortText.setTextLimit(5);
		fOtherEthPortText.setLayoutData(new GridData(30, 15));
		fOtherEthPortText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent evt) {
				updateLaunchConfigurationDialog();
			}
		});
				
		/**
		 * Download binary option
		 */	
		subComp = DialogUtils.createDefaultComposite(comp, 1);
		// Stored as ATTR_LOAD_BINARIES; initializeFrom and setDefaults both default it to true.
		fDownloadBinButton = createCheckButton(subComp, "Load binaries and data on session startup (requires LDbg >= 1.06)");
		fDownloadBinButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				updateLaunchConfigurationDialog();
			}
		});
		
		/**
		 * Stop at main 和跟踪变量
		 */		
		subComp = DialogUtils.createDefaultComposite(comp, 2);  

		// Stored as ATTR_DEBUGGER_STOP_AT_MAIN; it defaults to false.
		fStopAtMainButton = createCheckButton(subComp, MessageFormat.format("Stop at {0}() on startup", "Main"));
		fStopAtMainButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				updateLaunchConfigurationDialog();
			}
		});
		
		fTrackVarsButton = createCheckButton(subComp, "Automatically track the values of variables.");
		fTrackVarsButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				updateLaunchConfigurationDialog();
			}
		});
		
		/**
		 * Advanced
		 */
		Group advancedGroup = new Group(comp, SWT.NONE);
		advancedGroup.setText("Advanced");
		{
			GridLayout layout = new GridLayout();
			advancedGroup.setLayout(layout);
		}
		{
			// Fills and grabs space both ways, so the Advanced group takes the space left in comp.
			GridData gddata = new GridData(SWT.FILL, SWT.FILL, true, true);
			advancedGroup.setLayoutData(gddata);
		}

		// Three columns. The first row holds the label, path field and Browse button; the warning
		// below spans all three columns; the two GDB check boxes take the cells after it.
		subComp = DialogUtils.createDefaultComposite(advancedGroup, 3); 
		label = new Label(subComp, SWT.NONE);
		label.setText("GDB command file:"); //$NON-NLS-1$
		fGDBInitText = new Text(subComp, SWT.SINGLE | SWT.BORDER);
		fGDBInitText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fGDBInitText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent evt) {
				updateLaunchConfigurationDialog();
			}
		});
		
		Button browseGdbInit = createPushButton(subComp, "&Browse...", null); //$NON-NLS-1$
		browseGdbInit.setLayoutData(new GridData());
		browseGdbInit.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				handleGDBInitButtonSelected();
				updateLaunchConfigurationDialog();
			}

			// Starts the file dialog in the folder of the current path. For example, with a
			// backslash separator, "C:\cmds\init.gdb" is cut at its last separator to give the
			// filter path "C:\cmds". A path without a separator leaves the dialog's own starting
			// folder.
			private void handleGDBInitButtonSelected() {
				FileDialog dialog = new FileDialog(getShell(), SWT.NONE);
				dialog.setText("GDB Command File");  //$NON-NLS-1$

				String gdbCommand = fGDBInitText.getText().trim();
				int lastSeparatorIndex = gdbCommand.lastIndexOf(File.separator);
				if (lastSeparatorIndex != -1) {
					dialog.setFilterPath(gdbCommand.substring(0, lastSeparatorIndex));
				}

				String res = dialog.open();
				// Cancel returns null and keeps the old text; the caller still refreshes
				// afterwards.
				if (res == null) {
					return;
				}
				fGDBInitText.setText(res);
			}
		});
		
		//弹出警告
		Label warningMsg = new Label(subComp, SWT.NONE);
		GridData data = new GridData();
		data.horizontalSpan = 3;
		warningMsg.setLayoutData(data);
		warningMsg.setText("(Warning: Some commands in this file may interfere with the startup operation of the debugger, for example \"run\".)"); 
		
		fGDBPromptButton = createCheckButton(subComp, "Show GDB prompt");
		fGDBPromptButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				updateLaunchConfigurationDialog();
			}
		});
		fGDBPromptButton.setToolTipText("If \"Allocate console\" is checked, create a prompt for dialog with GDB.");
		
		fVerboseModeButton = createCheckButton(subComp, "Full GDB dialog");
		fVerboseModeButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				updateLaunchConfigurationDialog();
			}
		});
		fVerboseModeButton.setToolTipText("Show dialog between IngeDev and GDB in console (if \"Show GDB prompt\" is checked),\nor in file (if \"File\" is checked).");
		
		subComp = DialogUtils.createDefaultComposite(advancedGroup, 1);
		// Stored as ATTR_DEBUGGER_DISABLE_BKPT_ON_STACK_OVERFLOW; it defaults to false.
		fDisableBreakpointOnStackOverflowButton = createCheckButton(subComp, "Disable Breakpoint on Stack Overflow");
		fDisableBreakpointOnStackOverflowButton.setToolTipText("This option is meaningful only for GNU 4.3.4 with ProPolice Stack Protection");
		fDisableBreakpointOnStackOverflowButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				updateLaunchConfigurationDialog();
			}
		});
		
		Link link = new Link(comp, SWT.NONE);
		link.setText("<A>Configure Workspace Remote Debug Settings...</A>");  //$NON-NLS-1$
		// Opens the workspace preference page whose values feed the Use default boxes.
		link.addSelectionListener(new SelectionAdapter() {
	        public void widgetSelected(SelectionEvent e) {
	        	openRemoteDebugPrefPage();
	        }
		});
		
		// Dialog fonts are applied before computeSize below, so the computed size reflects the
		// final font.
		Dialog.applyDialogFont(comp);
		
		// Scroll so that an activated child control becomes visible
		Listener listener = new Listener() {
			public void handleEvent(Event e) {
				Control child = (Control) e.widget;
				Rectangle bounds = child.getBounds();
				Rectangle area = scrollContainer.getClientArea();
				Point origin = scrollContainer.getOrigin();
				// If the child starts left of or above the visible origin, scroll back so its
				// top-left corner shows, never below 0.
				if (origin.x > bounds.x) {
					origin.x = Math.max(0, bounds.x);
				}
				if (origin.y > bounds.y) {
					origin.y = Math.max(0, bounds.y);
				}
				// Example: client area 300 high, origin.y 0, child at y 400 with height 20. Since
				// 0 + 300 < 420, origin.y becomes 420 - 300 = 120, and the child's bottom edge
				// meets the bottom of the view.
				if (origin.x + area.width < bounds.x + bounds.width) {
					origin.x = Math.max(0, bounds.x + bounds.width
							- area.width);
				}
				if (origin.y + area.height < bounds.y + bounds.height) {
					origin.y = Math.max(0, bounds.y + bounds.height
							- area.height);
				}
				scrollContainer.setOrigin(origin);
			}
		};
		
		// Only the direct children of comp get the listener, so e.widget is a whole row or group,
		// and the view scrolls to show that block rather than one field inside it.
		Control[] controls = comp.getChildren();
		for(Control element : controls) {
			element.addListener(SWT.Activate, listener);	
		}
		// The preferred size is computed once here and sets the scrollable height. With horizontal
		// expansion on, the container stretches the content to its client width instead.
		comp.setSize(comp.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		scrollContainer.setExpandHorizontal(true);
		// The scrolled container, not comp, is registered as this tab's control.
		setControl(scrollContainer);
	}
	
	/**
	 * Reads every attribute before touching any widget, using a fallback value when an attribute
	 * is absent. A CoreException from a read is logged and leaves all widgets unchanged. The Use
	 * default boxes are filled from workspace preferences, not from the configuration.
	 */
	public void initializeFrom(ILaunchConfiguration config) {
		try {			
			// Read various attributes from ILaunchConfiguration, and initialize the UI-widgets
			String        projectName              = config.getAttribute("org.eclipse.cdt.launch.PROJECT_ATTR", EMPTY_STRING);
			boolean       useDefaultComPort        = config.getAttribute(ITeliumRemoteDebugConstants.ATTR_USE_DEFAULT_COM_PORT, true);
			String        otherComPort             = config.getAttribute(ITeliumRemoteDebugConstants.ATTR_OTHER_COM_PORT, EMPTY_STRING);
			boolean       useDefaultEthPort        = config.getAttribute(ITeliumRemoteDebugConstants.ATTR_USE_DEFAULT_ETH_PORT, true);
			String        otherEthPort             = config.getAttribute(ITeliumRemoteDebugConstants.ATTR_OTHER_ETH_PORT, EMPTY_STRING);
			boolean       downloadBin              = config.getAttribute(ITeliumRemoteDebugConstants.ATTR_LOAD_BINARIES, true);
			boolean       stopAtMain               = config.getAttribute(ITeliumRemoteDebugConstants.ATTR_DEBUGGER_STOP_AT_MAIN, false);
			boolean       disableBkptOnStackOverflow = config.getAttribute(ITeliumRemoteDebugConstants.ATTR_DEBUGGER_DISABLE_BKPT_ON_STACK_OVERFLOW, false);
			boolean       enableVarBookkeeping     = config.getAttribute("org.eclipse.cdt.launch.ENABLE_VARIABLE_BOOKKEEPING", false);
			String        gdbInit                  = config.getAttribute(ITeliumRemoteDebugConstants.ATTR_GDB_INIT, EMPTY_STRING);
			// Stored in the shared fields rather than locals, because enableDisableFields, isValid
			// and performApply read them later.
			connectionType = config.getAttribute(ITeliumRemoteDebugConstants.ATTR_CONNECTION_TYPE, "RS232");
			ethProtocol = config.getAttribute(ITeliumRemoteDebugConstants.ATTR_ETH_PROTOCOL, "TCP");
			boolean useDefaultEthIpAddress = config.getAttribute(ITeliumRemoteDebugConstants.ATTR_USE_DEFAULT_ETH_IP_ADDRESS, true);
			String otherEthIpAddress = config.getAttribute(ITeliumRemoteDebugConstants.ATTR_OTHER_ETH_IP_ADDRESS, "0.0.0.0");
			boolean gdbPrompt               = config.getAttribute(ITeliumRemoteDebugConstants.ATTR_GDB_PROMPT, false);
			boolean verboseMode          = config.getAttribute(ITeliumRemoteDebugConstants.ATTR_VERBOSE_MODE, false);

			fProjText.setText(projectName);
			fDefaultComPortText.setText(Platform
								.getPreferencesService()
								.getString(TeliumRemoteDebugPlugin.getPluginID(), "defaultCOMPort", "/dev/com1",null));
			fOtherComPortText.setText(otherComPort);
			fDefaultEthPortText.setText(Platform
					.getPreferencesService()
					.getString(TeliumRemoteDebugPlugin.getPluginID(), "ethernetPort", "2159",null));
			fOtherEthPortText.setText(otherEthPort);
			fDownloadBinButton.setSelection(downloadBin);
			fStopAtMainButton.setSelection(stopAtMain);
			fDisableBreakpointOnStackOverflowButton.setSelection(disableBkptOnStackOverflow);
			// Inverted: a false bookkeeping attribute shows as checked.
			fTrackVarsButton.setSelection(!enableVarBookkeeping);
			fGDBInitText.setText(gdbInit);
		
			fDefaultComPortButton.setSelection(useDefaultComPort);
			fOtherComPortButton.setSelection(!useDefaultComPort);
			fDefaultEthPortButton.setSelection(useDefaultEthPort);
			fOtherEthPortButton.setSelection(!useDefaultEthPort);
			
			// If the stored type is neither "RS232" nor "Ethernet", neither radio is selected, and
			// enableDisableFields then disables both settings groups.
			fRS232ConnectionButton.setSelection(connectionType.equals("RS232"));
			fEthConnectionButton.setSelection(connectionType.equals("Ethernet"));
			
			fUDPEthProtocolButton.setSelection(ethProtocol.equals("UDP"));
			fTCPEthProtocolButton.setSelection(ethProtocol.equals("TCP"));
			fDefaultEthIpAddressButton.setSelection(useDefaultEthIpAddress);
			String defEthIpAddress = Platform
				.getPreferencesService()
				.getString(TeliumRemoteDebugPlugin.getPluginID(), "ethernetIpAddress", "0.0.0.0",null);
			int firstDotIndex = defEthIpAddress.indexOf(".");
			String ipAddr1 = defEthIpAddress.substring(0, firstDotIndex);
			fDefaultEthIpAddressText1.setText(ipAddr1);
			int secondDotIndex = defEthIpAddress.indexOf(".", firstDotIndex+1);
			String ipAddr2 = defEthIpAddress.substring(firstDotIndex+1, secondDotIndex);
			fDefaultEthIpAddressText2.setText(ipAddr2);
			int thirdDotIndex = defEthIpAddress.indexOf(".", secondDotIndex+1);
			String ipAddr3 = defEthIpAddress.substring(secondDotIndex+1, thirdDotIndex);
			fDefaultEthIpAddressText3.setText(ipAddr3);
			String ipAddr4 = defEthIpAddress.substring(thirdDotIndex+1);
			fDefaultEthIpAddressText4.setText(ipAddr4);
			fOtherEthIpAddressButton.setSelection(!useDefaultEthIpAddress);
			firstDotIndex = otherEthIpAddress.indexOf(".");
			ipAddr1 = otherEthIpAddress.substring(0, firstDotIndex);
			fOtherEthIpAddressText1.setText(ipAddr1);
			secondDotIndex = otherEthIpAddress.indexOf(".", firstDotIndex+1);
			ipAddr2 = otherEthIpAddress.substring(firstDotIndex+1, secondDotIndex);
			fOtherEthIpAddressText2.setText(ipAddr2);
			thirdDotIndex = otherEthIpAddress.indexOf(".", secondDotIndex+1);
			ipAddr3 = otherEthIpAddress.substring(secondDotIndex+1, thirdDotIndex);
			fOtherEthIpAddressText3.setText(ipAddr3);
			ipAddr4 = otherEthIpAddress.substring(thirdDotIndex+1);
			fOtherEthIpAddressText4.setText(ipAddr4);
			
			// Runs after the radios are set, because it reads their selection to decide which text
			// boxes to enable.
			enableDisableFields();
			
			fGDBPromptButton.setSelection(gdbPrompt);
			fVerboseModeButton.setSelection(verboseMode);
		} catch (CoreException ce) {
			TeliumRemoteDebugLaunchUIPlugin.log(ce.getStatus());
		}
	}

	public void performApply(ILaunchConfigurationWorkingCopy config) {
		// The Telium source locator
		config.setAttribute(ILaunchConfiguration.ATTR_SOURCE_LOCATOR_ID, "com.alnolix.ingedev.debug.core.u32SourceLocator");

		// 远程调试启动配置的版本
		config.setAttribute(ITeliumRemoteDebugConstants.ATTR_LAUNCH_CONFIG_VERSION, "1.0");       

		// The project name
		String projName = fProjText.getText().trim();
		config.setAttribute("org.eclipse.cdt.launch.PROJECT_ATTR", projName);
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		// Only a syntactically valid name is mapped as a resource. An invalid name is still stored
		// in the project attribute, but the mapped resources are left as they were.
		if (workspace.validateName(projName, IResource.PROJECT).isOK()) {
			config.setMappedResources(new IResource[] { workspace.getRoot().getProject(projName) });
		}

		// Connection type
		config.setAttribute(ITeliumRemoteDebugConstants.ATTR_CONNECTION_TYPE, connectionType);
		//程序默认的com口
		config.setAttribute(ITeliumRemoteDebugConstants.ATTR_USE_DEFAULT_COM_PORT, fDefaultComPortButton.getSelection());
		//自定义com口
		config.setAttribute(ITeliumRemoteDebugConstants.ATTR_OTHER_COM_PORT, fOtherComPortText.getText().trim());
		//默认的以太网的口
		config.setAttribute(ITeliumRemoteDebugConstants.ATTR_USE_DEFAULT_ETH_PORT, fDefaultEthPortButton.getSelection());
		//自定义的以太网的口
		config.setAttribute(ITeliumRemoteDebugConstants.ATTR_OTHER_ETH_PORT, fOtherEthPortText.getText().trim());
		//以太网的协议
		config.setAttribute(ITeliumRemoteDebugConstants.ATTR_ETH_PROTOCOL, ethProtocol);
		//使用默认的以太网地址
		config.setAttribute(ITeliumRemoteDebugConstants.ATTR_USE_DEFAULT_ETH_IP_ADDRESS, fDefaultEthIpAddressButton.getSelection());
		//设定自己的以太网地址
		config.setAttribute(ITeliumRemoteDebugConstants.ATTR_OTHER_ETH_IP_ADDRESS, fOtherEthIpAddressText1.getText().trim()+"."+
				fOtherEthIpAddressText2.getText().trim()+"."+fOtherEthIpAddressText3.getText().trim()+"."+fOtherEthIpAddressText4.getText().trim());
		//设定载入二进制文件
		config.setAttribute(ITeliumRemoteDebugConstants.ATTR_LOAD_BINARIES, fDownloadBinButton.getSelection());
		// 设定在main函数处停止运行
		config.setAttribute(ITeliumRemoteDebugConstants.ATTR_DEBUGGER_STOP_AT_MAIN, fStopAtMainButton.getSelection());
		//禁用堆栈溢出处的断点
		config.setAttribute(ITeliumRemoteDebugConstants.ATTR_DEBUGGER_DISABLE_BKPT_ON_STACK_OVERFLOW, fDisableBreakpointOnStackOverflowButton.getSelection());
		// automatically track the value of variables
		config.setAttribute("org.eclipse.cdt.launch.ENABLE_VARIABLE_BOOKKEEPING", !fTrackVarsButton.getSelection());

		//设定GDB命令文件
		config.setAttribute(ITeliumRemoteDebugConstants.ATTR_GDB_INIT, fGDBInitText.getText()); 
		//设定GDB提示
		config.setAttribute(ITeliumRemoteDebugConstants.ATTR_GDB_PROMPT, fGDBPromptButton.getSelection());
		// Stored whatever the prompt box shows; the two GDB options are saved independently of
		// each other.
		config.setAttribute(ITeliumRemoteDebugConstants.ATTR_VERBOSE_MODE, fVerboseModeButton.getSelection());
	}
	
	/**
	 * Enables each RS232 widget only for "RS232" and each Ethernet widget only for "Ethernet".
	 * Within the active group, a text box is enabled only when its own radio is selected. For
	 * example, Ethernet with Other port selected enables fOtherEthPortText and disables
	 * fDefaultEthPortText. Each child is set as well as its group, so every widget's own enabled
	 * state matches.
	 */
	private void enableDisableFields() {
		rs232SettingsGroup.setEnabled(connectionType.equals("RS232"));
		fComPortLabel.setEnabled(connectionType.equals("RS232"));
		fDefaultComPortButton.setEnabled(connectionType.equals("RS232"));
		fDefaultComPortText.setEnabled(connectionType.equals("RS232") ? fDefaultComPortButton.getSelection() : false);
		fOtherComPortButton.setEnabled(connectionType.equals("RS232"));
		fOtherComPortText.setEnabled(connectionType.equals("RS232") ? fOtherComPortButton.getSelection() : false);
		ethernetSettingsGroup.setEnabled(connectionType.equals("Ethernet"));
		fEthProtocolLabel.setEnabled(connectionType.equals("Ethernet"));
		fUDPEthProtocolButton.setEnabled(connectionType.equals("Ethernet"));
		fTCPEthProtocolButton.setEnabled(connectionType.equals("Ethernet"));
		fEthIpAddressLabel.setEnabled(connectionType.equals("Ethernet"));
		fDefaultEthIpAddressButton.setEnabled(connectionType.equals("Ethernet"));
		fDefaultEthIpAddressText1.setEnabled(connectionType.equals("Ethernet") ? fDefaultEthIpAddressButton.getSelection() : false);
		fDefaultEthIpAddressText2.setEnabled(connectionType.equals("Ethernet") ? fDefaultEthIpAddressButton.getSelection() : false);
		fDefaultEthIpAddressText3.setEnabled(connectionType.equals("Ethernet") ? fDefaultEthIpAddressButton.getSelection() : false);
		fDefaultEthIpAddressText4.setEnabled(connectionType.equals("Ethernet") ? fDefaultEthIpAddressButton.getSelection() : false);
		fOtherEthIpAddressButton.setEnabled(connectionType.equals("Ethernet"));
		fOtherEthIpAddressText1.setEnabled(connectionType.equals("Ethernet") ? fOtherEthIpAddressButton.getSelection() : false);
		fOtherEthIpAddressText2.setEnabled(connectionType.equals("Ethernet") ? fOtherEthIpAddressButton.getSelection() : false);
		fOtherEthIpAddressText3.setEnabled(connectionType.equals("Ethernet") ? fOtherEthIpAddressButton.getSelection() : false);
		fOtherEthIpAddressText4.setEnabled(connectionType.equals("Ethernet") ? fOtherEthIpAddressButton.getSelection() : false);
		fEthPortLabel.setEnabled(connectionType.equals("Ethernet"));
		fDefaultEthPortButton.setEnabled(connectionType.equals("Ethernet"));
		fDefaultEthPortText.setEnabled(connectionType.equals("Ethernet") ? fDefaultEthPortButton.getSelection() : false);
		fOtherEthPortButton.setEnabled(connectionType.equals("Ethernet"));
		fOtherEthPortText.setEnabled(connectionType.equals("Ethernet") ? fOtherEthPortButton.getSelection() : false);
	}
	
	/**
	 * Opens the preference dialog filtered to the single remote debug page. Nothing is re-read
	 * afterwards, so the Use default boxes keep their old values until initializeFrom runs again.
	 */
	protected void openRemoteDebugPrefPage() {
        PreferenceDialog dlg =
			PreferencesUtil.createPreferenceDialogOn(
					getShell(),
					TeliumRemoteDebugPreferencePage.PREF_PAGE_ID,
					new String[] { TeliumRemoteDebugPreferencePage.PREF_PAGE_ID },
					null);
		dlg.open();
	}
	
	/**
	 * A cancelled chooser returns null and leaves the project field as it was.
	 */
	protected void handleProjectButtonSelected() {
		ITeliumProject project = chooseTeliumProject();
		if (project == null) return;
		
		String projectName = project.getName();
		fProjText.setText(projectName);
	}
	
	/**
	 * Lists only projects whose isRemoteDebugAllowed is true; a project that throws CoreException
	 * during the check is logged and left out. The HashSet drops duplicates but gives the dialog
	 * no fixed order. The project currently named in the field, if any, is preselected. On OK the
	 * first chosen element is returned; otherwise the result is null.
	 */
	protected ITeliumProject chooseTeliumProject() {
		ITeliumProject[] teliumProjects = TeliumCorePlugin.getDefault().getTeliumModel().getTeliumProjects();
		
		HashSet<ITeliumProject> teliumDebuggableProjects = new HashSet<ITeliumProject>();

		for (ITeliumProject oneTeliumProject : teliumProjects) {
			try {
				if (oneTeliumProject.isRemoteDebugAllowed())
					teliumDebuggableProjects.add(oneTeliumProject);
			} catch (CoreException e) {
				TeliumRemoteDebugPlugin.log(e);
			}
		}

		ILabelProvider labelProvider = new WorkbenchLabelProvider();
		ElementListSelectionDialog dialog = new ElementListSelectionDialog(getShell(), labelProvider);

		dialog.setTitle("Project Selection");
		dialog.setMessage("Choose a Telium &project to debug:");

		dialog.setElements(teliumDebuggableProjects.toArray(new ITeliumProject[teliumDebuggableProjects.size()]));

		ITeliumProject teliumProject = getTeliumProject();

		if (teliumProject != null) {
			dialog.setInitialSelections(new Object[] { teliumProject });
		}

		if (dialog.open() == Window.OK) {
			return (ITeliumProject) dialog.getFirstResult();
		}
		return null;
	}


	/**
	 * Returns null for a blank field without asking the model; otherwise it returns the model's
	 * answer, and isValid treats a null answer as no such project.
	 */
	protected ITeliumProject getTeliumProject() {
		String projectName = fProjText.getText().trim();
		if (projectName.length() < 1) {
			return null;
		}
		return TeliumCorePlugin.getDefault().getTeliumModel().getTeliumProject(projectName);
	}
	
	
	/**
	 * Clears old messages, then checks in order and stops at the first failure, whose text becomes
	 * the error. The order is: name syntax, existence, open state, Telium project, remote debug
	 * allowed, then the Other port or address for the chosen connection type, then the GDB path.
	 * Values behind Use default are not checked.
	 */
	public boolean isValid(ILaunchConfiguration config) {
		setErrorMessage(null);
		setMessage(null);

		// Check that the project name is valid
		String projName = fProjText.getText().trim();
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IStatus nameStatus = workspace.validateName(projName, IResource.PROJECT);
		if (nameStatus.isOK()) {
			IProject project = workspace.getRoot().getProject(projName);
			if (!project.exists()) {
				setErrorMessage("Project does not exist");
				return false;
			}
			if (!project.isOpen()) {
				setErrorMessage("Project is not open");
				return false;
			}
			
			ITeliumProject teliumProj = getTeliumProject();
			if(teliumProj == null) {
				setErrorMessage(MessageFormat.format("No Telium project named ''{0}''", projName));
				return false;
			}
			try {
				if (!teliumProj.isRemoteDebugAllowed()) {
					setErrorMessage(MessageFormat.format("Telium project ''{0}'' is not a Telium application", projName));
					return false;
				}
			} catch (CoreException e) {
				setErrorMessage(e.getMessage());
				return false;
			}
			
		} else {
			setErrorMessage(nameStatus.getMessage());
			return false;
		}
		// Check that the COM port specification is valid
		if (connectionType.equals("RS232")) {
			if (fOtherComPortButton.getSelection()) {
				try {
					// the following parse method will raise an exception if the syntax is not valid
					StringUtils.parseUnixComPort(fOtherComPortText.getText(), 16);
				} catch (ParseException e) {
					setErrorMessage(e.getMessage());
					return false;
				}
			}
		}
		
		if (connectionType.equals("Ethernet")) {
			// A blank port gets its own message before the range check with bounds 0 and 65535.
			if (fOtherEthPortButton.getSelection()) {
				if (fOtherEthPortText.getText().trim().equals("")) {
					setErrorMessage("Ethernet TCP/UDP port must be specified");
					return false;
				} else if (!IntegerUtils.isValidInteger(fOtherEthPortText.getText().trim(),0,65535)) {
					setErrorMessage("Ethernet TCP/UDP port is not valid");
					return false;
				}
			}
			// All four octets must be non-blank and pass the check with bounds 0 and 255; both
			// kinds of failure show the same message.
			if (fOtherEthIpAddressButton.getSelection()) {
				if (fOtherEthIpAddressText1.getText().trim().equals("") || fOtherEthIpAddressText2.getText().trim().equals("") || 
						fOtherEthIpAddressText3.getText().trim().equals("")|| fOtherEthIpAddressText4.getText().trim().equals("")) {
					setErrorMessage("IP address value is not valid");
					return false;
				} else if (!IntegerUtils.isValidInteger(fOtherEthIpAddressText1.getText().trim(),0,255) || 
						   !IntegerUtils.isValidInteger(fOtherEthIpAddressText2.getText().trim(),0,255) ||
						   !IntegerUtils.isValidInteger(fOtherEthIpAddressText3.getText().trim(),0,255) || 
						   !IntegerUtils.isValidInteger(fOtherEthIpAddressText4.getText().trim(),0,255)) {
					setErrorMessage("IP address value is not valid");
					return false;
				}
			}
		}
		
		// A single quote anywhere in the GDB command file path fails validation; double quotes are
		// not checked here.
		if (fGDBInitText.getText().indexOf('\'') != -1) {
			setErrorMessage("The path to the GDB command file cannot contain quotes.");
			return false;
		}
		return true;
	}
	
	
	/**
	 * Seeds a new configuration. Connection type and protocol come from workspace preferences,
	 * with "RS232" and "TCP" as fallbacks, and every Use default flag is true. If getContext finds
	 * an APP project, the configuration takes its name, maps it as a resource and is renamed after
	 * it.
	 */
	@Override
	public void setDefaults(ILaunchConfigurationWorkingCopy config) {
		config.setAttribute(ILaunchConfiguration.ATTR_SOURCE_LOCATOR_ID, "com.alnolix.ingedev.debug.core.u32SourceLocator");
		// Launch config attributes
		config.setAttribute(ITeliumRemoteDebugConstants.ATTR_LAUNCH_CONFIG_VERSION, "1.0");
		config.setAttribute("org.eclipse.cdt.launch.PROJECT_ATTR", EMPTY_STRING);
		config.setAttribute(ITeliumRemoteDebugConstants.ATTR_CONNECTION_TYPE, Platform
				.getPreferencesService()
				.getString(TeliumRemoteDebugPlugin.getPluginID(), "connectionType", "RS232", null));
		config.setAttribute(ITeliumRemoteDebugConstants.ATTR_USE_DEFAULT_COM_PORT, true);
		config.setAttribute(ITeliumRemoteDebugConstants.ATTR_OTHER_COM_PORT, EMPTY_STRING);
		config.setAttribute(ITeliumRemoteDebugConstants.ATTR_USE_DEFAULT_ETH_PORT, true);
		config.setAttribute(ITeliumRemoteDebugConstants.ATTR_OTHER_ETH_PORT, EMPTY_STRING);
		config.setAttribute(ITeliumRemoteDebugConstants.ATTR_ETH_PROTOCOL, Platform
				.getPreferencesService()
				.getString(TeliumRemoteDebugPlugin.getPluginID(), "ethernetProtocol", "TCP", null));
		config.setAttribute(ITeliumRemoteDebugConstants.ATTR_USE_DEFAULT_ETH_IP_ADDRESS, true);
		config.setAttribute(ITeliumRemoteDebugConstants.ATTR_OTHER_ETH_IP_ADDRESS, "0.0.0.0");
		config.setAttribute(ITeliumRemoteDebugConstants.ATTR_LOAD_BINARIES, true);
		config.setAttribute(ITeliumRemoteDebugConstants.ATTR_DEBUGGER_STOP_AT_MAIN, false);
		config.setAttribute(ITeliumRemoteDebugConstants.ATTR_DEBUGGER_DISABLE_BKPT_ON_STACK_OVERFLOW, false);
		config.setAttribute("org.eclipse.cdt.launch.ENABLE_VARIABLE_BOOKKEEPING", false);
		config.setAttribute(ITeliumRemoteDebugConstants.ATTR_GDB_INIT, EMPTY_STRING);
		config.setAttribute(ITeliumRemoteDebugConstants.ATTR_GDB_PROMPT, false);
		config.setAttribute(ITeliumRemoteDebugConstants.ATTR_VERBOSE_MODE, false);
		// Mapped resources
		ITeliumProject teliumProj = getContext(config);
		if (teliumProj != null) {
			config.setAttribute("org.eclipse.cdt.launch.PROJECT_ATTR", teliumProj.getName());
			config.setMappedResources(new IResource[] { teliumProj.getProject() } );
			// Asks the launch manager for a name, derived from the project name, that no existing
			// configuration uses.
			String configName = getLaunchManager().generateUniqueLaunchConfigurationNameFrom(teliumProj.getName());
			config.rename(configName);
		}
	}

	/**
	 * Finds the project in this order: the stored project name; else the first element of a
	 * non-empty structured selection on the active page; else the project of the active editor. A
	 * CoreException during this lookup is ignored and leaves no project. The result is kept only
	 * if its descriptor's project type is "APP"; any other type, or a CoreException while reading
	 * it, gives null.
	 */
	protected ITeliumProject getContext(ILaunchConfiguration config) {
		ITeliumProject teliumProj = null;
		try {
			String projectName = config.getAttribute("org.eclipse.cdt.launch.PROJECT_ATTR", EMPTY_STRING);
			if (!projectName.equals(EMPTY_STRING)) {
				teliumProj = TeliumCorePlugin.getDefault().getTeliumModel().getTeliumProject(projectName);
			} else {
				// Reached only when no project name is stored, as in setDefaults.
				IWorkbenchPage page = DialogUtils.getActivePage();
				if (page != null) {
					IProject proj = null;
					ISelection selection = page.getSelection();
					if ((selection instanceof IStructuredSelection) && !selection.isEmpty()) {
						IStructuredSelection ss = (IStructuredSelection) selection;
						proj = TeliumResourceUtils.getAssociatedProject(ss.getFirstElement());
					}
					if (proj == null) {
						proj = GenericResourceUtils.getProjectOwningActiveEditor(page);
					}
					if (proj != null) {
						teliumProj = TeliumCorePlugin.getDefault().getTeliumModel().getTeliumProject(proj);
					}
				}
			}
		} catch (CoreException ce) {}
		try {
			if (teliumProj != null && !teliumProj.getDescriptor().getProjectContent().getProjectType().equals("APP")) {
				return null;
			} else {
				return teliumProj;
			}
		} catch (CoreException e) {
			return null;
		}
	}
	
	/**
	 * The title shown on this tab in the launch dialog.
	 */
	public String getName() {
		return "Main";
	}

	public Image getImage() {
		return LaunchImages.get(LaunchImages.IMG_VIEW_MAIN_TAB);
	}
}
