/*
 * Builds a labelled read-only drop-down of the BOOL literals and preselects the entry for a
 * starting mode. The caller reads the user's choice through the exposed combo, while getInputMode
 * returns the mode set in the constructor.
 */
package com.alnolix.ingedev.telium.goal.emf.ui.properties.internal.dialog.composite;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.BOOL;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class BooleanInputModePropertyComposite {
	protected Combo comboInputMode;
	protected BOOL inputMode;

	public BooleanInputModePropertyComposite(Composite parent, int style,BOOL initInputMode,String text_to_display) {
		this.inputMode=initInputMode;
		// A null starting mode falls back to BOOL.get(0), so the indexOf lookup below always has a
		// literal to search for.
		if (this.inputMode==null)
			this.inputMode=BOOL.get(0);
		final Composite comp = new Composite(parent, style);
		comp.setLayout(new GridLayout(1, false));
	
		Label lblReplace = new Label(comp, SWT.NONE);
		lblReplace.setText(text_to_display);
	
		comboInputMode = new Combo(comp, SWT.READ_ONLY | SWT.BORDER);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = SWT.FILL;
		gridData.grabExcessHorizontalSpace = true;
		comboInputMode.setLayoutData(gridData);
		// Because some literals may be left out, combo indexes need not match enum positions,
		// which is why the initial entry is looked up by its literal rather than by ordinal.
		for (BOOL oneReplaceInputMode:BOOL.values())
		{
			if (oneReplaceInputMode.getLiteral().length()!=0) // skip literals with empty text
			comboInputMode.add(oneReplaceInputMode.getLiteral());
		}
		// Select the entry for the initial mode; fall back to index 0 if its literal is not listed.
		int initIndex = comboInputMode.indexOf(this.inputMode.getLiteral());
		comboInputMode.select(initIndex >= 0 ? initIndex : 0);
		
	}

	public BOOL getInputMode() {
		return inputMode;
	}
	public Combo getInputModeCombo() {
		return comboInputMode;
	}

}
