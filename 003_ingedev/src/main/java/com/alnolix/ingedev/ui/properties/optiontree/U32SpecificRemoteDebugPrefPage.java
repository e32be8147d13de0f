/*
 * Edits the single "authDebug" attribute of a configuration descriptor through one tristate
 * checkbox. createControl builds the box and calls updateUI, which copies the attribute into it.
 * saveValues writes the box back, and performUpdate and performDefaults refresh it from the
 * descriptor. For a GroupConfigDescriptor an empty attribute shows as a checked, grayed box, and
 * saving a grayed box stores the empty string again, so a mixed value survives a round trip.
 * Checking the box while "gnuOptim" is not "-O0" posts a warning on the parent page.
 */
package com.alnolix.ingedev.ui.properties.optiontree;

import com.alnolix.ingedev.core.project.descriptor.IU32ConfigDescriptor;
import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.generic.ui.projectproperties.TristateButton;
import com.alnolix.ingedev.internal.core.project.descriptor.GroupConfigDescriptor;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class U32SpecificRemoteDebugPrefPage extends U32TreePrefPage {
    
    /**
     * Set in createControl; saveValues and the selection listener use it without a null check, so
     * they expect the control to exist first.
     */
    private TristateButton authDebugButton;


    public U32SpecificRemoteDebugPrefPage(IU32ConfigDescriptor configDescr, 
                                          PreferencePage parentPrefPage) {
        super(configDescr, parentPrefPage);
    }
    

    @Override
    public void saveValues() {
        // Grayed means undecided and is stored as the empty string; otherwise the check state is
        // stored as a boolean, e.g. checked and not grayed gives true.
        if (authDebugButton.getGrayed()) {
            configDescr.setAttribute("authDebug", "");
        } else {
            configDescr.setAttributeBoolean("authDebug",
                    authDebugButton.getSelection());
        }
    }

    public void performUpdate() {
        updateUI();
    }

    public void performDefaults() {
        // The default is written into the descriptor itself, not only into the box, and updateUI
        // then reads it back.
        configDescr.setAttributeBoolean("authDebug", false);
        updateUI();
    }

    @Override
    public void createControl(Composite parent) {
        Composite mainComposite = DialogUtils.createDefaultComposite(parent, 2);
        setControl(mainComposite);

        authDebugButton = new TristateButton(mainComposite, SWT.CHECK);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 2;
        authDebugButton.setLayoutData(gd);
        authDebugButton.setText("&Authorize debug");
        authDebugButton.setToolTipText("When this box is checked, the tag DF8130 is added to " + 
                                       "the configuration file.\nThis tag " + 
                                       "authorizes the shared library LDbg to debug the " + 
                                       "application.");
        authDebugButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                String currentOptim = configDescr.getAttribute("gnuOptim");
                // Only checking the box with an optimization other than "-O0" warns; unchecking
                // it, or having "-O0", clears the parent page's message.
                if (authDebugButton.getSelection() && !currentOptim.equals("-O0")) {
                    parentPrefPage.setMessage(
                            "For debug you should set optimizations to \"None\".", 
                            IMessageProvider.WARNING);
                } else {
                    parentPrefPage.setMessage(null);
                }
            }
        });

        // setControl above already made isControlCreated true, so this call fills the box.
        updateUI();
        Dialog.applyDialogFont(mainComposite);
    }
    
    private void updateUI() {
        // Until the control exists there is no box to fill, so a refresh requested before
        // createControl is simply skipped.
        if (isControlCreated()) {
            if (configDescr instanceof GroupConfigDescriptor) {
                if (configDescr.getAttribute("authDebug").equals("")) {
                    authDebugButton.setSelection(true);
                    authDebugButton.setGrayed(true);
                } else {
                    authDebugButton.setSelection(
                            configDescr.getAttributeBoolean("authDebug", 
                                                            false));
                    authDebugButton.setGrayed(false);
                }
            } else {
                authDebugButton.setSelection(
                        configDescr.getAttributeBoolean("authDebug", false));
                authDebugButton.setGrayed(false);
            }
        }
    }
    
    
    /**
     * Compares the raw strings, so an empty value and "false" count as different settings.
     */
    public boolean sameSettingsAs(IConfigDescriptor configDescrToCompare) {
        return configDescr.
            getAttribute("authDebug").
            equals(configDescrToCompare.getAttribute("authDebug"));
    }
    

}
