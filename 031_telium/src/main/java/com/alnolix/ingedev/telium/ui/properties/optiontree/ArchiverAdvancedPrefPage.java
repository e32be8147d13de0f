/*
 * Page for free-form archiver options: one text field bound to the descriptor attribute
 * archiverCustomOpt. createControl builds the label and field and fills the field through
 * updateUI. saveValues writes the text back, and performDefaults stores an empty string and
 * refreshes. sameSettingsAs compares that attribute between two descriptors.
 */
package com.alnolix.ingedev.telium.ui.properties.optiontree;

import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.telium.core.model.ITeliumProject;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class ArchiverAdvancedPrefPage extends TeliumTreePrefPage
{
    private Text optionText;

    public ArchiverAdvancedPrefPage(ITeliumConfigDescriptor configDescr, ITeliumProject project,
                                    PreferencePage parentPrefPage)
    {
        super(configDescr, parentPrefPage);
    }

    @Override
    public void saveValues()
    {
        configDescr.setAttribute("archiverCustomOpt", optionText.getText());
    }

    @Override
    public void performUpdate()
    {
        updateUI();
    }

    public void performDefaults()
    {
        configDescr.setAttribute("archiverCustomOpt", "");
        updateUI();
    }

    @Override
    public void createControl(Composite parent)
    {
    	Composite mainComposite = DialogUtils.createDefaultComposite(parent, 1);
        setControl(mainComposite);

        // A three-column sub-composite holds the label and the text field side by side.
        Composite subComposite = DialogUtils.createDefaultComposite(mainComposite, 3);

        new Label(subComposite, SWT.NONE).setText("Other options:");
        optionText = DialogUtils.createText(subComposite);
        
        updateUI();

        setControl(mainComposite);

        Dialog.applyDialogFont(mainComposite);
    }

    private void updateUI()
    {
        // Skipped before createControl, so performDefaults can change the descriptor without
        // touching widgets that do not exist yet.
        if (isControlCreated())
        {
            optionText.setText(configDescr.getAttribute("archiverCustomOpt"));
        }
    }

    @Override
    public boolean sameSettingsAs(IConfigDescriptor configDescrToCompare)
    {
        // Exact string match: two descriptors reset by performDefaults both hold "" and compare
        // equal.
        return configDescr.getAttribute("archiverCustomOpt").equals(
                                                                    configDescrToCompare.getAttribute("archiverCustomOpt"));
    }
}
