/*
 * Static helpers that create a button in a parent, give it the parent's font and set its GridData,
 * so the parent must use a GridLayout.
 */
package com.alnolix.ingedev.generic.ui.preferences;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * Creates buttons laid out in a grid.
 */
public class SWTUtil
{
	private SWTUtil()
	{
	}

	/**
	 * Creates a push button with a label and/or an image, at least as wide as a dialog button.
	 */
	public static Button createPushButton(Composite parent, String label, Image image)
	{
		Button button = new Button(parent, SWT.PUSH);
		button.setFont(parent.getFont());
		if (image != null)
		{
			button.setImage(image);
		}
		if (label != null)
		{
			button.setText(label);
		}
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		// The dialog button width is measured with the button's font, and the label's own width is
		// used when it is larger, so a long label is not cut off.
		data.widthHint = Math.max(new PixelConverter(button).convertHorizontalDLUsToPixels(IDialogConstants.BUTTON_WIDTH),
		                button.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);
		button.setLayoutData(data);
		return button;
	}

	public static Button createRadioButton(Composite parent, String label)
	{
		Button button = new Button(parent, SWT.RADIO);
		button.setFont(parent.getFont());
		// The label must not be null, because SWT rejects null text.
		button.setText(label);
		button.setLayoutData(new GridData());
		return button;
	}
}
