package com.alnolix.ingedev.telium.goal.emf.ui.properties.dialog;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.UNIT;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.NestedpropertyFactory;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.POSITION;
import com.alnolix.ingedev.telium.goal.engine.ui.core.GoalEngineContext;

import java.math.BigInteger;

import org.eclipse.swt.widgets.Shell;

/**
 * Dialog to adjust the position property
 */
public class PositionPropertyDialog extends AbstractPositionPropertyDialog {

	/** The position */
	private POSITION position;

	/**
	 * Instantiates a new position dialog
	 *
	 * @param shell the parent shell
	 * @param originalPosition the original position
	 * @param defaultValue the default value
	 * @param defaultUnit the default unit
	 * @param goalEngineContext the goal engine context
	 */
	public PositionPropertyDialog(Shell shell, POSITION originalPosition, String defaultValue, UNIT defaultUnit, GoalEngineContext goalEngineContext) {
		super(shell, defaultValue, goalEngineContext);
		if (originalPosition != null) {
			this.position = originalPosition;
		}
		else {
			this.position = NestedpropertyFactory.eINSTANCE.createPOSITION();
			// Only reached without an original position. defaultValue must be an integer string,
			// or BigInteger throws NumberFormatException.
			this.position.setX(new BigInteger(defaultValue));
			this.position.setY(new BigInteger(defaultValue));
			this.position.setUnit(defaultUnit);
		}
		setInitialValues(this.position.getX(), this.position.getY(), this.position.getUnit());
	}

	/*
	 *  (non-Javadoc)
	 * @see com.alnolix.ingedev.telium.goal.emf.ui.properties.dialog.AbstractPositionPropertyDialog#computeResult()
	 */
	protected void computeResult() {
		// A new POSITION is built, so the original stays unchanged. Both spinner texts must parse
		// as integers.
		this.position = NestedpropertyFactory.eINSTANCE.createPOSITION();
		this.position.setX(new BigInteger(xYPropertyComposite.getXSpinner().getText()));
		this.position.setY(new BigInteger(xYPropertyComposite.getYSpinner().getText()));
		// The combo text must match a UNIT literal; otherwise get returns null and the unit is set
		// to null.
		this.position.setUnit(UNIT.get(unitPropertyComposite.getUnitCombo().getText()));
	}

	@Override
	public Object[] getResult() {
		// Before computeResult runs, this is the original or default-built position.
		return new Object[] { this.position };
	}


}
