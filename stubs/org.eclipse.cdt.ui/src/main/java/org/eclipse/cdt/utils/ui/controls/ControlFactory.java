/*
 * Stand-in for CDT UI's ControlFactory (org.eclipse.cdt.ui is not served): only the factory methods the
 * project calls, written from those callers.
 */
package org.eclipse.cdt.utils.ui.controls;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * Creates the SWT controls of property and preference pages, laid out in a grid.
 */
public class ControlFactory
{
	private ControlFactory()
	{
	}

	/**
	 * Creates a composite with a grid layout of the given number of columns, filling its parent.
	 */
	public static Composite createComposite(Composite parent, int numColumns)
	{
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(numColumns, false));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setFont(parent.getFont());
		return composite;
	}

	/**
	 * Creates a push button with the given label, filling its cell horizontally.
	 */
	public static Button createPushButton(Composite parent, String label)
	{
		Button button = new Button(parent, SWT.PUSH);
		button.setFont(parent.getFont());
		button.setText(label);
		button.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		return button;
	}
}
