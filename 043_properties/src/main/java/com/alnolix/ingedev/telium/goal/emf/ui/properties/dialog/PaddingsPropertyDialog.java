/*
 * Holds a PADDINGS value (four sides and a unit) for the location dialog base class, which owns
 * the side spinners and the unit combo. The constructor seeds the base through setInitialValues
 * from the given paddings, or from values built from defaultValue and defaultUnit. computeResult
 * replaces the field with a new PADDINGS read from the widgets, and getResult returns that object.
 */
package com.alnolix.ingedev.telium.goal.emf.ui.properties.dialog;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.UNIT;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.NestedpropertyFactory;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.PADDINGS;
import com.alnolix.ingedev.telium.goal.engine.ui.core.GoalEngineContext;

import java.math.BigInteger;

import org.eclipse.swt.widgets.Shell;

public class PaddingsPropertyDialog extends AbstractLocationPropertyDialog {

	private PADDINGS paddings;

	public PaddingsPropertyDialog(Shell parent, PADDINGS originalPaddings, String defaultValue, UNIT defaultUnit, GoalEngineContext goalEngineContext) {
		super(parent, defaultValue, goalEngineContext);
		if (originalPaddings != null) {
			paddings = originalPaddings;
		} else {
			paddings = NestedpropertyFactory.eINSTANCE.createPADDINGS();
			// Each side parses defaultValue separately; the text must be an integer, or new
			// BigInteger throws NumberFormatException.
			paddings.setBottom(new BigInteger(defaultValue));
			paddings.setLeft(new BigInteger(defaultValue));
			paddings.setRight(new BigInteger(defaultValue));
			paddings.setTop(new BigInteger(defaultValue));
			paddings.setUnit(defaultUnit);
		}
		// Same argument order as the base expects: left, right, bottom, top, unit.
		setInitialValues(paddings.getLeft(), paddings.getRight(), paddings.getBottom(), paddings.getTop(), paddings.getUnit());
	}

	protected void computeResult() {
		paddings = NestedpropertyFactory.eINSTANCE.createPADDINGS();
		paddings.setBottom(new BigInteger(bottomTopPropertyComposite.getBottomSpinner().getText()));
		paddings.setTop(new BigInteger(bottomTopPropertyComposite.getTopSpinner().getText()));
		paddings.setLeft(new BigInteger(leftRightPropertyComposite.getLeftSpinner().getText()));
		paddings.setRight(new BigInteger(leftRightPropertyComposite.getRightSpinner().getText()));
		// UNIT.get matches the combo's text, so the unit labels must be UNIT literals.
		paddings.setUnit(UNIT.get(unitPropertyComposite.getUnitCombo().getText()));
	}

	public Object[] getResult() {
		return new Object[] { paddings };
	}

}
