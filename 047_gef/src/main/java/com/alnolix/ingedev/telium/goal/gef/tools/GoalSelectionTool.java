/*
 * Selection tool with hover and target feedback turned off: the four feedback hooks are overridden
 * with empty bodies.
 */
package com.alnolix.ingedev.telium.goal.gef.tools;

import org.eclipse.gef.tools.SelectionTool;

public class GoalSelectionTool extends SelectionTool {

	@Override
	protected void showHoverFeedback() {

	}

	@Override
	protected void eraseHoverFeedback() {
		
	}
	
	@Override
	protected void showTargetFeedback() {
		
	}

	@Override
	protected void eraseTargetFeedback() {
	}

}
