/*
 * While the host widget part is the target of a request, its figure gets a one-pixel line border
 * and an alpha of 150. Erasing the feedback removes the border and restores the figure's initial
 * alpha. Hosts of any other type get no feedback.
 */
package com.alnolix.ingedev.telium.goal.gef.policies;

import com.alnolix.ingedev.telium.goal.gef.figure.GOALWidgetFigure;
import com.alnolix.ingedev.telium.goal.gef.parts.GoalWidgetTypePart;

import org.eclipse.draw2d.LineBorder;
import org.eclipse.gef.Request;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;

/**
 * Container highlighting while it is the target of a request
 *
 */
public class ContainerHighlightEditPolicy extends GraphicalEditPolicy {

	@Override
	public void eraseTargetFeedback(Request request) {
		if(getHost() instanceof GoalWidgetTypePart) {
			GOALWidgetFigure containerFigure = (GOALWidgetFigure) ((GoalWidgetTypePart) getHost()).getFigure();
			// Removing the border and calling initAlphaValue undo both changes made in
			// showTargetFeedback.
			containerFigure.setBorder(null);
			containerFigure.initAlphaValue();
		}
	}

	@Override
	public void showTargetFeedback(Request request) {
		if(getHost() instanceof GoalWidgetTypePart) {
		    GOALWidgetFigure containerFigure = (GOALWidgetFigure) ((GoalWidgetTypePart) getHost()).getFigure();
		    containerFigure.setBorder(new LineBorder(1));
		    containerFigure.setAlpha(150);
		}
	}

}
