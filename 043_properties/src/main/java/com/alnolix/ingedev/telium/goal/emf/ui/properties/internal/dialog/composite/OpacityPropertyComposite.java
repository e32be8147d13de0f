/*
 * Puts an opacity label, a scale and a live readout label on this composite at fixed bounds, and
 * rewrites the readout each time the user moves the scale.
 */
package com.alnolix.ingedev.telium.goal.emf.ui.properties.internal.dialog.composite;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Scale;

public class OpacityPropertyComposite extends Composite
{	
	private Scale scaleValue;

	
	/**
	 * Create the composite.
	 * @param parent
	 * @param style
	 */
	public OpacityPropertyComposite(Composite parent, int style, int originalOpacity) 
	{
		super(parent, style);
		
		Label lblNewLabel = new Label(this, SWT.NONE);
		lblNewLabel.setBounds(27, 37, 49, 13);
		lblNewLabel.setText("Opacity");
		
		Scale scale = new Scale(this, SWT.BORDER);
		// The scale is placed at the client area's origin with a fixed 200 by 64 size.
		Rectangle clientArea = getClientArea();
		scale.setBounds(clientArea.x, clientArea.y, 200, 64);
		scale.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The minimum stays at 0, so opacity spans 0..255 and setSelection clamps an
		// originalOpacity outside it.
		scale.setMaximum(255);
		scale.setSelection(originalOpacity);
		
		final Label lblUnit = new Label(this, SWT.NONE);
		lblUnit.setBounds(27, 96, 75, 13);
		lblUnit.setText("Opacity : "+originalOpacity);
		
		scale.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				if (e.widget instanceof Scale) 
				{
					// The field is assigned only here, from the event, and getScale returns it; a
					// drag to 128 shows "Opacity : 128".
					scaleValue = (Scale)e.widget;
					lblUnit.setText("Opacity : "+scaleValue.getSelection());
				}
			}
		});

	}
	
	public Scale getScale()
	{
		return scaleValue;
	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}
}
