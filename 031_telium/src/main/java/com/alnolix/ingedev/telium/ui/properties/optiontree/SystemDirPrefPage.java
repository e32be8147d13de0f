/*
 * Builds a page where the user edits a configuration's include packages and previews the system
 * include directories those packages produce. The package table, a TeliumTableItemViewer fed by
 * PackageSymbolsAndIncsItemsProvider, is loaded from configDescr.getIncPackages in updateUI.
 * saveValues writes the table back unless the descriptor reports that the package includes were
 * changed outside this screen. fillSystemIncludesList rebuilds the preview list from
 * getSystemIncludes whenever the table selection changes, the Delete key is pressed or updateUI
 * runs. performDefaults replaces the packages with the single highest-version "tds" package.
 */
package com.alnolix.ingedev.telium.ui.properties.optiontree;

import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.telium.core.TeliumPackage;
import com.alnolix.ingedev.telium.core.packages.ITeliumPackageContentDescriptor;
import com.alnolix.ingedev.telium.core.packages.TeliumPackageContentDescriptorManager;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.internal.core.project.descriptor.TeliumGroupConfigDescriptor;
import com.alnolix.ingedev.telium.internal.ui.TeliumUIPlugin;
import com.alnolix.ingedev.telium.ui.TeliumTableItemViewer;

import java.util.ArrayList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;

public class SystemDirPrefPage extends TeliumTreePrefPage {
    /**
     * Supplies the package rows; updateUI gives it fresh content and the descriptor, then attaches
     * it to the viewer again.
     */
    private PackageSymbolsAndIncsItemsProvider fPackageItemProvider;
    private TeliumTableItemViewer fPackageList;
    /**
     * SWT List, not java.util.List, holding the preview paths.
     */
    private List systemIncludesText;
    private TeliumPackageContentDescriptorManager teliumPackageManager = TeliumPackageContentDescriptorManager
            .getInstance();

    public SystemDirPrefPage(ITeliumConfigDescriptor configDescr, PreferencePage parentPrefPage) {
        super(configDescr, parentPrefPage);
    }

    @Override
    public void saveValues() {
        // When the descriptor flags the packages as changed elsewhere, the table may be stale and
        // is not written back; updateUI clears the flag after reloading.
        if (!configDescr.isPackageIncsModifiedOutOfScreen()) {
            // get include packages
            TeliumPackage[] incPackages;
            // Collects the row data of class TeliumPackage, in table order.
            incPackages = fPackageList.getAllItemsData(TeliumPackage.class);
            configDescr.setIncPackages(incPackages);
        }

    }

    @Override
    public void performUpdate() {
        updateUI();
    }

    private void updateUI() {
        try {
            TeliumPackage[] incPackages;
            incPackages = configDescr.getIncPackages();
            // The packages are read before the created check, so a CoreException from
            // getIncPackages skips the whole refresh and leaves the widgets as they were.
            if (isControlCreated()) {
                fPackageItemProvider.setInitialContent(incPackages);
                fPackageItemProvider.setConfigDescriptor(configDescr);
                fPackageList.setItemProvider(fPackageItemProvider);
                fillSystemIncludesList();

                // Clearing the flag after a reload lets the next saveValues write the table again.
                configDescr.setPackageIncsModifiedOutOfScreen(false);

            }
        } catch (CoreException e) {
            // do nothing
        }
    }

    public void performDefaults() {

        try {

            // get all SDK packages
            ITeliumPackageContentDescriptor[] teliumSDKPackages;
            // Only packages of type "tds" are candidates for the default.
            teliumSDKPackages = TeliumPackageContentDescriptorManager.getInstance().getAllPackagesOfType("tds");

            // find latest SDK version
            ITeliumPackageContentDescriptor lastSDKPkg = null;
            // Keeps the greatest version by String.compareTo, which is character by character:
            // "9.0" beats "10.0" because '9' sorts after '1'. On ties the first package seen wins.
            for (ITeliumPackageContentDescriptor pkg : teliumSDKPackages) {
                if(lastSDKPkg == null)
                    lastSDKPkg = pkg;
                if(pkg.getVersion().compareTo(lastSDKPkg.getVersion()) > 0)
                    lastSDKPkg = pkg;
            }

            // With no "tds" package the include list is emptied.
            if(lastSDKPkg == null){
                configDescr.setIncPackages(new TeliumPackage[0]);
                updateUI();
                return;
            }
            // define default package
            TeliumPackage defaultTelPackage = new TeliumPackage(lastSDKPkg.getName(), lastSDKPkg.getVersion());
            // set default package
            configDescr.setIncPackages(new TeliumPackage[]{ defaultTelPackage });

            // update GUI
            updateUI();

        } finally {
            // The finally block runs updateUI on every exit, including the early return and any
            // runtime exception.
            updateUI();
        }

    }

    /**
     * Builds the package table with its listeners and the read-only preview list; a CoreException
     * while building is logged and the rest of the page is not built.
     */
    @Override
    public void createControl(Composite parent) {
        Composite mainComposite;

        mainComposite = DialogUtils.createDefaultComposite(parent, 1);
        setControl(mainComposite);

        try {
            fPackageItemProvider = new PackageSymbolsAndIncsItemsProvider(getShell());
            fPackageList = new TeliumTableItemViewer(getShell(), fPackageItemProvider);
            fPackageList.create(mainComposite, "Packages:", SWT.NONE);
            fPackageList.addSelectionListener(new SelectionAdapter() {
                @Override
                public void widgetSelected(SelectionEvent e) {
                    // The table editor is refreshed before the preview is refilled from the
                    // current rows.
                    fPackageList.refreshTableEditor();
                    fillSystemIncludesList();
                }
            });

            fPackageList.getTableControl().addKeyListener(new KeyAdapter() {

                /*
                 * (non-Javadoc)
                 *
                 * @see org.eclipse.swt.events.KeyAdapter#keyPressed(org.eclipse.swt.events.KeyEvent)
                 */
                @Override
                public void keyPressed(KeyEvent e) {
                    // keyCode 127 is the Delete key.
                    // Packages are removed after the selection event, so this key listener is needed.
                    if (e.keyCode == 127) {
                        fillSystemIncludesList();
                    }
                }
            });

            // The provider needs a reference back to the viewer, which only exists after the
            // viewer is constructed with that provider.
            fPackageItemProvider.setViewer(fPackageList);

            // SystemIncludes String
            Label label = new Label(mainComposite, SWT.NONE);
            label.setText("System Directories Preview");
            String toolTipText = "System Includes from Packages may have been added due to usage of System Libraries";
            label.setToolTipText(toolTipText);
            systemIncludesText = new List(mainComposite,
                    SWT.H_SCROLL | SWT.V_SCROLL | SWT.READ_ONLY | SWT.BORDER | SWT.WRAP | SWT.NO_BACKGROUND);
            systemIncludesText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

            // The preview list fills the remaining space with a 100-pixel height hint.
            GridData data = new GridData(GridData.FILL_BOTH);
            data.heightHint = 100;
            systemIncludesText.setLayoutData(data);
            systemIncludesText.setToolTipText(toolTipText);

            // updateUI needs both the item provider and the preview list built, because it also
            // fills the preview.
            updateUI();

            Dialog.applyDialogFont(mainComposite);
        } catch (CoreException e) {
            TeliumUIPlugin.log(e.getStatus());
        }
    }

    @Override
    public boolean sameSettingsAs(IConfigDescriptor configDescrToCompare) {
        // The comparison follows order: the packages A then B are not the same settings as B then
        // A.
        TeliumPackage[] incs = configDescr.getIncPackages();
        TeliumPackage[] incs2 = ((ITeliumConfigDescriptor) configDescrToCompare).getIncPackages();
        if (incs.length != incs2.length) {
            return false;
        }

        for (int i = 0; i < incs.length; i++) {
            if (!incs[i].getPackageName().equals(incs2[i].getPackageName())) {
                return false;
            }

            if (!incs[i].getPackageVersion().equals(incs2[i].getPackageVersion())) {
                return false;
            }
        }
        return true;
    }

    /**
     * <pre>
     * Get the list of the system include directories
     * 1/ compiler system includes only if not a group configuration
     * 2/ incs path from selected packages
     * </pre>
     *
     * @return the system include directories
     */
    private ArrayList<String> getSystemIncludes() {

        ArrayList<String>  systemIncludesList = new ArrayList<String>();

        // A group configuration gets an empty preview; other descriptors collect toolchain paths
        // first, then package paths.
        if (!(configDescr instanceof TeliumGroupConfigDescriptor)) {
            // Add include paths from TOOLCHAIN
            try {
                // Paths keep first-seen order with duplicates dropped, and every '/' becomes '\'.
                // Example: base path "C:/sdk" with include dir "inc" gives "C:\sdk\inc".
                for (String compilerInclude : configDescr.getToolChain().getCompilerSystemIncludesPath()) {
                    // Replace all / by \
                    compilerInclude = compilerInclude.replace("/", "\\"); //$NON-NLS-1$ //$NON-NLS-2$
                    if (!systemIncludesList.contains(compilerInclude))
                        systemIncludesList.add(compilerInclude);
                }
            } catch (CoreException e) {
                e.printStackTrace();
            }
            // Add include paths from packages
            // Get include packages
            TeliumPackage[] packageDefines;
            // Reads the table rows rather than the descriptor, so the preview shows unsaved edits.
            packageDefines = fPackageList.getAllItemsData(TeliumPackage.class);
            // Get corresponding paths if exist
            for (TeliumPackage element : packageDefines) {
                try {
                    ITeliumPackageContentDescriptor packageDesc = teliumPackageManager.getPackageContentDescriptor(
                            element.getPackageName(), element.getPackageVersion());

                    // A package with no descriptor for its name and version adds nothing, and a
                    // CoreException for one package skips only that package.
                    if (packageDesc != null) {
                        String[] thisPackageSystemIncludes = packageDesc.getIncludeDirs();
                        for (String systemInclude : thisPackageSystemIncludes) {
                            String systemIncludeToAdd = packageDesc.getBasePath() +"/"+systemInclude; //$NON-NLS-1$
                            // Replace all / by \
                            systemIncludeToAdd = systemIncludeToAdd.replace("/", "\\"); //$NON-NLS-1$ //$NON-NLS-2$
                            if (!systemIncludesList.contains(systemIncludeToAdd))
                                systemIncludesList.add(systemIncludeToAdd);
                        }
                    }
                } catch (CoreException e) {
                }
            }
            return systemIncludesList;
        }
        return systemIncludesList;
    }

    /**
     * Display the SystemIncludes list
     */
    private void fillSystemIncludesList() {
        // Clears the list, then adds the paths in the order getSystemIncludes returns them.
        systemIncludesText.removeAll();
        for (String oneSystemInclude : getSystemIncludes()) {
            systemIncludesText.add(oneSystemInclude);
        }
    }
}
