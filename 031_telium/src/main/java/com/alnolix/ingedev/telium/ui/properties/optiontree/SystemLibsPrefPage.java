/*
 * Builds a page with two lists of system library settings: toolchain library options, edited
 * through an EditableItemProvider in fToolchainLibsList, and user library directories, edited
 * through a TeliumFileItemProvider in dirCtrl. updateUI loads both from configDescr, trimming the
 * options. saveValues writes both back but skips the directories when the descriptor reports they
 * were changed outside the screen. createControl must build both controls before updateUI can fill
 * them.
 */
package com.alnolix.ingedev.telium.ui.properties.optiontree;

import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.generic.ui.ListControl;
import com.alnolix.ingedev.generic.ui.properties.EditableItemProvider;
import com.alnolix.ingedev.telium.core.ITeliumVariableManager;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.ui.properties.TeliumFileItemProvider;
import com.alnolix.ingedev.telium.ui.properties.messages.Messages;

import java.util.Arrays;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * <b>SYSTEM LIBS PROPERTY PAGE CLASS</b>
 *
 */
public class SystemLibsPrefPage extends TeliumTreePrefPage {

    /** The <code>ITeliumProject</code> of this page */
    private ITeliumProject project;

    /**
     * Item provider behind dirCtrl; createControlPathLibs gives it the project location as base
     * path and an initial browse directory.
     */
    private TeliumFileItemProvider fUserDirPrefItemProvider;
    /** The <code>ListControl</code> of toolchain library paths */
    private ListControl dirCtrl;
    private Text optionText;
    private EditableItemProvider toolchainLib;
    private ListControl fToolchainLibsList;

    public SystemLibsPrefPage(ITeliumConfigDescriptor configDescr, ITeliumProject project,
            PreferencePage parentPrefPage) {
        super(configDescr, parentPrefPage);
        this.project = project;
    }

    @Override
    public void saveValues() {
        // Save the paths content to the configuration
        if (!configDescr.isUserSystemLibsModifiedOutOfScreen()) // Skipped when modified outside this page
            configDescr.setUserSystemLibs(dirCtrl.getItems());

        // Options are saved trimmed, so " -lm " is stored as "-lm". They are saved whatever the
        // out-of-screen flag says.
        String[] toolchainItems = fToolchainLibsList.getItems();

        String[] teliumToolchainItems = new String[toolchainItems.length];
        for (int i = 0; i < toolchainItems.length; i++) {
            teliumToolchainItems[i] = (toolchainItems[i]).trim();
        }

        // Save toolchain options
        configDescr.setUserSystemLibsOptions(teliumToolchainItems);
    }

    @Override
    public void performUpdate() {
        updateUI();
    }

    /**
     * Synchronize properties page and configuration
     */
    private void updateUI() {
        if (!isControlCreated()) {
            return;
        }

        // The directories are reloaded first, and then the flag is cleared so the next saveValues
        // writes them again.
        fUserDirPrefItemProvider.setInitialContent(configDescr.getUserSystemLibraries());
        dirCtrl.fillList();

        configDescr.setUserSystemLibsModifiedOutOfScreen(false);

        String[] toolchainsLibs = configDescr.getUserSystemLibrariesOptions();
        String[] toolchainsLibsDisplay = new String[toolchainsLibs.length];

        // Options are trimmed for display too, so saving unchanged items keeps them identical.
        for (int i = 0; i < toolchainsLibsDisplay.length; i++) {
            toolchainsLibsDisplay[i] = toolchainsLibs[i].trim();
        }
        toolchainLib.setInitialContent(toolchainsLibsDisplay);
        fToolchainLibsList.fillList();
    }

    /**
     * Empties both lists in the descriptor at once, not only on save.
     */
    public void performDefaults() {
        configDescr.setUserSystemLibs(new String[0]);
        configDescr.setUserSystemLibsOptions(new String[0]);

        updateUI();
    }

    @Override
    public void createControl(Composite parent) {

        Composite mainComposite = DialogUtils.createDefaultComposite(parent, 1);
        setControl(mainComposite);

        setControl(mainComposite);
        // The toolchain options list is created above the directory list.
        createToolchainLibrariesControl(mainComposite);
        try {
            createControlPathLibs(mainComposite);
        } catch (CoreException e) {
            e.printStackTrace();
        }
        // Both lists are filled before dirCtrl.setSelection runs.
        updateUI();
        dirCtrl.setSelection();

        Dialog.applyDialogFont(mainComposite);
    }

    /**
     * Create the toolchain libraries list control.
     *
     * @param composite
     */

    private void createToolchainLibrariesControl(Composite composite) {

        toolchainLib = new EditableItemProvider(getShell(), Messages.SystemLibsPrefPage_EditToolchainLibraries,
                Messages.SystemLibsPrefPage_EditToolchainLibraries, Messages.SystemLibsPrefPage_Toolchainlibrariesl);

        // The list spans the composite's column count, so the composite must use a GridLayout or
        // the cast throws a ClassCastException.
        fToolchainLibsList = new ListControl(getShell(), composite, Messages.SystemLibsPrefPage_Toolchainlibrariesl,
                toolchainLib, false, true, ((GridLayout) composite.getLayout()).numColumns);
    }

    public Text getOptionText() {
        return optionText;
    }

    public void setOptionText(Text optionText) {
        this.optionText = optionText;
    }

    private void createControlPathLibs(Composite mainComposite) throws CoreException {

        // A CoreException here propagates to createControl, which prints it.
        ITeliumVariableManager teliumVarManager = TeliumCorePlugin.getDefault().getTeliumVariableManager(
                configDescr.getTeliumProjectDescriptor().getProjectContent());

        fUserDirPrefItemProvider = new TeliumFileItemProvider(getShell(), true, true,
                Messages.SystemLibsPrefPage_ToolchainLibrariesPath,
                Messages.SystemLibsPrefPage_EditToolchainLibraryPath, Messages.SystemLibsPrefPage_Directory,
                Messages.SystemLibsPrefPage_AddToolchainLibrarypath,
                Messages.SystemLibsPrefPage_SelectToolchainLibrarypathtoadd, teliumVarManager, project);

        dirCtrl = new ListControl(getShell(), mainComposite, Messages.SystemLibsPrefPage_ToolchainlibrariespathL,
                fUserDirPrefItemProvider, false, true, ((GridLayout) mainComposite.getLayout()).numColumns);

        fUserDirPrefItemProvider.setBasePath(project.getProject().getLocation());
        // The variable expression is passed to the provider unchanged.
        fUserDirPrefItemProvider.setInitialBrowseDir("${appli_current_config_toolchain_root_location}");
    }

    @Override
    public boolean sameSettingsAs(IConfigDescriptor configDescrToCompare) {

        // Compare User libs content
        String[] userSystemLibs1 = configDescr.getUserSystemLibraries();
        // Directories are compared element by element and in order; the options below are compared
        // with Arrays.equals, which is also order sensitive.
        String[] userSystemLibs2 = configDescrToCompare.getUserSystemLibraries();
        if (userSystemLibs1.length != userSystemLibs2.length) {
            return false;
        }

        for (int i = 0; i < userSystemLibs1.length; i++) {
            if (!userSystemLibs1[i].equals(userSystemLibs2[i])) {
                return false;
            }
        }

        // Compare User libraries options
        if (!Arrays.equals(configDescrToCompare.getUserSystemLibrariesOptions(), configDescr.getUserSystemLibrariesOptions()))
            return false;

        return true;
    }

}
