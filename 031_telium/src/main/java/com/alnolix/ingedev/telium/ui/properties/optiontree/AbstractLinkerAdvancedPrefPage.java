/*
 * Base page for linker settings: a free-text field stored in the descriptor attribute
 * linkerCustomOpt, and a tristate check box stored as the boolean attribute disassembler. updateUI
 * fills the text and updateButtonSelection sets the check box, each only once the control exists.
 * The check box writes straight to the descriptor on every click, while the text is written only
 * by saveValues. sameSettingsAs treats two descriptors as equal when both attributes match,
 * reading a missing disassembler flag as false.
 */
package com.alnolix.ingedev.telium.ui.properties.optiontree;

import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.generic.ui.projectproperties.TristateButton;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.internal.core.project.descriptor.TeliumGroupConfigDescriptor;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public abstract class AbstractLinkerAdvancedPrefPage extends TeliumTreePrefPage
{
    protected Text           optionText;

    protected TristateButton disassemblyButton;

    public AbstractLinkerAdvancedPrefPage(ITeliumConfigDescriptor configDescr,
                                          PreferencePage parentPrefPage)
    {
        super(configDescr, parentPrefPage);
    }

    @Override
    public void saveValues()
    {
        // The flag is written here as well as on each click, so saving also stores the check box
        // state when it was never clicked.
        configDescr.setAttribute("linkerCustomOpt", optionText.getText());
        configDescr.setAttributeBoolean("disassembler", disassemblyButton.getSelection());
    }

    @Override
    public void createControl(Composite parent)
    {
    	Composite mainComposite = DialogUtils.createDefaultComposite(parent, 1);
        setControl(mainComposite);

        // The two-column composite c holds only the label. The text field is added to
        // mainComposite below it.
        Composite c = DialogUtils.createDefaultComposite(mainComposite, 2);

        new Label(c, SWT.NONE).setText("Other options:");
        optionText = DialogUtils.createText(mainComposite);
        

        Group disassemblyGroup = DialogUtils.createGroup(mainComposite, 1, false);
        disassemblyGroup.setText("Disassembly options");
        disassemblyButton = new TristateButton(disassemblyGroup, SWT.CHECK);
        disassemblyButton.setText("Enable .lst Generation");
        // Writing on each click keeps the descriptor's flag current before saveValues runs.
        disassemblyButton.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e)
            {
                configDescr.setAttributeBoolean("disassembler", disassemblyButton.getSelection());
            }
        });

        // Text and check box are refreshed by separate methods, both after setControl so that
        // isControlCreated holds.
        updateUI();

        updateButtonSelection();

        setControl(mainComposite);

        Dialog.applyDialogFont(mainComposite);

    }

    @Override
    public void performUpdate()
    {
        updateUI();

        updateButtonSelection();
    }

    public void performDefaults()
    {
        // Defaults are empty options and listing generation off. The check box and the text each
        // read their own attribute, so the order of the two refreshes does not matter.
        configDescr.setAttribute("linkerCustomOpt", "");
        configDescr.setAttributeBoolean("disassembler", false);

        updateButtonSelection();

        updateUI();
    }

    protected void updateUI()
    {
        if (isControlCreated())
        {
            optionText.setText(configDescr.getAttribute("linkerCustomOpt"));
        }
    }

    @Override
    public boolean sameSettingsAs(IConfigDescriptor configDescrToCompare)
    {
        // Text is compared exactly, and the flag uses false as its value when the attribute is
        // absent.
        if (configDescr.getAttribute("linkerCustomOpt").equals(
                                                               configDescrToCompare.getAttribute("linkerCustomOpt"))
                && (configDescr.getAttributeBoolean("disassembler", false) == configDescrToCompare.getAttributeBoolean("disassembler",
                                                                                                                       false)))
        {
            return true;
        }
        return false;
    }

    protected void updateButtonSelection()
    {
        if (isControlCreated())
        {
            Boolean disassembleState = configDescr.getAttributeBoolean("disassembler", false);

            if (configDescr instanceof TeliumGroupConfigDescriptor)
            {
                if (disassembleState.equals(""))
                {
                    disassemblyButton.setSelection(true);
                    disassemblyButton.setGrayed(true);
                }
                else
                {
                    disassemblyButton.setSelection(disassembleState);
                    disassemblyButton.setGrayed(false);
                }
            }
            else
            {
                // For a non-group descriptor the box is never grayed and shows the flag, which is
                // false when unset.
                disassemblyButton.setSelection(disassembleState);
                disassemblyButton.setGrayed(false);
            }
        }
    }

}
