/*
 * Shows one labelled page spinner in a one-column grid. The page field equals the parsed default
 * until the user changes the spinner, after which the listener stores the new value.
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

public class PagePropertyComposite {

	private Spinner spinnerPage;

	BigInteger page;

	public PagePropertyComposite(Composite parent, int style, String defaultValue) {

		page = new BigInteger(defaultValue);

		Composite comp = new Composite(parent, style);
		comp.setLayout(new GridLayout(1, false));

		Label lblPage = new Label(comp, SWT.NONE);
		lblPage.setText("Page");
		spinnerPage = new Spinner(comp, SWT.BORDER);

		spinnerPage.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				if (e.widget instanceof Spinner) {
					Spinner spinner = (Spinner)e.widget;
					page = new BigInteger(spinner.getText());
				}
			}
		});

		// Raising the maximum first matters: a Spinner starts at 0..100 and clamps, so a default
		// of "250" would display 100.
		setMaximum(16382);
		spinnerPage.setSelection(page.intValue());

	}

	public BigInteger getPage() {
		return page;
	}

	public Spinner getPageSpinner() {
		return spinnerPage;
	}


	/**
	 * Only the maximum changes; the minimum stays 0.
	 */
	public void setMaximum(int maxValue) 
	{	
		spinnerPage.setMaximum(maxValue);
	}

}
