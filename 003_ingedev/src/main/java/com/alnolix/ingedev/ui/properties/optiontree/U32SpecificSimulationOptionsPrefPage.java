/*
 * Edits the single "ingedev5Format" attribute of a configuration descriptor through one tristate
 * checkbox. createControl builds the box and calls updateUI, which copies the attribute into it,
 * and saveValues writes it back. For a GroupConfigDescriptor an empty attribute appears as a
 * checked, grayed box, and saving a grayed box writes the empty string back. No listener reacts to
 * clicks on this box.
 */
package com.alnolix.ingedev.ui.properties.optiontree;

import com.alnolix.ingedev.core.project.descriptor.IU32ConfigDescriptor;
import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.generic.ui.projectproperties.TristateButton;
import com.alnolix.ingedev.internal.core.project.descriptor.GroupConfigDescriptor;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class U32SpecificSimulationOptionsPrefPage extends U32TreePrefPage {
    
    /**
     * Created in createControl; saveValues reads it without a null check, so the page must have
     * been created before values are saved.
     */
    private TristateButton ingedev5FormatButton;


    public U32SpecificSimulationOptionsPrefPage(IU32ConfigDescriptor configDescr, 
                                                  PreferencePage parentPrefPage) {
        super(configDescr, parentPrefPage);
    }
    

    @Override
    public void saveValues() {
        // A grayed box stores the empty string, keeping a group's mixed value; otherwise true or
        // false comes from the check state.
        if (ingedev5FormatButton.getGrayed()) {
            configDescr.setAttribute("ingedev5Format", "");
        } else {
            configDescr.setAttributeBoolean("ingedev5Format",
                    ingedev5FormatButton.getSelection());
        }
    }

    public void performUpdate() {
        updateUI();
    }

    public void performDefaults() {
        // Writes false into the descriptor and then refreshes the box from it.
        configDescr.setAttributeBoolean("ingedev5Format", false);
        updateUI();
    }

    @Override
    public void createControl(Composite parent) {
        Composite mainComposite = DialogUtils.createDefaultComposite(parent, 2);
        setControl(mainComposite);

        ingedev5FormatButton = new TristateButton(mainComposite, SWT.CHECK);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 2;
        ingedev5FormatButton.setLayoutData(gd);
        ingedev5FormatButton.setText("&IngeDev 5 format");
        ingedev5FormatButton.setToolTipText("When this box is checked, " + 
                                            "the simulation files will be generated for Ingedev 5.");

        updateUI();
        Dialog.applyDialogFont(mainComposite);
    }
    
    private void updateUI() {
        if (isControlCreated()) {
            // Only group descriptors can show the grayed state, and only when the attribute is
            // empty; a single configuration always shows a plain check state, defaulting to
            // unchecked.
            if (configDescr instanceof GroupConfigDescriptor) {
                if (configDescr.getAttribute("ingedev5Format").equals("")) {
                    ingedev5FormatButton.setSelection(true);
                    ingedev5FormatButton.setGrayed(true);
                } else {
                    ingedev5FormatButton.setSelection(
                            configDescr.getAttributeBoolean("ingedev5Format", 
                                                            false));
                    ingedev5FormatButton.setGrayed(false);
                }
            } else {
                ingedev5FormatButton.setSelection(
                        configDescr.getAttributeBoolean("ingedev5Format", 
                                                        false));
                ingedev5FormatButton.setGrayed(false);
            }
        }
    }
    
    
    public boolean sameSettingsAs(IConfigDescriptor configDescrToCompare) {
        // String comparison of the two attributes, so "" and "false" differ.
        if (configDescr.
                getAttribute("ingedev5Format").
                equals(configDescrToCompare.getAttribute("ingedev5Format"))) {
            return true;
        } else {
            return false;
        }
    }
    
    
}
