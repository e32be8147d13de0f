/*
 * Shows two labelled spinners for a column and a row, both starting at the integer in defaultValue
 * and capped at 16382. Each spinner's selection listener reparses its text into the matching
 * BigInteger field, so getColumn and getRow give the latest user choice, or the parsed default if
 * that spinner was never changed.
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

public class ColumnRowPropertyComposite {
	private Spinner spinnerColumn;
	private Spinner spinnerRow;
	BigInteger column;
	BigInteger row;

	public ColumnRowPropertyComposite(Composite parent, int style, String defaultValue) {
		// A non-numeric defaultValue makes BigInteger throw NumberFormatException before any
		// widget exists.
		column = new BigInteger(defaultValue);
		row = new BigInteger(defaultValue);
		Composite comp = new Composite(parent, style);
		comp.setLayout(new GridLayout(2, false));
		Label lblColumn = new Label(comp, SWT.NONE);
		lblColumn.setText("Column");
		spinnerColumn = new Spinner(comp, SWT.BORDER);
		Label lblRow = new Label(comp, SWT.NONE);
		lblRow.setText("Row");
		spinnerRow = new Spinner(comp, SWT.BORDER);
		
		spinnerRow.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (e.widget instanceof Spinner)
				{
					Spinner spinner=(Spinner) e.widget;
					// The spinner has no decimal places set, so its text is plain digits that
					// parse directly.
					row =new BigInteger(spinner.getText());
				}
			}
		});
		spinnerColumn.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (e.widget instanceof Spinner)
				{
					Spinner spinner=(Spinner) e.widget;
					column =new BigInteger(spinner.getText());
				}
			}
		});
		
		// Set before the selections, since a Spinner clamps setSelection to its range, which is 0
		// to 100 until raised here.
		setMaximum(16382);
		spinnerColumn.setSelection(column.intValue());
		spinnerRow.setSelection(row.intValue());
	}

	public BigInteger getColumn() {
		return column;
	}

	public BigInteger getRow() {
		return row;
	}

	public Spinner getColumnSpinner() {
		return spinnerColumn;
	}

	public Spinner getRowSpinner() {
		return spinnerRow;
	}

	public void setMaximum(int maxValue) {
		spinnerRow.setMaximum(maxValue);
		spinnerColumn.setMaximum(maxValue);
	}

}
