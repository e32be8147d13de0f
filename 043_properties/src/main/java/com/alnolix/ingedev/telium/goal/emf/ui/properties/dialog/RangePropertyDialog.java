/*
 * Edits a range property of five whole numbers (min, max, value, page and step) through four
 * spinner composites. The constructor picks the range to show, building one from the default value
 * when none is given. createDialogArea copies that range into the spinners and adds listeners that
 * cap typed values. computeResult then reads the spinner texts into a new range, which getResult
 * returns. Until computeResult runs, getResult returns the range fixed by the constructor, so the
 * result depends on call order.
 */
package com.alnolix.ingedev.telium.goal.emf.ui.properties.dialog;

import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.NestedpropertyFactory;
import com.alnolix.ingedev.telium.goal.emf.DAL.property.nestedproperty.RANGE;
import com.alnolix.ingedev.telium.goal.emf.ui.properties.internal.dialog.composite.MinMaxPropertyComposite;
import com.alnolix.ingedev.telium.goal.emf.ui.properties.internal.dialog.composite.PagePropertyComposite;
import com.alnolix.ingedev.telium.goal.emf.ui.properties.internal.dialog.composite.StepPropertyComposite;
import com.alnolix.ingedev.telium.goal.emf.ui.properties.internal.dialog.composite.ValuePropertyComposite;

import java.math.BigInteger;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog to adjust the range property
 */
public class RangePropertyDialog extends AbstractPropertyNonResizableSelectionStatusDialog {

	/** The min max composite */
	private MinMaxPropertyComposite minMaxPropertyComposite;

	/** The page composite */
	private PagePropertyComposite pagePropertyComposite;

	/** The value composite */
	private ValuePropertyComposite valuePropertyComposite;

	/** The step composite */
	private StepPropertyComposite stepPropertyComposite;
	
	/** The original range */
	private RANGE originalRange;

	/** The modified range */
	private RANGE range;

	/** The default value */
	private String defaultValue;

	// Software limitation ranges
	private int maxMinRangeValue = 16382;
	/**
	 * Each spinner's listener checks only its own cap, so changing one of these limits affects
	 * just that spinner.
	 */
	private int maxMaxRangeValue = 16382;
	private int maxPageRangeValue = 16382;
	private int maxValueRangeValue = 16382;
	private int maxStepRangeValue = 16382;

	/**
	 * Instantiate the range property dialog
	 * 
	 * @param parent
	 *            the parent shell
	 */
	public RangePropertyDialog(Shell parent, RANGE originalRange, String defaultValue) {
		super(parent);

		// With no range given, defaultValue must parse as a BigInteger or the constructor throws
		// NumberFormatException; for example "0" gives a range whose five fields are all zero.
		if (originalRange != null) {
			this.originalRange = originalRange;
		}
		else {
			this.originalRange = NestedpropertyFactory.eINSTANCE.createRANGE();
			this.originalRange.setMin(new BigInteger(defaultValue));
			this.originalRange.setMax(new BigInteger(defaultValue));
			this.originalRange.setValue(new BigInteger(defaultValue));
			this.originalRange.setPage(new BigInteger(defaultValue));
			this.originalRange.setStep(new BigInteger(defaultValue));
		}
		// range starts as the very same object as originalRange, so getResult hands back the input
		// itself if computeResult never runs.
		this.range = this.originalRange;
		// Kept so the composites built later in createDialogArea get the same default.
		this.defaultValue = defaultValue;
	}

	protected Control createDialogArea(Composite parent) {

		// Values come from originalRange; a supplied range may hold nulls here, and the null
		// checks below then leave that spinner as its composite set it up.
		BigInteger minRange = this.originalRange.getMin();
		BigInteger maxRange = this.originalRange.getMax();
		BigInteger valueRange = this.originalRange.getValue();
		BigInteger pageRange = this.originalRange.getPage();
		BigInteger stepRange = this.originalRange.getStep();

		Composite comp = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout(4, false);
		comp.setLayout(gridLayout);

		// Create the composites
		this.minMaxPropertyComposite = new MinMaxPropertyComposite(comp, SWT.NONE, this.defaultValue);
		this.pagePropertyComposite = new PagePropertyComposite(comp, SWT.NONE, this.defaultValue);
		this.valuePropertyComposite = new ValuePropertyComposite(comp, SWT.NONE, this.defaultValue);
		this.stepPropertyComposite = new StepPropertyComposite(comp, SWT.NONE, this.defaultValue);

		
		// intValue keeps only the low 32 bits of a BigInteger, so only values within int range
		// show as stored.
		if (minRange!=null) {
			this.minMaxPropertyComposite.getMinSpinner().setSelection(minRange.intValue());
		}
		// Add listener to ensure the text value
		this.minMaxPropertyComposite.getMinSpinner().addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e) {
				String text = minMaxPropertyComposite.getMinSpinner().getText();
				// Empty text, as while the user clears the field, is skipped so Integer.parseInt
				// is not called on an empty string.
				if (text.length()>0) {
					int currentMinRange = Integer.parseInt(text);
					// Only the upper bound is checked here: typing 20000 resets the selection to
					// 16382, while low values pass through unchanged.
					if (currentMinRange > maxMinRangeValue) {
						minMaxPropertyComposite.getMinSpinner().setSelection(maxMinRangeValue);
					}
				}
			}
		});
    
		if (maxRange!=null) {
			this.minMaxPropertyComposite.getMaxSpinner().setSelection(maxRange.intValue());
		}
		// Add listener to ensure the text value
		this.minMaxPropertyComposite.getMaxSpinner().addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e) {
				String text = minMaxPropertyComposite.getMaxSpinner().getText();
				if (text.length()>0) {
					int currentMaxRange = Integer.parseInt(text);
					if (currentMaxRange > maxMaxRangeValue) {
						// Setting the selection changes the text and fires this listener again;
						// the second pass reads 16382, which is not above the cap, so it stops
						// there.
						minMaxPropertyComposite.getMaxSpinner().setSelection(maxMaxRangeValue);
					}
				}
			}
		});

		if (valueRange!=null) {
			this.valuePropertyComposite.getValueSpinner().setSelection(valueRange.intValue());
		}
		// Add listener to ensure the text value
		this.valuePropertyComposite.getValueSpinner().addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e) {
				String text = valuePropertyComposite.getValueSpinner().getText();
				if (text.length()>0) {
					int currentValueRange = Integer.parseInt(text);
					if (currentValueRange > maxValueRangeValue) {
						valuePropertyComposite.getValueSpinner().setSelection(maxValueRangeValue);
					}
				}
			}
		});

		if (stepRange!=null) {
			this.stepPropertyComposite.getStepSpinner().setSelection(stepRange.intValue());
		}
		// Add listener to ensure the text value
		this.stepPropertyComposite.getStepSpinner().addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e) {
				String text = stepPropertyComposite.getStepSpinner().getText();
				if (text.length()>0) {
					int currentStepRange = Integer.parseInt(text);
					if (currentStepRange > maxStepRangeValue) {
						stepPropertyComposite.getStepSpinner().setSelection(maxStepRangeValue);
					}
				}
			}
		});

		// The page spinner is filled last although its composite was created second; each block
		// touches only its own spinner, so the order of these blocks does not matter.
		if (pageRange!=null) {
			this.pagePropertyComposite.getPageSpinner().setSelection(pageRange.intValue());
		}
		// Add listener to ensure the text value
		this.pagePropertyComposite.getPageSpinner().addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e) {
				String text = pagePropertyComposite.getPageSpinner().getText();
				if (text.length()>0) {
					int currentPageRange = Integer.parseInt(text);
					if (currentPageRange > maxPageRangeValue) {
						pagePropertyComposite.getPageSpinner().setSelection(maxPageRangeValue);
					}
				}
			}
		});

		return comp;
	}

	@Override
	protected void computeResult() {
		// A fresh RANGE is created, so originalRange is not modified. Each spinner text must parse
		// as an integer, since new BigInteger throws NumberFormatException on empty text.
		this.range = NestedpropertyFactory.eINSTANCE.createRANGE();
		this.range.setMin(new BigInteger(this.minMaxPropertyComposite.getMinSpinner().getText()));
		this.range.setMax(new BigInteger(this.minMaxPropertyComposite.getMaxSpinner().getText()));
		this.range.setValue(new BigInteger(this.valuePropertyComposite.getValueSpinner().getText()));
		this.range.setStep(new BigInteger(this.stepPropertyComposite.getStepSpinner().getText()));
		this.range.setPage(new BigInteger(this.pagePropertyComposite.getPageSpinner().getText()));
	}

	@Override
	public Object[] getResult() {
		// One-element array holding the constructor's range, or the range rebuilt by computeResult
		// once it has run.
		return new Object[] { this.range };
	}

}
