/*
 * Lets the user edit two sizes of a U32 configuration, heapSize and mainTaskStackSize, in two text
 * fields, and checks them as they are typed. createControl builds the fields. updateUI fills them
 * from the descriptor, and because SWT's setText raises a modify event, each fill also runs
 * checkValues. checkValues reports errors and warnings on the parent page and marks it valid or
 * not. Edits reach the descriptor only when saveValues converts the text with IntegerUtils.toHex,
 * while performDefaults writes fixed values straight to the descriptor and then refreshes the
 * fields.
 */
package com.alnolix.ingedev.ui.properties.optiontree;

import com.alnolix.ingedev.core.project.descriptor.IU32ConfigDescriptor;
import com.alnolix.ingedev.generic.core.project.descriptor.IConfigDescriptor;
import com.alnolix.ingedev.generic.core.utils.IntegerUtils;
import com.alnolix.ingedev.generic.ui.DialogUtils;
import com.alnolix.ingedev.internal.core.project.descriptor.GroupConfigDescriptor;

import java.text.MessageFormat;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * The memory preference page of a U32 project configuration.
 */
public class MemoryPrefPage extends U32TreePrefPage {

	/** Heap size text field */
	private Text heapSizeText;

	/** Main task stack size text field */
	private Text mainTaskStackSizeText;

	/** The granularity for heap and stack values */
	private static final int HEAP_AND_STACK_QUANTUM = 16;

	/**
	 * Constructor for MemoryPrefPage.
	 * @param configDescr The project configuration descriptor to display
	 * @param parentPrefPage the parent preference page
	 */
	public MemoryPrefPage(IU32ConfigDescriptor configDescr, PreferencePage parentPrefPage) {
		super(configDescr, parentPrefPage);
	}

	/**
	 * Writes the current text of both fields to the descriptor, passing each through
	 * IntegerUtils.toHex. These attributes change only here and in performDefaults, so typing
	 * alone leaves the descriptor untouched and sameSettingsAs still sees the last saved values.
	 */
	@Override
	public void saveValues() {
		String heapSize = IntegerUtils.toHex(heapSizeText.getText());
		String mainTaskStackSize = IntegerUtils.toHex(mainTaskStackSizeText.getText());
		configDescr.setAttribute("heapSize", heapSize);
		configDescr.setAttribute("mainTaskStackSize", mainTaskStackSize);
	}

	/**
	 * Re-reads both attributes into the fields; nothing changes on screen until the controls
	 * exist.
	 */
	public void performUpdate() {
		updateUI();
	}

	public void performDefaults() {
		// The defaults 4096 and 2048 first go through toDecimalUIntString, as a field would show
		// them, and then through toHex, the same step saveValues applies to field text.
		String heapSize = IntegerUtils.toHex(IntegerUtils.toDecimalUIntString(4096L));
		String mainTaskStackSize = IntegerUtils.toHex(IntegerUtils.toDecimalUIntString(2048L));
		configDescr.setAttribute("heapSize", heapSize);
		configDescr.setAttribute("mainTaskStackSize", mainTaskStackSize);
		// Refreshing the fields reruns checkValues against the new default values.
		updateUI();
	}

	@Override
	public void createControl(Composite parent) {

		// Two columns, so each row holds a label and its text field.
		Composite mainComposite = DialogUtils.createDefaultComposite(parent, 2);
		setControl(mainComposite);

		// Heap size
		Label heapSizeLabel = new Label(mainComposite, SWT.NONE);
		heapSizeLabel.setText(MessageFormat.format("&Heap size in bytes (multiple of {0}):", HEAP_AND_STACK_QUANTUM));
		heapSizeText = DialogUtils.createText(mainComposite);
		heapSizeText.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				// On focus loss the field is rewritten through toDecimalUIntString with the
				// quantum as second argument; that setText fires the modify listener, so the page
				// is rechecked against the rewritten text.
				heapSizeText.setText(IntegerUtils.toDecimalUIntString(heapSizeText.getText(), HEAP_AND_STACK_QUANTUM));
			}
		});
		heapSizeText.setToolTipText("The heap contains the dynamic memory (malloc/free),\nand the stacks of all tasks owned by the application.");
		// Both fields share one listener, so a keystroke in either one revalidates the pair
		// together.
		heapSizeText.addModifyListener(modifyListener);

		// Main task stack size
		Label mainTaskStackSizeLabel = new Label(mainComposite, SWT.NONE);
		mainTaskStackSizeLabel.setText(MessageFormat.format("&Main task stack size in bytes (multiple of {0}):", HEAP_AND_STACK_QUANTUM));
		mainTaskStackSizeText = DialogUtils.createText(mainComposite);
		mainTaskStackSizeText.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				mainTaskStackSizeText.setText(IntegerUtils.toDecimalUIntString(mainTaskStackSizeText.getText(), HEAP_AND_STACK_QUANTUM));
			}
		});
		mainTaskStackSizeText.setToolTipText("Stack size of the main task. The stack size for the other tasks is programmatically specified when calling 'psyTaskCreate'.");
		mainTaskStackSizeText.addModifyListener(modifyListener);

		// The fields are filled after the listeners are attached, so the initial values are
		// validated and any problem shows as soon as the page is built.
		updateUI();
		Dialog.applyDialogFont(mainComposite);
	}

	/**
	 * Shared by both text fields; it only delegates to checkValues.
	 */
	private ModifyListener modifyListener = new ModifyListener() {
		public void modifyText(ModifyEvent e) {
			checkValues();
		}
	};

	/**
	 * Publishes at most one error and one warning; within each branch the checks run in order and
	 * stop at the first hit, so errors win over rounding warnings. For a descriptor that is not a
	 * GroupConfigDescriptor both fields are always checked together, while for a group the
	 * branches choose which fields to check from which texts and stored attributes are empty.
	 */
	private void checkValues() {
		String errorMsg = null;
		String warningMsg = null;

		// The hex forms feed the numeric comparison and the multiple checks, while the validity
		// checks look at the raw text.
		String heapSize = IntegerUtils.toHex(heapSizeText.getText());
		String mainTaskStackSize = IntegerUtils.toHex(mainTaskStackSizeText.getText());

		// The full check runs for a non-group descriptor, for a group with both fields filled, or
		// for a group with both fields empty but both stored attributes set. Example: group, heap
		// text "", stack text "1024", stored heapSize "": all three tests fail, the heap branch
		// below also fails, and only the stack branch runs.
		if (!(configDescr instanceof GroupConfigDescriptor)
				|| (configDescr instanceof GroupConfigDescriptor && !heapSizeText.getText().equals("") && !mainTaskStackSizeText.getText().equals(""))
				|| (configDescr instanceof GroupConfigDescriptor && heapSizeText.getText().equals("") && mainTaskStackSizeText.getText().equals("") && !configDescr.getAttribute("heapSize").equals("") && !configDescr.getAttribute("mainTaskStackSize").equals(""))) {
			if (!IntegerUtils.isValidFormattedInteger(heapSizeText.getText(), 512)) {
				errorMsg = MessageFormat.format("The heap size must be an integer greater than {0}.", 512);
			} else if (!IntegerUtils.isValidFormattedInteger(mainTaskStackSizeText.getText(), 256)) {
				errorMsg = MessageFormat.format("The stack size of the main task must be an integer greater than {0}.", 256);
			} else if (Integer.decode(mainTaskStackSize) > Integer.decode(heapSize)) {
				errorMsg = "The stack size of the main task can not exceed the heap size.";
			} else if (!IntegerUtils.isMultiple(heapSize, HEAP_AND_STACK_QUANTUM)) {
				warningMsg = MessageFormat.format("The heap size will be rounded up to next multiple of {0}.", HEAP_AND_STACK_QUANTUM);
			} else if (!IntegerUtils.isMultiple(mainTaskStackSize, HEAP_AND_STACK_QUANTUM)) {
				warningMsg = MessageFormat.format("The main task stack size will be rounded up to next multiple of {0}.", HEAP_AND_STACK_QUANTUM);
			} else if (heapSize.equals(mainTaskStackSize)) {
				warningMsg = "Dynamic memory allocations and task creations will fail.";
			}
		} else if (configDescr instanceof GroupConfigDescriptor && !heapSizeText.getText().equals("") || (configDescr instanceof GroupConfigDescriptor && heapSizeText.getText().equals("") && !configDescr.getAttribute("heapSize").equals(""))) {
			if (!IntegerUtils.isValidFormattedInteger(heapSizeText.getText(), 512)) {
				errorMsg = MessageFormat.format("The heap size must be an integer greater than {0}.", 512);
			} else if (!IntegerUtils.isMultiple(heapSize, HEAP_AND_STACK_QUANTUM)) {
				warningMsg = MessageFormat.format("The heap size will be rounded up to next multiple of {0}.", HEAP_AND_STACK_QUANTUM);
			}
		} else if (configDescr instanceof GroupConfigDescriptor && !mainTaskStackSizeText.getText().equals("") || (configDescr instanceof GroupConfigDescriptor && mainTaskStackSizeText.getText().equals("") && !configDescr.getAttribute("mainTaskStackSize").equals(""))) {
			if (!IntegerUtils.isValidFormattedInteger(mainTaskStackSizeText.getText(), 256)) {
				errorMsg = MessageFormat.format("The stack size of the main task must be an integer greater than {0}.", 256);
			} else if (!IntegerUtils.isMultiple(mainTaskStackSize, HEAP_AND_STACK_QUANTUM)) {
				warningMsg = MessageFormat.format("The main task stack size will be rounded up to next multiple of {0}.", HEAP_AND_STACK_QUANTUM);
			}
		}


		// A null message clears what the parent page showed, so each run replaces the previous
		// result.
		parentPrefPage.setErrorMessage(errorMsg);
		parentPrefPage.setMessage(warningMsg, IMessageProvider.WARNING);
		// Only errors make the page invalid; with just a warning the user can still apply.
		parentPrefPage.setValid(errorMsg == null);
	}

	/**
	 * Updates UI of the page.
	 */
	private void updateUI() {
		// performDefaults and performUpdate may run before createControl; then only the descriptor
		// changes.
		if (isControlCreated()) {
			// Each setText triggers checkValues. During the first one the stack field still holds
			// its old text, so the result that stands comes from the second.
			heapSizeText.setText(IntegerUtils.toDecimalUIntString(configDescr.getAttribute("heapSize")));
			mainTaskStackSizeText.setText(IntegerUtils.toDecimalUIntString(configDescr.getAttribute("mainTaskStackSize")));
		}
	}

	@Override
	public boolean sameSettingsAs(IConfigDescriptor configDescrToCompare) {

		// Compares the stored attribute strings exactly, not the field text, so unsaved edits are
		// ignored.
		if (this.configDescr.getAttribute("heapSize").equals(configDescrToCompare.getAttribute("heapSize"))
				&& this.configDescr.getAttribute("mainTaskStackSize").equals(configDescrToCompare.getAttribute("mainTaskStackSize"))) {
			return true;
		}
		return false;
	}
}
