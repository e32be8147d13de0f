/*
 * Places a GOAL widget's figure at the rectangle the engine renderer reports for the widget's ID,
 * shifted past screen areas set aside for LEDs, a header and a left vertical footer.
 * refreshVisuals looks up the engine registered for this part and takes both the renderer and the
 * context from it. The shift applies only when the context is up or able to turn. Both
 * refreshVisuals and getSize read the figure field that createFigure sets, so the figure must
 * exist first.
 */
package com.alnolix.ingedev.telium.goal.gef.parts;

import com.alnolix.ingedev.telium.core.packages.ScreenResolution;
import com.alnolix.ingedev.telium.goal.emf.DAL.widget.WIDGET;
import com.alnolix.ingedev.telium.goal.emf.services.widget.WidgetUtils;
import com.alnolix.ingedev.telium.goal.engine.ui.core.GoalEngineContext;
import com.alnolix.ingedev.telium.goal.engine.ui.core.IGoalEngine;
import com.alnolix.ingedev.telium.goal.engine.ui.core.IGoalEngineRenderer;
import com.alnolix.ingedev.telium.goal.engine.ui.core.registry.GoalEngineRegistry;
import com.alnolix.ingedev.telium.goal.gef.editor.AbstractGoalGraphicalEditor;
import com.alnolix.ingedev.telium.goal.gef.figure.GOALWidgetFigure;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Edit part for GOAL widgets, positioned from the rectangle given by the engine renderer
 */
public abstract class GoalWidgetTypePart extends AbstractEMFModelGraphicalEditPart {
	
	public GoalWidgetTypePart(final AbstractGoalGraphicalEditor editor) {
		super(editor);
	}
	
	protected IFigure createFigure() {
		figure = new GOALWidgetFigure();
		return figure;
	}
	
	protected void refreshVisuals() {
		Rectangle rec = null;
		IGoalEngine engine = GoalEngineRegistry.INSTANCE.getEngine(this);
		GoalEngineContext context = engine.getContext();
		IGoalEngineRenderer renderer = engine.getRenderer();
		// The model is cast to WIDGET. A null rectangle leaves the bounds and tooltip as they
		// were, but super.refreshVisuals still runs.
		rec = renderer.getWidgetRect(WidgetUtils.selectID((WIDGET)getModel()));
		if( null != rec ) {
			if((context.isUp()) || (context.isAbleToTurn())) {
				ScreenResolution screenResolution = context.getScreenResolution();
				if( context.hasLeds() ) {
					// The vertical shifts add up: with a LEDs thickness of 10 and a header
					// thickness of 20, a renderer y of 5 becomes 35.
					rec.y += screenResolution.getLedsAreaThickness();
				}
				if( context.hasHeader() ) {
					rec.y += screenResolution.getHeaderAreaThickness();
				}
				// x moves only for a nonzero vertical footer thickness and a position exactly
				// equal to "Left". Once the first two checks pass, a null footer position would
				// throw here.
				if( context.hasFooter() && screenResolution.getVerticalFooterAreaThickness() != 0 && context.getFooterPosition().equals("Left") ) {
					rec.x += screenResolution.getVerticalFooterAreaThickness();
				}
			}
			figure.setBounds(rec);
			figure.setToolTip(createToolTipLabel());
		}
		// Runs in every case, after any new bounds have been applied.
		super.refreshVisuals();
	}

	public AbstractGoalGraphicalEditor getEditor() {
		return editor;
	}
	
	@Override
	public Dimension getSize() {
		return figure.getSize();
	}
	

}
