/*
 * Builds the dialog area for editing a width, a height and their unit. setInitialValues stores the
 * starting values, and createDialogArea then fills the width/height spinners and the unit combo
 * from them, so it must run after setInitialValues with a non-null unit. Modify listeners on both
 * spinners clamp a typed value to the current maximum, and setMaxLimits recomputes those maxima
 * from the unit. When the user picks another unit, the combo listener converts the current spinner
 * values from the previously recorded unit to the new one through GoalEmfUtils, then records the
 * new unit.
 */
package com.alnolix.ingedev.telium.goal.emf.ui.properties.dialog;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.UNIT;
import com.alnolix.ingedev.telium.goal.emf.services.goal.GoalEmfUtils;
import com.alnolix.ingedev.telium.goal.emf.ui.properties.internal.dialog.composite.UnitPropertyComposite;
import com.alnolix.ingedev.telium.goal.emf.ui.properties.internal.dialog.composite.WidthHeightPropertyComposite;
import com.alnolix.ingedev.telium.goal.engine.ui.core.GoalEngineContext;

import java.math.BigInteger;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog editing a width/height pair together with its unit.
 */
public abstract class AbstractSizePropertyDialog extends AbstractPropertySelectionDialog {

	protected WidthHeightPropertyComposite widthHeightPropertyComposite;

	protected UnitPropertyComposite unitPropertyComposite;

	/**
	 * maximum value allowed for width
	 */
	private int maxWidthValue;

	/**
	 * maximum value allowed for height
	 */
	private int maxHeightValue;

	/**
	 * Starting width, height and unit as given to setInitialValues; read once, when
	 * createDialogArea builds the widgets, and a null width or height leaves that spinner as the
	 * composite set it.
	 */
	private BigInteger width;

	private BigInteger height;

	private UNIT unit;

	/**
	 * Handed to WidthHeightPropertyComposite, which the constructor doc says shows it in the
	 * fields when a value is null or empty.
	 */
	private String defaultValue;

	/**
	 * @param parent
	 * @param defaultValue
	 *            : la valeur par defaut à afficher dans les champs en cas de
	 *            valeur null (ou vide)
	 */
	public AbstractSizePropertyDialog(Shell parent, String defaultValue, GoalEngineContext goalEngineContext) {
		super(parent, goalEngineContext);
		this.defaultValue = defaultValue;
	}

	/**
	 * Only stores the values; they take effect when createDialogArea runs, so a call after the
	 * dialog area exists changes nothing on screen.
	 */
	public void setInitialValues(final BigInteger originalWidth, BigInteger originalHeight, UNIT originalUnit) {
		this.width = originalWidth;
		this.height = originalHeight;
		this.unit = originalUnit;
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
		GridLayout gridLayout = new GridLayout(1, false);
		comp.setLayout(gridLayout);

		widthHeightPropertyComposite = new WidthHeightPropertyComposite(comp, SWT.NONE, defaultValue);

		unitPropertyComposite = new UnitPropertyComposite(comp, SWT.NONE);

		if (width != null) {
			widthHeightPropertyComposite.getWidthSpinner().setSelection(width.intValue());
		}
		widthHeightPropertyComposite.getWidthSpinner().addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				String text = widthHeightPropertyComposite.getWidthSpinner().getText();
				// Empty text is skipped so a cleared field is not parsed; a value above
				// maxWidthValue is reset to it, e.g. typing 150 while the unit is percent sets the
				// spinner back to 100.
				if (text.length() > 0) {
					int currentWidth = Integer.parseInt(text);
					if (currentWidth > maxWidthValue) {
						widthHeightPropertyComposite.getWidthSpinner().setSelection(maxWidthValue);
					}
				}
			}
		});

		if (height != null) {
			widthHeightPropertyComposite.getHeightSpinner().setSelection(height.intValue());
		}
		widthHeightPropertyComposite.getHeightSpinner().addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				String text = widthHeightPropertyComposite.getHeightSpinner().getText();
				if (text.length() > 0) {
					int currentHeight = Integer.parseInt(text);
					if (currentHeight > maxHeightValue) {
						widthHeightPropertyComposite.getHeightSpinner().setSelection(maxHeightValue);
					}
				}
			}
		});

		// init
		setUnitSelection(unit.getLiteral());
		setMaxLimits(unit.getLiteral());

		Combo unitCombo = unitPropertyComposite.getUnitCombo();

		if (!unit.equals(UNIT._AUTOMATIC_)) {
			for (int i = 0; i < unitCombo.getItemCount(); i++) {
				if (unitCombo.getItem(i).equals(unit.getLiteral())) {
					unitCombo.select(i);
					break;
				}
			}
		} else {
			// For the automatic unit the item at index 1 is selected directly; other units select
			// the first item whose text equals their literal, and nothing is selected if no item
			// matches.
			unitCombo.select(1);
		}

		unitCombo.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				if (e.widget instanceof Combo) {
					Combo combo = (Combo) e.widget;
					String newUnit = combo.getText();

					unitPropertyComposite.setUnit(newUnit);

					// When both sizes equal 16382 only the limits are updated and the spinner
					// values are kept, with no unit conversion.
					if (widthSize == 16382
							&& heightSize == 16382) {
						setMaxLimits(newUnit);
					} else {
						// Old values are read before setMaxLimits so the conversion starts from
						// what the user saw; getUnitSelection still returns the previous unit here
						// because setUnitSelection(newUnit) is called only at the end.
						int oldWidthValue = widthHeightPropertyComposite.getWidthSpinner().getSelection();
						int oldHeightValue = widthHeightPropertyComposite.getHeightSpinner().getSelection();

						setMaxLimits(newUnit);

						// Each literal is grouped with its alias (__ with PERCENT, _1 with
						// PERTHOUSAND, PX with PIXEL); a change within one group, or to or from a
						// unit outside these groups, leaves the values untouched.
						if (getUnitSelection().equals(UNIT.__.getLiteral())
								|| getUnitSelection().equals(UNIT.PERCENT.getLiteral())) {

							if (newUnit.equals(UNIT._1.getLiteral())
									|| newUnit.equals(UNIT.PERTHOUSAND.getLiteral())) {
								int newWidthValue = GoalEmfUtils.convertValueFromPercentToPerthousand(oldWidthValue);
								widthHeightPropertyComposite.getWidthSpinner().setSelection(newWidthValue);

								int newHeightValue = GoalEmfUtils.convertValueFromPercentToPerthousand(oldHeightValue);
								widthHeightPropertyComposite.getHeightSpinner().setSelection(newHeightValue);
							} else if (newUnit.equals(UNIT.PX.getLiteral())
									|| newUnit.equals(UNIT.PIXEL.getLiteral())) {
								// Pixel conversions take widthSize for the width and heightSize
								// for the height as their second argument.
								int newWidthValue = GoalEmfUtils.convertValueFromPercentToPixels(oldWidthValue, widthSize);
								widthHeightPropertyComposite.getWidthSpinner().setSelection(newWidthValue);

								int newHeightValue = GoalEmfUtils.convertValueFromPercentToPixels(oldHeightValue, heightSize);
								widthHeightPropertyComposite.getHeightSpinner().setSelection(newHeightValue);
							}

						} else if (getUnitSelection().equals(UNIT._1.getLiteral())
								|| getUnitSelection().equals(UNIT.PERTHOUSAND.getLiteral())) {

							if (newUnit.equals(UNIT.__.getLiteral())
									|| newUnit.equals(UNIT.PERCENT.getLiteral())) {
								int newWidthValue = GoalEmfUtils.convertValueFromPerthousandToPercent(oldWidthValue);
								widthHeightPropertyComposite.getWidthSpinner().setSelection(newWidthValue);

								int newHeightValue = GoalEmfUtils.convertValueFromPerthousandToPercent(oldHeightValue);
								widthHeightPropertyComposite.getHeightSpinner().setSelection(newHeightValue);
							} else if (newUnit.equals(UNIT.PX.getLiteral())
									|| newUnit.equals(UNIT.PIXEL.getLiteral())) {
								int newWidthValue = GoalEmfUtils.convertValueFromPerthousandToPixels(oldWidthValue, widthSize);
								widthHeightPropertyComposite.getWidthSpinner().setSelection(newWidthValue);

								int newHeightValue = GoalEmfUtils.convertValueFromPerthousandToPixels(oldHeightValue, heightSize);
								widthHeightPropertyComposite.getHeightSpinner().setSelection(newHeightValue);
							}

						} else if (getUnitSelection().equals(UNIT.PX.getLiteral())
								|| getUnitSelection().equals(UNIT.PIXEL.getLiteral())) {

							if (newUnit.equals(UNIT._1.getLiteral())
									|| newUnit.equals(UNIT.PERTHOUSAND.getLiteral())) {
								int newWidthValue = GoalEmfUtils.convertValueFromPixelsToPerthousand(oldWidthValue, widthSize);
								widthHeightPropertyComposite.getWidthSpinner().setSelection(newWidthValue);

								int newHeightValue = GoalEmfUtils.convertValueFromPixelsToPerthousand(oldHeightValue, heightSize);
								widthHeightPropertyComposite.getHeightSpinner().setSelection(newHeightValue);
							} else if (newUnit.equals(UNIT.__.getLiteral())
									|| newUnit.equals(UNIT.PERCENT.getLiteral())) {
								int newWidthValue = GoalEmfUtils.convertValueFromPixelsToPercent(oldWidthValue, widthSize);
								widthHeightPropertyComposite.getWidthSpinner().setSelection(newWidthValue);

								int newHeightValue = GoalEmfUtils.convertValueFromPixelsToPercent(oldHeightValue, heightSize);
								widthHeightPropertyComposite.getHeightSpinner().setSelection(newHeightValue);
							}

						}

					}

					// Done last so the next selection event converts from this unit.
					setUnitSelection(newUnit);
				}

			}
		});

		return comp;
	}

	/**
	 * Pixel units, and any unit that is neither a percent nor a per-thousand literal, keep
	 * widthSize and heightSize as limits; percent caps both at 100 and per-thousand caps both at
	 * 1000.
	 */
	private void setMaxLimits(String unit) {

		maxWidthValue = widthSize;
		maxHeightValue = heightSize;

		if (unit.equals(UNIT.PERCENT.getLiteral()) || unit.equals(UNIT.__.getLiteral())) {
			maxWidthValue = 100;
			maxHeightValue = 100;
		} else if (unit.equals(UNIT.PERTHOUSAND.getLiteral()) || unit.equals(UNIT._1.getLiteral())) {
			maxWidthValue = 1000;
			maxHeightValue = 1000;
		}

	}

}
