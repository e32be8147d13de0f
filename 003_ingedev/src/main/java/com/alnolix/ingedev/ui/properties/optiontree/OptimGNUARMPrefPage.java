/*
 * Lets the user pick the GNU optimization level (gnuOptim) from five radio buttons and toggle a
 * check box stored as gnuOptimDisableUnitAtATime. Every listener writes to the descriptor right
 * away, so saveValues is empty. The level listeners disable the check box for -O0 and enable it
 * for every other level. updateButtonSelection rebuilds the whole state from the descriptor, shows
 * an unset group value as a checked, grayed box, and applies the same enable rule as the
 * listeners. performDefaults stores -Os with the flag true, and sameSettingsAs compares the level
 * string and the flag.
 */
package com.alnolix.ingedev.ui.properties.optiontree;

import com.alnolix.ingedev.core.project.descriptor.IU32ConfigDescriptor;
import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.generic.ui.projectproperties.TristateButton;
import com.alnolix.ingedev.internal.core.project.descriptor.GroupConfigDescriptor;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * The optimization preference page of a U32 project configuration with GNUARM compilation tools.
 */
public class OptimGNUARMPrefPage extends U32TreePrefPage {

	/** None button */
	private Button noneButton;

	/** O1 button */
	private Button o1Button;

	/** O2 button */
	private Button o2Button;

	/** O3 button */
	private Button o3Button;

	/** OS button */
	private Button osButton;

	/** Disable option '-funit-at-a-time' button */
	private TristateButton compilationUnitParsingButton;

	/**
	 * Constructor for OptimGNUARMPrefPage.
	 * @param configDescr The project configuration descriptor to display
	 * @param parentPrefPage the parent preference page
	 */
	public OptimGNUARMPrefPage(IU32ConfigDescriptor configDescr, PreferencePage parentPrefPage) {
		super(configDescr, parentPrefPage);
	}

	@Override
	public void saveValues() {
		// Nothing to save, attributes are saved as soon as they are modified
	}

	@Override
	public void createControl(Composite parent) {

		Composite mainComposite = DialogUtils.createDefaultComposite(parent, 1);
		setControl(mainComposite);

		// Optimization level
		Group group = DialogUtils.createGroup(mainComposite, 1, false);
		group.setText("Optimization Level");

		noneButton = new Button(group, SWT.RADIO);
		StringBuilder noneButtonText = new StringBuilder("None (-O0)");
		// Only -Os equals its own literal, so the size button is the one labelled default,
		// matching performDefaults.
		if ("-Os".equals("-O0")) {
			noneButtonText.append(" (default)");
		}
		noneButton.setText(noneButtonText.toString());
		noneButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				configDescr.setAttribute("gnuOptim", "-O0");
				// The check box field is read when the click happens, after createControl has
				// assigned it further down. At -O0 the stored flag is left as it is, but the box
				// cannot be changed.
				compilationUnitParsingButton.setEnabled(false);
			}
		});

		o1Button = new Button(group, SWT.RADIO);
		StringBuilder o1ButtonText = new StringBuilder("Optimize (-O1)");
		if ("-Os".equals("-O1")) {
			o1ButtonText.append(" (default)");
		}
		o1Button.setText(o1ButtonText.toString());
		o1Button.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				configDescr.setAttribute("gnuOptim", "-O1");
				// Any real optimization level makes the check box editable again.
				compilationUnitParsingButton.setEnabled(true);
			}
		});

		o2Button = new Button(group, SWT.RADIO);
		StringBuilder o2ButtonText = new StringBuilder("Optimize more (-O2)");
		if ("-Os".equals("-O2")) {
			o2ButtonText.append(" (default)");
		}
		o2Button.setText(o2ButtonText.toString());
		o2Button.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				configDescr.setAttribute("gnuOptim", "-O2");
				compilationUnitParsingButton.setEnabled(true);
			}
		});

		o3Button = new Button(group, SWT.RADIO);
		StringBuilder o3ButtonText = new StringBuilder("Optimize most (-O3)");
		if ("-Os".equals("-O3")) {
			o3ButtonText.append(" (default)");
		}
		o3Button.setText(o3ButtonText.toString());
		o3Button.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				configDescr.setAttribute("gnuOptim", "-O3");
				compilationUnitParsingButton.setEnabled(true);
			}
		});

		osButton = new Button(group, SWT.RADIO);
		// The label reads -OS, but the stored value and every comparison use -Os.
		StringBuilder osButtonText = new StringBuilder("Optimize size (-OS)");
		if ("-Os".equals("-Os")) {
			osButtonText.append(" (default)");
		}
		osButton.setText(osButtonText.toString());
		osButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				configDescr.setAttribute("gnuOptim", "-Os");
				compilationUnitParsingButton.setEnabled(true);
			}
		});

		// Compilation unit parsing (enable or disable)
		compilationUnitParsingButton = new TristateButton(mainComposite, SWT.CHECK);
		compilationUnitParsingButton.setText("Disable option '-funit-at-a-time'");
		compilationUnitParsingButton.setToolTipText("The optimization option '-funit-at-a-time' sometimes causes the application\nto consume a lot of stack space, so it's recommended to disable it.");
		compilationUnitParsingButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Stores the box's current selection as a boolean; the level listeners never touch
				// this attribute.
				configDescr.setAttributeBoolean("gnuOptimDisableUnitAtATime",
						compilationUnitParsingButton.getSelection());
			}
		});

		updateButtonSelection();
		Dialog.applyDialogFont(mainComposite);
	}

	public void performUpdate() {
		updateButtonSelection();
	}

	public void performDefaults() {
		// Size optimization with the flag set, the same true used as fallback in the
		// getAttributeBoolean calls below.
		configDescr.setAttribute("gnuOptim", "-Os");
		configDescr.setAttributeBoolean("gnuOptimDisableUnitAtATime", true);
		updateButtonSelection();
	}

	/**
	 * Updates the button selection.
	 */
	private void updateButtonSelection() {
		if (isControlCreated()) {
			// Optimization Level
			String optim = configDescr.getAttribute("gnuOptim");
			noneButton.setSelection(optim.equals("-O0"));
			o1Button.setSelection(optim.equals("-O1"));
			o2Button.setSelection(optim.equals("-O2"));
			o3Button.setSelection(optim.equals("-O3"));
			osButton.setSelection(optim.equals("-Os"));

			// Disable option '-funit-at-a-time'
			if (configDescr instanceof GroupConfigDescriptor) {
				String unitAtATime = configDescr.getAttribute("gnuOptimDisableUnitAtATime");
				if (unitAtATime.equals("")) {
					compilationUnitParsingButton.setSelection(true);
					compilationUnitParsingButton.setGrayed(true);
				} else {
					// Boolean.parseBoolean yields true only for "true" in any letter case; any
					// other non-empty text shows as unchecked.
					compilationUnitParsingButton.setSelection(Boolean.parseBoolean(unitAtATime));
					compilationUnitParsingButton.setGrayed(false);
				}
			} else {
				// Other descriptors are read with true as the fallback, matching performDefaults.
				Boolean unitAtATime = configDescr.getAttributeBoolean("gnuOptimDisableUnitAtATime", true);
				compilationUnitParsingButton.setSelection(unitAtATime);
				compilationUnitParsingButton.setGrayed(false);
			}

			// Enable or disable "Disable option '-funit-at-a-time'" button
			if (noneButton.getSelection()) {
				compilationUnitParsingButton.setEnabled(false);
			} else {
				compilationUnitParsingButton.setEnabled(true);
			}
		}
	}

	@Override
	public boolean sameSettingsAs(IConfigDescriptor configDescrToCompare) {

		// Level strings must match exactly. The flag is compared through getAttributeBoolean with
		// the same fallback of true on both sides.
		if (this.configDescr.getAttribute("gnuOptim").equals(configDescrToCompare.getAttribute("gnuOptim"))
				&& this.configDescr.getAttributeBoolean("gnuOptimDisableUnitAtATime", true) == configDescrToCompare.getAttributeBoolean("gnuOptimDisableUnitAtATime", true)) {
			return true;
		}
		return false;
	}
}
