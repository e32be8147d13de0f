/*
 * Edits two C++ settings of a configuration or of a group of configurations: whether C++
 * exceptions are enabled and, if so, a single-task or multi-task mode. Each setting is a string
 * attribute that may be empty, which for a group means no value is set. updateUI maps an empty
 * value to a grayed check box and no radio selected, and saveValues maps those states back to an
 * empty string. The task-mode radios are enabled only while the exceptions box is selected. For a
 * GNU ARM tool chain, a note on the minimum OS version for multi-task is shown.
 */
package com.alnolix.ingedev.ui.properties.optiontree;

import com.alnolix.ingedev.core.project.descriptor.IU32ConfigDescriptor;
import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.internal.core.AbstractGnuArmToolChain;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.generic.ui.preferences.SWTUtil;
import com.alnolix.ingedev.generic.ui.projectproperties.TristateButton;
import com.alnolix.ingedev.internal.core.project.descriptor.GroupConfigDescriptor;

import org.eclipse.core.runtime.CoreException;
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

public class CompilerGNUCPlusPlusPrefPage extends U32TreePrefPage {

	/**
	 * Version quoted in the multi-task warning label; here it is used only as text.
	 */
	public static final String MIN_OS_VERSION_THREAD_SAFE_SUPPORT = "3.2.1";
	
	/**
	 * Tri-state check box whose grayed state stands for "no value set" on a group.
	 */
	private TristateButton enableCPPExceptionsButton;
	private Group taskModeGroup;
	private Button singleTaskButton;
	private Button multiTaskButton;

	/**
	 * Constructor. 
	 * @param configDescr internal configuration descriptor.
	 * @param parentPrefPage parent preference page.
	 */
	public CompilerGNUCPlusPlusPrefPage(IU32ConfigDescriptor configDescr, PreferencePage parentPrefPage) {
		super(configDescr, parentPrefPage);
	}

	@Override
	public void saveValues() {
	/*
		 * If the button is grayed , save an empty string 
		 * otherwise save the selection state
		 */
		if (enableCPPExceptionsButton.getGrayed())
			configDescr.setAttribute("enableCPPExceptions","");
		else
			configDescr.setAttributeBoolean("enableCPPExceptions",
					enableCPPExceptionsButton.getSelection());
		// When neither radio is selected, as updateUI leaves them for an empty group value, an
		// empty string is saved. Otherwise the multi-task radio alone gives the boolean, with
		// single task stored as false.
		if (!multiTaskButton.getSelection() && !singleTaskButton.getSelection())
			configDescr.setAttribute("multiTaskSelected","");
		else
			configDescr.setAttributeBoolean("multiTaskSelected",
					multiTaskButton.getSelection());
	}

	/**
	 * This method loads and displays preference values 
	 */
	public void performUpdate() {
		updateUI();
	}

	/**
	 * This method restore the default preference values.
	 */
	public void performDefaults() {
		// Writes booleans rather than empty strings, so on a group the defaults become explicit
		// values and the box is no longer grayed.
		configDescr.setAttributeBoolean("enableCPPExceptions",
				false);
		configDescr.setAttributeBoolean("multiTaskSelected",
				false);
		updateUI();
	}

	@Override
	public void createControl(Composite parent) {
		Composite mainComposite = DialogUtils.createDefaultComposite(parent, 1);
		setControl(mainComposite);


		enableCPPExceptionsButton = new TristateButton(mainComposite, SWT.CHECK);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		enableCPPExceptionsButton.setLayoutData(gd);
		enableCPPExceptionsButton.setText("&Enable C++ exceptions");
		enableCPPExceptionsButton.setToolTipText("When this box is checked, the C++ exceptions are enabled.");
		// Keeps the task-mode group and its radios enabled only while exceptions are selected;
		// updateUI applies the same rule when values are loaded.
		enableCPPExceptionsButton.addSelectionListener(new SelectionAdapter() {

						public void widgetSelected(SelectionEvent e) {
				taskModeGroup.setEnabled(enableCPPExceptionsButton.getSelection());
				singleTaskButton.setEnabled(enableCPPExceptionsButton.getSelection());
				multiTaskButton.setEnabled(enableCPPExceptionsButton.getSelection());
			}
		});


		taskModeGroup = new Group(mainComposite, SWT.NONE);
		GridLayout layout = new GridLayout(1, true);
		taskModeGroup.setLayout(layout);
		taskModeGroup.setText("");
		taskModeGroup.setFont(parent.getFont());
		taskModeGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		singleTaskButton = SWTUtil.createRadioButton(taskModeGroup, "Single Task");
		singleTaskButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		multiTaskButton = SWTUtil.createRadioButton(taskModeGroup, "Multi Task"); 
		multiTaskButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));

		// Stays empty, so no label is added, when the tool chain is not a GNU ARM one or when
		// getToolChain throws a CoreException, which is ignored.
		String multiTaskWarningMessage = "";
		try
        {
			if (configDescr.getToolChain() instanceof AbstractGnuArmToolChain)
			{
				multiTaskWarningMessage = "Warning: multi task is available since OS " + MIN_OS_VERSION_THREAD_SAFE_SUPPORT;
			}
        }
        catch (CoreException x)
        {

        }
		if (multiTaskWarningMessage.length() != 0) {
			Label multiTaskMessageLabel = new Label(mainComposite, 4);
			multiTaskMessageLabel.setText(multiTaskWarningMessage);
		}

		updateUI();
		Dialog.applyDialogFont(mainComposite);      
	}

	private void updateUI() {
		if (isControlCreated()) {
			/*
			 * For a group, an empty attribute means no value is set:
			 * the check box is grayed and no task mode is selected.
			 * 
			 * For a configuration, the stored boolean values are used.
			 */
			if (configDescr instanceof GroupConfigDescriptor) {

				String enableCppExceptions = configDescr.getAttribute("enableCPPExceptions");
				// An empty value means the group has no setting, so the box is shown selected and
				// grayed and the radios are disabled.
				if (enableCppExceptions.equals("")) {
					enableCPPExceptionsButton.setSelection(true);
					enableCPPExceptionsButton.setGrayed(true);
					taskModeGroup.setEnabled(false);
					singleTaskButton.setEnabled(false);
					multiTaskButton.setEnabled(false);
				} else {
					// Boolean.parseBoolean gives true only for "true" in any case, so any other
					// non-empty text shows as unchecked.
					enableCPPExceptionsButton.setSelection(Boolean.parseBoolean(enableCppExceptions));
					enableCPPExceptionsButton.setGrayed(false);
					taskModeGroup.setEnabled(enableCPPExceptionsButton.getSelection());
					singleTaskButton.setEnabled(enableCPPExceptionsButton.getSelection());
					multiTaskButton.setEnabled(enableCPPExceptionsButton.getSelection());
				}
				String multiTaskSelected = configDescr.getAttribute("multiTaskSelected");
				// Both radios are cleared so that saveValues writes an empty string back for this
				// attribute.
				if (multiTaskSelected.equals("")) {
					singleTaskButton.setSelection(false);
					multiTaskButton.setSelection(false);
				} else {
					singleTaskButton.setSelection(!Boolean.parseBoolean(multiTaskSelected));
					multiTaskButton.setSelection(Boolean.parseBoolean(multiTaskSelected));
				}
			} else {
				// A configuration always gets an ungrayed box, and a missing attribute reads as
				// false, which means exceptions off and Single Task selected.
				enableCPPExceptionsButton.setSelection(configDescr.getAttributeBoolean("enableCPPExceptions",
						false));
				enableCPPExceptionsButton.setGrayed(false);
				boolean multiTaskSelected = configDescr.getAttributeBoolean("multiTaskSelected",false);
				taskModeGroup.setEnabled(enableCPPExceptionsButton.getSelection());
				singleTaskButton.setEnabled(enableCPPExceptionsButton.getSelection());
				multiTaskButton.setEnabled(enableCPPExceptionsButton.getSelection());
				singleTaskButton.setSelection(!multiTaskSelected);
				multiTaskButton.setSelection(multiTaskSelected);
			}
		}

	}

	@Override
	public boolean sameSettingsAs(IConfigDescriptor configDescrToCompare) {
		// Compares the raw stored strings, so an empty group value and "false" count as different
		// settings.
		if (configDescr.getAttribute("enableCPPExceptions")
				.equals(configDescrToCompare.getAttribute("enableCPPExceptions"))
				&& configDescr.getAttribute("multiTaskSelected")
				.equals(configDescrToCompare.getAttribute("multiTaskSelected"))) {
			return true;
		}
		return false;
	}	
}
