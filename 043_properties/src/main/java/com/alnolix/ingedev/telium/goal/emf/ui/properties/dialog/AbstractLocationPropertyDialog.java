package com.alnolix.ingedev.telium.goal.emf.ui.properties.dialog;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.UNIT;
import com.alnolix.ingedev.telium.goal.emf.services.goal.GoalEmfUtils;
import com.alnolix.ingedev.telium.goal.emf.ui.properties.internal.dialog.composite.BottomTopPropertyComposite;
import com.alnolix.ingedev.telium.goal.emf.ui.properties.internal.dialog.composite.LeftRightPropertyComposite;
import com.alnolix.ingedev.telium.goal.emf.ui.properties.internal.dialog.composite.UnitPropertyComposite;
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

public abstract class AbstractLocationPropertyDialog extends AbstractPropertySelectionDialog {

	/**
	 * Bottom and top composite, on the first part of the dialog
	 */
	protected BottomTopPropertyComposite bottomTopPropertyComposite;

	/**
	 * Left and right composite, on the second part of the dialog
	 */
	protected LeftRightPropertyComposite leftRightPropertyComposite;

	/**
	 * Unit composite, on the third part of the dialog
	 */
	protected UnitPropertyComposite unitPropertyComposite;

	/**
	 * Maximum value for left and right spinners
	 */
	private int maxLeftRightValue;

	/**
	 * Maximum value for bottom and top spinners
	 */
	private int maxBottomTopValue;

	/**
	 * Initial value for left
	 */
	private BigInteger left;

	/**
	 * Initial value for right
	 */
	private BigInteger right;

	/**
	 * Initial value for bottom
	 */
	private BigInteger bottom;

	/**
	 * Initial value for top
	 */
	private BigInteger top;

	/**
	 * Initial value for unit
	 */
	private UNIT unit;

	/**
	 * default text, initially in spinners for left, right, bottom and top
	 */
	private String defaultValue;

	public AbstractLocationPropertyDialog(Shell parentShell, String defaultValue, GoalEngineContext goalEngineContext) {
		super(parentShell, goalEngineContext);
		this.defaultValue = defaultValue;
	}

	/**
	 * Values are only stored here; they reach the spinners when createDialogArea runs, so this
	 * must be called before the dialog opens. Null bounds leave the spinner default.
	 */
	public void setInitialValues(BigInteger originalLeft, BigInteger originalRight, BigInteger originalBottom,
			BigInteger originalTop, UNIT originalUnit) {
		left = originalLeft;
		right = originalRight;
		bottom = originalBottom;
		top = originalTop;
		unit = originalUnit;
	}

	/**
	 * Creation of the dialog area.
	 * 
	 * @param parent
	 * @return the created composite
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite comp = new Composite(parent, SWT.NONE);
		// Three columns so bottom/top, left/right and unit composites sit side by side on one row.
		GridLayout gridLayout = new GridLayout(3, false);
		comp.setLayout(gridLayout);
		bottomTopPropertyComposite = new BottomTopPropertyComposite(comp, SWT.NONE, defaultValue);
		leftRightPropertyComposite = new LeftRightPropertyComposite(comp, SWT.NONE, defaultValue);
		unitPropertyComposite = new UnitPropertyComposite(comp, SWT.NONE);
		// intValue keeps only the low 32 bits, so values outside the int range do not survive.
		if (bottom != null) {
			// set previous bottom value as selection value
			bottomTopPropertyComposite.getBottomSpinner().setSelection(bottom.intValue());
		}
		// The initial selection is applied before this listener is attached. The maxima are still
		// 0 at that point, so a listener attached earlier would clamp the restored value to 0.
		bottomTopPropertyComposite.getBottomSpinner().addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				String text = bottomTopPropertyComposite.getBottomSpinner().getText();
				// Empty text (the field being cleared) is skipped because parseInt throws on it.
				// Only the upper bound is enforced here, by snapping back to the current maximum.
				if (text.length() > 0) {
					int currentBottom = Integer.parseInt(text);
					if (currentBottom > maxBottomTopValue) {
						bottomTopPropertyComposite.getBottomSpinner().setSelection(maxBottomTopValue);
					}
				}

			}
		});
		if (top != null) {
			// set previous top value as selection value
			bottomTopPropertyComposite.getTopSpinner().setSelection(top.intValue());
		}
		bottomTopPropertyComposite.getTopSpinner().addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				String text = bottomTopPropertyComposite.getTopSpinner().getText();
				if (text.length() > 0) {
					int currentTop = Integer.parseInt(text);
					if (currentTop > maxBottomTopValue) {
						bottomTopPropertyComposite.getTopSpinner().setSelection(maxBottomTopValue);
					}
				}

			}
		});
		if (left != null) {
			// set previous left value as selection value
			leftRightPropertyComposite.getLeftSpinner().setSelection(left.intValue());
		}
		leftRightPropertyComposite.getLeftSpinner().addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				String text = leftRightPropertyComposite.getLeftSpinner().getText();
				if (text.length() > 0) {
					int currentLeft = Integer.parseInt(text);
					if (currentLeft > maxLeftRightValue) {
						leftRightPropertyComposite.getLeftSpinner().setSelection(maxLeftRightValue);
					}
				}

			}
		});
		if (right != null) {
			// set previous right value as selection value
			leftRightPropertyComposite.getRightSpinner().setSelection(right.intValue());
		}
		leftRightPropertyComposite.getRightSpinner().addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				String text = leftRightPropertyComposite.getRightSpinner().getText();
				if (text.length() > 0) {
					int currentRight = Integer.parseInt(text);
					if (currentRight > maxLeftRightValue) {
						leftRightPropertyComposite.getRightSpinner().setSelection(maxLeftRightValue);
					}
				}
			}

		});

		// The unit must have been given through setInitialValues before the dialog area is
		// created; a null unit throws here.
		setUnitSelection(unit.getLiteral());
		// Maxima must be set before the user can type, since they are 0 until this call.
		setMaxLimits(unit.getLiteral());
		// set selection previous selected unit
		Combo unitCombo = unitPropertyComposite.getUnitCombo();
		// Explicit units select the combo entry whose text equals the literal. If none matches,
		// the combo keeps its default selection.
		if (!unit.equals(UNIT._AUTOMATIC_)) {
			for (int i = 0; i < unitCombo.getItemCount(); i++) {
				if (unitCombo.getItem(i).equals(unit.getLiteral())) {
					unitCombo.select(i);
					break;
				}
			}
		} else {
			// automatic unit: select the second entry of the combo
			unitCombo.select(1);
		}
		unitCombo.addSelectionListener(new SelectionAdapter() {

			/**
			 * SelectionAdapter on unit, to manage unit conversion
			 * 
			 * @param e
			 */
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Only combo selections are handled; the text becomes the new unit literal.
				if (e.widget instanceof Combo) {
					Combo combo = (Combo) e.widget;
					String newUnit = combo.getText();
					// update unit displayed
					unitPropertyComposite.setUnit(newUnit);
					// update values according chosen unit
					// With the default sizes, do not make unit conversion
					// for values set to spinners, just update maximum values
					// for spinners
					if (widthSize == 16382 && heightSize == 16382) {
						setMaxLimits(newUnit);
					} else {
						// get current values for bottom, top, left and right
						int oldLeftValue = leftRightPropertyComposite.getLeftSpinner().getSelection();
						// Current values are read before setMaxLimits so they are still in the
						// previous unit. If the old and new units belong to the same family, or
						// either is automatic, no branch below matches and the values stay as they
						// are.
						int oldRightValue = leftRightPropertyComposite.getRightSpinner().getSelection();
						int oldBottomValue = bottomTopPropertyComposite.getBottomSpinner().getSelection();
						int oldTopValue = bottomTopPropertyComposite.getTopSpinner().getSelection();
						// adapt maximum values of spinners according new unit
						// selected
						setMaxLimits(newUnit);

						// get current unit selected to make conversion
						if (getUnitSelection().equals(UNIT.__.getLiteral())
								|| getUnitSelection().equals(UNIT.PERCENT.getLiteral())) {
							// current unit is in percent (% or _)
							if (newUnit.equals(UNIT._1.getLiteral()) || newUnit.equals(UNIT.PERTHOUSAND.getLiteral())) {
								// new unit is in perthousand
								int newLeftValue = GoalEmfUtils.convertValueFromPercentToPerthousand(oldLeftValue);
								leftRightPropertyComposite.getLeftSpinner().setSelection(newLeftValue);
								int newRightValue = GoalEmfUtils.convertValueFromPercentToPerthousand(oldRightValue);
								leftRightPropertyComposite.getRightSpinner().setSelection(newRightValue);
								int newBottomValue = GoalEmfUtils.convertValueFromPercentToPerthousand(oldBottomValue);
								bottomTopPropertyComposite.getBottomSpinner().setSelection(newBottomValue);
								int newTopValue = GoalEmfUtils.convertValueFromPercentToPerthousand(oldTopValue);
								bottomTopPropertyComposite.getTopSpinner().setSelection(newTopValue);
							} else if (newUnit.equals(UNIT.PX.getLiteral()) || newUnit.equals(UNIT.PIXEL.getLiteral())) {
								// new unit is in pixel
								int newLeftValue = GoalEmfUtils.convertValueFromPercentToPixels(oldLeftValue, widthSize);
								// Left and right convert against widthSize, bottom and top against
								// heightSize.
								leftRightPropertyComposite.getLeftSpinner().setSelection(newLeftValue);
								int newRightValue = GoalEmfUtils.convertValueFromPercentToPixels(oldRightValue, widthSize);
								leftRightPropertyComposite.getRightSpinner().setSelection(newRightValue);
								int newBottomValue = GoalEmfUtils.convertValueFromPercentToPixels(oldBottomValue, heightSize);
								bottomTopPropertyComposite.getBottomSpinner().setSelection(newBottomValue);
								int newTopValue = GoalEmfUtils.convertValueFromPercentToPixels(oldTopValue, heightSize);
								bottomTopPropertyComposite.getTopSpinner().setSelection(newTopValue);
							}
						} else if (getUnitSelection().equals(UNIT._1.getLiteral()) || getUnitSelection().equals(UNIT.PERTHOUSAND.getLiteral())) {
							// current unit is in perthousand
							if (newUnit.equals(UNIT.__.getLiteral()) || newUnit.equals(UNIT.PERCENT.getLiteral())) {
								// new unit is in percent (% or _)
								int newLeftValue = GoalEmfUtils.convertValueFromPerthousandToPercent(oldLeftValue);
								leftRightPropertyComposite.getLeftSpinner().setSelection(newLeftValue);
								int newRightValue = GoalEmfUtils.convertValueFromPerthousandToPercent(oldRightValue);
								leftRightPropertyComposite.getRightSpinner().setSelection(newRightValue);
								int newBottomValue = GoalEmfUtils.convertValueFromPerthousandToPercent(oldBottomValue);
								bottomTopPropertyComposite.getBottomSpinner().setSelection(newBottomValue);
								int newTopValue = GoalEmfUtils.convertValueFromPerthousandToPercent(oldTopValue);
								bottomTopPropertyComposite.getTopSpinner().setSelection(newTopValue);
							} else if (newUnit.equals(UNIT.PX.getLiteral()) || newUnit.equals(UNIT.PIXEL.getLiteral())) {
								// new unit is in pixel
								int newLeftValue = GoalEmfUtils.convertValueFromPerthousandToPixels(oldLeftValue, widthSize);
								leftRightPropertyComposite.getLeftSpinner().setSelection(newLeftValue);
								int newRightValue = GoalEmfUtils.convertValueFromPerthousandToPixels(oldRightValue, widthSize);
								leftRightPropertyComposite.getRightSpinner().setSelection(newRightValue);
								int newBottomValue = GoalEmfUtils.convertValueFromPerthousandToPixels(oldBottomValue, heightSize);
								bottomTopPropertyComposite.getBottomSpinner().setSelection(newBottomValue);
								int newTopValue = GoalEmfUtils.convertValueFromPerthousandToPixels(oldTopValue, heightSize);
								bottomTopPropertyComposite.getTopSpinner().setSelection(newTopValue);
							}
						} else if (getUnitSelection().equals(UNIT.PX.getLiteral()) || getUnitSelection().equals(UNIT.PIXEL.getLiteral())) {
							// current unit is in pixel
							if (newUnit.equals(UNIT._1.getLiteral()) || newUnit.equals(UNIT.PERTHOUSAND.getLiteral())) {
								// new unit is in perthousand
								int newLeftValue = GoalEmfUtils.convertValueFromPixelsToPerthousand(oldLeftValue, widthSize);
								leftRightPropertyComposite.getLeftSpinner().setSelection(newLeftValue);
								int newRightValue = GoalEmfUtils.convertValueFromPixelsToPerthousand(oldRightValue, widthSize);
								leftRightPropertyComposite.getRightSpinner().setSelection(newRightValue);
								int newBottomValue = GoalEmfUtils.convertValueFromPixelsToPerthousand(oldBottomValue, heightSize);
								bottomTopPropertyComposite.getBottomSpinner().setSelection(newBottomValue);
								int newTopValue = GoalEmfUtils.convertValueFromPixelsToPerthousand(oldTopValue, heightSize);
								bottomTopPropertyComposite.getTopSpinner().setSelection(newTopValue);
							} else if (newUnit.equals(UNIT.__.getLiteral()) || newUnit.equals(UNIT.PERCENT.getLiteral())) {
								// new unit is in percent (% or _)
								int newLeftValue = GoalEmfUtils.convertValueFromPixelsToPercent(oldLeftValue, widthSize);
								leftRightPropertyComposite.getLeftSpinner().setSelection(newLeftValue);
								int newRightValue = GoalEmfUtils.convertValueFromPixelsToPercent(oldRightValue, widthSize);
								leftRightPropertyComposite.getRightSpinner().setSelection(newRightValue);
								int newBottomValue = GoalEmfUtils.convertValueFromPixelsToPercent(oldBottomValue, heightSize);
								bottomTopPropertyComposite.getBottomSpinner().setSelection(newBottomValue);
								int newTopValue = GoalEmfUtils.convertValueFromPixelsToPercent(oldTopValue, heightSize);
								bottomTopPropertyComposite.getTopSpinner().setSelection(newTopValue);
							}
						}
					}
					// Must stay after the conversion: the branches above read getUnitSelection()
					// as the previous unit, so storing the new one earlier would skip every
					// conversion.
					setUnitSelection(newUnit);
				}
			}
		});
		return comp;

	}

	/**
	 * Update maximum values for left and right, bottom and top spinners
	 * 
	 * @param unit
	 *            = current unit selected
	 */
	private void setMaxLimits(String unit) {
		// Pixels, and any unit not listed below, are bounded by the area size. Percent gives 100
		// and perthousand gives 1000 on both axes, for example a 240 wide area allows left up to
		// 240 px, 100 % or 1000 ‰.
		maxLeftRightValue = widthSize;
		maxBottomTopValue = heightSize;
		if (unit.equals(UNIT.PERCENT.getLiteral()) || unit.equals(UNIT.__.getLiteral())) {
			maxLeftRightValue = 100;
			maxBottomTopValue = 100;
		} else if (unit.equals(UNIT.PERTHOUSAND.getLiteral()) || unit.equals(UNIT._1.getLiteral())) {
			maxLeftRightValue = 1000;
			maxBottomTopValue = 1000;
		}
	}
}
