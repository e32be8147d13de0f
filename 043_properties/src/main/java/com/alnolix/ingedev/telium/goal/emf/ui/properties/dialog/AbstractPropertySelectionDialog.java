/*
 * Supplies subclasses with the screen width and height from the engine context, or 16382 for each
 * when no context is given. It also holds a remembered unit string that a subclass sets after each
 * unit change, so the next change knows which unit it comes from.
 */
package com.alnolix.ingedev.telium.goal.emf.ui.properties.dialog;

import com.alnolix.ingedev.telium.goal.engine.ui.core.GoalEngineContext;

import org.eclipse.swt.widgets.Shell;

/**
 * 
 * Property TextSelectionDialog base
 *
 */
public abstract class AbstractPropertySelectionDialog extends AbstractPropertyNonResizableSelectionStatusDialog{
	
	protected int widthSize;
	protected int heightSize;
	
	/* memorize unit for a change in composite's selection */
	private String memoUnitSelection;

	/**
	 * Constructor
	 * @param parent
	 * @param goalEngineContext
	 */
	public AbstractPropertySelectionDialog(Shell parent, GoalEngineContext goalEngineContext) {
		super(parent);
		// These defaults remain when goalEngineContext is null, and subclasses can test for them.
		this.widthSize = 16382;
		this.heightSize = 16382;
		if (goalEngineContext!=null) {
			this.widthSize = goalEngineContext.getScreenResolution().getScreenDimension().width;
			this.heightSize = goalEngineContext.getScreenResolution().getScreenDimension().height;
		}
	}
	
	public void setUnitSelection(String unitSelection) {
		memoUnitSelection = unitSelection;
	}
	
	public String getUnitSelection() {
		return memoUnitSelection;
	}
	
}
