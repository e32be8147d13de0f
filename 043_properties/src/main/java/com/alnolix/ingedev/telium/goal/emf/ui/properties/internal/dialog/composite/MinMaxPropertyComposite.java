/*
 * Pairs a min and a max spinner in a two-column grid, and each spinner's selection listener copies
 * its value into a BigInteger field. A null or non-integer default makes the constructor throw
 * before any widget is built. After construction the getters return whatever the user last chose,
 * or the default if nothing was chosen.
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

public class MinMaxPropertyComposite {

	private Spinner spinnerMin;
	private Spinner spinnerMax;

	BigInteger min;
	BigInteger max;

	public MinMaxPropertyComposite(Composite parent, int style, String defaultValue) {

		min = new BigInteger(defaultValue);
		max = new BigInteger(defaultValue);

		Composite comp = new Composite(parent, style);
		comp.setLayout(new GridLayout(2, false));

		Label lblMin = new Label(comp, SWT.NONE);
		lblMin.setText("Min");
		spinnerMin = new Spinner(comp, SWT.BORDER);

		Label lblMax = new Label(comp, SWT.NONE);
		lblMax.setText("Max");
		spinnerMax = new Spinner(comp, SWT.BORDER);

		spinnerMax.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				if (e.widget instanceof Spinner) {
					Spinner spinner = (Spinner)e.widget;
					// Each change replaces the field with a new BigInteger parsed from the
					// spinner's plain integer text.
					max = new BigInteger(spinner.getText());
				}
			}
		});

		spinnerMin.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				if (e.widget instanceof Spinner) {
					Spinner spinner = (Spinner)e.widget;
					min = new BigInteger(spinner.getText());
				}
			}
		});


		// Raised first since a Spinner defaults to 0..100 and clamps, so with a default of "300"
		// the selection would drop to 100. intValue keeps only the low 32 bits of the default.
		setMaximum(16382);
		spinnerMin.setSelection(min.intValue());
		spinnerMax.setSelection(max.intValue());

	}

	public BigInteger getMin() {
		return min;
	}

	public BigInteger getMax() {
		return max;
	}

	public Spinner getMinSpinner() {
		return spinnerMin;
	}

	public Spinner getMaxSpinner() {
		return spinnerMax;
	}


	public void setMaximum(int maxValue) 
	{
		spinnerMin.setMaximum(maxValue);
		spinnerMax.setMaximum(maxValue);
	}

}
