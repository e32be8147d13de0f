/*
 * Lays out labelled width and height spinners in a two-column grid and copies each into a
 * BigInteger field whenever the user changes it. Both fields begin as the same parsed default, and
 * the constructor throws on a null or non-integer string.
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

public class WidthHeightPropertyComposite {

	private Spinner spinnerWidth;
	private Spinner spinnerHeight;

	BigInteger width;
	BigInteger height;

	public WidthHeightPropertyComposite(Composite parent, int style, String defaultValue) {

		width = new BigInteger(defaultValue);
		height = new BigInteger(defaultValue);

		Composite comp = new Composite(parent, style);
		comp.setLayout(new GridLayout(2, false));

		Label lblBottom = new Label(comp, SWT.NONE);
		lblBottom.setText("Width");
		spinnerWidth = new Spinner(comp, SWT.BORDER);

		Label lblTop = new Label(comp, SWT.NONE);
		lblTop.setText("Height");
		spinnerHeight = new Spinner(comp, SWT.BORDER);

		spinnerHeight.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				if (e.widget instanceof Spinner) {
					Spinner spinner = (Spinner)e.widget;
					// The spinner text is a plain integer, so it parses directly into a new
					// BigInteger.
					height = new BigInteger(spinner.getText());
				}
			}
		});

		spinnerWidth.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				if (e.widget instanceof Spinner) {
					Spinner spinner = (Spinner)e.widget;
					width = new BigInteger(spinner.getText());
				}
			}
		});


		// Comes before seeding because a Spinner begins at 0..100 and clamps, so a default of
		// "800" would otherwise display 100. Seeding in code fires no selection event.
		setMaximum(16382);
		spinnerWidth.setSelection(width.intValue());
		spinnerHeight.setSelection(height.intValue());

	}

	public BigInteger getWidth() {
		return width;
	}

	public BigInteger getHeight() {
		return height;
	}

	public Spinner getWidthSpinner() {
		return spinnerWidth;
	}

	public Spinner getHeightSpinner() {
		return spinnerHeight;
	}



	/**
	 * Applies the same maximum to both sizes; the minimum stays 0.
	 */
	public void setMaximum(int maxValue) 
	{
		spinnerWidth.setMaximum(maxValue);
		spinnerHeight.setMaximum(maxValue);
	}
}
