/*
 * Builds and runs the main tab of a remote-debug launch configuration: the target project, a
 * serial or Ethernet connection (COM port, IP address, port and protocol), start-up and
 * variable-tracking options, and GDB command file settings. createControl builds the widgets once.
 * initializeFrom then copies configuration attributes into them and fills the read-only "default"
 * fields from workspace preferences, and performApply writes the widgets back. Every edit calls
 * updateLaunchConfigurationDialog, which leads the dialog to call isValid and performApply again.
 * The connectionType and ethProtocol fields hold the current radio choices as strings, and
 * enableDisableFields, isValid and performApply all read them, so initializeFrom must run before
 * any of those. For a new configuration, setDefaults fills in default attributes and tries to find
 * the project from the current workbench selection or the active editor.
 */
package com.alnolix.ingedev.remotedebug.launch.internal.ui;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.generic.core.utils.IntegerUtils;
import com.alnolix.ingedev.generic.core.utils.StringUtils;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.generic.ui.GenericResourceUtils;
import com.alnolix.ingedev.remotedebug.core.IRemoteDebugPreferences;
import com.alnolix.ingedev.remotedebug.core.IU32RemoteDebugConstants;
import com.alnolix.ingedev.remotedebug.core.U32DebugCorePlugin;
import com.alnolix.ingedev.remotedebug.launch.ui.RemoteDebugLaunchUiPlugin;
import com.alnolix.ingedev.remotedebug.ui.preferences.RemoteDebugPreferencePage;
import com.alnolix.ingedev.ui.U32ResourceUtils;

import java.io.File;
import java.text.MessageFormat;
import java.text.ParseException;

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
 * Extends the debug UI's tab base class, which supplies createPushButton, createRadioButton,
 * createCheckButton, getShell, setErrorMessage and updateLaunchConfigurationDialog, and which the
 * launch dialog drives through createControl, initializeFrom, isValid and performApply.
 */
public class U32RemoteDebugMainTab extends AbstractLaunchConfigurationTab
{
   // Project UI widgets
   protected Text   fProjText;
   protected Button fProjButton;
   
   /**
    * Path of the GDB command file. isValid rejects it if it contains a single quote, and
    * performApply stores it untrimmed.
    */
   protected Text fGDBInitText;
   protected Button fStopAtMainButton;
   /**
    * When checked, the variable-bookkeeping attribute is stored as false. initializeFrom and
    * performApply both invert the value, so a saved setting reads back the same.
    */
   protected Button fTrackVarsButton;
   
   protected Button fRS232ConnectionButton;
   protected Button fEthConnectionButton;
   /**
    * Holds "RS232" or "Ethernet". It stays null until initializeFrom or a connection radio sets
    * it, and enableDisableFields, isValid and performApply all call equals on it.
    */
   String connectionType; //RS232 or Ethernet
   
   protected Group rs232SettingsGroup;
   protected Label fComPortLabel;
   protected Button fDefaultComPortButton;
   protected Text fDefaultComPortText;
   protected Button fOtherComPortButton;
   protected Text fOtherComPortText;
   
   protected Group ethernetSettingsGroup;
   protected Label fEthProtocolLabel;
   protected Button fUDPEthProtocolButton;
   protected Button fTCPEthProtocolButton;
   /**
    * Holds "UDP" or "TCP". initializeFrom or a protocol radio sets it, and performApply copies it
    * into the configuration as is.
    */
   protected String ethProtocol; //TCP or UDP
   protected Label fEthIpAddressLabel;
   protected Button fDefaultEthIpAddressButton;
   /**
    * Read-only octet fields that show the workspace default IP address, split into its four parts
    * by initializeFrom.
    */
   protected Text fDefaultEthIpAddressText1;
   protected Text fDefaultEthIpAddressText2;
   protected Text fDefaultEthIpAddressText3;
   protected Text fDefaultEthIpAddressText4;
   protected Button fOtherEthIpAddressButton;
   /**
    * Editable octet fields for a custom IP address. performApply joins them with dots, and isValid
    * checks each one only when "Other" is selected.
    */
   protected Text fOtherEthIpAddressText1;
   protected Text fOtherEthIpAddressText2;
   protected Text fOtherEthIpAddressText3;
   protected Text fOtherEthIpAddressText4;
   protected Label fEthPortLabel;
   protected Button fDefaultEthPortButton;
   /**
    * Read-only field that shows the workspace default Ethernet port preference.
    */
   protected Text fDefaultEthPortText;
   protected Button fOtherEthPortButton;
   /**
    * Custom port field, limited to five characters. isValid range-checks it only in Ethernet mode
    * with "Other" selected.
    */
   protected Text fOtherEthPortText;
   
   protected Button fGDBPromptButton;
   protected Button fVerboseModeButton;
  
   // Empty string constant
   protected static final String EMPTY_STRING = ""; //$NON-NLS-1$

   public void createControl(Composite parent)
   {
      // Scrolls vertically only. The inner composite gets a fixed size at the end of this method,
      // after every child exists, so content taller than the viewport can be scrolled.
      ScrolledComposite scrollContainer = new ScrolledComposite(parent, SWT.V_SCROLL);
      scrollContainer.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      Composite comp = new Composite(scrollContainer, SWT.NONE);
      scrollContainer.setContent(comp);
      GridLayout topLayout = new GridLayout();
      comp.setLayout(topLayout);

      Composite subComp;
      // Three columns so the project label, text field and Browse button sit on one row.
      subComp = DialogUtils.createDefaultComposite(comp, 3);
      Label projLabel = new Label(subComp, SWT.NONE);
      projLabel.setText("&Project:"); //$NON-NLS-1$
      fProjText = new Text(subComp, SWT.SINGLE | SWT.BORDER);
      fProjText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      // Each keystroke refreshes the dialog, which makes it call isValid again and update the
      // Apply state and the error line.
      fProjText.addModifyListener(new ModifyListener()
      {
         public void modifyText(ModifyEvent evt)
         {
            updateLaunchConfigurationDialog();
         }
      });
      fProjButton = createPushButton(subComp, ("&Browse..."), null); //$NON-NLS-1$
      fProjButton.setLayoutData(new GridData());
      fProjButton.addSelectionListener(new SelectionAdapter()
      {
         public void widgetSelected(SelectionEvent evt)
         {
            handleProjectButtonSelected();
            updateLaunchConfigurationDialog();
         }
      });
      
      // Each settings row uses two columns: a fixed 180 by 20 label cell on the left and the
      // controls on the right, so labels line up across rows and groups.
      Composite connectionTypeMainComp = new Composite(comp,SWT.NONE);
      connectionTypeMainComp.setLayout(new GridLayout (2,false));
      connectionTypeMainComp.setFont(parent.getFont());
      connectionTypeMainComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      Composite connectionTypeLabelComp = new Composite(connectionTypeMainComp,SWT.NONE);
      connectionTypeLabelComp.setLayout(new GridLayout (1,false));
      connectionTypeLabelComp.setLayoutData(new GridData(180,20));
      new Label(connectionTypeLabelComp, SWT.NONE).setText("Connection type:"); //$NON-NLS-1$
      Composite connectionTypeComp = new Composite(connectionTypeMainComp,SWT.NONE);
      connectionTypeComp.setLayout(new GridLayout (2,false));
      connectionTypeComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      
      fRS232ConnectionButton = createRadioButton(connectionTypeComp, "RS232"); //$NON-NLS-1$
      fRS232ConnectionButton.setLayoutData(new GridData(32));
      // Stores the choice as a string and calls enableDisableFields, so only the settings group
      // for the chosen connection stays enabled.
      fRS232ConnectionButton.addSelectionListener(new SelectionAdapter()
      {
         public void widgetSelected(SelectionEvent e)
         {
            connectionType = "RS232";
            enableDisableFields();
            updateLaunchConfigurationDialog();
         }         
      });

      fEthConnectionButton = createRadioButton(connectionTypeComp, "Ethernet"); //$NON-NLS-1$
      fEthConnectionButton.setLayoutData(new GridData(32));
      fEthConnectionButton.addSelectionListener(new SelectionAdapter()
      {
         public void widgetSelected(SelectionEvent e)
         {
            connectionType = "Ethernet";
            enableDisableFields();
            updateLaunchConfigurationDialog();
         }         
      });
      
      // Groups the serial settings. enableDisableFields turns the group, its label, radios and
      // texts on or off together.
      rs232SettingsGroup = new Group(comp, SWT.NONE);
      rs232SettingsGroup.setLayout(new GridLayout(2, false));
      rs232SettingsGroup.setText("RS232 settings"); //$NON-NLS-1$
      rs232SettingsGroup.setFont(parent.getFont());
      rs232SettingsGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      Composite comPortLabelComp = new Composite(rs232SettingsGroup,SWT.NONE);
      comPortLabelComp.setLayout(new GridLayout (1,false));
      comPortLabelComp.setLayoutData(new GridData(180,20));
      fComPortLabel = new Label(comPortLabelComp, SWT.NONE);
      fComPortLabel.setText("COM Port (UNIX syntax):"); //$NON-NLS-1$
      Composite comPortComp = new Composite(rs232SettingsGroup,SWT.NONE);
      comPortComp.setLayout(new GridLayout (4,false));
      comPortComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      fDefaultComPortButton = createRadioButton(comPortComp, "Use default"); //$NON-NLS-1$
      fDefaultComPortButton.setLayoutData(new GridData(32));
      // SWT sends selection events to both the radio being selected and the one being deselected
      // in the same parent. Each handler therefore sets enablement from getSelection() rather than
      // assuming its own button is now on.
      fDefaultComPortButton.addSelectionListener(new SelectionAdapter()
      {
         public void widgetSelected(SelectionEvent e)
         {
            fDefaultComPortText.setEnabled(fDefaultComPortButton.getSelection());
            fOtherComPortText.setEnabled(!fDefaultComPortButton.getSelection());
            updateLaunchConfigurationDialog();
         }         
      });
      fDefaultComPortText = new Text(comPortComp, SWT.SINGLE | SWT.BORDER);
      fDefaultComPortText.setLayoutData(new GridData(256));
      // Not editable. It only shows the preference value, and its enabled state signals whether
      // the default is the active choice.
      fDefaultComPortText.setEditable(false);
      fOtherComPortButton = createRadioButton(comPortComp, "Other"); //$NON-NLS-1$
      fOtherComPortButton.setLayoutData(new GridData(32));
      fOtherComPortButton.addSelectionListener(new SelectionAdapter()
      {
         public void widgetSelected(SelectionEvent e)
         {
            fDefaultComPortText.setEnabled(!fOtherComPortButton.getSelection());
            fOtherComPortText.setEnabled(fOtherComPortButton.getSelection());
            updateLaunchConfigurationDialog();
         }         
      });
      fOtherComPortText = new Text(comPortComp, SWT.SINGLE | SWT.BORDER);
      fOtherComPortText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      fOtherComPortText.addModifyListener(new ModifyListener()
      {
         public void modifyText(ModifyEvent evt)
         {
            updateLaunchConfigurationDialog();
         }
      });
      
      ethernetSettingsGroup = new Group(comp, SWT.NONE);
      ethernetSettingsGroup.setLayout(new GridLayout(2, false));
      ethernetSettingsGroup.setText("Ethernet settings"); //$NON-NLS-1$
      ethernetSettingsGroup.setFont(parent.getFont());
      ethernetSettingsGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      Composite ethProtocolLabelComp = new Composite(ethernetSettingsGroup,SWT.NONE);
      ethProtocolLabelComp.setLayout(new GridLayout (1,false));
      ethProtocolLabelComp.setLayoutData(new GridData(180,20));
      fEthProtocolLabel = new Label(ethProtocolLabelComp, SWT.NONE);
      fEthProtocolLabel.setText("Ethernet protocol:"); //$NON-NLS-1$
      Composite ethernetProtocolComp = new Composite(ethernetSettingsGroup,SWT.NONE);
      ethernetProtocolComp.setLayout(new GridLayout (2,false));
      ethernetProtocolComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      // Protocol radios only update ethProtocol. Unlike the connection radios, no other field
      // depends on them.
      fUDPEthProtocolButton = createRadioButton(ethernetProtocolComp, "UDP"); //$NON-NLS-1$
      fUDPEthProtocolButton.setLayoutData(new GridData(32));
      fUDPEthProtocolButton.addSelectionListener(new SelectionAdapter()
      {
         public void widgetSelected(SelectionEvent e)
         {
            ethProtocol = "UDP";
            updateLaunchConfigurationDialog();
         }         
      });
      fTCPEthProtocolButton = createRadioButton(ethernetProtocolComp, "TCP"); //$NON-NLS-1$
      fTCPEthProtocolButton.setLayoutData(new GridData(32));
      fTCPEthProtocolButton.addSelectionListener(new SelectionAdapter()
      {
         public void widgetSelected(SelectionEvent e)
         {
            ethProtocol = "TCP";
            updateLaunchConfigurationDialog();
         }         
      });
      Composite ethernetIpAddressLabelComp = new Composite(ethernetSettingsGroup,SWT.NONE);
      ethernetIpAddressLabelComp.setLayout(new GridLayout (1,false));
      ethernetIpAddressLabelComp.setLayoutData(new GridData(180,20));
      fEthIpAddressLabel = new Label(ethernetIpAddressLabelComp, SWT.NONE);
      fEthIpAddressLabel.setText("Connected terminal IP address:"); //$NON-NLS-1$
      Composite ethernetIpAddressComp = new Composite(ethernetSettingsGroup,SWT.NONE);
      ethernetIpAddressComp.setLayout(new GridLayout (4,false));
      ethernetIpAddressComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      fDefaultEthIpAddressButton = createRadioButton(ethernetIpAddressComp, "Use default"); //$NON-NLS-1$
      fDefaultEthIpAddressButton.setLayoutData(new GridData(32));
      // Turns the four custom octet fields off while the default address is chosen. The paired
      // "Other" handler turns the default fields off in the opposite case.
      fDefaultEthIpAddressButton.addSelectionListener(new SelectionAdapter()
      {
         public void widgetSelected(SelectionEvent e)
         {
            fOtherEthIpAddressText1.setEnabled(!fDefaultEthIpAddressButton.getSelection());
            fOtherEthIpAddressText2.setEnabled(!fDefaultEthIpAddressButton.getSelection());
            fOtherEthIpAddressText3.setEnabled(!fDefaultEthIpAddressButton.getSelection());
            fOtherEthIpAddressText4.setEnabled(!fDefaultEthIpAddressButton.getSelection());
            updateLaunchConfigurationDialog();
         }         
      });
      // A packed RowLayout with 2 pixels of spacing keeps the four narrow octet fields and their
      // dot labels tight together, so they read as one dotted address.
      Composite defaultIpAddrComp = new Composite(ethernetIpAddressComp,SWT.NONE);
      RowLayout defaultLayout = new RowLayout();
      defaultLayout.spacing = 2;
      defaultLayout.pack = true;
      defaultIpAddrComp.setLayout(defaultLayout);
      fDefaultEthIpAddressText1 = new Text(defaultIpAddrComp, SWT.RIGHT);
      // Three characters per octet, since the largest valid octet, 255, has three digits.
      fDefaultEthIpAddressText1.setTextLimit(3);
      fDefaultEthIpAddressText1.setLayoutData(new RowData(20, 15));
      fDefaultEthIpAddressText1.setEditable(false);
      new Label(defaultIpAddrComp, 1).setText("."); //$NON-NLS-1$
      fDefaultEthIpAddressText2 = new Text(defaultIpAddrComp, SWT.RIGHT);
      fDefaultEthIpAddressText2.setTextLimit(3);
      fDefaultEthIpAddressText2.setLayoutData(new RowData(20, 15));
      fDefaultEthIpAddressText2.setEditable(false);
      new Label(defaultIpAddrComp, 1).setText("."); //$NON-NLS-1$
      fDefaultEthIpAddressText3 = new Text(defaultIpAddrComp, SWT.RIGHT);
      fDefaultEthIpAddressText3.setTextLimit(3);
      fDefaultEthIpAddressText3.setLayoutData(new RowData(20, 15));
      fDefaultEthIpAddressText3.setEditable(false);
      new Label(defaultIpAddrComp, 1).setText("."); //$NON-NLS-1$
      fDefaultEthIpAddressText4 = new Text(defaultIpAddrComp, SWT.RIGHT);
      fDefaultEthIpAddressText4.setTextLimit(3);
      fDefaultEthIpAddressText4.setLayoutData(new RowData(20, 15));
      fDefaultEthIpAddressText4.setEditable(false);
      fOtherEthIpAddressButton = createRadioButton(ethernetIpAddressComp, "Other"); //$NON-NLS-1$
      fOtherEthIpAddressButton.setLayoutData(new GridData(32));
      fOtherEthIpAddressButton.addSelectionListener(new SelectionAdapter()
      {
         public void widgetSelected(SelectionEvent e)
         {
            fDefaultEthIpAddressText1.setEnabled(!fOtherEthIpAddressButton.getSelection());
            fDefaultEthIpAddressText2.setEnabled(!fOtherEthIpAddressButton.getSelection());
            fDefaultEthIpAddressText3.setEnabled(!fOtherEthIpAddressButton.getSelection());
            fDefaultEthIpAddressText4.setEnabled(!fOtherEthIpAddressButton.getSelection());
            updateLaunchConfigurationDialog();
         }         
      });
      Composite otherIpAddrComp = new Composite(ethernetIpAddressComp,SWT.NONE);
      RowLayout otherLayout = new RowLayout();
      otherLayout.spacing = 2;
      otherLayout.pack = true;
      otherIpAddrComp.setLayout(otherLayout);
      fOtherEthIpAddressText1 = new Text(otherIpAddrComp, SWT.RIGHT);
      fOtherEthIpAddressText1.setTextLimit(3);
      fOtherEthIpAddressText1.setLayoutData(new RowData(20, 15));
      // Selecting all text on focus means typing a new value replaces the octet instead of
      // appending to it. This holds for all four custom octet fields.
      fOtherEthIpAddressText1.addFocusListener(new FocusListener()
      {
         public void focusGained(FocusEvent evt)
         {
            fOtherEthIpAddressText1.selectAll();
         }
         
         public void focusLost(FocusEvent e)
         {
         }
      });
      // Refreshes validation on each change, so an empty or out-of-range octet is reported at
      // once.
      fOtherEthIpAddressText1.addModifyListener(new ModifyListener()
      {
         public void modifyText(ModifyEvent evt)
         {
            updateLaunchConfigurationDialog();
         }
      });
      new Label(otherIpAddrComp, 1).setText("."); //$NON-NLS-1$
      fOtherEthIpAddressText2 = new Text(otherIpAddrComp, SWT.RIGHT);
      fOtherEthIpAddressText2.setTextLimit(3);
      fOtherEthIpAddressText2.setLayoutData(new RowData(20, 15));
      fOtherEthIpAddressText2.addFocusListener(new FocusListener()
      {
         public void focusGained(FocusEvent evt)
         {
            fOtherEthIpAddressText2.selectAll();
         }
         
         public void focusLost(FocusEvent e)
         {
         }
      });
      fOtherEthIpAddressText2.addModifyListener(new ModifyListener()
      {
         public void modifyText(ModifyEvent evt)
         {
            updateLaunchConfigurationDialog();
         }
      });
      new Label(otherIpAddrComp, 1).setText("."); //$NON-NLS-1$
      fOtherEthIpAddressText3 = new Text(otherIpAddrComp, SWT.RIGHT);
      fOtherEthIpAddressText3.setTextLimit(3);
      fOtherEthIpAddressText3.setLayoutData(new RowData(20, 15));
      fOtherEthIpAddressText3.addFocusListener(new FocusListener()
      {
         public void focusGained(FocusEvent evt)
         {
            fOtherEthIpAddressText3.selectAll();
         }
         
         public void focusLost(FocusEvent e)
         {
         }
      });
      fOtherEthIpAddressText3.addModifyListener(new ModifyListener()
      {
         public void modifyText(ModifyEvent evt)
         {
            updateLaunchConfigurationDialog();
         }
      });
      new Label(otherIpAddrComp, 1).setText("."); //$NON-NLS-1$
      fOtherEthIpAddressText4 = new Text(otherIpAddrComp, SWT.RIGHT);
      fOtherEthIpAddressText4.setTextLimit(3);
      fOtherEthIpAddressText4.setLayoutData(new RowData(20, 15));
      fOtherEthIpAddressText4.addFocusListener(new FocusListener()
      {
         public void focusGained(FocusEvent evt)
         {
            fOtherEthIpAddressText4.selectAll();
         }
         
         public void focusLost(FocusEvent e)
         {
         }
      });
      fOtherEthIpAddressText4.addModifyListener(new ModifyListener()
      {
         public void modifyText(ModifyEvent evt)
         {
            updateLaunchConfigurationDialog();
         }
      });
      Composite ethernetPortLabelComp = new Composite(ethernetSettingsGroup,SWT.NONE);
      ethernetPortLabelComp.setLayout(new GridLayout (1,false));
      ethernetPortLabelComp.setLayoutData(new GridData(180,20));
      fEthPortLabel = new Label(ethernetPortLabelComp, SWT.NONE);
      fEthPortLabel.setText("Connected terminal TCP/UDP port:"); //$NON-NLS-1$
      Composite ethernetPortComp = new Composite(ethernetSettingsGroup,SWT.NONE);
      ethernetPortComp.setLayout(new GridLayout (4,false));
      ethernetPortComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      fDefaultEthPortButton = createRadioButton(ethernetPortComp, "Use default"); //$NON-NLS-1$
      fDefaultEthPortButton.setLayoutData(new GridData(32));
      // Toggles only the custom port field. The read-only default field's enablement is handled by
      // the "Other" handler and by enableDisableFields.
      fDefaultEthPortButton.addSelectionListener(new SelectionAdapter()
      {
         public void widgetSelected(SelectionEvent e)
         {
            fOtherEthPortText.setEnabled(!fDefaultEthPortButton.getSelection());
            updateLaunchConfigurationDialog();
         }         
      });
      fDefaultEthPortText = new Text(ethernetPortComp, SWT.SINGLE | SWT.BORDER);
      fDefaultEthPortText.setLayoutData(new GridData(30, 15));
      fDefaultEthPortText.setEditable(false);
      fOtherEthPortButton = createRadioButton(ethernetPortComp, "Other"); //$NON-NLS-1$
      fOtherEthPortButton.setLayoutData(new GridData(32));
      fOtherEthPortButton.addSelectionListener(new SelectionAdapter()
      {
         public void widgetSelected(SelectionEvent e)
         {
            fDefaultEthPortText.setEnabled(!fOtherEthPortButton.getSelection());
            updateLaunchConfigurationDialog();
         }         
      });
      fOtherEthPortText = new Text(ethernetPortComp, SWT.SINGLE | SWT.BORDER);
      // Five characters is enough for the largest port, 65535. isValid still checks the range.
      fOtherEthPortText.setTextLimit(5);
      fOtherEthPortText.setLayoutData(new GridData(30, 15));
      fOtherEthPortText.addModifyListener(new ModifyListener()
      {
         public void modifyText(ModifyEvent evt)
         {
            updateLaunchConfigurationDialog();
         }
      });
      
      subComp = DialogUtils.createDefaultComposite(comp, 2);
      // The label is formatted with one placeholder, giving "Stop at ApplicationMain() on
      // startup".
      fStopAtMainButton = createCheckButton(subComp, MessageFormat.format("Stop at {0}() on startup", "ApplicationMain")); //$NON-NLS-1$
      fStopAtMainButton.addSelectionListener(new SelectionAdapter()
      {
         public void widgetSelected(SelectionEvent e)
         {
            updateLaunchConfigurationDialog();
         }         
      });
      fTrackVarsButton = createCheckButton(subComp, "Automatically track the values of variables."); //$NON-NLS-1$
      fTrackVarsButton.addSelectionListener(new SelectionAdapter()
      {
         public void widgetSelected(SelectionEvent e)
         {
            updateLaunchConfigurationDialog();
         }         
      });
      
      // create 'advanced' group
      Group advancedGroup = new Group(comp, SWT.NONE);
      advancedGroup.setText("Advanced"); //$NON-NLS-1$
      GridLayout layout = new GridLayout();
      advancedGroup.setLayout(layout);
      // Fills and grabs space in both directions, so the advanced group takes up the remaining
      // height of the tab.
      GridData gddata = new GridData(SWT.FILL, SWT.FILL, true, true);
      advancedGroup.setLayoutData(gddata);
      
      subComp = DialogUtils.createDefaultComposite(advancedGroup, 3);
      new Label(subComp, SWT.NONE).setText("GDB command file:"); //$NON-NLS-1$
      fGDBInitText = new Text(subComp, SWT.SINGLE | SWT.BORDER);
      fGDBInitText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      fGDBInitText.addModifyListener(new ModifyListener()
      {
         public void modifyText(ModifyEvent evt)
         {
            updateLaunchConfigurationDialog();
         }
      });
      Button browseGdbInit = createPushButton(subComp, ("&Browse..."), null); //$NON-NLS-1$
      browseGdbInit.setLayoutData(new GridData());
      browseGdbInit.addSelectionListener(new SelectionAdapter()
      {
         public void widgetSelected(SelectionEvent evt)
         {
            handleGDBInitButtonSelected();
            updateLaunchConfigurationDialog();
         }
         
         // Opens the file dialog in the directory part of the current path. For example,
         // "/work/cmds/gdb.ini" with separator "/" gives the last separator at index 10 and a
         // filter path of "/work/cmds". Text with no separator leaves the dialog's own start
         // folder. Cancelling returns null and leaves the field as it was. Otherwise setText
         // triggers the modify listener.
         private void handleGDBInitButtonSelected()
         {
            FileDialog dialog = new FileDialog(getShell(), SWT.NONE);
            dialog.setText("GDB Command File");
            String gdbCommand = fGDBInitText.getText().trim();
            int lastSeparatorIndex = gdbCommand.lastIndexOf(File.separator);
            if (lastSeparatorIndex != -1)
            {
               dialog.setFilterPath(gdbCommand.substring(0, lastSeparatorIndex));
            }
            String res = dialog.open();
            if (res == null)
            {
               return;
            }
            fGDBInitText.setText(res);
         }
      });
      // Spans all three columns, so the warning sits on its own row under the command file field.
      Label warningMsg = new Label(subComp, SWT.NONE);
      GridData data = new GridData();
      data.horizontalSpan = 3;
      warningMsg.setLayoutData(data);
      warningMsg.setText("(Warning: Some commands in this file may interfere with the startup operation of the debugger, for example \"run\".)");
      fGDBPromptButton = createCheckButton(subComp, "Show GDB prompt"); //$NON-NLS-1$
      fGDBPromptButton.addSelectionListener(new SelectionAdapter()
      {
         public void widgetSelected(SelectionEvent e)
         {
            updateLaunchConfigurationDialog();
         }         
      });
      fGDBPromptButton.setToolTipText(("If \"Allocate console\" is checked, create a prompt for dialog with GDB."));
      fVerboseModeButton = createCheckButton(subComp, "Full GDB dialog");
      fVerboseModeButton.addSelectionListener(new SelectionAdapter()
      {
         public void widgetSelected(SelectionEvent e)
         {
            updateLaunchConfigurationDialog();
         }         
      });
      fVerboseModeButton.setToolTipText("Show dialog between IngeDev and GDB in console (if \"Show GDB prompt\" is checked),\n" +
      		"or in file (if \"File\" is checked).");
      
      // Opens the workspace preference page. The default COM port, IP address and port fields here
      // are refreshed only when initializeFrom runs again.
      Link link = new Link(comp, SWT.NONE);
      link.setText("<A>Configure Workspace Remote Debug Settings...</A>"); //$NON-NLS-1$
      link.addSelectionListener(new SelectionAdapter()
      {
         public void widgetSelected(SelectionEvent e)
         {
            openRemoteDebugPrefPage();
         }
      });
 
      // The dialog font is applied before the size is computed below, so the measured size matches
      // the font that is actually shown.
      Dialog.applyDialogFont(comp);
      
      // Scroll the activated child control into view
      Listener listener = new Listener()
      {
         public void handleEvent(Event e)
         {
            Control child = (Control) e.widget;
            Rectangle bounds = child.getBounds();
            Rectangle area = scrollContainer.getClientArea();
            Point origin = scrollContainer.getOrigin();
            // If the view starts past the child's top or left edge, it moves back so that edge is
            // visible. Math.max keeps the origin from going negative.
            if (origin.x > bounds.x)
            {
               origin.x = Math.max(0, bounds.x);
            }
            if (origin.y > bounds.y)
            {
               origin.y = Math.max(0, bounds.y);
            }
            // If the child's far edge is past the visible area, the view moves forward so that
            // edge lines up with the viewport's far edge.
            if (origin.x + area.width < bounds.x + bounds.width)
            {
               origin.x = Math.max(0, bounds.x + bounds.width - area.width);
            }
            if (origin.y + area.height < bounds.y + bounds.height)
            {
               origin.y = Math.max(0, bounds.y + bounds.height - area.height);
            }
            scrollContainer.setOrigin(origin);
         }
      };

      // The listener is added only to direct children of comp, whose bounds use comp's
      // coordinates, the same space the scroll origin uses.
      Control controls[] = comp.getChildren();
      for (Control element : controls)
      {
         element.addListener(SWT.Activate, listener);
      }
    
      // The content is fixed at its preferred size. Only horizontal expansion is enabled, so extra
      // height is reached by scrolling vertically.
      comp.setSize(comp.computeSize(SWT.DEFAULT, SWT.DEFAULT));
      scrollContainer.setExpandHorizontal(true);
      // Registers the scroll container, not the inner composite, as the tab's top control.
      setControl(scrollContainer);
   }

   /**
    * Reads every attribute first, using defaults for missing ones, then pushes the values into the
    * widgets. All of this is in one try block, so a CoreException is logged and stops the widget
    * updates from that point on.
    */
   public void initializeFrom(ILaunchConfiguration config)
   {
      try
      {
         U32RemoteDebugLaunchConfigMigrator.migrate(config);
         // Missing attributes fall back to the same starting values that setDefaults writes,
         // except that the connection type and protocol fall back to the fixed strings rather than
         // the preferences.
         String projectName = config.getAttribute("org.eclipse.cdt.launch.PROJECT_ATTR", EMPTY_STRING);
         boolean useDefaultComPort = config.getAttribute(IU32RemoteDebugConstants.ATTR_USE_DEFAULT_COM_PORT, true);
         String otherComPort = config.getAttribute(IU32RemoteDebugConstants.ATTR_OTHER_COM_PORT, EMPTY_STRING);
         boolean useDefaultEthPort = config.getAttribute(IU32RemoteDebugConstants.ATTR_USE_DEFAULT_ETH_PORT, true);
         String otherEthPort = config.getAttribute(IU32RemoteDebugConstants.ATTR_OTHER_ETH_PORT, EMPTY_STRING);
         boolean stopAtMain = config.getAttribute(IU32RemoteDebugConstants.ATTR_DEBUGGER_STOP_AT_MAIN, false);
         boolean enableVarBookkeeping = config.getAttribute("org.eclipse.cdt.launch.ENABLE_VARIABLE_BOOKKEEPING", true);
         String gdbInit = config.getAttribute(IU32RemoteDebugConstants.ATTR_GDB_INIT, EMPTY_STRING);
         connectionType = config.getAttribute(IU32RemoteDebugConstants.ATTR_CONNECTION_TYPE, "RS232");
         ethProtocol = config.getAttribute(IU32RemoteDebugConstants.ATTR_ETH_PROTOCOL, "UDP");
         boolean useDefaultEthIpAddress = config.getAttribute(IU32RemoteDebugConstants.ATTR_USE_DEFAULT_ETH_IP_ADDRESS, true);
         String otherEthIpAddress  = config.getAttribute(IU32RemoteDebugConstants.ATTR_OTHER_ETH_IP_ADDRESS, "0.0.0.0");
         boolean gdbPrompt = config.getAttribute(IU32RemoteDebugConstants.ATTR_GDB_PROMPT, false);
         boolean verboseMode = config.getAttribute(IU32RemoteDebugConstants.ATTR_VERBOSE_MODE, false);
         
         fProjText.setText(projectName);
         // The default COM port comes from preferences, with "/dev/com1" as the fallback.
         // performApply copies this same preference value into the older COM port attribute.
         fDefaultComPortText.setText(Platform.getPreferencesService().getString(U32DebugCorePlugin.getUniqueIdentifier(), "defaultCOMPort", "/dev/com1", null));
         fOtherComPortText.setText(otherComPort);
         fDefaultEthPortText.setText(Platform.getPreferencesService().getString(U32DebugCorePlugin.getUniqueIdentifier(), "ethernetPort", IRemoteDebugPreferences.DEF_DEFAULT_ETH_PORT, null));
         fOtherEthPortText.setText(otherEthPort);
         fStopAtMainButton.setSelection(stopAtMain);
         // Inverted because a checked box means bookkeeping is disabled. See performApply for the
         // matching inversion.
         fTrackVarsButton.setSelection(!enableVarBookkeeping);
         fGDBInitText.setText(gdbInit);
         fDefaultComPortButton.setSelection(useDefaultComPort);
         fOtherComPortButton.setSelection(!useDefaultComPort);
          fDefaultEthPortButton.setSelection(useDefaultEthPort);
         fOtherEthPortButton.setSelection(!useDefaultEthPort);
         // If the stored value matches neither string, both radios stay unselected, and
         // enableDisableFields then disables both settings groups.
         fRS232ConnectionButton.setSelection(connectionType.equals("RS232") ? true : false);
         fEthConnectionButton.setSelection(connectionType.equals("Ethernet") ? true : false);
         fUDPEthProtocolButton.setSelection(ethProtocol.equals("UDP") ? true : false);
         fTCPEthProtocolButton.setSelection(ethProtocol.equals("TCP") ? true : false);
         fDefaultEthIpAddressButton.setSelection(useDefaultEthIpAddress);
         String defEthIpAddress = Platform.getPreferencesService().getString(U32DebugCorePlugin.getUniqueIdentifier(), "ethernetIpAddress", "0.0.0.0", null);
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
         
         // Must run after the radio selections above, because it enables each text field from its
         // radio's getSelection().
         enableDisableFields();
         
         fGDBPromptButton.setSelection(gdbPrompt);
         fVerboseModeButton.setSelection(verboseMode);
      }
      catch (CoreException ce)
      {
         RemoteDebugLaunchUiPlugin.log(ce.getStatus());
      }
   }

   /**
    * Writes every attribute on each apply, including those of the connection type not in use, so
    * switching types keeps the other side's values. The source locator and version values are the
    * same ones setDefaults writes.
    */
   public void performApply(ILaunchConfigurationWorkingCopy config)
   {
      // Set default source locator
      config.setAttribute(ILaunchConfiguration.ATTR_SOURCE_LOCATOR_ID, "com.alnolix.ingedev.debug.core.u32SourceLocator"); //$NON-NLS-1$

      config.setAttribute(IU32RemoteDebugConstants.ATTR_LAUNCH_CONFIG_VERSION, "1.0"); //$NON-NLS-1$

      String projName = fProjText.getText().trim();
      config.setAttribute("org.eclipse.cdt.launch.PROJECT_ATTR", projName);
      // Resource mapping is set only when the name passes workspace validation. An empty or
      // invalid name leaves any earlier mapping in place.
      if (ResourcesPlugin.getWorkspace().validateName(projName, IResource.PROJECT).isOK()){
    	  config.setMappedResources(new IResource[] {ResourcesPlugin.getWorkspace().getRoot().getProject(projName)});
      }
      config.setAttribute(IU32RemoteDebugConstants.ATTR_CONNECTION_TYPE, connectionType);     
      // Stores the current default COM port preference in the older attribute, whichever COM port
      // radio is selected.
      config.setAttribute(IU32RemoteDebugConstants.ATTR_COM_PORT_OLD, Platform.getPreferencesService().getString(U32DebugCorePlugin.getUniqueIdentifier(), "defaultCOMPort", "/dev/com1", null));
      config.setAttribute(IU32RemoteDebugConstants.ATTR_USE_DEFAULT_COM_PORT, fDefaultComPortButton.getSelection());
      config.setAttribute(IU32RemoteDebugConstants.ATTR_OTHER_COM_PORT, fOtherComPortText.getText().trim());
      config.setAttribute(IU32RemoteDebugConstants.ATTR_USE_DEFAULT_ETH_PORT, fDefaultEthPortButton.getSelection());
      config.setAttribute(IU32RemoteDebugConstants.ATTR_OTHER_ETH_PORT, fOtherEthPortText.getText().trim());
      config.setAttribute(IU32RemoteDebugConstants.ATTR_ETH_PROTOCOL, ethProtocol);
      config.setAttribute(IU32RemoteDebugConstants.ATTR_USE_DEFAULT_ETH_IP_ADDRESS, fDefaultEthIpAddressButton.getSelection());
      config.setAttribute(IU32RemoteDebugConstants.ATTR_OTHER_ETH_IP_ADDRESS, fOtherEthIpAddressText1.getText().trim()+"."+fOtherEthIpAddressText2.getText().trim()+"."+fOtherEthIpAddressText3.getText().trim()+"."+fOtherEthIpAddressText4.getText().trim());
      
      config.setAttribute(IU32RemoteDebugConstants.ATTR_DEBUGGER_STOP_AT_MAIN, fStopAtMainButton.getSelection());
      config.setAttribute("org.eclipse.cdt.launch.ENABLE_VARIABLE_BOOKKEEPING", !fTrackVarsButton.getSelection());
      // Stored untrimmed, unlike the other text fields.
      config.setAttribute(IU32RemoteDebugConstants.ATTR_GDB_INIT, fGDBInitText.getText());
      config.setAttribute(IU32RemoteDebugConstants.ATTR_GDB_PROMPT, fGDBPromptButton.getSelection());
      config.setAttribute(IU32RemoteDebugConstants.ATTR_VERBOSE_MODE, fVerboseModeButton.getSelection());
   }
   
   /**
    * Enables only the group that matches connectionType. Inside it, each text field follows its
    * radio. For example, in Ethernet mode with the custom IP chosen, the four default octet fields
    * are disabled, the custom ones are enabled, and every serial widget is disabled.
    */
   private void enableDisableFields()
   {
	   rs232SettingsGroup.setEnabled(connectionType.equals("RS232") ? true : false);
	   fComPortLabel.setEnabled(connectionType.equals("RS232") ? true : false);
	   fDefaultComPortButton.setEnabled(connectionType.equals("RS232") ? true : false);
	   fDefaultComPortText.setEnabled(connectionType.equals("RS232") ? fDefaultComPortButton.getSelection() : false);
	   fOtherComPortButton.setEnabled(connectionType.equals("RS232") ? true : false);
	   fOtherComPortText.setEnabled(connectionType.equals("RS232") ? fOtherComPortButton.getSelection() : false);
	   
	   ethernetSettingsGroup.setEnabled(connectionType.equals("Ethernet") ? true : false);
	   fEthProtocolLabel.setEnabled(connectionType.equals("Ethernet") ? true : false);
	   fUDPEthProtocolButton.setEnabled(connectionType.equals("Ethernet") ? true : false);
	   fTCPEthProtocolButton.setEnabled(connectionType.equals("Ethernet") ? true : false);
	   fEthIpAddressLabel.setEnabled(connectionType.equals("Ethernet") ? true : false);
	   fDefaultEthIpAddressButton.setEnabled(connectionType.equals("Ethernet") ? true : false);
	   fDefaultEthIpAddressText1.setEnabled(connectionType.equals("Ethernet") ? fDefaultEthIpAddressButton.getSelection() : false);
	   fDefaultEthIpAddressText2.setEnabled(connectionType.equals("Ethernet") ? fDefaultEthIpAddressButton.getSelection() : false);
	   fDefaultEthIpAddressText3.setEnabled(connectionType.equals("Ethernet") ? fDefaultEthIpAddressButton.getSelection() : false);
	   fDefaultEthIpAddressText4.setEnabled(connectionType.equals("Ethernet") ? fDefaultEthIpAddressButton.getSelection() : false);
	   fOtherEthIpAddressButton.setEnabled(connectionType.equals("Ethernet") ? true : false);
	   fOtherEthIpAddressText1.setEnabled(connectionType.equals("Ethernet") ? fOtherEthIpAddressButton.getSelection() : false);
	   fOtherEthIpAddressText2.setEnabled(connectionType.equals("Ethernet") ? fOtherEthIpAddressButton.getSelection() : false);
	   fOtherEthIpAddressText3.setEnabled(connectionType.equals("Ethernet") ? fOtherEthIpAddressButton.getSelection() : false);
	   fOtherEthIpAddressText4.setEnabled(connectionType.equals("Ethernet") ? fOtherEthIpAddressButton.getSelection() : false);
	   fEthPortLabel.setEnabled(connectionType.equals("Ethernet") ? true : false);
	   fDefaultEthPortButton.setEnabled(connectionType.equals("Ethernet") ? true : false);
	   fDefaultEthPortText.setEnabled(connectionType.equals("Ethernet") ? fDefaultEthPortButton.getSelection() : false);
	   fOtherEthPortButton.setEnabled(connectionType.equals("Ethernet") ? true : false);
	   fOtherEthPortText.setEnabled(connectionType.equals("Ethernet") ? fOtherEthPortButton.getSelection() : false);
   }
   
   protected void openRemoteDebugPrefPage()
   {
      // Opens a preference dialog filtered to that single page id, so only the remote debug page
      // is listed.
      PreferenceDialog dlg = PreferencesUtil.createPreferenceDialogOn( 
    		  getShell(),
    		  RemoteDebugPreferencePage.PREF_PAGE_ID,
    		  new String[]{ RemoteDebugPreferencePage.PREF_PAGE_ID },
    		  null );
      dlg.open();
   }
   /**
    * A cancelled chooser returns null and leaves the project text as it was. Otherwise setText
    * fires the text's modify listener.
    */
   protected void handleProjectButtonSelected()
   {
      IU32Project project = chooseU32Project();
      if (project == null)
      {
         return;
      }
      String projectName = project.getName();
      fProjText.setText(projectName);
   }

   /**
    * Lists every project from the model and preselects the one named in the text field if it
    * resolves. Returns the first chosen element on OK, or null if the dialog is cancelled.
    */
   protected IU32Project chooseU32Project()
   {
      IU32Project[] u32Projects = CorePlugin.getDefault().getU32Model().getU32Projects(); 
      ILabelProvider labelProvider = new WorkbenchLabelProvider();
      ElementListSelectionDialog dialog = new ElementListSelectionDialog(getShell(), labelProvider);
      dialog.setTitle("Project Selection");
      dialog.setMessage("Choose a U32 &project to debug:");
      dialog.setElements(u32Projects);
      IU32Project u32Project = getU32Project();
      if (u32Project != null)
      {
         dialog.setInitialSelections(new Object[]{u32Project});
      }
      if (dialog.open() == Window.OK)
      {
         return (IU32Project)dialog.getFirstResult();
      }
      return null;
   }

   /**
    * A blank or whitespace-only name returns null without asking the model. Otherwise the trimmed
    * name is looked up.
    */
   protected IU32Project getU32Project()
   {
      String projectName = fProjText.getText().trim();
      if (projectName.length() < 1)
      {
         return null;
      }
      return CorePlugin.getDefault().getU32Model().getU32Project(projectName);
   }

   /**
    * Clears old messages first so an error that has been fixed disappears. It checks the widgets,
    * not the config argument, in a fixed order. The first failure sets the error and returns
    * false, so only one problem is shown at a time.
    */
   public boolean isValid(ILaunchConfiguration config)
   {
      setErrorMessage(null);
      setMessage(null);
      String projName = fProjText.getText().trim();
      IWorkspace workspace = ResourcesPlugin.getWorkspace();
      // Workspace name validation fails for an empty name, so a blank project field reports that
      // status message before the existence check.
      IStatus nameStatus = workspace.validateName(projName, IResource.PROJECT);
      if (!nameStatus.isOK())
      {
         setErrorMessage(nameStatus.getMessage());
         return false;
      }
      IProject project = workspace.getRoot().getProject(projName);
      if ( !project.exists() )
      {
         setErrorMessage("Project does not exist");
         return false;
      }
      if ( !project.isOpen() )
      {
         setErrorMessage("Project is not open");
         return false;
      }
      // The custom COM port is parsed only in serial mode with "Other" selected. The parser's
      // exception message becomes the dialog error.
      if (connectionType.equals("RS232") && fOtherComPortButton.getSelection())
      {
         try
         {
            StringUtils.parseUnixComPort(fOtherComPortText.getText());
         }
         catch (ParseException e)
         {
            setErrorMessage(e.getMessage());
            return false;
         }
      }
      // The empty-port check comes before the range check, so a blank field gets the more specific
      // message.
      if (connectionType.equals("Ethernet") && fOtherEthPortButton.getSelection() && fOtherEthPortText.getText().trim().equals(""))
      {
    	  setErrorMessage("Ethernet TCP/UDP port must be specified");
	      return false;
      }
	  if (connectionType.equals("Ethernet") && fOtherEthPortButton.getSelection() && !IntegerUtils.isValidInteger(fOtherEthPortText.getText().trim(),0,65535))
	  {
		  setErrorMessage("Ethernet TCP/UDP port is not valid");
		  return false;
	  }
	  // Any empty octet fails here first. The next check then requires each octet to pass
	  // validation with bounds 0 and 255.
	  if (connectionType.equals("Ethernet") && fOtherEthIpAddressButton.getSelection() && (fOtherEthIpAddressText1.getText().trim().equals("") || fOtherEthIpAddressText2.getText().trim().equals("") || fOtherEthIpAddressText3.getText().trim().equals("") || fOtherEthIpAddressText4.getText().trim().equals("")))
	  {
		  setErrorMessage("IP address value is not valid");
		  return false;
	  }
	  if (connectionType.equals("Ethernet") && fOtherEthIpAddressButton.getSelection() && (!IntegerUtils.isValidInteger(fOtherEthIpAddressText1.getText().trim(),0,255) || !IntegerUtils.isValidInteger(fOtherEthIpAddressText2.getText().trim(),0,255) || !IntegerUtils.isValidInteger(fOtherEthIpAddressText3.getText().trim(),0,255) || !IntegerUtils.isValidInteger(fOtherEthIpAddressText4.getText().trim(),0,255)))
	  {
		  setErrorMessage("IP address value is not valid");
		  return false;
	  }
      // Any single quote in the command file path fails validation, whatever the connection type.
      if (fGDBInitText.getText().indexOf('\'') != -1)
      {
         setErrorMessage("The path to the GDB command file cannot contain quotes.");
         return false;
      }
      return true;
   }

   /**
    * Seeds a new configuration. The connection type and Ethernet protocol come from workspace
    * preferences, and every other setting gets a fixed starting value.
    */
   @Override
   public void setDefaults(ILaunchConfigurationWorkingCopy config)
   {
	   // Set default source locator
      config.setAttribute(ILaunchConfiguration.ATTR_SOURCE_LOCATOR_ID, "com.alnolix.ingedev.debug.core.u32SourceLocator"); //$NON-NLS-1$

      config.setAttribute(IU32RemoteDebugConstants.ATTR_LAUNCH_CONFIG_VERSION, "1.0"); //$NON-NLS-1$

      config.setAttribute("org.eclipse.cdt.launch.PROJECT_ATTR", EMPTY_STRING);
      config.setAttribute(IU32RemoteDebugConstants.ATTR_CONNECTION_TYPE, Platform.getPreferencesService().getString(U32DebugCorePlugin.getUniqueIdentifier(), "connectionType", "RS232", null));     
      config.setAttribute(IU32RemoteDebugConstants.ATTR_USE_DEFAULT_COM_PORT, true);
      config.setAttribute(IU32RemoteDebugConstants.ATTR_OTHER_COM_PORT, EMPTY_STRING);
      config.setAttribute(IU32RemoteDebugConstants.ATTR_USE_DEFAULT_ETH_PORT, true);
      config.setAttribute(IU32RemoteDebugConstants.ATTR_OTHER_ETH_PORT, EMPTY_STRING);
      config.setAttribute(IU32RemoteDebugConstants.ATTR_ETH_PROTOCOL, Platform.getPreferencesService().getString(U32DebugCorePlugin.getUniqueIdentifier(), "ethernetProtocol", "UDP", null));
      config.setAttribute(IU32RemoteDebugConstants.ATTR_USE_DEFAULT_ETH_IP_ADDRESS, true);
      config.setAttribute(IU32RemoteDebugConstants.ATTR_OTHER_ETH_IP_ADDRESS, "0.0.0.0");
      config.setAttribute(IU32RemoteDebugConstants.ATTR_DEBUGGER_STOP_AT_MAIN, false);
      config.setAttribute("org.eclipse.cdt.launch.ENABLE_VARIABLE_BOOKKEEPING", true);
      config.setAttribute(IU32RemoteDebugConstants.ATTR_GDB_INIT, EMPTY_STRING);
      config.setAttribute(IU32RemoteDebugConstants.ATTR_GDB_PROMPT, false);
      config.setAttribute(IU32RemoteDebugConstants.ATTR_VERBOSE_MODE, false);
      // Set project
      IU32Project u32Proj = getContext(config);
      if (u32Proj != null)
      {
         config.setAttribute("org.eclipse.cdt.launch.PROJECT_ATTR", u32Proj.getName());
         config.setMappedResources(new IResource[] {u32Proj.getProject()} );

         // Generate a unique launch configuration name from the project name
         String configName = getLaunchManager().generateUniqueLaunchConfigurationNameFrom(u32Proj.getName());
         config.rename(configName);
      }
   }

   /**
    * Resolves the project in this order: the name stored in the configuration, then the first
    * element of the current structured selection, then the project owning the active editor.
    * Returns null if none applies or if reading the attribute throws.
    */
   protected IU32Project getContext(ILaunchConfiguration config)
   {
      // Get the name of the associated project from the launch configuration
      IU32Project u32Proj = null;
      try
      {
         String projectName = config.getAttribute("org.eclipse.cdt.launch.PROJECT_ATTR", EMPTY_STRING);
         // A non-empty stored name is looked up directly. The selection and editor fallbacks are
         // used only when no name is stored.
         if (!projectName.equals(EMPTY_STRING))
         {
            u32Proj = CorePlugin.getDefault().getU32Model().getU32Project(projectName);
         }
         else
         {
            // If none is set, use the project of the current selection or of the active editor
            IWorkbenchPage page = DialogUtils.getActivePage();
            if (page != null)
            {
               IProject proj = null;
               ISelection selection = page.getSelection();
               if (selection instanceof IStructuredSelection)
               {
                  IStructuredSelection ss = (IStructuredSelection)selection;
                  if (!ss.isEmpty())
                  {
                     // Only the first selected element is used to find the project.
                     proj = U32ResourceUtils.getAssociatedProject(ss.getFirstElement());
                  }
               }
               if (proj == null)
               {
                  // Tried only when the selection gave no project, including when the selection is
                  // not structured or is empty.
                  proj = GenericResourceUtils.getProjectOwningActiveEditor(page);
               }
               if (proj != null)
               {
                  u32Proj = CorePlugin.getDefault().getU32Model().getU32Project(proj);
               }
            }
         }
      }
      catch (CoreException e)
      {
      }
      return u32Proj;
   }

   /**
    * Label of the tab in the launch configuration dialog.
    */
   public String getName()
   {
      return "Main";	
   }

   /**
    * Icon of the tab, taken from the shared launch image registry.
    */
   public Image getImage()
   {
      return LaunchImages.get(LaunchImages.IMG_VIEW_MAIN_TAB);
   }
}
