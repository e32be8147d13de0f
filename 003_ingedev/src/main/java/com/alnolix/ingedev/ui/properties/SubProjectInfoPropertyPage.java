/*
 * Builds a property page for one subproject. It shows the type as read-only text, the binary name
 * for the active configuration when the subproject is a downloadable module, and version and
 * release fields unless the subproject is an IU32IngedevManagedLib. The hasVersionRelease flag is
 * set in createContents and gates checkValues, performDefaults and performOk. checkValues sets the
 * page's error message and validity. performOk writes changed values into the subproject
 * descriptor, saves the project descriptor to disk and refreshes the binary name.
 */
package com.alnolix.ingedev.ui.properties;

import com.alnolix.ingedev.core.model.IU32IngedevManagedLib;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IU32ProjectDescriptor;
import com.alnolix.ingedev.generic.core.IElementDescriptor;
import com.alnolix.ingedev.generic.core.utils.IntegerUtils;
import com.alnolix.ingedev.generic.ui.DialogUtils;

import java.text.MessageFormat;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class SubProjectInfoPropertyPage extends SubProjectPropertyPage {
    private Text versionValueText;
    private Text releaseValueText;
    private Text binaryText;
    /**
     * True only when the subproject is not an IU32IngedevManagedLib. While it is false the version
     * and release fields are never created, so each method that uses them checks this flag first.
     */
    private boolean hasVersionRelease;

    private ModifyListener modifyListener = new ModifyListener() {
        @Override
        public void modifyText(ModifyEvent e) {
            checkValues();
        }
    };

    private void addType(Composite parent) throws CoreException {
        String subprojectType = getSubProject().getTypeString();

        Composite composite = DialogUtils.createDefaultComposite(parent, 2);

        Label typeLabel = new Label(composite, SWT.NONE);
        typeLabel.setText(SubProjectPropertiesMessages.getString("SubProjectInfoPropertyPage.typeLabel"));

        Text typeText = new Text(composite, SWT.READ_ONLY | SWT.SINGLE);
        typeText.setText(subprojectType);

        // For any other subproject binaryText stays null, and that null is how updateBinaryName
        // knows to do nothing.
        if ( getSubProjDescriptor().isDownloadableModule() ) {
            new Label(composite, SWT.NONE).setText("Binary name (for the active configuration):");
            binaryText = new Text(composite, SWT.READ_ONLY | SWT.SINGLE);
            updateBinaryName();
        }
    }

    private void updateBinaryName() throws CoreException {
        if ( binaryText != null ) {
            IProjectContentDescriptor projDescr = getU32Project().getDescriptor().getProjectContent();
            // The name depends on the configuration named by the activeConfig attribute, so it is
            // looked up again on each call.
            String activeConfig = projDescr.getAttribute("activeConfig");
            binaryText.setText(projDescr.getModuleBinaryName(activeConfig, getSubProjectName()));
        }

    }

    private void addVersionRelease(Composite parent) throws CoreException {
        IU32ProjectDescriptor projDescr = getU32Project().getDescriptor();

        IElementDescriptor subProjectDescr = projDescr.getProjectContent().getSubProject(getSubProjectName());

        Composite composite = DialogUtils.createDefaultComposite(parent, 2);

        Label versionLabel = new Label(composite, SWT.NONE);
        versionLabel.setText(SubProjectPropertiesMessages.getString("SubProjectInfoPropertyPage.versionLabel"));
        versionValueText = DialogUtils.createText(composite);

        Label releaseLabel = new Label(composite, SWT.NONE);
        releaseLabel.setText(SubProjectPropertiesMessages.getString("SubProjectInfoPropertyPage.releaseLabel"));
        releaseValueText = DialogUtils.createText(composite);

        versionValueText.setText(subProjectDescr.getAttribute("version"));
        releaseValueText.setText(subProjectDescr.getAttribute("release"));
        // When the project manages subproject versions centrally, the fields only display the
        // stored values. They are disabled and get no modify listener, so the checkValues call
        // below is their only validation.
        versionValueText.setEnabled(!projDescr.getProjectContent().isSubprojectsVersionReleaseManaged());
        releaseValueText.setEnabled(!projDescr.getProjectContent().isSubprojectsVersionReleaseManaged());
        if ( !projDescr.getProjectContent().isSubprojectsVersionReleaseManaged() ) {
            versionValueText.addModifyListener(modifyListener);
            releaseValueText.addModifyListener(modifyListener);
        }

        // Validates the values just loaded, so a descriptor that holds an out-of-range value opens
        // the page already marked invalid.
        checkValues();
    }

    @Override
    protected Control createContents(Composite parent) {
        try {
            Composite mainComposite = new Composite(parent, SWT.NONE);
            mainComposite.setLayout(new GridLayout());

            addType(mainComposite);

            // contribute the version & release stuff

            if ( getSubProject() instanceof IU32IngedevManagedLib ) {
                hasVersionRelease = false;
            }
            else {
                hasVersionRelease = true;
            }

            // The flag must be assigned before addVersionRelease runs, because the checkValues
            // call at its end does nothing while the flag is false.
            if ( hasVersionRelease ) {
                DialogUtils.addSeparator(mainComposite);
                addVersionRelease(mainComposite);
            }

            applyDialogFont(mainComposite);

            if ( getSubProject() instanceof IU32IngedevManagedLib ) {
                noDefaultAndApplyButton();
            }

            return mainComposite;
        }
        catch (CoreException e) {
            // Any CoreException, such as a page element that is not an IU32SubProject, leaves the
            // page invalid with that message and returns null instead of a control.
            setErrorMessage(e.getMessage());
            setValid(false);
        }

        return null;
    }

    @Override
    protected void performDefaults() {
        if ( hasVersionRelease ) {
            // Only the widget texts change here; the descriptor keeps its values until performOk.
            // When the listener is attached it re-validates these defaults.
            versionValueText.setText("1");
            releaseValueText.setText("0");
        }
        super.performDefaults();
    }

    @Override
    public boolean performOk() {
        if ( hasVersionRelease ) {
            try {
                // The stored attributes are compared with these converted strings, not with the
                // raw typed text.
                String version = IntegerUtils.trimZeros(versionValueText.getText());
                String release = IntegerUtils.toHexNoPrefix(releaseValueText.getText());

                IU32ProjectDescriptor projDescr = getU32Project().getDescriptor();
                IElementDescriptor subProjectDescr = projDescr.getProjectContent().getSubProject(getSubProjectName());

                String descrVersion = subProjectDescr.getAttribute("version");
                String descrRelease = subProjectDescr.getAttribute("release");

                // When both converted values equal the stored attributes, nothing is written or
                // saved to disk.
                boolean needUpdate = !descrVersion.equals(version) || !descrRelease.equals(release);

                if ( needUpdate ) {
                    subProjectDescr.setAttribute("version", version);
                    subProjectDescr.setAttribute("release", release);

                    projDescr.saveToDisk();

                    // Re-reads the name from the saved descriptor for the active configuration. It
                    // does nothing when binaryText is null.
                    updateBinaryName();
                }
            }
            catch (CoreException e) {
                ErrorDialog.openError(
                    getShell(),
                    SubProjectPropertiesMessages.getString("SubProjectInfoPropertyPage.errorTitle"),
                    SubProjectPropertiesMessages.getString("SubProjectInfoPropertyPage.cannotSaveChangesError"),
                    e.getStatus());
                // Returning false after showing the CoreException status keeps the preference
                // dialog open.
                return false;
            }
        }
        return true;
    }

    /**
     * Checks the values in the Version and Release boxes.<br />
     * The Version should be within the range [0;35].<br />
     * The Release should be a hex value within the range [0x0;0xFF].
     */
    private void checkValues() {
        if ( hasVersionRelease ) {
            // Version is checked first, so when both values are bad only the version message
            // shows. Example: version 35 with release FF passes. Version 36 fails the first test.
            // Release 100 read as hex is 256, which is above 0xff, so it fails the second.
            if ( !IntegerUtils.isValidInteger(versionValueText.getText(), 0, 35) ) {
                setErrorMessage(MessageFormat.format(
                    SubProjectPropertiesMessages.getString("SubProjectInfoPropertyPage.invalidVersion"), 0, 35));
                setValid(false);
            }
            else if ( !IntegerUtils.isValidNonPrefixedHexInteger(releaseValueText.getText(), 0, 0xff) ) {
                setErrorMessage(MessageFormat.format(
                    SubProjectPropertiesMessages.getString("SubProjectInfoPropertyPage.invalidRelease"), 0, 99));
                setValid(false);
            }
            else {
                setErrorMessage(null);
                setValid(true);
            }
        }
    }
}
