/*
 * Holds a MARGINS value (four sides and a unit) for the location dialog base class, which owns the
 * spinners and the unit combo. The constructor seeds the base through setInitialValues, using the
 * given margins or values built from defaultValue and defaultUnit. computeResult reads the base's
 * widgets back into a new MARGINS, which getResult returns.
 */
package com.alnolix.ingedev.telium.goal.emf.ui.properties.dialog;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.UNIT;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.MARGINS;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.NestedpropertyFactory;
import com.alnolix.ingedev.telium.goal.engine.ui.core.GoalEngineContext;

import java.math.BigInteger;

import org.eclipse.swt.widgets.Shell;

public class MarginsPropertyDialog extends AbstractLocationPropertyDialog {

	private MARGINS margins;
	
	public MarginsPropertyDialog(Shell parent, MARGINS originalMargins, String defaultValue, UNIT defaultUnit, GoalEngineContext goalEngineContext) {
		super(parent, defaultValue, goalEngineContext);
		if (originalMargins != null) {
			margins = originalMargins;
		} else {
			margins = NestedpropertyFactory.eINSTANCE.createMARGINS();
			// defaultValue is parsed once for each side and must be integer text, or new
			// BigInteger throws NumberFormatException.
			margins.setBottom(new BigInteger(defaultValue));
			margins.setLeft(new BigInteger(defaultValue));
			margins.setRight(new BigInteger(defaultValue));
			margins.setTop(new BigInteger(defaultValue));
			margins.setUnit(defaultUnit);
		}
		// Arguments are passed in the order left, right, bottom, top, unit.
		setInitialValues(margins.getLeft(), margins.getRight(), margins.getBottom(), margins.getTop(), margins.getUnit());
	}

	protected void computeResult() {
		margins = NestedpropertyFactory.eINSTANCE.createMARGINS();
		margins.setBottom(new BigInteger(bottomTopPropertyComposite.getBottomSpinner().getText()));
		margins.setTop(new BigInteger(bottomTopPropertyComposite.getTopSpinner().getText()));
		margins.setLeft(new BigInteger(leftRightPropertyComposite.getLeftSpinner().getText()));
		margins.setRight(new BigInteger(leftRightPropertyComposite.getRightSpinner().getText()));
		// The unit is looked up by the combo's text, so the combo labels must be UNIT literals.
		margins.setUnit(UNIT.get(unitPropertyComposite.getUnitCombo().getText()));
	}

	public Object[] getResult() {
		return new Object[] { margins };
	}

}
