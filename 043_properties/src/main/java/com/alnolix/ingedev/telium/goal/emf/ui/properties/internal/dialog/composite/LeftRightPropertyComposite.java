/*
 * Shows labelled left and right spinners in a two-column grid and mirrors each into a BigInteger
 * field. Both fields start from the parsed default and are replaced only by the selection
 * listeners when the user changes a spinner.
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

public class LeftRightPropertyComposite {

	private Spinner spinnerLeft;
	private Spinner spinnerRight;

	BigInteger left;
	BigInteger right;

	public LeftRightPropertyComposite(Composite parent, int style, String defaultValue) {

		left = new BigInteger(defaultValue);
		right = new BigInteger(defaultValue);

		Composite comp = new Composite(parent, style);
		comp.setLayout(new GridLayout(2, false));

		Label lblBottom = new Label(comp, SWT.NONE);
		lblBottom.setText("Left");
		spinnerLeft = new Spinner(comp, SWT.BORDER);

		Label lblTop = new Label(comp, SWT.NONE);
		lblTop.setText("Right");
		spinnerRight = new Spinner(comp, SWT.BORDER);

		spinnerRight.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				if (e.widget instanceof Spinner) {
					Spinner spinner = (Spinner)e.widget;
					right = new BigInteger(spinner.getText());
				}
			}
		});

		spinnerLeft.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				if (e.widget instanceof Spinner) {
					Spinner spinner = (Spinner)e.widget;
					left = new BigInteger(spinner.getText());
				}
			}
		});


		// Runs before seeding because a Spinner starts at 0..100 and clamps, so a default of "500"
		// would otherwise show 100. Seeding in code fires no selection event, so the fields keep
		// the default.
		setMaximum(16382);
		spinnerLeft.setSelection(left.intValue());
		spinnerRight.setSelection(right.intValue());

	}

	public BigInteger getLeft() {
		return left;
	}

	public BigInteger getRight() {
		return right;
	}

	public Spinner getLeftSpinner() {
		return spinnerLeft;
	}

	public Spinner getRightSpinner() {
		return spinnerRight;
	}



	/**
	 * Shrinking the maximum below a current value clamps the spinner, but its field keeps the old
	 * value until the next user selection.
	 */
	public void setMaximum(int maxValue) 
	{
		spinnerRight.setMaximum(maxValue);
		spinnerLeft.setMaximum(maxValue);
	}

}
