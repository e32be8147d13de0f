/*
 * Builds and drives a four-tab SWT property editor for a U32 application project, with General,
 * Security, Advanced and OS version tabs. The constructor loads the installed OS library versions
 * from a workspace preference. create then builds the tabs, fills them from a project content
 * descriptor or with defaults, attaches the text listeners and validates once. readWidgets and the
 * selection handlers copy widget state into plain fields, checkValues sends one error or warning
 * to the validation listener, and saveValues writes the fields back and saves the descriptor only
 * when a value differs. create must run before any method that reads or sets widgets, since every
 * widget field stays null until then.
 */
package com.alnolix.ingedev.ui;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.IU32OsLibraries;
import com.alnolix.ingedev.core.U32OsLibrariesContainer;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IU32ProjectDescriptor;
import com.alnolix.ingedev.generic.core.utils.IntegerUtils;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.generic.ui.IPropertiesValidationListener;
import com.alnolix.ingedev.ui.preferences.U32OsLibrariesPreferencePage;

import java.io.ByteArrayInputStream;
import java.text.MessageFormat;
import java.util.Arrays;

import org.eclipse.cdt.utils.ui.controls.TabFolderLayout;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.PreferencesUtil;

public class U32GeneralPropertiesComposite {

    // ............................................................................
    private TabFolder tabFolder;
    /**
     * Receives the error message, the warning message and the valid flag from checkValues. It must
     * be non-null by the time create runs, because create ends by calling checkValues.
     */
    private IPropertiesValidationListener listener;
    /**
     * Parent shell for the preference dialog opened from the link on the OS version tab.
     */
    private Shell shell;
    /**
     * Version strings of the installed OS libraries, sorted once at construction. The combo is
     * given this same array, so a combo selection index is also an index here.
     */
    private String[] osVersions;
    /**
     * Default OS version read from the preferences, or a fixed placeholder message when none is
     * set. It is only shown in the read-only text; the project value stores the marker DEFAULT
     * instead.
     */
    private String defaultOsVersion;

    // ............................................................................
    /**
     * Properties page data :
     * <ul>
     * <li>Application name
     * <li>Application description
     * <li>Application number
     * <li>Software type
     * <li>Reset security controls
     * <li>Manage module renumbering
     * <li>Manage exported functions indexes
     * <li>U32 OS version
     */
    private String name;
    private String description;
    private String number;
    /**
     * number and version hold the field text after trimZeros, and release holds it after
     * toHexNoPrefix. saveValues compares them with the stored attributes in that converted form.
     */
    private String version;
    private String release;
    /**
     * Index into appTypeIDs taken from the combo selection, not the ID string. saveValues turns it
     * back into an ID with getAppTypeID.
     */
    private int appType;
    /**
     * Identifier of the chosen software type, such as std or secured. It is set by the radio
     * handlers, selectSoftType and handleAppTypeSelection, never by readWidgets.
     */
    private String currentSoftType;
    /**
     * Identifier of the reset security control choice. Only the security radio handlers and
     * selectRsc set it.
     */
    private String currentRsc;
    private boolean autModuleRenumbering;
    private boolean autModuleVersionRelease;
    private boolean autExpFctIndexes;
    private boolean autCppExpFct;
    private boolean newDF60Format;
    private boolean archiveGeneratedBuildFiles;
    /**
     * Holds either the marker DEFAULT or a concrete version from osVersions. It starts as an empty
     * string rather than null because checkValues and saveValues call equals on it.
     */
    private String u32OsVersion = ""; //$NON-NLS-1$
    // ............................................................................
    private TabItem generalTabItem;
    private TabItem securityTabItem;
    private TabItem advancedTabItem;
    private TabItem u32OsVersionTabItem;

    // ............................................................................
    // on the general page
    private Text nameText;
    private Text descriptionText;
    private Text numberText;
    private Text versionText;
    private Text releaseText;
    private Combo appTypeCombo;
    private Button softTypeStdButton;
    private Button softTypeMasterButton;
    private Button softTypeMaintButton;
    private Button softTypeJvmButton;
    private Button softTypeSecuredButton;
    private Button softTypeSBAButton;
    // ............................................................................
    // on the security page
    private Button rscNoControlButton;
    private Button rscCheckDF57Button;
    private Button rscComputeHashButton;
    private Button rscComputeSignatureButton;
    private Button rscComputeHashAndSignatureButton;
    // ............................................................................
    // on the advanced page
    private Button autModuleRenumberingButton;
    private Button autModuleVersionReleaseButton;
    private Button autExpFctIndexesButton;
    private Button autCppExpFctButton;
    private Button newDF60FormatButton;
    private Button archiveGeneratedBuildFilesButton;
    // ............................................................................
    // on the U32 OS Version page
    private Button defaultU32OsButton;
    private Button selectedU32OsButton;
    /**
     * Read-only combo whose items are exactly the osVersions array, in the same order.
     */
    private Combo osVersionCombo;

    // application type identifiers and their display names, index-aligned
    private static final String[] appTypeIDs = { "user", "sys" }; //$NON-NLS-1$ //$NON-NLS-2$
    private static final String[] appTypeNames = { "User", "System" }; //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * Linear search of appTypeIDs. It returns 1 for sys, 0 for user and -1 for any other ID, for
     * example admin. typeID must not be null because equals is called on it.
     */
    public static int getAppTypeIndex(String typeID) {
        for (int i = 0; i < appTypeIDs.length; i++) {
            if (typeID.equals(appTypeIDs[i])) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Inverse of getAppTypeIndex with a bounds check. 0 gives user and 1 gives sys. -1, which is
     * what an empty combo selection reports, gives an empty string instead of throwing.
     */
    public static String getAppTypeID(int typeIndex) {
        if ((typeIndex >= 0) && (typeIndex < appTypeIDs.length)) {
            return appTypeIDs[typeIndex];
        } else {
            return ""; //$NON-NLS-1$
        }
    }

    // ............................................................................
    private void readWidgets() {
        // Copies the text fields and check boxes into the plain fields that checkValues and
        // saveValues read. Soft type, reset security control, app type and OS version are not read
        // here; their own handlers keep those fields current. Every caller that changes widgets
        // from code ends by calling this so the fields never lag behind the page.
        name = nameText.getText();
        description = descriptionText.getText();
        number = IntegerUtils.trimZeros(numberText.getText());
        version = IntegerUtils.trimZeros(versionText.getText());
        // The release is shown through toDecimalIntString in initValues and read back through
        // toHexNoPrefix here. If those two conversions do not round-trip, saveValues sees a
        // release change even when nothing was edited.
        release = IntegerUtils.toHexNoPrefix(releaseText.getText());
        autModuleRenumbering = autModuleRenumberingButton.getSelection();
        autModuleVersionRelease = autModuleVersionReleaseButton.getSelection();
        autExpFctIndexes = autExpFctIndexesButton.getSelection();
        newDF60Format = newDF60FormatButton.getSelection();
        archiveGeneratedBuildFiles = archiveGeneratedBuildFilesButton.getSelection();
        autCppExpFct = autCppExpFctButton.getSelection();
    }

    // ............................................................................
    private ModifyListener modifyListener = new ModifyListener() {
        @Override
        public void modifyText(ModifyEvent e) {
            readWidgets();
            checkValues();
        }
    };

    // ............................................................................
    // CONSTRUCTOR
    // ............................................................................
    public U32GeneralPropertiesComposite(IPropertiesValidationListener listener, Shell shell) {
        // Only loads data; no widget exists until create is called. The listener and shell are
        // kept for checkValues and for opening the preference dialog.
        this.listener = listener;
        this.shell = shell;
        // Search for the different U32 os -----------------------------------
        String xml = Platform.getPreferencesService().getString(CorePlugin.getPluginID(),
                "PREF_OS_XML", //$NON-NLS-1$
                "", //$NON-NLS-1$
                null);
        // xml is the PREF_OS_XML workspace preference of the core plugin, read with an empty
        // default. When it is empty nothing is parsed and the container is used as constructed.
        U32OsLibrariesContainer osContainer = new U32OsLibrariesContainer();
        if (xml.length() > 0) {

            try {
                // A CoreException from parsing is caught here, so construction continues with
                // whatever the container then reports.
                osContainer.parseXMLIntoContainer(new ByteArrayInputStream(xml.getBytes()));
            }
            catch (CoreException e1) {
            }

        }
        // A missing default is replaced by a readable message, because the value is passed to
        // setText on the OS version tab.
        defaultOsVersion = osContainer.getDefaultU32OsLibrariesVersion();
        if (defaultOsVersion == null) {
            defaultOsVersion = "No default OS!"; //$NON-NLS-1$
        }
        IU32OsLibraries[] oss = osContainer.getU32OsLibrariesTable();
        osVersions = new String[oss.length];
        for (int i = 0; i < osVersions.length; i++) {
            osVersions[i] = oss[i].getVersion();
        }
        // Sorted once so the combo lists versions in order. The combo items and this array must
        // keep the same order, because a combo index is used to read from osVersions.
        Arrays.sort(osVersions);
    }

    // ............................................................................
    public Control getControl() {
        // Returns null until create has built the tab folder.
        return tabFolder;
    }


    // ............................................................................
    public void create(Composite parent, IProjectContentDescriptor projectContent) {
        // Must be called once, after construction and before any other method that touches
        // widgets. The tabs are built before any value is set because initValues and
        // setDefaultValues write straight into the widgets.
        UiPlugin.getDefault().getWorkbench().getHelpSystem().setHelp(parent, IIngedevUIHelpContextIds.U32_PROJECT_PROPERTIES);

        tabFolder = new TabFolder(parent, SWT.NONE);
        tabFolder.setLayout(new TabFolderLayout());
        tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));

        // ..................................... general page
        this.generalTabItem = new TabItem(tabFolder, SWT.NONE);
        generalTabItem.setText("General");
        generalTabItem.setControl(createGeneralPage(tabFolder));

        // ..................................... Security page
        this.securityTabItem = new TabItem(tabFolder, SWT.NONE);
        securityTabItem.setText("Security");
        securityTabItem.setControl(createSecurityPage(tabFolder, projectContent));

        // ..................................... Advanced page
        this.advancedTabItem = new TabItem(tabFolder, SWT.NONE);
        advancedTabItem.setText("Advanced");
        advancedTabItem.setControl(createAdvancedPage(tabFolder));

        // ..................................... U32 Os Version page
        this.u32OsVersionTabItem = new TabItem(tabFolder, SWT.NONE);
        u32OsVersionTabItem.setText("U32 Os Version");
        u32OsVersionTabItem.setControl(createU32OsVersionPage(tabFolder));

        // A null descriptor stands for a project with no stored content yet, so the defaults are
        // used instead.
        if (projectContent != null) {
            initValues(projectContent);
        } else {
            setDefaultValues();
        }

        // The text and combo listeners are added only after the first values are in place. This
        // keeps the modify events raised by the setText calls above from running readWidgets or
        // checkValues on a partly filled page. checkValues then runs once to publish the starting
        // state to the listener.
        addGeneralPageTextListeners();
        checkValues();
        // Applies the dialog font to parent and its children, including the tabs built above.
        Dialog.applyDialogFont(parent);
    }

    // ............................................................................
    public void initValues(IProjectContentDescriptor projDescr) {
        // init. page 1,2 and 3
        nameText.setText(projDescr.getAttribute("appName")); //$NON-NLS-1$
        // Fills every tab from the descriptor attributes and ends with readWidgets so the fields
        // match. The boolean attributes fall back to the same values that setAdvancedDefaultValues
        // sets and that saveValues assumes, so an absent attribute reads as unchanged. The
        // tooltips on name, description, version, release and several advanced boxes are set only
        // on this path.
        nameText.setToolTipText(
                "This field is copied into tag DF6E of the configuration file.\n" //$NON-NLS-1$
                        + "Its 3 first characters are also used to compute the application system name (tag DF60)."); //$NON-NLS-1$

        descriptionText.setText(projDescr.getAttribute("descr")); //$NON-NLS-1$
        descriptionText.setToolTipText(
                "This field is only a memo for developers and does not appear in the generated binaries."); //$NON-NLS-1$

        numberText.setText(projDescr.getAttribute("number")); //$NON-NLS-1$
        versionText.setText(projDescr.getAttribute("version")); //$NON-NLS-1$
        versionText.setToolTipText("This field appears in the configuration file only."); //$NON-NLS-1$
        releaseText.setText(IntegerUtils.toDecimalIntString(projDescr.getAttribute("release"))); //$NON-NLS-1$
        releaseText.setToolTipText("This field appears in the configuration file only."); //$NON-NLS-1$
        // getAppTypeIndex returns -1 for an unknown appType, and Combo.select ignores an
        // out-of-range index. In that case the previous selection, or none on a first fill, stays
        // in place.
        appTypeCombo.select(getAppTypeIndex(projDescr.getAttribute("appType"))); //$NON-NLS-1$

        // Order matters here. handleAppTypeSelection resets the soft type buttons to std or
        // secured and records appType, then selectSoftType replaces that with the stored soft
        // type. In the other order the stored value would be overwritten by the default for the
        // app type.
        handleAppTypeSelection();
        selectSoftType(projDescr.getAttribute("softType")); //$NON-NLS-1$
        selectRsc(projDescr.getAttribute("rsc")); //$NON-NLS-1$

        autModuleRenumberingButton.setSelection(
                projDescr.getAttributeBoolean("manageModuleRenumbering", true)); //$NON-NLS-1$

        autModuleRenumberingButton.setToolTipText(
                "If you uncheck this box you'll have" //$NON-NLS-1$
                        + " to manually specify the index and link offset for each standard module."); //$NON-NLS-1$

        autExpFctIndexesButton.setSelection(
                projDescr.getAttributeBoolean("manageExpFctIdx", true)); //$NON-NLS-1$

        newDF60FormatButton.setSelection(
                projDescr.getAttributeBoolean("newDF60Format", true)); //$NON-NLS-1$
        newDF60FormatButton
                .setToolTipText("Uncheck this box only if you need an old application to be able to retrieve its DFS files."); //$NON-NLS-1$

        archiveGeneratedBuildFilesButton.setSelection(
                projDescr.getAttributeBoolean("archiveGeneratedBuildFiles", false)); //$NON-NLS-1$
        archiveGeneratedBuildFilesButton
                .setToolTipText("Uncheck this box only if you don't want to archive generated build files (makefiles...)."); //$NON-NLS-1$

        autModuleVersionReleaseButton.setSelection(
                projDescr.getAttributeBoolean("manageModuleVersionRelease", false)); //$NON-NLS-1$
        autModuleVersionReleaseButton.setToolTipText(
                "If you check this box the version/release of all subprojects will be forced to the same value as the version/release of the application."); //$NON-NLS-1$

        autCppExpFctButton.setSelection(
                projDescr.getAttributeBoolean("allowCppExpFct", false)); //$NON-NLS-1$

        // ----------------------- U32 os version
        selectU32OsVersion(projDescr.getAttribute("u32OsVersion", "DEFAULT")); //$NON-NLS-1$ //$NON-NLS-2$

        readWidgets();
    }


    // ............................................................................
    private void setGeneralDefaultValues() {
        // Defaults for a new project: an empty name, number 1, version 1, release 0, and a user
        // application with the Standard software type.
        nameText.setText(""); //$NON-NLS-1$
        descriptionText.setText(""); //$NON-NLS-1$
        numberText.setText("1"); //$NON-NLS-1$
        versionText.setText("1"); //$NON-NLS-1$
        releaseText.setText("0"); //$NON-NLS-1$
        appTypeCombo.select(getAppTypeIndex("user")); //$NON-NLS-1$
        handleAppTypeSelection();
        selectSoftType("std"); //$NON-NLS-1$
    }

    // ............................................................................
    public void setApplicationName(String newAppName) {
        // Once create has added the listeners, this setText raises a modify event that updates the
        // name field through readWidgets.
        nameText.setText(newAppName);

    }

    // ............................................................................
    private void setSecurityDefaultValues() {
        selectRsc("hashAndSign"); //$NON-NLS-1$
    }

    // ............................................................................
    private void setAdvancedDefaultValues() {
        // These values match the fallbacks used for absent attributes in initValues and
        // saveValues, so a new project saved with them records its choices explicitly.
        autModuleRenumberingButton.setSelection(true);
        autExpFctIndexesButton.setSelection(true);
        newDF60FormatButton.setSelection(true);
        archiveGeneratedBuildFilesButton.setSelection(false);
        autModuleVersionReleaseButton.setSelection(false);
        autCppExpFctButton.setSelection(false);
    }

    // ............................................................................
    private void setU32OsVersionDefaultValues() {
        selectU32OsVersion("DEFAULT"); //$NON-NLS-1$
    }

    // ............................................................................
    public void setDefaultValues() {
        // Resets all four tabs, then refreshes the fields. The final readWidgets matters for the
        // check boxes, because setSelection raises no selection event and their fields would
        // otherwise keep old values.
        setGeneralDefaultValues();
        setSecurityDefaultValues();
        setAdvancedDefaultValues();
        setU32OsVersionDefaultValues();
        readWidgets();
    }

    public void setApplicationNumber(String appNumber) {
        // After create, this setText already runs the shared modify listener, which revalidates.
        // The readWidgets call keeps the fields current even when the listeners are not attached
        // yet.
        numberText.setText(appNumber);
        readWidgets();
    }

    public void setNewValues(String appNumber, String softType) {
        // Sets the number and soft type together. The soft type radios are set without touching
        // the application type combo or the enablement of the radios.
        numberText.setText(appNumber);
        selectSoftType(softType);
        readWidgets();
    }

    public void setTabDefaultValues() {
        // Runs the same steps as setDefaultValues.
        setGeneralDefaultValues();
        setSecurityDefaultValues();
        setAdvancedDefaultValues();
        setU32OsVersionDefaultValues();
        readWidgets();
    }

    // ............................................................................
    public void saveValues(IU32ProjectDescriptor projDescr) throws CoreException {

        // Compares each field with its stored attribute, reading the booleans with the same
        // fallbacks as initValues. It writes and saves the descriptor only when at least one value
        // differs. Example: if only the description was edited, every attribute is rewritten, but
        // the module and exported function renumbering calls do not run because their flags are
        // unchanged.
        boolean needUpdate;
        IProjectContentDescriptor projContentDescr = projDescr.getProjectContent();
        String descrDescription = projContentDescr.getAttribute("descr"); //$NON-NLS-1$
        String descrNumber = projContentDescr.getAttribute("number"); //$NON-NLS-1$
        String descrVersion = projContentDescr.getAttribute("version"); //$NON-NLS-1$
        String descrName = projContentDescr.getAttribute("appName"); //$NON-NLS-1$
        String descrRelease = projContentDescr.getAttribute("release"); //$NON-NLS-1$
        // The stored app type ID is turned into an index so it can be compared with the appType
        // field, which holds the combo index.
        int descrAppType = getAppTypeIndex(projContentDescr.getAttribute("appType")); //$NON-NLS-1$
        String descrSoftType = projContentDescr.getAttribute("softType"); //$NON-NLS-1$
        String descrRsc = projContentDescr.getAttribute("rsc"); //$NON-NLS-1$
        boolean descrAutModuleRenumbering = projContentDescr.getAttributeBoolean("manageModuleRenumbering", true); //$NON-NLS-1$
        boolean descrAutExpFctIndexes = projContentDescr.getAttributeBoolean("manageExpFctIdx", true); //$NON-NLS-1$
        boolean descrNewDF60Format = projContentDescr.getAttributeBoolean("newDF60Format", true); //$NON-NLS-1$
        boolean descrArchiveGeneratedBuildFiles = projContentDescr.getAttributeBoolean("archiveGeneratedBuildFiles", false); //$NON-NLS-1$
        boolean descrAutModuleVersionRelease = projContentDescr.getAttributeBoolean("manageModuleVersionRelease", false); //$NON-NLS-1$
        boolean descrAutCppExpFct = projContentDescr.getAttributeBoolean("allowCppExpFct", false); //$NON-NLS-1$

        // ----------------------- U32 os version
        String descrU32OsVersion = projContentDescr.getAttribute("u32OsVersion", "DEFAULT"); //$NON-NLS-1$ //$NON-NLS-2$

        // A single difference is enough, and then all values are rewritten together below rather
        // than one by one.
        needUpdate =
                !descrName.equals(name)
                        || !descrDescription.equals(description)
                        || !descrNumber.equals(number)
                        || !descrVersion.equals(version)
                        || !descrRelease.equals(release)
                        || descrAppType != appType
                        || !descrSoftType.equals(currentSoftType)
                        || !descrRsc.equals(currentRsc)
                        || descrAutModuleRenumbering != autModuleRenumbering
                        || descrAutExpFctIndexes != autExpFctIndexes
                        || descrNewDF60Format != newDF60Format
                        || descrArchiveGeneratedBuildFiles != archiveGeneratedBuildFiles
                        || descrAutModuleVersionRelease != autModuleVersionRelease
                        || descrAutCppExpFct != autCppExpFct
                        || !u32OsVersion.equals(descrU32OsVersion);

        if (needUpdate) {
            // here's some code to update the project content
            // model
            IProjectContentDescriptor projContent = projDescr.getProjectContent();
            projContent.setAttribute("appName", name); //$NON-NLS-1$
            projContent.setAttribute("descr", description); //$NON-NLS-1$
            projContent.setAttribute("number", number); //$NON-NLS-1$
            projContent.setAttribute("version", version); //$NON-NLS-1$
            // descrVersion and descrRelease now hold the new values. The subproject update below
            // therefore passes the edited version and release, not the old ones.
            descrVersion = version;
            projContent.setAttribute("release", release); //$NON-NLS-1$
            descrRelease = release;
            projContent.setAttribute("appType", getAppTypeID(appType)); //$NON-NLS-1$
            projContent.setAttribute("softType", currentSoftType); //$NON-NLS-1$
            projContent.setAttribute("rsc", currentRsc); //$NON-NLS-1$
            // Modules are renumbered only when this flag itself changed; edits to other values
            // leave the numbering alone.
            if (descrAutModuleRenumbering != autModuleRenumbering) {
                projContent.setAttributeBoolean("manageModuleRenumbering", autModuleRenumbering); //$NON-NLS-1$
                projContent.renumberStdModules();
            }

            // Exported function indexes are renumbered only when their flag itself changed.
            if (descrAutExpFctIndexes != autExpFctIndexes) {
                projContent.setAttributeBoolean("manageExpFctIdx", autExpFctIndexes); //$NON-NLS-1$
                projContent.renumberExportedFunctions();
            }

            projContent.setAttributeBoolean("newDF60Format", newDF60Format); //$NON-NLS-1$
            projContent.setAttributeBoolean("archiveGeneratedBuildFiles", archiveGeneratedBuildFiles); //$NON-NLS-1$

            // descrAutModuleVersionRelease takes the new value so the test below reads the current
            // state. Example: turning the option on writes true, then pushes the application
            // version and release to the subprojects in the same save.
            if (descrAutModuleVersionRelease != autModuleVersionRelease) {
                projContent.setAttributeBoolean("manageModuleVersionRelease", autModuleVersionRelease); //$NON-NLS-1$
                descrAutModuleVersionRelease = autModuleVersionRelease;
            }

            // Runs on every save that changes anything while the option is on, not only when the
            // option changes. A new version or release is therefore carried to the subprojects
            // too.
            if (descrAutModuleVersionRelease) {
                projContent.updateSubprojectsVersionRelease(descrVersion, descrRelease);
            }

            projContent.setAttributeBoolean("allowCppExpFct", autCppExpFct); //$NON-NLS-1$

            // ----------------------- U32 os version
            projContent.setAttribute("u32OsVersion", u32OsVersion); //$NON-NLS-1$

            // Nothing is written to disk when every value matches.
            projDescr.saveToDisk();
        }
    }

    // ..........................................................................
    // GENERAL PAGE
    // ..........................................................................
    protected Control createGeneralPage(Composite parent) {
        // Builds the name, description, number, version, release, application type and software
        // type controls. Their values are set later by initValues or the default setters.
        Composite mainComposite = new Composite(parent, SWT.NONE);
        mainComposite.setLayout(new GridLayout());

        // top composite containing name and description fields
        Composite topComposite = DialogUtils.createDefaultComposite(mainComposite, 2);

        new Label(topComposite, SWT.NULL).setText("&Name:"); //$NON-NLS-1$
        nameText = DialogUtils.createText(topComposite);
        // Limits names to 16 characters at input.
        nameText.setTextLimit(16);

        new Label(topComposite, SWT.NULL).setText("&Description:"); //$NON-NLS-1$
        descriptionText = DialogUtils.createText(topComposite);

        DialogUtils.addSeparator(mainComposite);

        // bottom composite containing number, app type
        // and soft type
        Composite bottomComposite = DialogUtils.createDefaultComposite(mainComposite, 2);

        new Label(bottomComposite, SWT.NULL).setText("&Application number:"); //$NON-NLS-1$
        numberText = DialogUtils.createText(bottomComposite);

        new Label(bottomComposite, SWT.NULL).setText("&Version:"); //$NON-NLS-1$
        versionText = DialogUtils.createText(bottomComposite);

        new Label(bottomComposite, SWT.NULL).setText("&Release:"); //$NON-NLS-1$
        releaseText = DialogUtils.createText(bottomComposite);

        new Label(bottomComposite, SWT.NULL).setText("A&pplication type:"); //$NON-NLS-1$
        appTypeCombo = new Combo(bottomComposite, SWT.DROP_DOWN | SWT.READ_ONLY);
        appTypeCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // Items come from appTypeNames, so a combo index is also an index into appTypeIDs.
        appTypeCombo.setItems(appTypeNames);

        new Label(bottomComposite, SWT.NULL).setText("&Software type:"); //$NON-NLS-1$

        final Group softTypeGroup = new Group(bottomComposite, SWT.NONE);
        // Six radios in three equal columns give two rows.
        softTypeGroup.setLayout(new GridLayout(3, true));
        softTypeGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL));

        softTypeStdButton = new Button(softTypeGroup, SWT.RADIO);
        softTypeStdButton.setText("Standard"); //$NON-NLS-1$
        // Each soft type handler records its identifier and then revalidates, because the reserved
        // application number checks depend on the soft type.
        softTypeStdButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                currentSoftType = "std"; //$NON-NLS-1$
                checkValues();
            }
        });

        softTypeMasterButton = new Button(softTypeGroup, SWT.RADIO);
        softTypeMasterButton.setText("Master"); //$NON-NLS-1$
        softTypeMasterButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                currentSoftType = "master"; //$NON-NLS-1$
                checkValues();
            }
        });

        softTypeMaintButton = new Button(softTypeGroup, SWT.RADIO);
        softTypeMaintButton.setText("Maintenance"); //$NON-NLS-1$
        softTypeMaintButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                currentSoftType = "maint"; //$NON-NLS-1$
                checkValues();
            }
        });

        softTypeJvmButton = new Button(softTypeGroup, SWT.RADIO);
        softTypeJvmButton.setText("Jvm"); //$NON-NLS-1$
        softTypeJvmButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                currentSoftType = "jvm"; //$NON-NLS-1$
                checkValues();
            }
        });

        softTypeSecuredButton = new Button(softTypeGroup, SWT.RADIO);
        softTypeSecuredButton.setText("Secured"); //$NON-NLS-1$
        softTypeSecuredButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                currentSoftType = "secured"; //$NON-NLS-1$
                checkValues();
            }
        });

        softTypeSBAButton = new Button(softTypeGroup, SWT.RADIO);
        softTypeSBAButton.setText("SBA"); //$NON-NLS-1$
        softTypeSBAButton.setToolTipText("System Business Application"); //$NON-NLS-1$
        softTypeSBAButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                currentSoftType = "sba"; //$NON-NLS-1$
                checkValues();
            }
        });

        return mainComposite;
    }

    /**
     * Called by create after the first values are set. Name and description only refresh the
     * fields, because checkValues does not inspect them. Number, version and release share
     * modifyListener.
     */
    protected void addGeneralPageTextListeners() {
        nameText.addModifyListener(new ModifyListener() {
            @Override
            public void modifyText(ModifyEvent e) {
                readWidgets();
            }
        });

        descriptionText.addModifyListener(new ModifyListener() {
            @Override
            public void modifyText(ModifyEvent e) {
                readWidgets();
            }
        });

        numberText.addModifyListener(modifyListener);
        versionText.addModifyListener(modifyListener);
        releaseText.addModifyListener(modifyListener);
        // Changing the app type resets the soft type to the default for that type. A previous
        // choice such as Jvm is dropped when switching to System.
        appTypeCombo.addModifyListener(new ModifyListener() {
            @Override
            public void modifyText(ModifyEvent e) {
                handleAppTypeSelection();
                checkValues();
            }
        });
    }

    // ............................................................................
    private void handleAppTypeSelection() {
        // User applications enable Standard, Master, Maintenance and Jvm and select Standard. Any
        // other selection enables Secured and SBA and selects Secured; this includes no selection,
        // whose index -1 maps to an empty ID. currentSoftType and appType are updated here so the
        // fields agree with the buttons without a readWidgets call.
        boolean userApp = getAppTypeID(appTypeCombo.getSelectionIndex()).equals("user"); //$NON-NLS-1$

        softTypeStdButton.setEnabled(userApp);
        softTypeStdButton.setSelection(userApp);

        softTypeMasterButton.setEnabled(userApp);
        softTypeMasterButton.setSelection(false);

        softTypeMaintButton.setEnabled(userApp);
        softTypeMaintButton.setSelection(false);

        softTypeJvmButton.setEnabled(userApp);
        softTypeJvmButton.setSelection(false);

        softTypeSecuredButton.setEnabled(!userApp);
        softTypeSecuredButton.setSelection(!userApp);

        softTypeSBAButton.setEnabled(!userApp);
        softTypeSBAButton.setSelection(false);

        currentSoftType = (userApp) ? "std" : "secured"; //$NON-NLS-1$ //$NON-NLS-2$
        appType = appTypeCombo.getSelectionIndex();
    }

    // ............................................................................
    private void selectSoftType(String softType) {
        // Selects the radio whose identifier equals softType and clears the others. An
        // unrecognised identifier clears all six but is still stored in currentSoftType.
        // Enablement is not changed here, and softType must not be null.
        softTypeJvmButton.setSelection(softType.equals("jvm")); //$NON-NLS-1$
        softTypeStdButton.setSelection(softType.equals("std")); //$NON-NLS-1$
        softTypeMasterButton.setSelection(softType.equals("master")); //$NON-NLS-1$
        softTypeMaintButton.setSelection(softType.equals("maint")); //$NON-NLS-1$
        softTypeSecuredButton.setSelection(softType.equals("secured")); //$NON-NLS-1$
        softTypeSBAButton.setSelection(softType.equals("sba")); //$NON-NLS-1$
        currentSoftType = softType;
    }

    // ..........................................................................
    // SECURITY PAGE
    // ..........................................................................
    protected Control createSecurityPage(Composite parent, IProjectContentDescriptor projDescr) {
        // Five radios for the reset security control. Their handlers only set currentRsc and do
        // not revalidate, because checkValues does not inspect it.
        Composite mainComposite = new Composite(parent, SWT.NONE);
        mainComposite.setLayout(new GridLayout());

        Group resetCtrlsGroup = DialogUtils.createGroup(mainComposite, 1, false);
        resetCtrlsGroup.setText("Reset security controls"); //$NON-NLS-1$

        rscNoControlButton = new Button(resetCtrlsGroup, SWT.RADIO);
        rscNoControlButton.setText("No control"); //$NON-NLS-1$
        rscNoControlButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                currentRsc = "none"; //$NON-NLS-1$
            }
        });

        rscCheckDF57Button = new Button(resetCtrlsGroup, SWT.RADIO);
        rscCheckDF57Button.setText("Check only consistency value tag DF57."); //$NON-NLS-1$
        rscCheckDF57Button.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                currentRsc = "DF57"; //$NON-NLS-1$
            }
        });

        rscComputeHashButton = new Button(resetCtrlsGroup, SWT.RADIO);
        rscComputeHashButton.setText("Compute and compare hash"); //$NON-NLS-1$
        rscComputeHashButton.setToolTipText("Compute hash and compare it with the one, tag D9, stored in the program file header."); //$NON-NLS-1$
        rscComputeHashButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                currentRsc = "hash"; //$NON-NLS-1$
            }
        });

        rscComputeSignatureButton = new Button(resetCtrlsGroup, SWT.RADIO | SWT.WRAP | SWT.MULTI);
        rscComputeSignatureButton.setText("Compute and compare digital signature"); //$NON-NLS-1$
        rscComputeSignatureButton.setToolTipText(
                "Compute the digital signature using the previously calculated hash stored in the program file header \nand compare it with the one, tag D8, stored in the program file header."); //$NON-NLS-1$
        rscComputeSignatureButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                currentRsc = "sign"; //$NON-NLS-1$
            }
        });

        rscComputeHashAndSignatureButton = new Button(resetCtrlsGroup, SWT.RADIO);
        rscComputeHashAndSignatureButton.setText("Compute and compare both hash and digital signature"); //$NON-NLS-1$
        rscComputeHashAndSignatureButton.setToolTipText("Compute both hash and digital signature and compare it with the one,\ntag D8, stored in the program file header."); //$NON-NLS-1$
        rscComputeHashAndSignatureButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                currentRsc = "hashAndSign"; //$NON-NLS-1$
            }
        });

        return mainComposite;
    }

    // ..........................................................................
    // ADVANCED PAGE
    // ..........................................................................
    protected Control createAdvancedPage(Composite parent) {
        // Each check box handler calls readWidgets so the matching boolean field follows the box.
        // None of them revalidates, because checkValues checks none of these options.
        Composite mainComposite = new Composite(parent, SWT.NONE);
        mainComposite.setLayout(new GridLayout());

        // Automatical management of standard module renumbering
        autModuleRenumberingButton = DialogUtils.createCheckBox(mainComposite,
                "Automatically manage module renumbering (recommended)"); //$NON-NLS-1$
        autModuleRenumberingButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                readWidgets();
            }
        });

        // Automatical management of exported functions indexes renumbering
        autExpFctIndexesButton = DialogUtils.createCheckBox(mainComposite,
                "Automatically manage exported functions indexes (recommended)"); //$NON-NLS-1$
        autExpFctIndexesButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                readWidgets();
            }
        });

        // New DF60 format
        newDF60FormatButton = DialogUtils.createCheckBox(mainComposite,
                "New DF60 format (recommended)"); //$NON-NLS-1$
        newDF60FormatButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                readWidgets();
            }
        });

        // Archive generated build files
        archiveGeneratedBuildFilesButton = DialogUtils.createCheckBox(mainComposite, "Archive generated build files on team repository"); //$NON-NLS-1$
        archiveGeneratedBuildFilesButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                readWidgets();
            }
        });

        // Force subproject version release to application
        autModuleVersionReleaseButton = DialogUtils.createCheckBox(mainComposite,
                "Force subproject version/release to application version/release"); //$NON-NLS-1$
        autModuleVersionReleaseButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                readWidgets();
            }
        });

        // Allow C++ exported functions
        autCppExpFctButton = DialogUtils.createCheckBox(mainComposite, "Authorize C++ exported functions"); //$NON-NLS-1$
        autCppExpFctButton.setToolTipText("Allows to export C++ global functions and to call C++ global functions from added common modules.\nHas an impact only for GNU ARM and GNU WIN32 toolchains."); //$NON-NLS-1$
        autCppExpFctButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                readWidgets();
            }
        });

        return mainComposite;
    }

    // ............................................................................
    private void selectRsc(String rsc) {
        // Same pattern as selectSoftType for the five reset security control identifiers. One
        // radio ends up selected, or none for an unknown value, which is still stored in
        // currentRsc.
        rscNoControlButton.setSelection(rsc.equals("none")); //$NON-NLS-1$
        rscCheckDF57Button.setSelection(rsc.equals("DF57")); //$NON-NLS-1$
        rscComputeHashButton.setSelection(rsc.equals("hash")); //$NON-NLS-1$
        rscComputeSignatureButton.setSelection(rsc.equals("sign")); //$NON-NLS-1$
        rscComputeHashAndSignatureButton.setSelection(rsc.equals("hashAndSign")); //$NON-NLS-1$
        currentRsc = rsc;
    }

    // ..........................................................................
    // U32 OS VERSION PAGE
    // ..........................................................................
    protected Control createU32OsVersionPage(Composite parent) {
        // Two-column group with a default radio beside a read-only text showing defaultOsVersion,
        // and a concrete-version radio beside the version combo. Below it sits a link to the
        // workspace OS libraries preferences.
        Composite mainComposite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        mainComposite.setLayout(layout);
        // :::::::::::::::::::::::::::::::::...U32 OS version list
        Group osVersionGroup = DialogUtils.createGroup(mainComposite, 2, false);
        // :::::::::::::::::::::::::::::::::... default U32 OS version
        defaultU32OsButton = new Button(osVersionGroup, SWT.RADIO);
        defaultU32OsButton.setText("Link with Default OS version:"); //$NON-NLS-1$
        final Text text = new Text(osVersionGroup, SWT.BORDER | SWT.SINGLE);
        text.setText(defaultOsVersion);
        GridData gdata = new GridData();
        gdata.horizontalAlignment = GridData.BEGINNING;
        text.setLayoutData(gdata);
        // Read-only because the default comes from the workspace preferences, not from the
        // project.
        text.setEditable(false);
        defaultU32OsButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // The project stores the marker DEFAULT rather than the version shown, so the
                // linked version follows the workspace default.
                u32OsVersion = "DEFAULT"; //$NON-NLS-1$
                osVersionCombo.setEnabled(false);
                checkValues();
            }
        });


        selectedU32OsButton = new Button(osVersionGroup, SWT.RADIO);
        selectedU32OsButton.setText("Always link with U32 Os version:"); //$NON-NLS-1$
        selectedU32OsButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // Switching to a concrete version takes the current combo selection if there is
                // one. With none, u32OsVersion becomes empty, and checkValues reports it as
                // unavailable when it matches no listed version.
                osVersionCombo.setEnabled(true);

                if (osVersionCombo.getSelectionIndex() >= 0) {
                    u32OsVersion = osVersions[osVersionCombo.getSelectionIndex()];
                    checkValues();
                } else {
                    u32OsVersion = ""; //$NON-NLS-1$
                    checkValues();
                }
            }
        });
        // :::::::::::::::::::::::::::::::::... U32 OS version list
        osVersionCombo = new Combo(osVersionGroup, SWT.DROP_DOWN | SWT.READ_ONLY);
        osVersionCombo.setLayoutData(gdata);
        osVersionCombo.setItems(osVersions);
        osVersionCombo.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // The combo is read-only, so a user selection gives an index within osVersions.
                u32OsVersion = osVersions[osVersionCombo.getSelectionIndex()];
                checkValues();
            }
        });

        // :::::::::::::::::::::::::::::::::...
        Link link = new Link(mainComposite, SWT.NONE);
        link.setText("<A>Configure Workspace U32 OS Libraries Settings...</A>"); //$NON-NLS-1$
        link.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                openU32OsLibrariesPrefPage();
            }
        });

        return mainComposite;
    }

    // ............................................................................
    protected void openU32OsLibrariesPrefPage() {
        // Opens the workbench preferences dialog limited to the U32 OS libraries page. osVersions
        // and the combo items are filled at construction and are not rebuilt here.
        final PreferenceDialog dlg = PreferencesUtil.createPreferenceDialogOn(shell, U32OsLibrariesPreferencePage.PREF_PAGE_ID, new String[] {
            U32OsLibrariesPreferencePage.PREF_PAGE_ID }, null);
        dlg.open();
    }

    // ............................................................................
    // Select the given U32 os version.
    private void selectU32OsVersion(String osVersion) {
        // DEFAULT selects the default radio and disables the combo; any other value selects the
        // concrete radio and the matching combo item. A version missing from osVersions gives
        // index -1, which Combo.select ignores. The value is still stored, so checkValues flags it
        // as unavailable.
        defaultU32OsButton.setSelection(osVersion.equals("DEFAULT")); //$NON-NLS-1$
        selectedU32OsButton.setSelection(!osVersion.equals("DEFAULT")); //$NON-NLS-1$
        if (osVersion.equals("DEFAULT")) { //$NON-NLS-1$
            osVersionCombo.setEnabled(false);
        } else {
            osVersionCombo.select(getU32OsVersionIndex(osVersion));
        }
        u32OsVersion = osVersion;
    }

    // ............................................................................
    private int getU32OsVersionIndex(String osVersion) {
        // Linear lookup that returns -1 when the version is absent. The callers test for DEFAULT
        // before calling it.
        for (int i = 0; i < osVersions.length; i++) {
            if (osVersion.equals(osVersions[i])) {
                return i;
            }
        }

        return -1;
    }

    // ............................................................................
    private void checkValues() {
        // Runs the checks as one else-if chain, so at most one message is reported: range errors
        // first, then warnings about reserved application numbers, then the OS version error. Only
        // an error makes the page invalid; a warning is shown while valid stays true. Example:
        // soft type secured with number 5 yields the SSA warning and valid true, while number 2000
        // yields the range error and valid false, whatever the soft type.
        String errorMsg = null;
        String warningMsg = null;
        // The range checks read the raw text, while the reserved-number checks below compare the
        // number field. readWidgets must therefore have run on the current text.
        if (!IntegerUtils.isValidInteger(numberText.getText(), 0, 1295)) {

            errorMsg = MessageFormat
                    .format("The application number must be an integer between {0} and {1}.", //$NON-NLS-1$
                            0, 1295);
        }

        else if (!IntegerUtils.isValidInteger(versionText.getText(), 0, 35)) {
            errorMsg = MessageFormat
                    .format("The version number must be an integer between {0} and {1}.", //$NON-NLS-1$
                            0,
                            35);

        }

        else if (!IntegerUtils.isValidNonPrefixedHexInteger(releaseText.getText(), 0, 255)) {
            errorMsg = MessageFormat
                    .format("The release number must be an integer between {0} and {1}.", //$NON-NLS-1$
                            0,
                            99);
        }

        else if (currentSoftType.equals("secured") && !number.equals("6")) { //$NON-NLS-1$ //$NON-NLS-2$
            // Numbers 6 and 7 belong to SSA and SBA and are checked both ways: that type with
            // another number, and another type with that number. Number 0 is only checked against
            // non-master types. Example: soft type std with number 7 gives the message that 7 is
            // reserved to the SBA.
            warningMsg = MessageFormat
                    .format("The number of a SSA should be ''{0}''.", "6"); //$NON-NLS-1$ //$NON-NLS-2$
        }

        else if (currentSoftType.equals("sba") && !number.equals("7")) { //$NON-NLS-1$ //$NON-NLS-2$
            warningMsg = MessageFormat
                    .format("The number of a SBA should be ''{0}''.", "7"); //$NON-NLS-1$ //$NON-NLS-2$
        }

        else if (!currentSoftType.equals("secured") && number.equals("6")) { //$NON-NLS-1$ //$NON-NLS-2$
            warningMsg = MessageFormat
                    .format("Number ''{0}'' is reserved to the SSA.", "6"); //$NON-NLS-1$ //$NON-NLS-2$
        }

        else if (!currentSoftType.equals("sba") && number.equals("7")) { //$NON-NLS-1$ //$NON-NLS-2$
            warningMsg = MessageFormat
                    .format("Number ''{0}'' is reserved to the SBA.", "7"); //$NON-NLS-1$ //$NON-NLS-2$
        }

        else if (!currentSoftType.equals("master") && number.equals("0")) { //$NON-NLS-1$ //$NON-NLS-2$
            warningMsg = MessageFormat
                    .format("Number ''{0}'' is reserved to the GMA.", "0"); //$NON-NLS-1$ //$NON-NLS-2$
        }

        // ----------------------- U32 os version
        else if (!u32OsVersion.equals("DEFAULT") && getU32OsVersionIndex(u32OsVersion) < 0) { //$NON-NLS-1$
            // Reached only when no earlier check fired, so an unavailable version is reported only
            // when no number message applies. DEFAULT always passes; a concrete version must be
            // found in osVersions.
            errorMsg = MessageFormat
                    .format("The U32 OS version {0} is not available.", u32OsVersion); //$NON-NLS-1$
        }

        // The listener always receives both messages, so a null clears a previous error or warning
        // once the page is clean.
        listener.setErrorMessage(errorMsg);
        listener.setWarningMessage(warningMsg);
        listener.setValid(errorMsg == null);
    }


    // ............................................................................
    public void setVisible(boolean visible) {
        // Only showing the page moves focus to the name field; hiding it does nothing.
        if (visible) {
            nameText.setFocus();
        }
    }

}
