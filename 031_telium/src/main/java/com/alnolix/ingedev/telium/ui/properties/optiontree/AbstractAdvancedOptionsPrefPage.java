/*
 * Base page that shows a label and one multi-line text field for a free-form option string stored
 * as a descriptor attribute. Subclasses must call setAttrCompilerOptions, setDefCompilerOptions
 * and setsText before createControl, because the label text and the attribute key are read there
 * and in updateUI. updateUI copies the attribute into the field once the control exists.
 * saveValues writes the field back with carriage returns and tabs removed. performDefaults stores
 * the default value in the descriptor and then refreshes the field.
 */
package com.alnolix.ingedev.telium.ui.properties.optiontree;

import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.core.utils.StringUtils;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public abstract class AbstractAdvancedOptionsPrefPage extends TeliumTreePrefPage
{
    private Text   optionText;

    // common attributes
    private String attrCompilerOptions;

    private String defCompilerOptions;

    private String sText;

    public AbstractAdvancedOptionsPrefPage(ITeliumConfigDescriptor configDescr,
                                           PreferencePage parentPrefPage)
    {
        super(configDescr, parentPrefPage);
    }

    @Override
    public void saveValues()
    {
        // optionText exists only after createControl has run, so the page must have been shown
        // before values are saved.
        String value = optionText.getText();

        // strip carriage returns and tabs before storing
        value = StringUtils.removeCRandTAB(value);
        configDescr.setAttribute(attrCompilerOptions, value);
    }

    @Override
    public void performUpdate()
    {
        updateUI();
    }

    public void performDefaults()
    {
        // The default goes straight into the descriptor rather than only into the field, so it
        // takes effect even when saveValues is never called.
        configDescr.setAttribute(attrCompilerOptions, defCompilerOptions);
        updateUI();
    }

    @Override
    public void createControl(Composite parent)
    {
        Composite mainComposite = DialogUtils.createDefaultComposite(parent, 1);
        setControl(mainComposite);
        // The label takes sText at this point; setting sText later has no effect on a page that is
        // already built.
        new Label(mainComposite, SWT.NONE).setText(sText);
        optionText = new Text(mainComposite, SWT.MULTI | SWT.BORDER | SWT.WRAP);
        optionText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        updateUI();

        Dialog.applyDialogFont(mainComposite);
    }

    protected void updateUI()
    {
        // The guard lets performUpdate and performDefaults run before the page is shown. In that
        // case the field picks up the descriptor value when createControl calls updateUI.
        if (isControlCreated())
        {
            optionText.setText(configDescr.getAttribute(attrCompilerOptions));
        }
    }

    @Override
    public boolean sameSettingsAs(IConfigDescriptor configDescrToCompare)
    {
        // The option strings must match exactly. Because saveValues strips CR and tab, two texts
        // that differ only in those characters compare equal once they have been saved.
        return configDescr.getAttribute(attrCompilerOptions).equals(
                configDescrToCompare.getAttribute(attrCompilerOptions));
    }

    /**
     * @param attrCompilerOptions the attrCompilerOptions to set
     */
    public void setAttrCompilerOptions(String attrCompilerOptions)
    {
        this.attrCompilerOptions = attrCompilerOptions;
    }

    /**
     * @param defCompilerOptions the defCompilerOptions to set
     */
    public void setDefCompilerOptions(String defCompilerOptions)
    {
        this.defCompilerOptions = defCompilerOptions;
    }

    /**
     * @param sText the sText to set
     */
    public void setsText(String sText)
    {
        this.sText = sText;
    }
}
