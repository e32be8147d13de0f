package com.alnolix.ingedev.telium.ui.actions;

import com.alnolix.ingedev.generic.core.utils.VersionString;
import com.alnolix.ingedev.generic.ui.TableItemProviderAdapter;
import com.alnolix.ingedev.telium.core.TeliumPackage;
import com.alnolix.ingedev.telium.core.packages.ITeliumPackageContentDescriptor;
import com.alnolix.ingedev.telium.core.packages.TeliumPackageContentDescriptorManager;
import com.alnolix.ingedev.telium.core.packages.TeliumPackageMigrationItem;

import java.util.Arrays;
import java.util.Comparator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;

/**
 * This class defines the way of displaying information for Telium package selected (fill-up table widget).
 */
@SuppressWarnings("deprecation")
public class ProjectTeliumPackagesProvider extends TableItemProviderAdapter {

    /**
     * Null until setInitialContent is called; getInitialContent hands back this same array.
     */
    private TeliumPackageMigrationItem[] projectPackageItems = null;

    protected static final String SPACE_STRING = " ";

    /**
     * {@inheritDoc}
     */
    public int[] getColumnnsToEdit() {
        // Index 2 is the "Replace by:" column, the only one edited in changeItemEditContent or
        // offered choices in getStringsToScrollAtColomn.
        return new int[] { 2 };
    }

    /**
     * {@inheritDoc}
     */
    public String[] getColumnTitles() {
        // Title order fixes the column indexes used elsewhere: 0 name, 1 current version, 2
        // replacement.
        return new String[] {"Package Name", "Package Version", "Replace by:"};
    }

    /**
     * {@inheritDoc}
     */
    public ColumnLayoutData[] getColumnLayoutData() {

        return new ColumnLayoutData[] {
            new ColumnPixelData(220),
            new ColumnPixelData(125),
            new ColumnPixelData(125)};
    }

    /**
     * {@inheritDoc}
     */
    public Object[] getInitialContent() throws CoreException {
        return projectPackageItems;
    }

    /**
     * Set the initial content to be displayed in the table widget.
     * @param projectPackageItems initial content.
     */
    public void setInitialContent(TeliumPackageMigrationItem[] projectPackageItems) {
        this.projectPackageItems = projectPackageItems;
    }

    /**
     * {@inheritDoc}
     */
    public String[] getStringsToDisplay(Object item) {

        // Items must be TeliumPackageMigrationItem; anything else throws ClassCastException.
        TeliumPackageMigrationItem projectPackage = (TeliumPackageMigrationItem) item;

        return new String[] { projectPackage.getPackageName(), projectPackage.getPackageVersion(), projectPackage.getNewVersion()
        };
    }

    /**
     * {@inheritDoc}
     */
    public Object[] promptForNewItems(int i) {
        // no new items to be added in
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public void removeItem(Object item) {
        // no items to be removed
    }

    /**
     * {@inheritDoc}
     */
    public void changeItemEditContent(Object item, int column, String newContent) {

        TeliumPackageMigrationItem projectPackage = (TeliumPackageMigrationItem) item;

        if (column == 2) {
            projectPackage.setNewVersion(newContent);
        }
    }

    /**
     * {@inheritDoc}
     */
    public String[] getStringsToScrollAtColomn(int column, Object item) {
        TeliumPackageMigrationItem projectPackageVersions = (TeliumPackageMigrationItem) item;
        TeliumPackageContentDescriptorManager packageManager = TeliumPackageContentDescriptorManager.getInstance();

        if (column == 2) {

            String[] packageVersions = packageManager.getVersions(projectPackageVersions.getPackageName());

            // Sorts the returned array in place, newest first, by negating the ascending
            // VersionString order.
            Arrays.sort(packageVersions, new Comparator<String>() {

                public int compare(String str1, String str2) {

                    VersionString str1VS;
                    VersionString str2VS;

                    try {
                        // An unparseable version compares as "0", so it sorts where version 0
                        // would. Arrays.sort on objects is stable, so such entries keep their
                        // relative order.
                        str1VS = new VersionString(str1);
                    } catch (NumberFormatException e) {
                        str1VS = new VersionString("0");
                    }

                    try {
                        str2VS = new VersionString(str2);
                    } catch (NumberFormatException e) {
                        str2VS = new VersionString("0");
                    }

                    return -1 * str1VS.compareTo(str2VS);
                }
            });

            // An empty version list yields null rather than an empty array, the same as any column
            // other than 2.
            if (packageVersions.length != 0) {
                return packageVersions;
            }
            else {
                return null;
            }
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public Color getForegroundColorToDisplay(Object item) {
        // This cast needs the table items to be TeliumPackage instances.
        TeliumPackage projectPackage = (TeliumPackage) item;
        String packageName = projectPackage.getPackageName();
        // The colour reflects the current version shown in column 1, not the replacement chosen in
        // column 2.
        String packageVersion = projectPackage.getPackageVersion();

        // Checking if the package versions are entered correctly by the user or not.
        boolean errorFound = false;

        /* the project list is already with versions, but instances of those versions could be virtual.
           Try to create the descriptor, allows to determined if the version select by user is a good version in TRM or not
           If package descriptor exception is catch, the user select IVT != TRM.*/
        ITeliumPackageContentDescriptor packageDesc = null;
        TeliumPackageContentDescriptorManager packageManager = TeliumPackageContentDescriptorManager.getInstance();
        // Red when the lookup throws or returns null; black only when a descriptor exists for this
        // exact name and version. Display.getCurrent() requires the UI thread here.
        try {
            packageDesc = packageManager.getPackageContentDescriptor(packageName, packageVersion);
        } catch (CoreException exception) {
            exception.printStackTrace();
            // package descriptor exception catch, set the color red
            return Display.getCurrent().getSystemColor(SWT.COLOR_RED);
        }

        if (packageDesc == null) {
            errorFound = true;
        }

        if (errorFound) {
            // red color means, there is no combination of versions from TRM.
            return Display.getCurrent().getSystemColor(SWT.COLOR_RED);
        }
        else {
            // black color means, there is a exact matching of user selected versions with TRM.
            return Display.getCurrent().getSystemColor(SWT.COLOR_BLACK);
        }
    }

    /**
     * {@inheritDoc}
     */
    public Object[] promptForNewExpItems(int i) {
        return null;
    }
}
