/*
 * Shows two groups of radio buttons for the ARMSDT compiler settings, one for the optimization
 * level (armSdtOptim) and one for its priority (armSdtOptimPriority). Each button's listener
 * writes its value to the descriptor at once, so saveValues has nothing to do.
 * updateButtonSelection maps the stored strings back to button states. It runs after the page is
 * built, on performUpdate, and after performDefaults stores -O2 and -Ospace. sameSettingsAs
 * compares the same two attributes.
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
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * The optimization preference page of a U32 project configuration with ARMSDT compilation tools.
 */
public class OptimARMSDTPrefPage extends U32TreePrefPage {

	/** None button */
	private Button noneButton;

	/** O1 button */
	private Button o1Button;

	/** O2 button */
	private Button o2Button;

	/** No priority button (balance between time and size) */
	private Button otimeospaceButton;

	/** OTime button */
	private Button otimeButton;

	/** OSpace button */
	private Button ospaceButton;

	/**
	 * Constructor for OptimARMSDTPrefPage.
	 * @param configDescr The project configuration descriptor to display
	 * @param parentPrefPage the parent preference page
	 */
	public OptimARMSDTPrefPage(IU32ConfigDescriptor configDescr, PreferencePage parentPrefPage) {
		super(configDescr, parentPrefPage);
	}

	@Override
	public void saveValues() {
		// Nothing to save, attributes are saved as soon as they are modified
	}

	@Override
	public void createControl(Composite parent) {

		// Single column, so the two groups stack vertically.
		Composite mainComposite = DialogUtils.createDefaultComposite(parent, 1);
		setControl(mainComposite);

		// Optimization level
		Group group = DialogUtils.createGroup(mainComposite, 1, false);
		group.setText("Optimization Level");

		noneButton = new Button(group, SWT.RADIO);
		StringBuilder noneButtonText = new StringBuilder("None (-O0)");
		// Both sides are literals, so this test is always false; of the three level buttons only
		// the -O2 one gets the (default) suffix, matching performDefaults.
		if ("-O2".equals("-O0")) {
			noneButtonText.append(" (default)");
		}
		noneButton.setText(noneButtonText.toString());
		noneButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Written to the descriptor on selection; saveValues relies on this.
				configDescr.setAttribute("armSdtOptim", "-O0");
			}
		});

		o1Button = new Button(group, SWT.RADIO);
		StringBuilder o1ButtonText = new StringBuilder("Optimize (-O1)");
		if ("-O2".equals("-O1")) {
			o1ButtonText.append(" (default)");
		}
		o1Button.setText(o1ButtonText.toString());
		o1Button.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				configDescr.setAttribute("armSdtOptim", "-O1");
			}
		});

		o2Button = new Button(group, SWT.RADIO);
		StringBuilder o2ButtonText = new StringBuilder("Optimize more (-O2)");
		if ("-O2".equals("-O2")) {
			o2ButtonText.append(" (default)");
		}
		o2Button.setText(o2ButtonText.toString());
		o2Button.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				configDescr.setAttribute("armSdtOptim", "-O2");
			}
		});

		// Optimization priority
		Group group2 = DialogUtils.createGroup(mainComposite, 1, false);
		group2.setText("Optimization Priority");

		otimeospaceButton = new Button(group2, SWT.RADIO);
		StringBuilder otimeospaceButtonText = new StringBuilder("None (balance between time and size)");
		// Only -Ospace matches its own literal, so in this group only the size button is labelled
		// default.
		if ("-Ospace".equals("-O0")) {
			otimeospaceButtonText.append(" (default)");
		}
		otimeospaceButton.setText(otimeospaceButtonText.toString());
		otimeospaceButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// The no-priority choice stores -O0 under armSdtOptimPriority, the same string the
				// None level stores under armSdtOptim; the two attributes stay separate.
				configDescr.setAttribute("armSdtOptimPriority", "-O0");
			}
		});

		otimeButton = new Button(group2, SWT.RADIO);
		StringBuilder otimeButtonText = new StringBuilder("Optimize time (-Otime)");
		if ("-Ospace".equals("-Otime")) {
			otimeButtonText.append(" (default)");
		}
		otimeButton.setText(otimeButtonText.toString());
		otimeButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				configDescr.setAttribute("armSdtOptimPriority", "-Otime");
			}
		});

		ospaceButton = new Button(group2, SWT.RADIO);
		StringBuilder ospaceButtonText = new StringBuilder("Optimize size (-Ospace)");
		if ("-Ospace".equals("-Ospace")) {
			ospaceButtonText.append(" (default)");
		}
		ospaceButton.setText(ospaceButtonText.toString());
		ospaceButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				configDescr.setAttribute("armSdtOptimPriority", "-Ospace");
			}
		});

		// Buttons are set from the descriptor last. setSelection does not fire selection events,
		// so this does not write the attributes back.
		updateButtonSelection();
		Dialog.applyDialogFont(mainComposite);
	}

	public void performUpdate() {
		updateButtonSelection();
	}

	/**
	 * The defaults are stored before the refresh, so the descriptor changes even when the controls
	 * do not exist yet.
	 */
	public void performDefaults() {
		configDescr.setAttribute("armSdtOptim", "-O2");
		configDescr.setAttribute("armSdtOptimPriority", "-Ospace");
		updateButtonSelection();
	}

	/**
	 * Updates the button selection.
	 */
	private void updateButtonSelection() {
		// Guarded because performUpdate and performDefaults may run before createControl.
		if (isControlCreated()) {
			String optim = configDescr.getAttribute("armSdtOptim");
			// Each button is set from an exact string match; a value matching none of them, such
			// as an empty group value, leaves every button in its group unselected.
			noneButton.setSelection(optim.equals("-O0"));
			o1Button.setSelection(optim.equals("-O1"));
			o2Button.setSelection(optim.equals("-O2"));

			String optimPriority = configDescr.getAttribute("armSdtOptimPriority");
			otimeospaceButton.setSelection(optimPriority.equals("-O0"));
			otimeButton.setSelection(optimPriority.equals("-Otime"));
			ospaceButton.setSelection(optimPriority.equals("-Ospace"));
		}
	}

	@Override
	public boolean sameSettingsAs(IConfigDescriptor configDescrToCompare) {

		// Both attributes must match as exact strings.
		if (this.configDescr.getAttribute("armSdtOptim").equals(configDescrToCompare.getAttribute("armSdtOptim"))
				&& this.configDescr.getAttribute("armSdtOptimPriority").equals(configDescrToCompare.getAttribute("armSdtOptimPriority"))) {
			return true;
		}
		return false;
	}
}
