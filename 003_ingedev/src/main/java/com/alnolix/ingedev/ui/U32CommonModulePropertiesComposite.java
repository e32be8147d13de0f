/*
 * Edits a common module sub-project's number and type through a text field and a combo, validates
 * them, and writes them into a project descriptor. The host calls create first, then
 * setDefaultValues or setInitialValues, then saveValues. Every widget edit runs the shared modify
 * listener, which copies the widgets into commonModuleNb and commonModType and reports the result
 * to the validation listener. Once a project name is known, both validation and the suggested
 * number read that project's common module descriptors.
 */
package com.alnolix.ingedev.ui;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.LinkedAddedItem;
import com.alnolix.ingedev.core.model.IU32Project;
import com.alnolix.ingedev.core.project.descriptor.IProjectContentDescriptor;
import com.alnolix.ingedev.core.project.descriptor.ISubProjectDescriptor;
import com.alnolix.ingedev.core.project.descriptor.IU32ProjectDescriptor;
import com.alnolix.ingedev.generic.core.utils.IntegerUtils;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.generic.ui.IPropertiesValidationListener;
import com.alnolix.ingedev.ui.properties.SubProjectPropertiesMessages;

import java.text.MessageFormat;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class U32CommonModulePropertiesComposite {
    private Composite composite;
    private IPropertiesValidationListener listener;
    private String commonModuleNb;
    private int commonModType;
    private String projectName = null;

    private Text commonModuleNbText;
    private Combo commonModuleTypeCombo;
    /**
     * Kept in the same order as commonModuleTypeNames, because a combo index is used directly in
     * both arrays; for example, index 2 shows Application Provider and stores applicationProvider.
     */
    private static final String[] commonModuleTypeIDs = new String[] { "group", "localCompany", "applicationProvider" };

    private static final String[] commonModuleTypeNames = new String[] { "Group", "Local Company", "Application Provider" };

    /**
     * Returns an empty string for any out-of-range index, including the -1 a combo reports when
     * nothing is selected.
     */
    public static String getModuleTypeID(int typeIndex) {
        if (typeIndex >= 0 && typeIndex < commonModuleTypeIDs.length)
            return commonModuleTypeIDs[typeIndex];

        return "";
    }

    /**
     * Both widgets share this listener, so any edit re-reads both fields and revalidates the whole
     * form; if both checks fail, the duplicate message overwrites the range message.
     */
    private ModifyListener modifyListener = new ModifyListener() {
        public void modifyText(ModifyEvent e) {
            String errorMsg = null;
            final String warningMsg = null;
            readWidgets();

            // Only integers from 0 to 255 pass, the same range that
            // calculateInitialCommonModuleNumber searches.
            if (commonModuleNbText != null && !IntegerUtils.isValidInteger(commonModuleNbText.getText(), 0, 255)) {
                errorMsg = MessageFormat.format(SubProjectPropertiesMessages.getString("ModuleSubProjectPropertyPage.invalidNumberError"), new Object[] { 0, 255 }); //$NON-NLS-1$
            }

            // Runs only after setInitialValues has supplied a project; a CoreException while
            // reading the descriptor skips this check and keeps any range error.
            if (U32CommonModulePropertiesComposite.this.projectName != null) {
                try {
                    IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(U32CommonModulePropertiesComposite.this.projectName);
                    IU32Project u32Project = CorePlugin.getU32Project(project);
                    IProjectContentDescriptor u32ProjectContent = u32Project.getDescriptor().getProjectContent();

                    String[] commonModules = u32ProjectContent.getSubProjectNames("commonModule");
                    if ((commonModules != null) && (commonModules.length != 0)) {
                        int i = 0;
                        for (i = 0; i < commonModules.length; i++) {
                            ISubProjectDescriptor subprojectDescr = u32ProjectContent.getSubProject(commonModules[i]);
                            String descrCommonModNb = subprojectDescr.getAttribute("commonModuleNb");
                            // This is exact string equality with the stored attribute, so text 07
                            // does not match a stored 7.
                            if (descrCommonModNb.equals(commonModuleNbText.getText())) {
                                break;
                            }
                        }
                        // The index stays below the length only when the loop broke on a match.
                        if (i < commonModules.length) {
                            errorMsg = "The given common module number is already allocated.";
                        }
                    }
                } catch (CoreException ce) {
                }
            }

            listener.setErrorMessage(errorMsg);
            listener.setWarningMessage(warningMsg);
            listener.setValid(errorMsg == null);
        }

    };

    public U32CommonModulePropertiesComposite(IPropertiesValidationListener listener) {
        this.listener = listener;
    }

    public Control getControl() {
        return composite;
    }

    /**
     * Inverse of getModuleTypeID; an unknown ID gives -1, and a null typeID throws
     * NullPointerException.
     */
    static int getModuleTypeIndex(String typeID) {
        for (int i = 0; i < commonModuleTypeIDs.length; i++)
            if (typeID.equals(commonModuleTypeIDs[i]))
                return i;

        return -1;
    }

    /**
     * Needs create to have run, since it dereferences both widgets; saveValues writes whatever
     * this call last cached.
     */
    private void readWidgets() {
        commonModuleNb = IntegerUtils.trimZeros(commonModuleNbText.getText());
        commonModType = commonModuleTypeCombo.getSelectionIndex();
    }

    /**
     * The listener is attached to the combo after select(0), so that first selection does not pass
     * through it.
     */
    public void create(Composite parent) {
        composite = DialogUtils.createDefaultComposite(parent, 2);

        new Label(composite, SWT.NONE).setText(SubProjectPropertiesMessages.getString("ModuleSubProjectPropertyPage.comModNumberLabel")); //$NON-NLS-1$
        commonModuleNbText = DialogUtils.createText(composite);
        commonModuleNbText.addModifyListener(modifyListener);
        new Label(composite, SWT.NONE).setText(SubProjectPropertiesMessages.getString("ModuleSubProjectPropertyPage.comModTypeLabel")); //$NON-NLS-1$
        commonModuleTypeCombo = DialogUtils.createCombo(composite);
        commonModuleTypeCombo.setItems(commonModuleTypeNames);
        commonModuleTypeCombo.select(0);
        commonModuleTypeCombo.addModifyListener(modifyListener);
    }

    /**
     * The final readWidgets captures the combo selection, which is made after setText has already
     * run the listener.
     */
    public void setDefaultValues() {
        commonModuleNbText.setText("0"); //$NON-NLS-1$
        commonModuleTypeCombo.select(U32CommonModulePropertiesComposite.getModuleTypeIndex("applicationProvider"));
        readWidgets();
    }

    /**
     * Recomputes the number only for a new project, so repeated calls keep a number the user
     * typed. projectName is set before setText so that the listener's duplicate check sees the new
     * project.
     */
    public void setInitialValues(String project) {
        if (!project.equals(projectName)) {
            projectName = project;
            commonModuleNbText.setText(calculateInitialCommonModuleNumber());
        }
    }

    /**
     * Writes both attributes and saves to disk only when the number or type differs from what is
     * stored. For example, stored 3 and group against a cached 3 and index 0 writes nothing, while
     * an unknown stored type maps to -1 and forces a write.
     */
    public void saveValues(IU32ProjectDescriptor projDescr, String subprojectName) throws CoreException {
        ISubProjectDescriptor subprojectDescr = projDescr.getProjectContent().getSubProject(subprojectName);

        String descrCommonModNb = subprojectDescr.getAttribute("commonModuleNb");
        int descrCommonModType = U32CommonModulePropertiesComposite.getModuleTypeIndex(subprojectDescr.getAttribute("commonModuleType"));

        boolean needUpdate = !descrCommonModNb.equals(commonModuleNb) || descrCommonModType != commonModType;

        if (needUpdate) {
            subprojectDescr.setAttribute("commonModuleNb", commonModuleNb);
            subprojectDescr.setAttribute("commonModuleType", getModuleTypeID(commonModType));
            projDescr.saveToDisk();
        }
    }

    /**
     * Suggests the lowest number from 0 to 255 that no common module or added common module uses;
     * with 0, 1 and 3 taken it returns 2. If every slot is taken, or reading the descriptor throws
     * CoreException, it returns 0.
     */
    private String calculateInitialCommonModuleNumber() {
        boolean[] tabCommonModNumber = new boolean[256];
        int returnNumber = 0;

        for (int i = 0; i < tabCommonModNumber.length; i++) {
            tabCommonModNumber[i] = false;
        }
        try {
            IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
            IU32Project u32Project = CorePlugin.getU32Project(project);
            IProjectContentDescriptor u32ProjectContent = u32Project.getDescriptor().getProjectContent();

            ISubProjectDescriptor[] comMods = u32ProjectContent.getCommonModules();
            for (ISubProjectDescriptor comMod : comMods) {
                int nbCommonMod = comMod.getCommonModuleNb();
                tabCommonModNumber[nbCommonMod] = true;
            }
            LinkedAddedItem[] addedComMods = u32ProjectContent.getAddedCommonModules();
            for (LinkedAddedItem addedComMod : addedComMods) {
                // An added module whose number cannot be read, or that lies outside the table, is
                // ignored and leaves its slot free.
                try {
                    int nbCommonMod = addedComMod.getNumber();
                    tabCommonModNumber[nbCommonMod] = true;
                } catch (Exception e) {
                }
            }
            for (int i = 0; i < 256; i++) {
                if (!tabCommonModNumber[i]) {
                    returnNumber = i;
                    break;
                }
            }
        } catch (CoreException ce) {
        }
        return String.valueOf(returnNumber);
    }
}
