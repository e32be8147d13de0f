/*
 * Edits four border sizes, their unit and a border color. The constructor takes or builds a
 * BORDERS object and hands its sides to the inherited location dialog; createDialogArea adds a
 * color composite after the inherited widgets; computeResult builds a fresh BORDERS from the
 * widget texts for getResult to return.
 */
package com.alnolix.ingedev.telium.goal.emf.ui.properties.dialog;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.UNIT;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.BORDERS;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.NestedpropertyFactory;
import com.alnolix.ingedev.telium.goal.emf.ui.properties.internal.dialog.composite.ColorPropertyComposite;
import com.alnolix.ingedev.telium.goal.engine.ui.core.GoalEngineContext;

import java.math.BigInteger;

import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class BordersPropertyDialog extends AbstractLocationPropertyDialog {

	private BORDERS borders;

	private String defaultColor;

	private ColorPropertyComposite colorPropertyComposite;

	public BordersPropertyDialog(Shell parent, BORDERS originalBorders, String defaultValue, UNIT defaultUnit,
			String defaultColor, GoalEngineContext goalEngineContext) {
		super(parent, defaultValue, goalEngineContext);

		this.defaultColor = defaultColor;

		// Without original borders every side is parsed from defaultValue, so it must be a decimal
		// integer string or new BigInteger throws NumberFormatException.
		if (originalBorders != null) {
			borders = originalBorders;
		} else { // default values
			borders = NestedpropertyFactory.eINSTANCE.createBORDERS();
			borders.setColor(defaultColor);
			borders.setBottom(new BigInteger(defaultValue));
			borders.setLeft(new BigInteger(defaultValue));
			borders.setRight(new BigInteger(defaultValue));
			borders.setTop(new BigInteger(defaultValue));
			borders.setUnit(defaultUnit);
		}

		setInitialValues(borders.getLeft(), borders.getRight(), borders.getBottom(), borders.getTop(), borders.getUnit());
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Control control = super.createDialogArea(parent);

		String color = borders.getColor();

		// The color sits in its own composite added to parent beside the inherited control, which
		// is still the one returned.
		Composite comp = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout(1, false);
		comp.setLayout(gridLayout);

		colorPropertyComposite = new ColorPropertyComposite(this, comp, SWT.NONE, color, defaultColor);
		
		setStatusLineAboveButtons(true);

		//
		// Init border color
		//

		if (color != null) {
			// Only a non-null color fills the text field and preview; setSelection(10) places the
			// caret at offset 10 before the text is replaced.
			colorPropertyComposite.getTextColor().setSelection(10);
			colorPropertyComposite.getTextColor().setText(color);
			colorPropertyComposite.setColor(color, parent.getDisplay());
		}

		return control;
	}

	@Override
	protected void computeResult() {

		// A new object is built instead of editing the one given to the constructor, so the
		// caller's BORDERS stays unchanged; each side is parsed from its spinner text and the unit
		// is looked up by the combo's text.
		borders = NestedpropertyFactory.eINSTANCE.createBORDERS();
		borders.setBottom(new BigInteger(bottomTopPropertyComposite.getBottomSpinner().getText()));

		borders.setColor(colorPropertyComposite.getColor());

		borders.setLeft(new BigInteger(leftRightPropertyComposite.getLeftSpinner().getText()));
		borders.setRight(new BigInteger(leftRightPropertyComposite.getRightSpinner().getText()));
		borders.setTop(new BigInteger(bottomTopPropertyComposite.getTopSpinner().getText()));

		borders.setUnit(UNIT.get(unitPropertyComposite.getUnitCombo().getText()));

	}

	@Override
	public Object[] getResult() {
		return new Object[] { borders };
	}


	/**
	 * Lets a severity, plugin id and message be shown in the status line without building a Status
	 * first.
	 */
	public void updateStatus(int status, String pluginid, String message) {
		updateStatus(new Status(status, pluginid, message));

	}
}
