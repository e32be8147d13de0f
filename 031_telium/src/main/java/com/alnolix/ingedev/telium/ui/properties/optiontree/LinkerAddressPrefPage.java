/*
 * Shows and validates the linker's code and data base addresses for one Telium configuration
 * descriptor, storing them as the "codeBaseAddr" and "dataBaseAddr" attributes. The descriptor is
 * the shared state: performDefaults and performUpdate write or read it and then refresh both text
 * fields through updateUI. saveValues copies the field text back into it. Every edit runs one
 * shared modify listener. That listener looks up the project type to get the lower bounds, checks
 * both fields, and reports an error or warning on the parent page, which it also marks valid or
 * invalid.
 */
package com.alnolix.ingedev.telium.ui.properties.optiontree;

import com.alnolix.ingedev.generic.core.GenericCorePlugin;
import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.core.utils.IntegerUtils;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumProjectContentDescriptor;
import com.alnolix.ingedev.telium.internal.core.project.descriptor.TeliumGroupConfigDescriptor;

import java.text.MessageFormat;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * {@link LinkerAddressPrefPage Linker->Address} of the Telium tree preference page.
 *
 */
public class LinkerAddressPrefPage extends TeliumTreePrefPage {
    /**
     * Text to set Code Base Address.
     */
    private Text codeBaseAddrText;
    /**
     * Text to set Data Base Address.
     */
    private Text dataBaseAddrText;
    /**
     * The project owning the preferences.
     */
    private ITeliumProject project;

    /**
     * Creates a new linker address page.
     *
     * @param configDescr
     * @param project
     * @param parentPrefPage
     */
    public LinkerAddressPrefPage(final ITeliumConfigDescriptor configDescr, ITeliumProject project, PreferencePage parentPrefPage) {
        // The project is kept so that performDefaults and the modify listener can read its project
        // type, which selects the default addresses and the minimum allowed values.
        super(configDescr, parentPrefPage);
        this.project = project;
    }


    @Override
    public void saveValues() {
        // Stores the raw field text unchanged; the checks in the modify listener only set messages
        // and validity on the parent page, so the text is not rounded or checked here.
        configDescr.setAttribute("codeBaseAddr", this.codeBaseAddrText.getText());
        configDescr.setAttribute("dataBaseAddr", this.dataBaseAddrText.getText());
    }

    @Override
    public void performUpdate() {
        // Reloads both fields from the descriptor, replacing any text typed but not yet saved.
        updateUI();
    }

    public void performDefaults() {
        try {
            // The project type picks which default address pair is written; "DLL" is compared
            // case-sensitively with equals.
            ITeliumProjectContentDescriptor projDescr = project.getDescriptor().getProjectContent();
            if (projDescr.getProjectType().equals("DLL")) {
                configDescr.setAttribute("codeBaseAddr", "0xE1000000");
                configDescr.setAttribute("dataBaseAddr", "0xE1020000");   
            }
            else { 
                // Every type other than "DLL" gets code at 0x0 and data at 0x200000, including the
                // OS types that the modify listener treats separately.
                configDescr.setAttribute("codeBaseAddr", "0x0");
                configDescr.setAttribute("dataBaseAddr", "0x200000");  
            }
        } catch (CoreException e) { }
        
        // Runs even when the descriptor lookup threw and no default was written, so the fields
        // then show the unchanged stored values.
        updateUI();
    }

    @Override
    public void createControl(Composite parent) {
        // A two-column layout, so each label lands beside its text field.
        Composite mainComposite = DialogUtils.createDefaultComposite(parent, 2);
        setControl(mainComposite);

        new Label(mainComposite, SWT.NONE).setText("&Code base address:");
        codeBaseAddrText = DialogUtils.createText(mainComposite);
        // Both fields share one listener, so editing either one rechecks both addresses.
        codeBaseAddrText.addModifyListener(modifyListener);
        codeBaseAddrText.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // On focus loss the text is passed through IntegerUtils.toHex with 4096, the same
                // multiple the warnings mention; setText fires a modify event, so the listener
                // checks the rewritten value again.
                codeBaseAddrText.setText(IntegerUtils.toHex(codeBaseAddrText.getText(), 4096));
            };
        });

        new Label(mainComposite, SWT.NONE).setText("&Data base address:");
        dataBaseAddrText = DialogUtils.createText(mainComposite);
        dataBaseAddrText.addModifyListener(modifyListener);
        dataBaseAddrText.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                dataBaseAddrText.setText(IntegerUtils.toHex(dataBaseAddrText.getText(), 4096));
            };
        });

        // Fills the fields only after both exist; each setText fires the modify listener, so the
        // stored values are checked as soon as the page is built.
        updateUI();

        Dialog.applyDialogFont(mainComposite);
    }

    private void updateUI() {
        // performDefaults and performUpdate can be called before createControl, when the text
        // fields are still null.
        if (isControlCreated()) {
            // update controls based on settings
            this.codeBaseAddrText.setText(configDescr.getAttribute("codeBaseAddr"));
            this.dataBaseAddrText.setText(configDescr.getAttribute("dataBaseAddr"));
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean sameSettingsAs(final IConfigDescriptor configDescrToCompare) {
        // The settings are the same only when both address strings are equal as text, so "0x1000"
        // and "0x01000" count as different.
        if(this.configDescr.getAttribute("codeBaseAddr").equals(configDescrToCompare.getAttribute("codeBaseAddr")) 
                && this.configDescr.getAttribute("dataBaseAddr").equals(configDescrToCompare.getAttribute("dataBaseAddr"))) return true;
        else return false;
    }

    /**
     * Initialized during construction, so it is already set when createControl attaches it to the
     * fields.
     */
    private ModifyListener modifyListener = new ModifyListener() {
        @Override
        public void modifyText(ModifyEvent e) {
            String errorMsg = null;
            String warningMsg = null;
            String codeBaseAddress = ""; 
            String dataBaseAddress = "";
            boolean checkMinimalDataBaseAddress = false;
            
            try {
                // Derives the minimum code address, and for ordinary projects the minimum data
                // address, from the project type.
                ITeliumProjectContentDescriptor projDescr = project.getDescriptor().getProjectContent();
                if(projDescr.getProjectType().equals("DLL")) {
                    // For a DLL the minimum code address depends on the extended capabilities
                    // flag; the data minimum stays unset and is never checked because
                    // checkMinimalDataBaseAddress stays false.
                    if (GenericCorePlugin.getExtendedCapabilities()) {
                        codeBaseAddress = "0x00000000"; 
                    }
                    else {
                        codeBaseAddress = "0xE1000000";
                    }
                }
                else if (projDescr.getProjectType().equals("OS") || projDescr.getProjectType().equals("OSDLL")) {
                     // OS and OSDLL projects allow any address from zero, and their data minimum
                     // is not checked.
                     codeBaseAddress = "0x0";
                     dataBaseAddress = "0x0"; 
                }
                else {
                    codeBaseAddress = "0x0"; 
                    dataBaseAddress = "0x200000"; 
                    // Only project types other than DLL, OS and OSDLL require the data address to
                    // reach 0x200000.
                    checkMinimalDataBaseAddress = true;
                }
            } catch (CoreException e1) { }
                                 
            // A field is checked unless the descriptor is a group descriptor and both the field
            // text and the stored attribute are empty.
            if(!(configDescr instanceof TeliumGroupConfigDescriptor) || 
                    ((configDescr instanceof TeliumGroupConfigDescriptor) && !codeBaseAddrText.getText().equals("")) || 
                    ((configDescr instanceof TeliumGroupConfigDescriptor) && codeBaseAddrText.getText().equals("") && !configDescr.getAttribute("codeBaseAddr").equals(""))) {                                                                             
                // The checks run in order and the first one that fails sets the message. The
                // multiple-of-4096 warning appears only when the value parses and meets the
                // minimum.
                if (!IntegerUtils.isValidFormattedInteger(codeBaseAddrText.getText())) {
                    errorMsg = "The code base address must be a 4-byte unsigned integer.";
                }
                else if (Long.decode(codeBaseAddrText.getText()) < Long.decode(codeBaseAddress)) {
                    errorMsg =  MessageFormat.format("The code base address must be higher or equal to {0}.", codeBaseAddress);
                }
                else if (!IntegerUtils.isMultiple(codeBaseAddrText.getText(), 4096)) {
                    warningMsg   = MessageFormat.format("The code base address will be rounded up to the next multiple of {0}.", IntegerUtils.toHexString(4096));
                }
            }
            
            // These checks write to the same errorMsg and warningMsg variables, so a data-address
            // message replaces any code-address message set just above.
            if(!(configDescr instanceof TeliumGroupConfigDescriptor) || 
                    ((configDescr instanceof TeliumGroupConfigDescriptor) && !dataBaseAddrText.getText().equals("")) || 
                    ((configDescr instanceof TeliumGroupConfigDescriptor) && dataBaseAddrText.getText().equals("") && !configDescr.getAttribute("dataBaseAddr").equals(""))) {    
                if (!IntegerUtils.isValidFormattedInteger(dataBaseAddrText.getText())) {
                    errorMsg = "The data base address must be a 4-byte unsigned integer.";
                }
                else if (checkMinimalDataBaseAddress && Long.decode(dataBaseAddrText.getText()) < Long.decode(dataBaseAddress)) {
                    errorMsg =  MessageFormat.format("The data base address must be higher or equal to {0}.", dataBaseAddress);
                }
                // compare with the code base address only when that one can be parsed
                else if (IntegerUtils.isValidFormattedInteger(codeBaseAddrText.getText())
                        && Long.decode(dataBaseAddrText.getText()) <= Long.decode(codeBaseAddrText.getText())) {
                    errorMsg = "Data base address must be higher than code base address.";
                }
                else if (!IntegerUtils.isMultiple(dataBaseAddrText.getText(), 4096)) {
                    warningMsg  = MessageFormat.format("The data base address will be rounded up to the next multiple of {0}.",IntegerUtils.toHexString(4096));
                }
            }
            // A null message clears any earlier one; only an error makes the parent page invalid,
            // and a warning leaves it valid.
            parentPrefPage.setErrorMessage(errorMsg);
            parentPrefPage.setMessage(warningMsg, IStatus.WARNING);
            parentPrefPage.setValid(errorMsg == null);
            
        }
    };
}
