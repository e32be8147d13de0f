/*
 * Edits two flags for the compiler's native include directories: whether they may be used and
 * whether they take high priority. The priority box is enabled only while the use box is checked.
 * Both a selection listener and updateUI enforce this rule. The defaults are use off and high
 * priority on, and reads fall back to the same values, so a missing attribute reads as its
 * default.
 */
package com.alnolix.ingedev.ui.properties.optiontree;

import com.alnolix.ingedev.core.project.descriptor.IU32ConfigDescriptor;
import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.ui.DialogUtils;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class CompilerGNUWIN32NativeIncsPrefPage extends U32TreePrefPage {
	private Button useNativeIncludesButton;
	private Button setNativeIncludesHighPriorityButton;

	/**
	 * Constructor. 
	 * @param configDescr internal configuration descriptor.
	 * @param parentPrefPage parent preference page.
	 */
	public CompilerGNUWIN32NativeIncsPrefPage(IU32ConfigDescriptor configDescr, PreferencePage parentPrefPage) {
		super(configDescr, parentPrefPage);
	}

	@Override
	public void saveValues() {
		// The priority flag is saved even while its box is disabled, so the stored choice remains
		// for when native includes are allowed again.
		configDescr.setAttributeBoolean("useCompilerNativeIncs",
				useNativeIncludesButton.getSelection());
		configDescr.setAttributeBoolean("setNativeIncsHighPriority",
				setNativeIncludesHighPriorityButton.getSelection());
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
		// The priority default is true while the use flag is false, so after a reset the priority
		// box shows checked but disabled.
		configDescr.setAttributeBoolean("useCompilerNativeIncs",
				false);
		configDescr.setAttributeBoolean("setNativeIncsHighPriority",
				true);
		updateUI();
	}

	@Override
	public void createControl(Composite parent) {
		Composite mainComposite = DialogUtils.createDefaultComposite(parent, 1);
		setControl(mainComposite);

		useNativeIncludesButton = DialogUtils.createCheckBox(mainComposite, "Allow using compiler native includes");
		setNativeIncludesHighPriorityButton = DialogUtils.createCheckBox(mainComposite, "Set native includes having the high priority");
		useNativeIncludesButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				setNativeIncludesHighPriorityButton.setEnabled(useNativeIncludesButton.getSelection());
			}
		});

		updateUI();
		Dialog.applyDialogFont(mainComposite);    
	}

	/**
	 * This method updates from persistence data.
	 */
	private void updateUI() {
		if (isControlCreated()) {
			useNativeIncludesButton.setSelection(configDescr.getAttributeBoolean("useCompilerNativeIncs",
					false));
			setNativeIncludesHighPriorityButton.setSelection(configDescr.getAttributeBoolean("setNativeIncsHighPriority",
					true));
			// The enabled state is recomputed on every load because setSelection does not fire the
			// listener; only user clicks do.
			setNativeIncludesHighPriorityButton.setEnabled(useNativeIncludesButton.getSelection());
		}
	}

	@Override
	public boolean sameSettingsAs(IConfigDescriptor configDescrToCompare) {
		// Both sides use the same fallbacks as updateUI, false and true, so a descriptor missing
		// an attribute matches one that stores the default.
		if (configDescr.getAttributeBoolean("useCompilerNativeIncs",
				false) == configDescrToCompare.getAttributeBoolean("useCompilerNativeIncs",
						false) && configDescr.getAttributeBoolean("setNativeIncsHighPriority",
								true) == configDescrToCompare.getAttributeBoolean("setNativeIncsHighPriority",
										true)) {
			return true;
		}
		return false;
	}
}
