/*
 * Presents a single labelled step spinner whose value the listener copies into the step field;
 * before any user change, getStep returns the parsed default.
 */
package com.alnolix.ingedev.telium.goal.emf.ui.properties.internal.dialog.composite;

import java.math.BigInteger;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;

public class StepPropertyComposite {

	private Spinner spinnerStep;

	BigInteger step;

	public StepPropertyComposite(Composite parent, int style, String defaultValue) {

		// A null or non-integer defaultValue throws here, before the composite is created.
		step = new BigInteger(defaultValue);

		Composite comp = new Composite(parent, style);
		comp.setLayout(new GridLayout(1, false));

		Label lblStep = new Label(comp, SWT.NONE);
		lblStep.setText("Step");
		spinnerStep = new Spinner(comp, SWT.BORDER);

		spinnerStep.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				if (e.widget instanceof Spinner) {
					Spinner spinner = (Spinner)e.widget;
					step = new BigInteger(spinner.getText());
				}
			}
		});

		// Set before the selection because the Spinner range begins as 0..100 and clamps, so a
		// default of "1000" would otherwise become 100.
		setMaximum(16382);
		spinnerStep.setSelection(step.intValue());

	}

	public BigInteger getStep() {
		return step;
	}

	public Spinner getStepSpinner() {
		return spinnerStep;
	}


	public void setMaximum(int maxValue) 
	{	
		spinnerStep.setMaximum(maxValue);
	}

}
