/*
 * Edits an INPUTMODE value made of five BOOL flags (replace, password, zero significant, prompt,
 * blank), each shown as a labelled combo. The constructor takes the given value, or builds one
 * with every flag set to BOOL.get(defaultValue). createDialogArea selects each combo's entry from
 * the starting flags, and computeResult builds a new INPUTMODE from the five combo texts.
 * getResult returns the starting object until computeResult has run, so callers get either the
 * untouched original or a fresh object.
 */
package com.alnolix.ingedev.telium.goal.emf.ui.properties.dialog;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.BOOL;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.INPUTMODE;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.NestedpropertyFactory;
import com.alnolix.ingedev.telium.goal.emf.ui.properties.internal.dialog.composite.BooleanInputModePropertyComposite;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class InputModePropertyDialog extends AbstractPropertyNonResizableSelectionStatusDialog {

	private BooleanInputModePropertyComposite replacePropertyComposite;
	private BooleanInputModePropertyComposite passwordPropertyComposite;
	private BooleanInputModePropertyComposite zeroSignificantPropertyComposite;
	private BooleanInputModePropertyComposite promptPropertyComposite;
	private BooleanInputModePropertyComposite blankPropertyComposite;
	private INPUTMODE originalInputMode;
	/**
	 * Same reference as originalInputMode until computeResult replaces it.
	 */
	private INPUTMODE newInputMode;

	public InputModePropertyDialog(Shell parent, INPUTMODE originalInputMode, int defaultValue) {
		super(parent);
		if (originalInputMode != null) {
			this.originalInputMode = originalInputMode;
		} else {
			this.originalInputMode = NestedpropertyFactory.eINSTANCE.createINPUTMODE();
			// Every flag gets the same default; any flag left null here is shown as BOOL.get(0) by
			// createDialogArea.
			this.originalInputMode.setReplace(BOOL.get(defaultValue));
			this.originalInputMode.setPassword(BOOL.get(defaultValue));
			this.originalInputMode.setZeroSignificant(BOOL.get(defaultValue));
			this.originalInputMode.setPrompt(BOOL.get(defaultValue));
			this.originalInputMode.setBlank(BOOL.get(defaultValue));
		}
		newInputMode = this.originalInputMode;
	}

	protected Control createDialogArea(Composite parent) {
		BOOL replaceInputMode = originalInputMode.getReplace();
		BOOL passwordInputMode = originalInputMode.getPassword();
		BOOL zeroSignificantInputMode = originalInputMode.getZeroSignificant();
		BOOL promptInputMode = originalInputMode.getPrompt();
		BOOL blankInputMode = originalInputMode.getBlank();

		// Missing flags fall back to BOOL.get(0) for display only and the model object is not
		// updated, so the result depends on what the combos show when computeResult runs.
		if (replaceInputMode == null) {
			replaceInputMode = BOOL.get(0);
		}
		if (passwordInputMode == null) {
			passwordInputMode = BOOL.get(0);
		}
		if (promptInputMode == null) {
			promptInputMode = BOOL.get(0);
		}
		if (zeroSignificantInputMode == null) {
			zeroSignificantInputMode = BOOL.get(0);
		}
		if (blankInputMode == null) {
			blankInputMode = BOOL.get(0);
		}

		Composite comp = new Composite(parent, SWT.NONE);
		// Five columns, one for each flag composite, laid out in a single row of unequal widths.
		GridLayout gridLayout = new GridLayout(5, false);
		comp.setLayout(gridLayout);
		// Each composite also receives its starting flag; the selection loops below then set its
		// combo from that flag's literal.
		replacePropertyComposite = new BooleanInputModePropertyComposite(comp, SWT.NONE, replaceInputMode, "Replace");
		passwordPropertyComposite = new BooleanInputModePropertyComposite(comp, SWT.NONE, passwordInputMode,
				"Password");
		zeroSignificantPropertyComposite = new BooleanInputModePropertyComposite(comp, SWT.NONE,
				zeroSignificantInputMode, "Zero Significant");
		promptPropertyComposite = new BooleanInputModePropertyComposite(comp, SWT.NONE, promptInputMode, "Prompt");
		blankPropertyComposite = new BooleanInputModePropertyComposite(comp, SWT.NONE, blankInputMode, "Blank");

		Combo getComboReplaceInputMode = replacePropertyComposite.getInputModeCombo();
		for (int i = 0; i < getComboReplaceInputMode.getItemCount(); i++) {
			// Matches by literal; if no item matches, the combo keeps whatever selection the
			// composite gave it.
			if (getComboReplaceInputMode.getItem(i).equals(replaceInputMode.getLiteral())) {
				getComboReplaceInputMode.select(i);
				break;
			}
		}

		Combo getComboPasswordInputMode = passwordPropertyComposite.getInputModeCombo();
		for (int i = 0; i < getComboPasswordInputMode.getItemCount(); i++) {
			if (getComboPasswordInputMode.getItem(i).equals(passwordInputMode.getLiteral())) {
				getComboPasswordInputMode.select(i);
				break;
			}
		}

		Combo getComboPromptInputMode = promptPropertyComposite.getInputModeCombo();
		for (int i = 0; i < getComboPromptInputMode.getItemCount(); i++) {
			if (getComboPromptInputMode.getItem(i).equals(promptInputMode.getLiteral())) {
				getComboPromptInputMode.select(i);
				break;
			}
		}

		Combo getComboZeroSignicantInputMode = zeroSignificantPropertyComposite.getInputModeCombo();
		for (int i = 0; i < getComboZeroSignicantInputMode.getItemCount(); i++) {
			if (getComboZeroSignicantInputMode.getItem(i).equals(zeroSignificantInputMode.getLiteral())) {
				getComboZeroSignicantInputMode.select(i);
				break;
			}
		}

		Combo getComboBlankInputMode = blankPropertyComposite.getInputModeCombo();
		for (int i = 0; i < getComboBlankInputMode.getItemCount(); i++) {
			if (getComboBlankInputMode.getItem(i).equals(blankInputMode.getLiteral())) {
				getComboBlankInputMode.select(i);
				break;
			}
		}
		return comp;
	}

	/**
	 * Reads all five combos, so it must run while the widgets are still alive; each text goes
	 * through BOOL.get, so the combo labels must be BOOL literals.
	 */
	protected void computeResult() {
		newInputMode = NestedpropertyFactory.eINSTANCE.createINPUTMODE();
		newInputMode.setReplace(BOOL.get(replacePropertyComposite.getInputModeCombo().getText()));
		newInputMode.setPassword(BOOL.get(passwordPropertyComposite.getInputModeCombo().getText()));
		newInputMode.setZeroSignificant(BOOL.get(zeroSignificantPropertyComposite.getInputModeCombo().getText()));
		newInputMode.setPrompt(BOOL.get(promptPropertyComposite.getInputModeCombo().getText()));
		newInputMode.setBlank(BOOL.get(blankPropertyComposite.getInputModeCombo().getText()));
	}

	/**
	 * One-element array holding either the starting value or the object built by computeResult.
	 */
	public Object[] getResult() {
		return new Object[] { newInputMode };
	}

}
