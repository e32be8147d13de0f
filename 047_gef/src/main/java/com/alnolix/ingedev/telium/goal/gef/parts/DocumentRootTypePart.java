/*
 * Root edit part for the document root. Its figure is sized from the engine context, it accepts
 * widget layout operations, and the root component policy keeps it from being deleted. Any model
 * notification rebuilds the child parts.
 */
package com.alnolix.ingedev.telium.goal.gef.parts;

import com.alnolix.ingedev.telium.goal.engine.ui.core.GoalEngineContext;
import com.alnolix.ingedev.telium.goal.engine.ui.core.registry.GoalEngineRegistry;
import com.alnolix.ingedev.telium.goal.gef.editor.AbstractGoalGraphicalEditor;
import com.alnolix.ingedev.telium.goal.gef.figure.DocumentRootTypeFigure;
import com.alnolix.ingedev.telium.goal.gef.policies.WidgetXYLayoutEditPolicy;
import com.alnolix.ingedev.telium.goal.gef.utils.GoalnEMFUtils;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.PrecisionRectangle;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editpolicies.RootComponentEditPolicy;

public class DocumentRootTypePart extends AbstractNonWidgetEditPart {

	DocumentRootTypeFigure documentRootFigure;

	public DocumentRootTypePart(AbstractGoalGraphicalEditor editor) {
		super(editor);
	}

	@Override
	protected void createEditPolicies() {
		// RootComponentEditPolicy gives the root a component policy that produces no delete
		// command.
		installEditPolicy(EditPolicy.COMPONENT_ROLE,
				new RootComponentEditPolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new WidgetXYLayoutEditPolicy());
	}

	protected IFigure createFigure() {

		GoalEngineContext context = GoalEngineRegistry.INSTANCE
				.getContext(DocumentRootTypePart.this);

		PrecisionRectangle rec = GoalnEMFUtils.getRectangle(context);
		documentRootFigure = new DocumentRootTypeFigure(rec);
		return documentRootFigure;
	}

	/**
	 * Every notification, whatever its type, reruns getModelChildren through refreshChildren.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		//controleur est notify quand un widget est ajouté
		refreshChildren();
	}
	
	/**
	 * Null until createFigure has run.
	 */
	@Override
	public Dimension getSize() {
		return documentRootFigure.getSize();
	}
}
