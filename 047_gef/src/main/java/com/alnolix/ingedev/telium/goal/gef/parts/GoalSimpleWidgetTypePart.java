/*
 * Part the factory creates for simple widgets; it adds nothing to its superclass.
 */
package com.alnolix.ingedev.telium.goal.gef.parts;

import com.alnolix.ingedev.telium.goal.gef.editor.AbstractGoalGraphicalEditor;

public class GoalSimpleWidgetTypePart extends GoalWidgetTypePart {

	public GoalSimpleWidgetTypePart(AbstractGoalGraphicalEditor editor) {
		super(editor);
	}
}
