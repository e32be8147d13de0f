/*
 * Builds a position dialog body with an X/Y spinner pair and a unit combo, seeded by
 * setInitialValues, which must be called with a non-null unit before the dialog area is created
 * because createDialogArea reads this.unit directly. Each spinner's modify listener caps its value
 * at maxXValue or maxYValue. setMaxLimits sets those caps from the unit: 100 for percent-type
 * units, 1000 for per-thousand-type units, and otherwise the screen width and height inherited
 * from the base dialog. When the combo changes, the current X and Y are converted through
 * GoalEmfUtils from the remembered previous unit to the new one, and the remembered unit is then
 * updated.
 */
package com.alnolix.ingedev.telium.goal.emf.ui.properties.dialog;

import com.alnolix.ingedev.telium.goal.emf.DAL.goalutil.UNIT;
import com.alnolix.ingedev.telium.goal.emf.services.goal.GoalEmfUtils;
import com.alnolix.ingedev.telium.goal.emf.ui.properties.internal.dialog.composite.UnitPropertyComposite;
import com.alnolix.ingedev.telium.goal.emf.ui.properties.internal.dialog.composite.XYPropertyComposite;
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
 * 
 * Position property custom dialog base
 *
 */
public abstract class AbstractPositionPropertyDialog extends AbstractPropertySelectionDialog{

    //XY Property Composite
	protected XYPropertyComposite xYPropertyComposite;
	
    //Unit Property Composite
	protected UnitPropertyComposite unitPropertyComposite;
	
	/**
	 * Upper bounds enforced by the spinner listeners; setMaxLimits recomputes them for the initial
	 * unit and on every unit change.
	 */
	private int maxXValue;
	private int maxYValue;
	/**
	 * Initial position and unit from setInitialValues; x and y may stay null, which leaves the
	 * spinners at whatever values the composite starts them with.
	 */
	private BigInteger x;
	private BigInteger y;
	private UNIT unit;
	/**
	 * Passed unchanged to the XYPropertyComposite constructor.
	 */
	private String defaultValue;	

	/**
	 * Constructor
	 * @param parent
	 * @param defaultValue
	 * @param goalEngineContext
	 */
	public AbstractPositionPropertyDialog(Shell parent,String defaultValue, GoalEngineContext goalEngineContext) {
		super(parent,goalEngineContext);
		this.defaultValue = defaultValue;
	}
	
	/**
	 * sets the unit, the x value and the y value
	 * @param originalX, the x value
	 * @param originalY, the y value
	 * @param originalUnit, the unit
	 */
	public void setInitialValues(BigInteger originalX, BigInteger originalY, UNIT originalUnit){
		this.x=originalX;
		this.y=originalY;
		this.unit=originalUnit;
	}
	
	protected Control createDialogArea(Composite parent) {
		Composite comp = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout(1, false);
		comp.setLayout(gridLayout);
		
		//the XYPropertyComposite
		this.xYPropertyComposite = new XYPropertyComposite(comp,SWT.NONE,this.defaultValue);
		//the UnitPropertyComposite
		this.unitPropertyComposite = new UnitPropertyComposite(comp,SWT.NONE);

		//Modify listener added on the x spinner (prevents the user from overdimensioning the spinner)
		if (x!=null) {
        	// The initial value is applied before the listener below is attached, so it is not
        	// checked against the cap.
        	this.xYPropertyComposite.getXSpinner().setSelection(x.intValue());
        }
		this.xYPropertyComposite.getXSpinner().addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e) {
				String text = AbstractPositionPropertyDialog.this.xYPropertyComposite.getXSpinner().getText();
				// An empty field is skipped so that clearing the text never reaches parseInt; any
				// value above the current cap is reset to it, e.g. typing 150 while a percent unit
				// is selected sets the spinner back to 100.
				if (text.length()>0) {
					int currentX = Integer.parseInt(text);
					if (currentX>maxXValue) {
						AbstractPositionPropertyDialog.this.xYPropertyComposite.getXSpinner().setSelection(maxXValue);
					}
				}
			}
		});		
		if (y!=null) {
        	this.xYPropertyComposite.getYSpinner().setSelection(y.intValue());
        }
		//Modify listener added on the y spinner (prevents the user from overdimensioning the spinner)
		this.xYPropertyComposite.getYSpinner().addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e) {
				String text = AbstractPositionPropertyDialog.this.xYPropertyComposite.getYSpinner().getText();
				// Same rule as for X, but against maxYValue; with a pixel unit, Y is capped at the
				// screen height.
				if (text.length()>0) {
					int currentY = Integer.parseInt(text);
					if (currentY>maxYValue) {
						AbstractPositionPropertyDialog.this.xYPropertyComposite.getYSpinner().setSelection(maxYValue);
					}
				}
			}
		});		
		
		// Remembering the initial unit lets the first combo change know which unit it converts
		// from, and the caps must match that unit before the user edits anything.
		setUnitSelection(this.unit.getLiteral());
        setMaxLimits(this.unit.getLiteral());
        
		//if there is an initial value, it is selected in the combo (automatic unit selects the second item)
		Combo unitCombo = this.unitPropertyComposite.getUnitCombo();
		// Items are matched on the unit literal text; if no item matches, the combo's selection is
		// left as it was.
		if (!this.unit.equals(UNIT._AUTOMATIC_)) {
        	for (int i=0; i<unitCombo.getItemCount(); i++) {
	        	if (unitCombo.getItem(i).equals(this.unit.getLiteral())) {
	        		unitCombo.select(i);
	        		break;
	        	}
	        }        	
        } else {
        	unitCombo.select(1);
        }

		//Selection listener added to the combo
		unitCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (e.widget instanceof Combo) {
					Combo combo = ((Combo)e.widget);
					// newUnit is the combo item text, so it is compared with the literals of the
					// UNIT values below.
					String newUnit = combo.getText();
					
					//Changes the text of the unitPropertyComposite label
					AbstractPositionPropertyDialog.this.unitPropertyComposite.setUnit(newUnit);
					
					// If both sizes still equal 16382, the base dialog got no engine context, so
					// only the caps are updated and the spinner values are kept without
					// conversion.
					if ( (AbstractPositionPropertyDialog.this.widthSize==16382) && 
							(AbstractPositionPropertyDialog.this.heightSize==16382)) {
						setMaxLimits(newUnit);	
					} else {
						// The old values are read before anything changes, and setMaxLimits runs
						// before the converted values are written, so the listeners check those
						// values against the new unit's caps.
						int oldXValue = AbstractPositionPropertyDialog.this.xYPropertyComposite.getXSpinner().getSelection();
						int oldYValue = AbstractPositionPropertyDialog.this.xYPropertyComposite.getYSpinner().getSelection();
						setMaxLimits(newUnit);						
					
						//Dimensions are converted according to the corresponding methods from GoalEmfUtils
						//Step 1 : coming from Percent
						if ( (AbstractPositionPropertyDialog.this.getUnitSelection().equals(UNIT.__.getLiteral())) ||
							 (AbstractPositionPropertyDialog.this.getUnitSelection().equals(UNIT.PERCENT.getLiteral()))) {
							if ( (newUnit.equals(UNIT._1.getLiteral())) || (newUnit.equals(UNIT.PERTHOUSAND.getLiteral()))) {
								int newXValue = GoalEmfUtils.convertValueFromPercentToPerthousand(oldXValue);
								AbstractPositionPropertyDialog.this.xYPropertyComposite.getXSpinner().setSelection(newXValue);
								int newYValue = GoalEmfUtils.convertValueFromPercentToPerthousand(oldYValue);
								AbstractPositionPropertyDialog.this.xYPropertyComposite.getYSpinner().setSelection(newYValue);			
							} else if ( (newUnit.equals(UNIT.PX.getLiteral())) || (newUnit.equals(UNIT.PIXEL.getLiteral()))) {
								// Pixel conversions use the screen width for X and the screen
								// height for Y.
								int newXValue = GoalEmfUtils.convertValueFromPercentToPixels(oldXValue,AbstractPositionPropertyDialog.this.widthSize);
								AbstractPositionPropertyDialog.this.xYPropertyComposite.getXSpinner().setSelection(newXValue);
								int newYValue = GoalEmfUtils.convertValueFromPercentToPixels(oldYValue,AbstractPositionPropertyDialog.this.heightSize);
								AbstractPositionPropertyDialog.this.xYPropertyComposite.getYSpinner().setSelection(newYValue);							
							}
						//Step 1 : coming from Perthousand
						} else if ( 	(AbstractPositionPropertyDialog.this.getUnitSelection().equals(UNIT._1.getLiteral())) ||
										(AbstractPositionPropertyDialog.this.getUnitSelection().equals(UNIT.PERTHOUSAND.getLiteral()))) {
							if ( (newUnit.equals(UNIT.__.getLiteral())) || (newUnit.equals(UNIT.PERCENT.getLiteral()))) {
								int newXValue = GoalEmfUtils.convertValueFromPerthousandToPercent(oldXValue);
								AbstractPositionPropertyDialog.this.xYPropertyComposite.getXSpinner().setSelection(newXValue);
								int newYValue = GoalEmfUtils.convertValueFromPerthousandToPercent(oldYValue);
								AbstractPositionPropertyDialog.this.xYPropertyComposite.getYSpinner().setSelection(newYValue);
							} else if ( (newUnit.equals(UNIT.PX.getLiteral())) || (newUnit.equals(UNIT.PIXEL.getLiteral()))) {
								int newXValue = GoalEmfUtils.convertValueFromPerthousandToPixels(oldXValue,AbstractPositionPropertyDialog.this.widthSize);
								AbstractPositionPropertyDialog.this.xYPropertyComposite.getXSpinner().setSelection(newXValue);
								int newYValue = GoalEmfUtils.convertValueFromPerthousandToPixels(oldYValue,AbstractPositionPropertyDialog.this.heightSize);
								AbstractPositionPropertyDialog.this.xYPropertyComposite.getYSpinner().setSelection(newYValue);
							}
						//Step 1 : coming from Pixels
						} else if ( (AbstractPositionPropertyDialog.this.getUnitSelection().equals(UNIT.PX.getLiteral())) 
								|| (AbstractPositionPropertyDialog.this.getUnitSelection().equals(UNIT.PIXEL.getLiteral()))) {
							if ( (newUnit.equals(UNIT._1.getLiteral())) || (newUnit.equals(UNIT.PERTHOUSAND.getLiteral()))) {
								int newXValue = GoalEmfUtils.convertValueFromPixelsToPerthousand(oldXValue,AbstractPositionPropertyDialog.this.widthSize);
								AbstractPositionPropertyDialog.this.xYPropertyComposite.getXSpinner().setSelection(newXValue);
								int newYValue = GoalEmfUtils.convertValueFromPixelsToPerthousand(oldYValue,AbstractPositionPropertyDialog.this.heightSize);
								AbstractPositionPropertyDialog.this.xYPropertyComposite.getYSpinner().setSelection(newYValue);
							} else if ( (newUnit.equals(UNIT.__.getLiteral())) || (newUnit.equals(UNIT.PERCENT.getLiteral()))) {
								int newXValue = GoalEmfUtils.convertValueFromPixelsToPercent(oldXValue,AbstractPositionPropertyDialog.this.widthSize);
								AbstractPositionPropertyDialog.this.xYPropertyComposite.getXSpinner().setSelection(newXValue);
								int newYValue = GoalEmfUtils.convertValueFromPixelsToPercent(oldYValue,AbstractPositionPropertyDialog.this.heightSize);
								AbstractPositionPropertyDialog.this.xYPropertyComposite.getYSpinner().setSelection(newYValue);
							}
						}
					}
					
					// This is updated last so that the conversion above compares against the unit
					// that was in effect before this change.
					AbstractPositionPropertyDialog.this.setUnitSelection(newUnit);
				}
			}
		});
		
		unitCombo.getSelectionIndex();
		return comp;
	}

	/**
	 * Sets the maximum values for the x and y spinners depending on the selected unit
	 * @param unit
	 */
	private void setMaxLimits(String unit) {
		//Default values
		maxXValue = this.widthSize;
		// Pixel units, and any unit not listed below such as _AUTOMATIC_, keep the screen size as
		// their cap; e.g. a screen 320 wide gives maxXValue 320.
		maxYValue = this.heightSize;
		//If __ or % then max value is 100
		if ( unit.equals(UNIT.PERCENT.getLiteral()) || unit.equals(UNIT.__.getLiteral())) {
			maxXValue = 100;
			maxYValue = 100;		
		//If per thousand then max value is 1000
		} else if ( unit.equals(UNIT.PERTHOUSAND.getLiteral()) || unit.equals(UNIT._1.getLiteral())) {
			maxXValue = 1000;
			maxYValue = 1000;
		}
	}
	
	
}
