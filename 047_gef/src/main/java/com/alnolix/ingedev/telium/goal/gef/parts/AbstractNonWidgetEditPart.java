/*
 * Base for parts that are not widgets: on each refresh, the figure takes its bounds from the
 * engine context registered for this part, and then the children are refreshed.
 */
package com.alnolix.ingedev.telium.goal.gef.parts;

import com.alnolix.ingedev.telium.goal.engine.ui.core.GoalEngineContext;
import com.alnolix.ingedev.telium.goal.engine.ui.core.registry.GoalEngineRegistry;
import com.alnolix.ingedev.telium.goal.gef.editor.AbstractGoalGraphicalEditor;
import com.alnolix.ingedev.telium.goal.gef.utils.GoalnEMFUtils;

import org.eclipse.draw2d.geometry.PrecisionRectangle;

public abstract class AbstractNonWidgetEditPart extends AbstractEMFModelGraphicalEditPart {

	public AbstractNonWidgetEditPart(AbstractGoalGraphicalEditor editor) {
		super(editor);
	}

	@Override
	protected void refreshVisuals() {

		GoalEngineContext context = GoalEngineRegistry.INSTANCE.getContext(this);
		
		// Take the bounds from the engine context and apply them to the figure
		PrecisionRectangle rect = GoalnEMFUtils.getRectangle(context);
		// Bounds are applied before the superclass refreshes the children.
		getFigure().setBounds(rect);

		super.refreshVisuals();
	}

}
