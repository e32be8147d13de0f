/*
 * Builds a linker settings page with a free-text field for extra options and three radio buttons
 * that choose how exported functions between modules are linked. The subclass passes, through the
 * constructor, the attribute name for the options text and its default. The link method always
 * uses the linkInterModuleMethod attribute. The radio buttons write the descriptor as soon as one
 * is selected, but the options text reaches the descriptor only in saveValues. updateUI copies
 * descriptor values into the widgets and does nothing before createControl has run.
 */
package com.alnolix.ingedev.ui.properties.optiontree;

import com.alnolix.ingedev.core.project.descriptor.IU32ConfigDescriptor;
import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.ui.DialogUtils;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public abstract class AbstractLinkerAdvancedPrefPage extends U32TreePrefPage {
    private Text optionText;
    private Button interModuleByObjButton;
    private Button interModuleLibBeforeUserLibsButton;
    private Button interModuleLibAfterUserLibsButton;

    /**
     * Attribute name and default text for the custom options, fixed for each subclass at
     * construction.
     */
    private String attributeLinkerCustomOptions;
    private String defaultLinkerCustomOptions;

    public AbstractLinkerAdvancedPrefPage(
        IU32ConfigDescriptor configDescr,
        PreferencePage parentPrefPage,
        String _attributeLinkerCustomOptions,
        String _defaultLinkerCustomOptions) {
        super(configDescr, parentPrefPage);

        attributeLinkerCustomOptions = _attributeLinkerCustomOptions;
        defaultLinkerCustomOptions = _defaultLinkerCustomOptions;
    }

    @Override
    public void saveValues() {
        // Only the text field is stored here; the radio listeners have already written the link
        // method.
        configDescr.setAttribute(attributeLinkerCustomOptions, optionText.getText());
    }

    public void performUpdate() {
        updateUI();
    }

    public void performDefaults() {
        // Defaults go straight into the descriptor, then updateUI shows them. If the controls are
        // not yet created, only the descriptor changes.
        configDescr.setAttribute(attributeLinkerCustomOptions, defaultLinkerCustomOptions);
        configDescr.setAttribute("linkInterModuleMethod", "linkInterModuleByObj");
        updateUI();
    }

    @Override
    public void createControl(Composite parent) {
        Composite mainComposite = DialogUtils.createDefaultComposite(parent, 2);
        setControl(mainComposite);

        new Label(mainComposite, SWT.NULL).setText("Other options:");
        optionText = DialogUtils.createText(mainComposite);

        new Label(mainComposite, SWT.NULL).setVisible(false);

        // Exported functions link method
        Group group = DialogUtils.createGroup(mainComposite, 1, false);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        group.setLayout(layout);
        // This one GridData spans both columns and is also reused below as the layout data of each
        // of the three buttons.
        GridData gd = new GridData(SWT.FILL, SWT.NONE, true, true);
        gd.horizontalSpan = 2;
        gd.minimumWidth = 200;
        group.setLayoutData(gd);
        group.setText("Exported Functions Link Method");

        // Button: object files
        interModuleByObjButton = new Button(group, SWT.RADIO);
        StringBuilder interModuleByObjButtonText = new StringBuilder("Linked using object files");
        // Both operands are string literals, so this test is always true and only this button's
        // label gets the default suffix. The two similar tests below are always false.
        if ( "linkInterModuleByObj".equals("linkInterModuleByObj") ) {
            interModuleByObjButtonText.append(" (default - recommended)");
        }
        interModuleByObjButton.setText(interModuleByObjButtonText.toString());
        interModuleByObjButton.setToolTipText("Used in IngeDev from 6 to 7.2 and as of 7.4.1");
        interModuleByObjButton.setLayoutData(gd);
        interModuleByObjButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                configDescr.setAttribute(
                    "linkInterModuleMethod",
                    "linkInterModuleByObj");
            }
        });

        // Button: lib before user libs
        interModuleLibBeforeUserLibsButton = new Button(group, SWT.RADIO);
        StringBuilder interModuleLibBeforeUserLibsButtonText = new StringBuilder("Linked using library (IngeDev 7.3.0 to 7.4.0)");
        if ( "linkInterModuleByObj".equals("linkInterModuleLibBeforeUserLibs") ) {
            interModuleLibBeforeUserLibsButtonText.append(" (default)");
        }
        interModuleLibBeforeUserLibsButton.setText(interModuleLibBeforeUserLibsButtonText.toString());
        interModuleLibBeforeUserLibsButton.setToolTipText("The lib InterModuleLib is linked first");
        interModuleLibBeforeUserLibsButton.setLayoutData(gd);
        interModuleLibBeforeUserLibsButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                configDescr.setAttribute(
                    "linkInterModuleMethod",
                    "linkInterModuleLibBeforeUserLibs");

            }
        });

        // Button: lib after user libs
        interModuleLibAfterUserLibsButton = new Button(group, SWT.RADIO);
        StringBuilder interModuleLibAfterUserLibsButtonText = new StringBuilder("Linked using library (IngeDev 5)");
        if ( "linkInterModuleByObj".equals("linkInterModuleLibAfterUserLibs") ) {
            interModuleLibAfterUserLibsButtonText.append(" (default)");
        }
        interModuleLibAfterUserLibsButton.setText(interModuleLibAfterUserLibsButtonText.toString());
        interModuleLibAfterUserLibsButton.setToolTipText("The lib InterModuleLib is linked last");
        interModuleLibAfterUserLibsButton.setLayoutData(gd);
        interModuleLibAfterUserLibsButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                configDescr.setAttribute(
                    "linkInterModuleMethod",
                    "linkInterModuleLibAfterUserLibs");
            }
        });

        // Loads the current descriptor values into the new widgets, so it has to come after all of
        // them exist.
        updateUI();
        org.eclipse.jface.dialogs.Dialog.applyDialogFont(mainComposite);
    }

    private void updateButtonSelection() {
        if ( isControlCreated() ) {
            String linkMethod = configDescr.getAttribute("linkInterModuleMethod");
            // A button is selected only when the stored value equals its exact string, so an
            // unknown value leaves all three buttons unselected.
            interModuleByObjButton.setSelection(linkMethod.equals("linkInterModuleByObj"));
            interModuleLibBeforeUserLibsButton.setSelection(linkMethod.equals("linkInterModuleLibBeforeUserLibs"));
            interModuleLibAfterUserLibsButton.setSelection(linkMethod.equals("linkInterModuleLibAfterUserLibs"));
        }
    }

    private void updateUI() {
        if ( isControlCreated() ) {
            optionText.setText(configDescr.getAttribute(attributeLinkerCustomOptions));
            updateButtonSelection();
        }
    }

    @Override
    public boolean sameSettingsAs(IConfigDescriptor configDescrToCompare) {
        // Compares descriptor values, not widgets, so options typed but not yet stored by
        // saveValues are ignored. A selected link method is already in the descriptor.
        if ( configDescr.getAttribute(attributeLinkerCustomOptions).equals(
            configDescrToCompare.getAttribute(attributeLinkerCustomOptions))
            && configDescr.getAttribute("linkInterModuleMethod").equals(
                configDescrToCompare.getAttribute("linkInterModuleMethod")) ) {
            return true;
        }
        return false;
    }
}
