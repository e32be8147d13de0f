/*
 * Builds a two-column grid with a Unit label and a read-only combo listing every non-empty UNIT
 * literal, with the first entry preselected. The unit string is separate: only setUnit changes it,
 * never the combo.
 */
package com.alnolix.ingedev.telium.goal.emf.ui.properties.internal.dialog.composite;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.UNIT;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * This composite is used for property unit definition
 */
public class UnitPropertyComposite {

	private Combo unitCombo;
	private String unit;

	/**
	 * Create the composite.
	 * @param parent
	 * @param style
	 */
	public UnitPropertyComposite(Composite parent, int style)
	{
		Composite comp = new Composite(parent, style);
		comp.setLayout(new GridLayout(2, false));

		Label lblBottom = new Label(comp, style);
		lblBottom.setText("Unit");

		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;

		unitCombo = new Combo(comp, SWT.READ_ONLY);
		unitCombo.setLayoutData(gridData);

		for (UNIT oneUnit : UNIT.values()) 
		{				
			// Skipping empty literals keeps blank rows out, so combo indexes need not match UNIT
			// ordinals.
			if (oneUnit.getLiteral().length() != 0)
			{
				unitCombo.add(oneUnit.getLiteral());
			}
		}						

		// If no literal were added, this out-of-range index is ignored and nothing is selected.
		unitCombo.select(0);
	}

	public Combo getUnitCombo()
	{
		return unitCombo;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}



}
