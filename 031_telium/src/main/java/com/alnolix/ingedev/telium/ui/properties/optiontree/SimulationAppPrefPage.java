/*
 * Builds a property page where the user chooses which SDK version the simulation application uses.
 * The choice is either the most recent SDK used in the project, stored as the value "default", or
 * one version picked from a table of SDK packages. The teliumSDKForSimApp field holds the choice:
 * the radio button and table listeners write it, updateUI turns it into button and table state,
 * and saveValues copies it to the "simAppSDK" attribute of the config descriptor. performUpdate
 * and performDefaults reload or reset that field and then call updateUI, which does nothing until
 * createControl has built the widgets.
 */
package com.alnolix.ingedev.telium.ui.properties.optiontree;

import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.telium.core.packages.TeliumPackageContentDescriptor;
import com.alnolix.ingedev.telium.core.packages.TeliumSimAppUtils;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.ui.TeliumPackageDescriptionSorter;
import com.alnolix.ingedev.telium.ui.TeliumPackageVersionSorter;
import com.alnolix.ingedev.telium.ui.wizards.TeliumOsListContentProvider;
import com.alnolix.ingedev.telium.ui.wizards.TeliumPackageLabelProvider;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * GUI to configure the simulation application.
 * 
 */
public class SimulationAppPrefPage extends TeliumTreePrefPage {

    /**
     * Package of the last single-row table selection; only its version string reaches the
     * configuration.
     */
    private TeliumPackageContentDescriptor selectedSDKPackage;
    private Button mostRecentButton;
    private Button selectSDKButton;
    /**
     * Value written to "simAppSDK": either "default" for most-recent mode or the getVersion string
     * of a table row.
     */
    private String teliumSDKForSimApp;

    private TableViewer teliumSDKListViewer;
    /**
     * Read-only field showing findMostRecentSDKVersion, refreshed on every updateUI.
     */
    private Text foundSDKTxt;

    public SimulationAppPrefPage(ITeliumConfigDescriptor configDescr, PreferencePage parentPrefPage) {
        super(configDescr, parentPrefPage);
    }

    /**
     * Builds the radio buttons, the read-only field and the sortable SDK table, then loads the
     * stored choice, highlights its row and calls updateUI to set radio and table state.
     */
    @Override
    public void createControl(Composite parent) {

        Composite mainComposite = DialogUtils.createDefaultComposite(parent, 1);
        setControl(mainComposite);
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        mainComposite.setLayout(layout);

        // Create the simulation application SDK selection group
        Group simulationAPPSelectSDKGroup = DialogUtils.createGroup(mainComposite, 1, false);
        simulationAPPSelectSDKGroup.setText("Select the simulation application");

        // Create buttons related to auto select UI (with or without external table)
        mostRecentButton = new Button(simulationAPPSelectSDKGroup, SWT.RADIO);
        mostRecentButton.setText("from the most recent SDK used in the project (recommended):");
        foundSDKTxt = new Text(simulationAPPSelectSDKGroup, SWT.BORDER | SWT.SINGLE);
        GridData gdata = new GridData();
        gdata.horizontalAlignment = GridData.BEGINNING;
        foundSDKTxt.setLayoutData(gdata);
        foundSDKTxt.setEditable(false);
        mostRecentButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // Choosing most-recent mode stores "default" and disables the table; the
                // highlighted row stays but is ignored until the other radio is chosen again.
                teliumSDKForSimApp = "default";
                teliumSDKListViewer.getTable().setEnabled(false);
            }
        });

        selectSDKButton = new Button(simulationAPPSelectSDKGroup, SWT.RADIO);
        GridData gd2 = new GridData();
        gd2.horizontalAlignment = GridData.BEGINNING;
        gd2.horizontalSpan = 1;
        selectSDKButton.setLayoutData(gd2);
        selectSDKButton.setText("from the following SDK:");
        selectSDKButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // This re-enables the table and takes the version of the highlighted row, if any.
                teliumSDKListViewer.getTable().setEnabled(true);
                IStructuredSelection selection = (IStructuredSelection) teliumSDKListViewer.getSelection();
                // SWT also sends a selection event to a radio button that is losing its selection,
                // so the getSelection check lets only the button being turned on copy the
                // highlighted row.
                if (selectSDKButton.getSelection() && selection.size() == 1) {
                    selectedSDKPackage = (TeliumPackageContentDescriptor) selection.getFirstElement();
                    teliumSDKForSimApp = selectedSDKPackage.getVersion();
                }
            }
        });
        // The button listeners above refer to this viewer, which works because they only run after
        // createControl has assigned it.
        teliumSDKListViewer = new TableViewer(simulationAPPSelectSDKGroup,
                SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION);
        Table osTable = teliumSDKListViewer.getTable();
        osTable.setHeaderVisible(true);
        osTable.setLinesVisible(true);
        GridData gid = new GridData();
        gid.grabExcessHorizontalSpace = true;
        gid.heightHint = 100;
        gid.verticalAlignment = GridData.FILL;
        gid.horizontalAlignment = GridData.FILL;
        gid.heightHint = 172;
        osTable.setLayoutData(gid);
        TableLayout tableLayout = new TableLayout();
        osTable.setLayout(tableLayout);

        TableColumn fversionColumn = new TableColumn(osTable, SWT.NONE);
        fversionColumn.setText("Version");
        fversionColumn.setResizable(true);
        fversionColumn.setWidth(130);
        // Clicking a header replaces the viewer's sorter; clicking the same header again installs
        // the same kind of sorter, so there is no direction toggle.
        fversionColumn.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                teliumSDKListViewer.setSorter(new TeliumPackageVersionSorter());
            }
        });

        TableColumn descColumn = new TableColumn(osTable, SWT.NONE);
        descColumn.setText("Description");
        descColumn.setResizable(true);
        descColumn.setWidth(250);
        descColumn.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                teliumSDKListViewer.setSorter(new TeliumPackageDescriptionSorter());
            }
        });


        TeliumOsListContentProvider contentProvider = new TeliumOsListContentProvider();
        teliumSDKListViewer.setContentProvider(contentProvider);
        teliumSDKListViewer.setLabelProvider(new TeliumPackageLabelProvider());
        // The workspace root is the input; the content provider decides which packages become
        // rows.
        teliumSDKListViewer.setInput(ResourcesPlugin.getWorkspace().getRoot());
        teliumSDKListViewer.addSelectionChangedListener(new ISelectionChangedListener() {

            public void selectionChanged(SelectionChangedEvent event) {
                // take the selected package into account only if exactly one is selected
                IStructuredSelection selection = (IStructuredSelection) event.getSelection();
                // An empty or multiple selection leaves both the package and the stored version as
                // they were.
                if (selection.size() == 1) {
                    selectedSDKPackage = (TeliumPackageContentDescriptor) selection.getFirstElement();
                    teliumSDKForSimApp = selectedSDKPackage.getVersion();
                }
            }
        });
        // Rows start sorted by version; the header listeners swap this sorter out.
        teliumSDKListViewer.setSorter(new TeliumPackageVersionSorter());

        // Initialization
        if (selectSDKButton.isEnabled()) {
            // Falls back to "default" when the attribute is absent; a row is highlighted only when
            // its Version column text equals the stored value exactly.
            teliumSDKForSimApp = configDescr.getAttribute("simAppSDK", "default");
            // Now select the correct SDK for the simulation app
            for (TableItem oneItem : teliumSDKListViewer.getTable().getItems()) {
                if (oneItem.getText(0).equals(teliumSDKForSimApp))
                    teliumSDKListViewer.getTable().setSelection(oneItem);
            }
        }

        // Radio and table state depend only on the loaded string, not on whether a row was
        // highlighted.
        updateUI();

        Dialog.applyDialogFont(mainComposite);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.alnolix.ingedev.telium.ui.properties.optiontree.TeliumTreePrefPage#saveValues()
     */
    @Override
    public void saveValues() {
        // Saves whatever the listeners, performUpdate or performDefaults last put in the field.
        configDescr.setAttribute("simAppSDK", teliumSDKForSimApp);
    }

    /**
     * Writes "default" to the descriptor at once, not only on save, then refreshes the widgets.
     */
    public void performDefaults() {
        teliumSDKForSimApp = "default";
        configDescr.setAttribute("simAppSDK", "default");
        updateUI();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.alnolix.ingedev.telium.ui.properties.optiontree.TeliumTreePrefPage#performUpdate()
     */
    @Override
    public void performUpdate() {
        /* read the config descriptor from project */
        teliumSDKForSimApp = configDescr.getAttribute("simAppSDK", "default");
        updateUI();
    }

    /**
     * Update user interface to reflect the SDK selected for the simulation application
     */
    private void updateUI() {

        // performUpdate and performDefaults may run before createControl, when every widget field
        // is still null.
        if (!isControlCreated()) {
            return;
        }
        // Example: "default" checks the most-recent radio, unchecks the other and disables the
        // table; a version string such as the one in a table row gives the opposite state.
        boolean mostRecentSDK = teliumSDKForSimApp.equals("default");
        mostRecentButton.setSelection(mostRecentSDK);
        selectSDKButton.setSelection(!mostRecentSDK);
        teliumSDKListViewer.getTable().setEnabled(!mostRecentSDK);

        // display the found SDK package
        foundSDKTxt.setText(findMostRecentSDKVersion());
    }

    @Override
    public boolean sameSettingsAs(IConfigDescriptor configDescrToCompare) {
        // Only the "simAppSDK" strings are compared, so "default" and an explicit version count as
        // different settings even when that version is the most recent.
        return configDescr.getAttribute("simAppSDK").equals(
                configDescrToCompare.getAttribute("simAppSDK"));
    }

    /**
     * Find most recent SDK
     * 
     * @return a string describing the most recent SDK
     */
    private String findMostRecentSDKVersion() {

        // The returned string is shown unchanged in foundSDKTxt.
        return TeliumSimAppUtils.findMostRecentSDKVersion(this.configDescr);
    }

}
