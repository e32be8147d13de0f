/*
 * Holds one labelled value spinner in a one-column grid and mirrors it into the value field. The
 * field is parsed from the default at construction, then reparsed from the spinner text on each
 * user selection.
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

public class ValuePropertyComposite {

	private Spinner spinnerValue;

	BigInteger value;

	public ValuePropertyComposite(Composite parent, int style, String defaultValue) {

		value = new BigInteger(defaultValue);

		Composite comp = new Composite(parent, style);
		comp.setLayout(new GridLayout(1, false));

		Label lblValue = new Label(comp, SWT.NONE);
		lblValue.setText("Value");
		spinnerValue = new Spinner(comp, SWT.BORDER);

		spinnerValue.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				if (e.widget instanceof Spinner) {
					Spinner spinner = (Spinner)e.widget;
					value = new BigInteger(spinner.getText());
				}
			}
		});

		// Must come before setSelection, since a Spinner's initial range of 0..100 clamps, so a
		// default of "2000" would show 100. A negative default shows as 0.
		setMaximum(16382);
		spinnerValue.setSelection(value.intValue());

	}

	public BigInteger getValue() {
		return value;
	}

	public Spinner getValueSpinner() {
		return spinnerValue;
	}


	public void setMaximum(int maxValue) 
	{	
		// The value field is not adjusted if this clamps the spinner.
		spinnerValue.setMaximum(maxValue);
	}

}
