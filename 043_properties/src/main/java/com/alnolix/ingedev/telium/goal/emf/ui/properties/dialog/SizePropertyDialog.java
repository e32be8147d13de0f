package com.alnolix.ingedev.telium.goal.emf.ui.properties.dialog;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.UNIT;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.NestedpropertyFactory;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.SIZE;
import com.alnolix.ingedev.telium.goal.engine.ui.core.GoalEngineContext;

import java.math.BigInteger;

import org.eclipse.swt.widgets.Shell;

/**
 * Dialog to adjust the size property
 */
public class SizePropertyDialog extends AbstractSizePropertyDialog {

	/** The size */
	private SIZE size;

	/**
	 * Instantiates a new size dialog
	 *
	 * @param shell the parent shell
	 * @param originalSize the original size
	 * @param defaultValue the default value
	 * @param defaultUnit the default unit
	 * @param goalEngineContext the goal engine context
	 */
	public SizePropertyDialog(Shell shell, SIZE originalSize, String defaultValue, UNIT defaultUnit, GoalEngineContext goalEngineContext) {
		super(shell, defaultValue, goalEngineContext);
		if (originalSize != null) {
			this.size = originalSize;
		}
		else {
			this.size = NestedpropertyFactory.eINSTANCE.createSIZE();
			// Only reached without an original size. defaultValue must be an integer string and
			// seeds both height and width.
			this.size.setHeight(new BigInteger(defaultValue));
			this.size.setWidth(new BigInteger(defaultValue));
			this.size.setUnit(defaultUnit);
		}
		// Width is passed before height; computeResult reads them back from the width and height
		// spinners respectively.
		setInitialValues(this.size.getWidth(), this.size.getHeight(), this.size.getUnit());
	}

	/*
	 *  (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.goal.emf.ui.properties.dialog.AbstractSizePropertyDialog#computeResult()
	 */
	protected void computeResult() {
		// A new SIZE is built, so the original stays unchanged. Spinner texts must parse as
		// integers, and the combo text must match a UNIT literal, or the unit is null.
		this.size = NestedpropertyFactory.eINSTANCE.createSIZE();
		this.size.setWidth(new BigInteger(widthHeightPropertyComposite.getWidthSpinner().getText()));
		this.size.setHeight(new BigInteger(widthHeightPropertyComposite.getHeightSpinner().getText()));
		this.size.setUnit(UNIT.get(unitPropertyComposite.getUnitCombo().getText()));
	}

	@Override
	public Object[] getResult() {
		return new Object[] { this.size };
	}
}
