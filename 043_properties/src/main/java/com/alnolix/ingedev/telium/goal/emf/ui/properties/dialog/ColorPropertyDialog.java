/*
 * Lets the user edit a single color string, falling back to the default color when none is given;
 * the ColorPropertyComposite holds the edited value and getResult reads it from there.
 */
package com.alnolix.ingedev.telium.goal.emf.ui.properties.dialog;

import com.alnolix.ingedev.telium.goal.emf.ui.properties.internal.dialog.composite.ColorPropertyComposite;

import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class ColorPropertyDialog extends AbstractPropertyNonResizableSelectionStatusDialog {

	private String defaultColor;

	private String color;

	private ColorPropertyComposite colorPropertyComposite;

	public ColorPropertyDialog(Shell parent, String color, String defaultColor) {
		super(parent);

		this.defaultColor = defaultColor;

		if (color != null) {
			this.color = color;
		} else {
			this.color = defaultColor;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets
	 * .Composite)
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite comp = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout(3, false);
		comp.setLayout(gridLayout);

		colorPropertyComposite = new ColorPropertyComposite(this, comp, SWT.NONE, color, defaultColor);

		//
		// Init color
		//

		if (color != null) {
			// The caret goes to offset 10, then the text field and preview are set from the color.
			colorPropertyComposite.getTextColor().setSelection(10);
			colorPropertyComposite.getTextColor().setText(color);
			colorPropertyComposite.setColor(color, parent.getDisplay());
		}

		// Re-reads the color from the composite so this field matches what the composite holds
		// after initialisation.
		color = colorPropertyComposite.getColor();

		setStatusLineAboveButtons(true);

		return comp;
	}

	/**
	 * Left empty because getResult reads the composite directly rather than a value stored here.
	 */
	@Override
	protected void computeResult() {
		

	}

	@Override
	public Object[] getResult() {
		// Reads the widget on each call, so it needs createDialogArea to have run.
		return new Object[] { colorPropertyComposite.getColor() };
	}


	public void updateStatus(int status, String pluginid, String message) {
		updateStatus(new Status(status, pluginid, message));

	}
}
