/*
 * Asks for an opacity as an int through a scale. The constructor stores the start value,
 * createDialogArea shows it, computeResult copies the scale's selection back, and getResult
 * returns it boxed as an Integer in a one-element array.
 */
package com.alnolix.ingedev.telium.goal.emf.ui.properties.dialog;

import com.alnolix.ingedev.telium.goal.emf.ui.properties.internal.dialog.composite.OpacityPropertyComposite;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Scale;
import org.eclipse.swt.widgets.Shell;

public class OpacityPropertyDialog extends AbstractPropertyNonResizableSelectionStatusDialog {

	private OpacityPropertyComposite propCompo;
	private int opacity;

	public OpacityPropertyDialog(Shell parent, int opacity) {
		super(parent);
		this.opacity = opacity;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		setTitle("Enter Opacity");
		propCompo = new OpacityPropertyComposite(parent, SWT.NONE, opacity);
		return propCompo;
	}

	@Override
	public Object[] getResult() {
		return new Object[] { getOpacity() };
	}

	public int getOpacity() {
		return this.opacity;
	}
	
	public void setOpacity(int opacity) {
		this.opacity = opacity;
	}

	@Override
	protected void computeResult() {
		final Scale scale = propCompo.getScale();
		// Without a scale, the stored value stays as passed in or as last set through setOpacity.
		if (scale != null) {
			this.opacity = scale.getSelection();
		}
	}
}
