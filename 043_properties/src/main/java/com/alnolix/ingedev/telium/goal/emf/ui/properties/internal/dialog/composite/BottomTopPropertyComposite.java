/*
 * Shows two labelled spinners for a bottom and a top bound, both starting at the number in
 * defaultValue, and keeps a BigInteger copy of each. Each spinner's selection listener reparses
 * that spinner's text into its field, so getBottom and getTop report the last value picked; the
 * spinners themselves are also exposed.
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

public class BottomTopPropertyComposite {
	private Spinner spinnerBottom;
	private Spinner spinnerTop;
	BigInteger bottom;
	BigInteger top;

	public BottomTopPropertyComposite(Composite parent, int style, String defaultValue) {
		// defaultValue must be a decimal integer string; anything else makes new BigInteger throw
		// NumberFormatException before any widget is built.
		bottom = new BigInteger(defaultValue);
		top = new BigInteger(defaultValue);
		Composite comp = new Composite(parent, style);
		comp.setLayout(new GridLayout(2, false));
		Label lblBottom = new Label(comp, SWT.NONE);
		lblBottom.setText("Bottom");
		spinnerBottom = new Spinner(comp, SWT.BORDER);
		Label lblTop = new Label(comp, SWT.NONE);
		lblTop.setText("Top");
		spinnerTop = new Spinner(comp, SWT.BORDER);
		
		// The fields change only on a selection event, so until then they hold defaultValue,
		// which the spinners are also set to show.
		spinnerTop.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (e.widget instanceof Spinner)
				{
					Spinner spinner=(Spinner) e.widget;
					top =new BigInteger(spinner.getText());
				}
			}
		});
		spinnerBottom.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (e.widget instanceof Spinner)
				{
					Spinner spinner=(Spinner) e.widget;
					bottom =new BigInteger(spinner.getText());
				}
			}
		});
		
		
		// The maximum is raised before the selections are set because an SWT Spinner starts with a
		// range of 0 to 100 and clamps setSelection to it, so a default of 500 would otherwise
		// show as 100.
		setMaximum(16382);
		spinnerBottom.setSelection(bottom.intValue());
		spinnerTop.setSelection(top.intValue());
	}

	public BigInteger getBottom() {
		return bottom;
	}

	public BigInteger getTop() {
		return top;
	}

	public Spinner getBottomSpinner() {
		return spinnerBottom;
	}

	public Spinner getTopSpinner() {
		return spinnerTop;
	}

	public void setMaximum(int maxValue) {
		spinnerTop.setMaximum(maxValue);
		spinnerBottom.setMaximum(maxValue);
	}

}
