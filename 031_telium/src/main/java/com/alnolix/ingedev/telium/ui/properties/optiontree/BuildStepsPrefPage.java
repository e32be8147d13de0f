/*
 * Edits the pre-build and post-build steps of a Telium configuration, each made of a command and a
 * description. createControl builds two groups of text fields. Each command field has a
 * "Variables..." button that appends a Telium variable expression chosen in a dialog. saveValues
 * copies the four fields into the descriptor, and updateUI copies them back, but only once the
 * controls exist. The two comparison methods check all four strings.
 */
package com.alnolix.ingedev.telium.ui.properties.optiontree;

import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.telium.core.ITeliumVariableManager;
import com.alnolix.ingedev.telium.core.TeliumCorePlugin;
import com.alnolix.ingedev.telium.core.project.descriptor.ITeliumConfigDescriptor;
import com.alnolix.ingedev.telium.ui.projectproperties.TeliumBuildVarListDialog;

import org.eclipse.cdt.utils.ui.controls.ControlFactory;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.window.Window;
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
 * Build Steps preferences page.
 */
public class BuildStepsPrefPage extends TeliumTreePrefPage {

	/**
	 * These four fields exist only after createControl; saveValues and performDefaults use them
	 * without a guard.
	 */
	private Text preBuildCommField;
	private Text preBuildDescField;
	private Text postBuildCommField;
	private Text postBuildDescField;

	private Button preBuildCommVarButton;
	private Button postBuildCommVarButton;

	public BuildStepsPrefPage(ITeliumConfigDescriptor configDescr,
			PreferencePage parentPrefPage) {
		super(configDescr, parentPrefPage);
	}

	@Override
	public void saveValues() {
		// The command and its description are stored together, one setter per step.
		configDescr.setPrebuildCommand(preBuildCommField.getText(),
				preBuildDescField.getText());
		configDescr.setPostbuildCommand(postBuildCommField.getText(),
				postBuildDescField.getText());
	}

	@Override
	public void performUpdate() {
		updateUI();
	}

	public void performDefaults() {
		// The fields are blanked and saved first, so the descriptor holds empty steps. updateUI
		// then reloads the fields from the descriptor.
		preBuildCommField.setText("");
		preBuildDescField.setText("");
		postBuildCommField.setText("");
		postBuildDescField.setText("");
		saveValues();
		updateUI();
	}

	@Override
	public void createControl(final Composite mainComposite)
	{

		// A single-column composite, so the pre-build and post-build groups stack vertically.
		Composite composite = DialogUtils.createDefaultComposite(mainComposite, 1);
		setControl(mainComposite);

		// ---------------- PRE-BUILD ----------
		Group g = DialogUtils.createGroup(composite, 1, true);
		g.setText("Pre-build step");

		// Two columns: labels and the description field span both, while the command field shares
		// a row with its Variables button.
		Composite cmdComp = DialogUtils.createDefaultComposite(g, 2);
		Label label = new Label(cmdComp, SWT.NONE);
		label.setText("Command: ");
		GridData gd = new GridData();
		// Spanning both columns puts the label on its own row above the command field.
		gd.horizontalSpan = 2;
		label.setLayoutData(gd);

		preBuildCommField = DialogUtils.createText(cmdComp);
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		// The command field takes the spare width, leaving the button at its natural size.
		gd.grabExcessHorizontalSpace = true;
		preBuildCommField.setLayoutData(gd);

		preBuildCommVarButton = ControlFactory.createPushButton(cmdComp, "Variables...");
		label = new Label(cmdComp, SWT.NONE);
		label.setText("Description: ");
		gd = new GridData();
		gd.horizontalSpan = 2;
		gd.grabExcessHorizontalSpace = true;

		label.setLayoutData(gd);
		preBuildDescField = DialogUtils.createText(cmdComp);
		gd = new GridData();
		// No button follows the description, so it fills the whole row.
		gd.horizontalSpan = 2;
		gd.horizontalAlignment = GridData.FILL;
		preBuildDescField.setLayoutData(gd);

		// ------------------ POST-BUILD --------------
		g = DialogUtils.createGroup(composite, 1, true);
		g.setText("Post-build step");

		cmdComp = DialogUtils.createDefaultComposite(g, 2);
		label = new Label(cmdComp, SWT.NONE);
		label.setText("Command: ");
		gd = new GridData();
		gd.horizontalSpan = 2;
		label.setLayoutData(gd);

		postBuildCommField = DialogUtils.createText(cmdComp);
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		postBuildCommField.setLayoutData(gd);

		postBuildCommVarButton = ControlFactory.createPushButton(cmdComp, "Variables...");

		label = new Label(cmdComp, SWT.NONE);
		label.setText("Description: ");
		gd = new GridData();
		gd.horizontalSpan = 2;
		gd.grabExcessHorizontalSpace = true;

		label.setLayoutData(gd);
		postBuildDescField = DialogUtils.createText(cmdComp);
		gd = new GridData();
		gd.horizontalSpan = 2;
		gd.horizontalAlignment = GridData.FILL;
		postBuildDescField.setLayoutData(gd);

		preBuildCommVarButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				String previousText = preBuildCommField.getText();
				// The chosen expression is appended at the end of the text, not at the cursor. A
				// cancelled dialog appends "", so the text stays unchanged.
				preBuildCommField.setText(previousText + selectTeliumVariable());
			}
		});

		postBuildCommVarButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				String previousText = postBuildCommField.getText();
				postBuildCommField.setText(previousText + selectTeliumVariable());
			}
		});

		Dialog.applyDialogFont(mainComposite);
	}

	/**
	 * Swaps the descriptor this page reads and writes; the fields are not refreshed until updateUI
	 * runs.
	 */
	public void setConfig(ITeliumConfigDescriptor configDescriptor) {
		configDescr = configDescriptor;
	}

	private void updateUI() {
		// Called from performUpdate before the page may have been shown, so the guard avoids
		// touching null fields.
		if (isControlCreated()) {
			preBuildCommField.setText(configDescr.getPrebuildCommand());
			preBuildDescField.setText(configDescr.getPrebuildDescription());
			postBuildCommField.setText(configDescr.getPostbuildCommand());
			postBuildDescField.setText(configDescr.getPostbuildDescription());
		}
	}

	@Override
	public boolean sameSettingsAs(IConfigDescriptor configDescrToCompare) {
		// Settings match only if the pre-build command, the pre-build description, the post-build
		// command and the post-build description are all equal.
		if(!configDescr.getPrebuildCommand().equals(
				configDescrToCompare.getPrebuildCommand()) ||
				!configDescr.getPrebuildDescription().equals(
						configDescrToCompare.getPrebuildDescription()) ||
						!configDescr.getPostbuildCommand().equals(
								configDescrToCompare.getPostbuildCommand()) ||
								!configDescr.getPostbuildDescription().equals(
										configDescrToCompare.getPostbuildDescription()))
			return false;
		return true;
	}

	public boolean sameSettingsAsInputConfig(IConfigDescriptor inputConfig,IConfigDescriptor configDescrToCompare) {
		// Same four checks as sameSettingsAs, but with a caller-supplied descriptor in place of
		// the page's own.
		if(!inputConfig.getPrebuildCommand().equals(
				configDescrToCompare.getPrebuildCommand()) ||
				!inputConfig.getPrebuildDescription().equals(
						configDescrToCompare.getPrebuildDescription()) ||
						!inputConfig.getPostbuildCommand().equals(
								configDescrToCompare.getPostbuildCommand()) ||
								!inputConfig.getPostbuildDescription().equals(
										configDescrToCompare.getPostbuildDescription()))
			return false;
		return true;
	}

	protected String selectTeliumVariable()
	{
		// select a variable
		ITeliumVariableManager teliumVarManager =
			TeliumCorePlugin.getDefault().
				getTeliumVariableManager(configDescr.getTeliumProjectDescriptor().getProjectContent());
		TeliumBuildVarListDialog dialog =
			new TeliumBuildVarListDialog(getShell(), teliumVarManager.getVariables());
		dialog.setTitle("Select Telium variable");

		// Only OK returns the selected expression; any other close of the dialog returns "".
		if (dialog.open() == Window.OK) {
			return dialog.getVariableExpression();
		}
		// Just leave the previous text
		return "";
		}
}
