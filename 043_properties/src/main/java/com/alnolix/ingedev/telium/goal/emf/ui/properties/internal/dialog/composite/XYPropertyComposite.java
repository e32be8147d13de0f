/*
 * Provides labelled X and Y spinners in a two-column grid and mirrors each into a BigInteger. Each
 * value starts at the parsed default and follows later user selections.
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

public class XYPropertyComposite {

	private Spinner spinnerX;
	private Spinner spinnerY;

	BigInteger x;
	BigInteger y;

	public XYPropertyComposite(Composite parent, int style, String defaultValue) {

		// X and Y share one default string, parsed twice into separate objects.
		x = new BigInteger(defaultValue);
		y = new BigInteger(defaultValue);

		Composite comp = new Composite(parent, style);
		comp.setLayout(new GridLayout(2, false));

		Label lblBottom = new Label(comp, SWT.NONE);
		lblBottom.setText("X");
		spinnerX = new Spinner(comp, SWT.BORDER);

		Label lblTop = new Label(comp, SWT.NONE);
		lblTop.setText("Y");
		spinnerY = new Spinner(comp, SWT.BORDER);

		spinnerY.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				if (e.widget instanceof Spinner) {
					Spinner spinner = (Spinner)e.widget;
					y = new BigInteger(spinner.getText());
				}
			}
		});

		spinnerX.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				if (e.widget instanceof Spinner) {
					Spinner spinner = (Spinner)e.widget;
					x = new BigInteger(spinner.getText());
				}
			}
		});


		// Ordered ahead of setSelection because the Spinner range starts at 0..100 and clamps, so
		// a default of "640" would otherwise read 100. intValue keeps only the low 32 bits of the
		// default.
		setMaximum(16382);
		spinnerX.setSelection(x.intValue());
		spinnerY.setSelection(y.intValue());

	}

	public BigInteger getX() {
		return x;
	}

	public BigInteger getY() {
		return y;
	}

	public Spinner getXSpinner() {
		return spinnerX;
	}

	public Spinner getYSpinner() {
		return spinnerY;
	}



	/**
	 * Clamping caused by a smaller maximum is not copied into x or y until the user selects again.
	 */
	public void setMaximum(int maxValue) 
	{
		spinnerX.setMaximum(maxValue);
		spinnerY.setMaximum(maxValue);
	}





}
