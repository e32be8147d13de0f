/*
 * Edit part for a non-widget object whose figure is built from a precise rectangle derived from
 * the engine context registered for this part. The figure is kept in its own field so that getSize
 * can read its size.
 */
package com.alnolix.ingedev.telium.goal.gef.parts;

import com.alnolix.ingedev.telium.goal.engine.ui.core.GoalEngineContext;
import com.alnolix.ingedev.telium.goal.engine.ui.core.registry.GoalEngineRegistry;
import com.alnolix.ingedev.telium.goal.gef.editor.AbstractGoalGraphicalEditor;
import com.alnolix.ingedev.telium.goal.gef.figure.InvisibleTypeFigure;
import com.alnolix.ingedev.telium.goal.gef.utils.GoalnEMFUtils;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.PrecisionRectangle;

public class InvisibleObjectTypePart extends AbstractNonWidgetEditPart {

	/**
	 * Set by createFigure and read by getSize, so it stays null until the figure has been created.
	 */
	InvisibleTypeFigure invisibleFigure;
	
	public InvisibleObjectTypePart(AbstractGoalGraphicalEditor editor) {
		super(editor);
	}

	protected IFigure createFigure() {
		GoalEngineContext context = GoalEngineRegistry.INSTANCE.getContext(this);
		final PrecisionRectangle rec = GoalnEMFUtils.getRectangle(context);
		invisibleFigure = new InvisibleTypeFigure(rec);
		return invisibleFigure;
	}

	@Override
	public Dimension getSize() {
		return invisibleFigure.getSize();
	}
}
