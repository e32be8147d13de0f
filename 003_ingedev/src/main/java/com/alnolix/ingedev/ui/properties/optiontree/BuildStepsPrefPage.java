/*
 * Edits a pre-build and a post-build step for one configuration descriptor, each step being a
 * command plus a description. updateUI copies the descriptor into the four text fields, and
 * saveValues writes them back as command and description pairs. In this class the descriptor
 * changes only when saveValues is called. Each Variables... button opens a dialog of variables
 * from the core plugin's variable manager and appends the chosen expression to its command text.
 * setConfig swaps the descriptor without touching the widgets, and performUpdate then reloads
 * them.
 */
package com.alnolix.ingedev.ui.properties.optiontree;

import com.alnolix.ingedev.core.CorePlugin;
import com.alnolix.ingedev.core.project.descriptor.IU32ConfigDescriptor;
import com.alnolix.ingedev.generic.core.IIngedevVariableManager;
import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.ui.projectproperties.U32BuildVarListDialog;

import org.eclipse.cdt.utils.ui.controls.ControlFactory;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Creates the components and implements the functionality of the 'Build Steps' tab.
 */
public class BuildStepsPrefPage extends U32TreePrefPage {
    private Text preBuildCommField;
    private Text preBuildDescField;

    private Text postBuildCommField;
    private Text postBuildDescField;

    private Button preBuildCommVarButton;
    private Button postBuildCommVarButton;

    public BuildStepsPrefPage(IU32ConfigDescriptor configDescr, PreferencePage parentPrefPage) {
        super(configDescr, parentPrefPage);
    }

    @Override
    public void saveValues() {
        // Whatever the fields hold is written, including the empty text left by performDefaults.
        configDescr.setPrebuildCommand(preBuildCommField.getText(), preBuildDescField.getText());
        configDescr.setPostbuildCommand(postBuildCommField.getText(), postBuildDescField.getText());
    }

    public void performUpdate() {
        updateUI();
    }

    public void performDefaults() {
        // Clears only the widgets, and the descriptor keeps its steps until saveValues runs. This
        // must be called after createControl, because the fields are null before that.
        preBuildCommField.setText("");
        preBuildDescField.setText("");
        postBuildCommField.setText("");
        postBuildDescField.setText("");
    }

    @Override
    public void createControl(Composite mainComposite) {
        Composite composite = DialogUtils.createDefaultComposite(mainComposite, 1);
        setControl(mainComposite);

        // Pre-build step
        Group g = DialogUtils.createGroup(composite, 1, true);
        g.setText("Pre-build step");

        Composite cmdComp = DialogUtils.createDefaultComposite(g, 2);

        Label label = new Label(cmdComp, SWT.NULL);
        label.setText("Command: ");
        // In this two-column grid each label spans both columns. The command text takes the spare
        // width beside its Variables... button, and the description text spans both columns below
        // them.
        GridData gd = new GridData();
        gd.horizontalSpan = 2;
        label.setLayoutData(gd);

        preBuildCommField = DialogUtils.createText(cmdComp);
        gd = new GridData();
        gd.horizontalAlignment = SWT.FILL;
        gd.grabExcessHorizontalSpace = true;
        preBuildCommField.setLayoutData(gd);
        preBuildCommVarButton = ControlFactory.createPushButton(cmdComp, "Variables...");

        label = new Label(cmdComp, SWT.NULL);
        label.setText("Description: ");
        gd = new GridData();
        gd.horizontalSpan = 2;
        gd.grabExcessHorizontalSpace = true;
        label.setLayoutData(gd);

        preBuildDescField = DialogUtils.createText(cmdComp);
        gd = new GridData();
        gd.horizontalSpan = 2;
        gd.horizontalAlignment = SWT.FILL;
        preBuildDescField.setLayoutData(gd);

        // Post-build step
        g = DialogUtils.createGroup(composite, 1, true);
        g.setText("Post-build step");

        cmdComp = DialogUtils.createDefaultComposite(g, 2);

        label = new Label(cmdComp, SWT.NULL);
        label.setText("Command: ");
        gd = new GridData();
        gd.horizontalSpan = 2;
        label.setLayoutData(gd);

        postBuildCommField = DialogUtils.createText(cmdComp);
        gd = new GridData();
        gd.horizontalAlignment = SWT.FILL;
        gd.grabExcessHorizontalSpace = true;
        postBuildCommField.setLayoutData(gd);
        postBuildCommVarButton = ControlFactory.createPushButton(cmdComp, "Variables...");

        label = new Label(cmdComp, SWT.NULL);
        label.setText("Description: ");
        gd = new GridData();
        gd.horizontalSpan = 2;
        gd.grabExcessHorizontalSpace = true;
        label.setLayoutData(gd);

        postBuildDescField = DialogUtils.createText(cmdComp);
        gd = new GridData();
        gd.horizontalSpan = 2;
        gd.horizontalAlignment = SWT.FILL;
        postBuildDescField.setLayoutData(gd);

        // Events

        preBuildCommVarButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                String previousText = preBuildCommField.getText();
                // The expression is appended at the end of the text, not at the caret. A cancelled
                // dialog returns an empty string, so the text stays as it was.
                preBuildCommField.setText(previousText + selectU32Variable());
            }
        });

        postBuildCommVarButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                String previousText = postBuildCommField.getText();
                postBuildCommField.setText(previousText + selectU32Variable());
            }
        });

        Dialog.applyDialogFont(mainComposite);

    }

    public void setConfig(IU32ConfigDescriptor configDescriptor) {
        // Only the reference changes here; call performUpdate afterwards so the fields show the
        // new descriptor.
        configDescr = configDescriptor;
    }

    private void updateUI() {
        // This guard makes performUpdate do nothing before createControl.
        if ( isControlCreated() ) {
            preBuildCommField.setText(configDescr.getPrebuildCommand());
            preBuildDescField.setText(configDescr.getPrebuildDescription());

            postBuildCommField.setText(configDescr.getPostbuildCommand());
            postBuildDescField.setText(configDescr.getPostbuildDescription());
        }
    }

    @Override
    public boolean sameSettingsAs(IConfigDescriptor configDescrToCompare) {
        // All four strings must match exactly. This reads configDescr, not the fields, so unsaved
        // edits are not compared.
        if ( configDescr.getPrebuildCommand().equals(configDescrToCompare.getPrebuildCommand())
            && configDescr.getPrebuildDescription().equals(configDescrToCompare.getPrebuildDescription())
            && configDescr.getPostbuildCommand().equals(configDescrToCompare.getPostbuildCommand())
            && configDescr.getPostbuildDescription().equals(configDescrToCompare.getPostbuildDescription()) ) {
            return true;
        }

        return false;
    }

    /**
     * Same four-way comparison as sameSettingsAs, but between two given descriptors; this page's
     * own descriptor plays no part.
     */
    public boolean sameSettingsAsInputConfig(IConfigDescriptor inputConfig, IConfigDescriptor configDescrToCompare) {
        if ( inputConfig.getPrebuildCommand().equals(configDescrToCompare.getPrebuildCommand())
            && inputConfig.getPrebuildDescription().equals(configDescrToCompare.getPrebuildDescription())
            && inputConfig.getPostbuildCommand().equals(configDescrToCompare.getPostbuildCommand())
            && inputConfig.getPostbuildDescription().equals(configDescrToCompare.getPostbuildDescription()) ) {
            return true;
        }

        return false;
    }

    protected String selectU32Variable() {
        IIngedevVariableManager u32VarManager = CorePlugin.getDefault().getU32VariableManager();

        // A new dialog is built on each call from the variables the manager lists at that moment.
        U32BuildVarListDialog dialog = new U32BuildVarListDialog(getShell(), u32VarManager.getIngedevVariables());
        dialog.setTitle("Select U32 variable");

        // Returns the selected expression on OK and an empty string for any other close, so
        // callers can append the result without checking it.
        if ( dialog.open() == Dialog.OK ) {
            return dialog.getVariableExpression();
        }

        return "";
    }
}
